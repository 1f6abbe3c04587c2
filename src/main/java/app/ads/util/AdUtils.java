/*
 * Static helpers, with no shared state, that build strings from strings, numbers and objects, fill
 * the views of a native ad layout and log warnings. The string helpers either return a finished
 * String or hand back a StringBuilder for the caller to keep appending to, as Header.toString does
 * by chaining newBuilderWith into appendTwo.
 */
package app.ads.util;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;

import org.xmlpull.v1.XmlPullParser;

public class AdUtils {

    /**
     * The capacity argument only sizes the builder's initial buffer, so longer results still fit,
     * while a negative capacity throws NegativeArraySizeException. For example, (16, "id", 7)
     * gives "id7".
     */
    public static String concatStrInt(int capacity, String prefix, int marker) {
        return new StringBuilder(capacity)
                .append(prefix)
                .append(marker)
                .toString();
    }

    public static String concatMixed5(int capacity, String prefix, int marker,
                                      String middle, int suffix) {
        return new StringBuilder(capacity)
                .append(prefix)
                .append(marker)
                .append(middle)
                .append(suffix)
                .toString();
    }

    public static String concatStrStr(int capacity, String prefix, String suffix) {
        return new StringBuilder(capacity)
                .append(prefix)
                .append(suffix)
                .toString();
    }

    /**
     * Multiplies before dividing and truncates toward zero, so (7, 3, 2, 1) gives 21 / 2 = 10,
     * plus 1 is 11. A divisor of 0 throws ArithmeticException, and a large product can overflow
     * int before the division.
     */
    public static int scaleAndOffset(int base, int multiplier, int divisor, int offset) {
        return base * multiplier / divisor + offset;
    }

    /**
     * A null String goes through String.valueOf(Object) and becomes "null", so lengthPlus(null, 2)
     * returns 6 rather than throwing.
     */
    public static int lengthPlus(String text, int extra) {
        return String.valueOf(text).length() + extra;
    }

    public static String concat3(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity)
                .append(a)
                .append(b)
                .append(c)
                .toString();
    }

    /**
     * Only the headline is set on the view; the body text is returned for the caller to place.
     */
    public static String bindHeadlineAndBody(UnifiedNativeAd target, TextView headlineView) {
        headlineView.setText(target.getHeadline());
        return target.getBody();
    }

    public static String concatInt(String prefix, int marker) {
        return prefix + marker;
    }

    public static String concatLong(String prefix, long marker) {
        return prefix + marker;
    }

    public static String concatLongStr(String prefix, long marker, String suffix) {
        return prefix + marker + suffix;
    }

    /**
     * The fragment is written through its toString, and a null one appears as "null"; concatFile
     * treats its File the same way.
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatFile(String prefix, File file, String suffix) {
        return prefix + file + suffix;
    }

    public static String concat2(String a, String b) {
        return a + b;
    }

    public static String concat3Str(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Appends to the caller's builder, so the builder keeps the added text after the call, and the
     * returned String holds everything the builder contains, not just a and b.
     */
    public static String appendTwo(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    /**
     * Adds the parser's own description of its current position, then the suffix, to the end of
     * the builder and returns the builder's whole contents.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns the builder rather than a String so callers can append more before calling toString.
     */
    public static StringBuilder newBuilder4(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity)
                .append(a)
                .append(b)
                .append(c)
                .append(d);
    }

    public static StringBuilder newBuilderWith(String prefix) {
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder newBuilderMixed(String prefix, int marker, String suffix) {
        return new StringBuilder().append(prefix).append(marker).append(suffix);
    }

    public static StringBuilder newBuilderMixed5(String prefix, int marker,
                                                 String middle, int number, String suffix) {
        return new StringBuilder().append(prefix).append(marker)
                .append(middle).append(number).append(suffix);
    }

    /**
     * The third argument becomes the log tag, and the tag and code are joined into the message
     * text. For ("load failed ", 3, "Ads") the entry is tagged "Ads" with the text "load failed
     * 3".
     */
    public static void logWarning(String tag, int code, String message) {
        Log.w(message, tag + code);
    }

    /**
     * Likewise logs under the last argument as the tag, with the first two joined as the text.
     */
    public static void logWarningConcat(String tag, String message, String context) {
        Log.w(context, tag + message);
    }

    /**
     * Returns the same body view after changing its visibility, so callers can keep working on it.
     */
    public static View setBodyVisibility(UnifiedNativeAdView target, int visibility) {
        target.getBodyView().setVisibility(visibility);
        return target.getBodyView();
    }

    public static View setCallToActionVisibility(UnifiedNativeAdView target, int visibility) {
        target.getCallToActionView().setVisibility(visibility);
        return target.getCallToActionView();
    }

    /**
     * Looks up the four asset views inside the ad view by ID and registers each one as that
     * asset's view, then returns the registered headline view.
     */
    public static View bindAdViews(UnifiedNativeAdView target, int iconId, int headlineId,
                                   int bodyId, int ctaId) {
        target.setIconView(target.findViewById(iconId));
        target.setHeadlineView(target.findViewById(headlineId));
        target.setBodyView(target.findViewById(bodyId));
        target.setCallToActionView(target.findViewById(ctaId));
        return target.getHeadlineView();
    }
}
