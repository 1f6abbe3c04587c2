/*
 * Fills the small native ad layout of a StatusTabFragment when an ad loads and puts it in the
 * given frame. It destroys the fragment's previous ad, stores the new one, hides tempLayout and
 * shows the frame, then fills or hides each asset view based on what the ad provides. The view is
 * bound to the ad and swapped into the frame last. AdFailureNotifier undoes these visibility
 * changes when a load fails.
 */
package app.status.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.obvadex.wpstatusdownloader.R;

import app.ads.util.AdUtils;

public class NativeAdViewBinder implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final StatusTabFragment owner;
    public final FrameLayout container;

    public NativeAdViewBinder(StatusTabFragment owner, FrameLayout container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The fragment holds one ad at a time, so the old one is destroyed before it is replaced.
        if (owner.nativeAd != null) {
            owner.nativeAd.destroy();
        }
        owner.nativeAd = unifiedNativeAd;
        // The reverse of AdFailureNotifier: tempLayout goes away and the ad frame appears.
        owner.tempLayout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);

        LayoutInflater layoutInflater = owner.getLayoutInflater();
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) layoutInflater.inflate(
                R.layout.small_native_google_ads_layout, null);

        // A null result from AdUtils.bindHeadlineAndBody leaves the body invisible, keeping its
        // space; otherwise the ad's body text is shown.
        if (AdUtils.bindHeadlineAndBody(unifiedNativeAd, (TextView) AdUtils.bindAdViews(unifiedNativeAdView,
                R.id.ad_app_icon,
                R.id.ad_headline,
                R.id.ad_body,
                R.id.ad_call_to_action)) == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.setBodyVisibility(unifiedNativeAdView, View.VISIBLE)).setText(unifiedNativeAd.getBody());
        }
        // With no icon the view is GONE and takes no space, whereas the body and the button only
        // turn INVISIBLE.
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // No call-to-action text leaves the button invisible, though it keeps its place.
        if (unifiedNativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) AdUtils.setCallToActionVisibility(unifiedNativeAdView, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }
        // Runs after the assets are filled so the ad is tied to the finished view.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        // Removing old children first keeps a single ad view in the frame.
        container.removeAllViews();
        container.addView(unifiedNativeAdView);
    }
}
