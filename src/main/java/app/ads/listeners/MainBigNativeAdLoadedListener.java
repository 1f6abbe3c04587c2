/*
 * Shows a loaded native ad in a FrameLayout supplied by the caller on the main screen, using the
 * big native layout. The previous ad in the activity's nativeAd field is destroyed and replaced.
 * The frame is revealed if it was hidden. MainActivity.bindNativeAdView then fills the inflated
 * view before it replaces the frame's content.
 */
package app.ads.listeners;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.obvadex.wpstatusdownloader.Activity.MainActivity;
import com.obvadex.wpstatusdownloader.R;

public class MainBigNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MainActivity activity;
    public final FrameLayout layout;

    public MainBigNativeAdLoadedListener(MainActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override // com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The old ad is destroyed before the shared field is overwritten; the step is skipped when
        // the field is null.
        UnifiedNativeAd unifiedNativeAd = this.activity.nativeAd;
        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
        }
        this.activity.nativeAd = nativeAd;
        // Only a GONE (8) frame is made VISIBLE (0), with tempBigLayout hidden; a frame that is
        // already showing is left as is.
        if (this.layout.getVisibility() == 8) {
            this.layout.setVisibility(0);
            this.activity.tempBigLayout.setVisibility(8);
        }
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.native_google_big_ads_layout, null);
        MainActivity.bindNativeAdView(this.activity, nativeAd, adView);
        // The frame is cleared first so it holds only the new ad view.
        this.layout.removeAllViews();
        this.layout.addView(adView);
    }
}
