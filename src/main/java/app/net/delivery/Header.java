/*
 * Immutable name and value pair that is compared by content and has a readable form for logs.
 */
package app.net.delivery;

import android.text.TextUtils;

import app.ads.util.AdUtils;

public final class Header {
    public final String name;
    public final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact Header class. Both fields are compared with TextUtils.equals, which
        // also treats two nulls as equal.
        if (o != null && Header.class == o.getClass()) {
            Header header = (Header) o;
            return TextUtils.equals(name, header.name)
                    && TextUtils.equals(value, header.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + value.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Builds "Header[name=Accept,value=text/plain]" for the name Accept and the value
        // text/plain.
        return AdUtils.appendTwo(AdUtils.newBuilderWith("Header[name=").append(name).append(",value="), value, "]");
    }
}
