/*
 * Reacts to a failed native ad load for a WhatsAppStatusFragment by showing the owner's tempLayout
 * and hiding both the ad frame and the owner's bottomLayout.
 */
package app.status.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

public class AdFailureListener extends AdListener {
    public final FrameLayout container;
    public final WhatsAppStatusFragment owner;

    public AdFailureListener(WhatsAppStatusFragment whatsAppStatusFragment, FrameLayout frameLayout) {
        this.owner = whatsAppStatusFragment;
        this.container = frameLayout;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The error code is ignored, so every failure takes this same path, whatever its cause.
        this.owner.tempLayout.setVisibility(View.VISIBLE);
        this.container.setVisibility(View.GONE);
        this.owner.bottomLayout.setVisibility(View.GONE);
    }
}
