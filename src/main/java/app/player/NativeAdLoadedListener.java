/*
 * Receives a loaded unified native ad and shows it in the player activity's ad container. Any ad
 * the activity already holds is destroyed and replaced, and the fallback layout is swapped for the
 * container. A small ad layout is then inflated and its views are bound through AdUtils. Body,
 * icon and call-to-action are filled in or hidden one by one. Finally the view is attached to the
 * ad and placed as the container's only child.
 */
package app.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.obvadex.wpstatusdownloader.R;
import com.obvadex.wpstatusdownloader.VideoPlayer.OnlineStatusVideoPlayerActivity;

import app.ads.util.AdUtils;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
{
    public final OnlineStatusVideoPlayerActivity activity;

    public NativeAdLoadedListener(final OnlineStatusVideoPlayerActivity that) {
        this.activity = that;
    }

    @Override
    public void onUnifiedNativeAdLoaded(final UnifiedNativeAd nativeAd) {
        // The old ad is destroyed before the field is overwritten, so the activity only ever holds
        // one live ad.
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.destroy();
        }
        this.activity.nativeAd = nativeAd;
        // The fallback is hidden and the ad container is shown.
        this.activity.tempLayout.setVisibility(View.GONE);
        this.activity.adPlaceholder.setVisibility(View.VISIBLE);
        final UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.small_native_google_ads_layout, (ViewGroup) null);

        final TextView textView = (TextView) AdUtils.bindAdViews(unifiedNativeAdView, R.id.ad_app_icon, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        // A null result hides the body with INVISIBLE, so it keeps its space; otherwise the body
        // view is shown and given the ad's body text.
        if (AdUtils.bindHeadlineAndBody(nativeAd, textView) == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            final TextView textView2 = (TextView) AdUtils.setBodyVisibility(unifiedNativeAdView, View.VISIBLE);
            textView2.setText(nativeAd.getBody());
        }
        // A missing icon uses GONE, so it takes no space, unlike the body and call-to-action,
        // which use INVISIBLE.
        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // Without call-to-action text the button is made INVISIBLE; otherwise it is shown and
        // labelled with that text.
        if (nativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) AdUtils.setCallToActionVisibility(unifiedNativeAdView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }
        // Registering the ad with its view comes after all the child views are filled.
        unifiedNativeAdView.setNativeAd(nativeAd);
        // The container is emptied before the add, so repeated loads never stack more than one ad
        // view.
        this.activity.adPlaceholder.removeAllViews();
        this.activity.adPlaceholder.addView(unifiedNativeAdView);
    }
}
