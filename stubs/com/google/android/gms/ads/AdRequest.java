// Stand-in for the Google Mobile Ads SDK's AdRequest and its Builder (com.google.android.gms.ads).
package com.google.android.gms.ads;

public class AdRequest {
    /** The code loadAd reports: the request went through but no ad was filled. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
