/*
 * Shows a loaded native ad in a FrameLayout given by the caller on the main screen. It destroys
 * the ad held in MainActivity's nativeAd field and stores the new one. If the frame was hidden it
 * shows the frame, then lets bindNativeAdView fill a freshly inflated big layout before that
 * layout replaces the frame's children.
 */
package app.ads.listeners;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.obvadex.wpstatusdownloader.Activity.MainActivity;
import com.obvadex.wpstatusdownloader.R;

public class MainBigNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MainActivity activity;
    public final FrameLayout layout;

    public MainBigNativeAdLoader(MainActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override // com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // A previous ad is destroyed before the only reference to it is replaced; this is skipped
        // on the first load.
        UnifiedNativeAd unifiedNativeAd2 = this.activity.nativeAd;
        if (unifiedNativeAd2 != null) {
            unifiedNativeAd2.destroy();
        }
        this.activity.nativeAd = unifiedNativeAd;
        // When the frame is GONE (8) it becomes VISIBLE (0) and tempBigLayout becomes GONE;
        // otherwise visibility is untouched.
        if (this.layout.getVisibility() == 8) {
            this.layout.setVisibility(0);
            this.activity.tempBigLayout.setVisibility(8);
        }
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.native_google_big_ads_layout, null);
        MainActivity.bindNativeAdView(this.activity, unifiedNativeAd, adView);
        // removeAllViews before addView keeps exactly one ad view in the frame.
        this.layout.removeAllViews();
        this.layout.addView(adView);
    }
}
