/*
 * Puts a newly loaded native ad into the image viewer's adPlaceholder. The ad held in the
 * activity's nativeAd field is destroyed and replaced by the new one. The small native layout is
 * inflated and filled one asset at a time, then becomes the placeholder's only child.
 */
package app.ads.listeners;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.obvadex.wpstatusdownloader.Activity.ImageViewActivity;
import com.obvadex.wpstatusdownloader.R;

import app.ads.util.AdUtils;

public class ImageViewNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ImageViewActivity activity;

    public ImageViewNativeAdLoadedListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override // com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The old ad is destroyed before the field is reassigned; a null field on the first load
        // skips this.
        UnifiedNativeAd unifiedNativeAd = this.activity.nativeAd;
        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
        }
        this.activity.nativeAd = nativeAd;
        // 8 means GONE and 0 means VISIBLE: the fallback goes away and the ad slot appears.
        this.activity.tempLayout.setVisibility(8);
        this.activity.adPlaceholder.setVisibility(0);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.small_native_google_ads_layout, null);
        if (AdUtils.bindHeadlineAndBody(nativeAd, (TextView) AdUtils.bindAdViews(adView, R.id.ad_app_icon, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action)) == null) {
            // When the helper returns null the body stays INVISIBLE (4), reserving its space.
            adView.getBodyView().setVisibility(4);
        } else {
            ((TextView) AdUtils.setBodyVisibility(adView, 0)).setText(nativeAd.getBody());
        }
        // No icon makes the icon view GONE; an icon is drawn into the ImageView, which is then
        // made VISIBLE.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(8);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(0);
        }
        if (nativeAd.getCallToAction() == null) {
            // Missing call-to-action text hides the button as INVISIBLE, so the row keeps its
            // size.
            adView.getCallToActionView().setVisibility(4);
        } else {
            ((Button) AdUtils.setCallToActionVisibility(adView, 0)).setText(nativeAd.getCallToAction());
        }
        // Binding happens after the assets are set; clearing the placeholder first means it ends
        // up with one ad view.
        adView.setNativeAd(nativeAd);
        this.activity.adPlaceholder.removeAllViews();
        this.activity.adPlaceholder.addView(adView);
    }
}
