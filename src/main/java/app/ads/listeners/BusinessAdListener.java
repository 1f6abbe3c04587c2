/*
 * Shows the business status screen's fallback layout when an ad fails to load.
 */
package app.ads.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.obvadex.wpstatusdownloader.Activity.BusinessWhatsappStatusActivity;

public class BusinessAdListener extends AdListener {
    public final BusinessWhatsappStatusActivity activity;

    public BusinessAdListener(BusinessWhatsappStatusActivity activity) {
        this.activity = activity;
    }

    /**
     * Any failure code gets the same result: tempLayout turns VISIBLE, while adPlaceholder and
     * bottomLayout turn GONE and give up their space.
     */
    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(int errorCode) {
        this.activity.tempLayout.setVisibility(View.VISIBLE);
        this.activity.adPlaceholder.setVisibility(View.GONE);
        this.activity.bottomLayout.setVisibility(View.GONE);
    }
}
