/*
 * Switches the GB status screen to its fallback layout when an ad fails to load.
 */
package app.ads.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.obvadex.wpstatusdownloader.Activity.GBWhatsappStatusActivity;

public class GBAdListener extends AdListener {
    public final GBWhatsappStatusActivity activity;

    public GBAdListener(GBWhatsappStatusActivity activity) {
        this.activity = activity;
    }

    /**
     * Every failure code gives the same result: tempLayout is shown, and adPlaceholder and
     * bottomLayout become GONE.
     */
    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(int errorCode) {
        this.activity.tempLayout.setVisibility(View.VISIBLE);
        this.activity.adPlaceholder.setVisibility(View.GONE);
        this.activity.bottomLayout.setVisibility(View.GONE);
    }
}
