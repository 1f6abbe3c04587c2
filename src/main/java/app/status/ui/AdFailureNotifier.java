/*
 * Reacts to a failed native ad load for a StatusTabFragment by showing its tempLayout and hiding
 * the ad frame and its bottomLayout.
 */
package app.status.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

public class AdFailureNotifier extends AdListener {
    public final FrameLayout container;
    public final StatusTabFragment owner;

    public AdFailureNotifier(StatusTabFragment statusTabFragment, FrameLayout frameLayout) {
        this.owner = statusTabFragment;
        this.container = frameLayout;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The error code is not read, so every failure leads to this same view state.
        owner.tempLayout.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
        owner.bottomLayout.setVisibility(View.GONE);
    }
}
