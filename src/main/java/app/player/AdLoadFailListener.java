/*
 * Ad listener for the player activity that swaps the layout when an ad fails to load. It shows the
 * tempLayout fallback and hides both the ad container and the bottom layout, which is the reverse
 * of what NativeAdLoadedListener does on success.
 */
package app.player;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.obvadex.wpstatusdownloader.VideoPlayer.OnlineStatusVideoPlayerActivity;

public class AdLoadFailListener extends AdListener
{
    public final OnlineStatusVideoPlayerActivity activity;

    public AdLoadFailListener(final OnlineStatusVideoPlayerActivity that) {
        this.activity = that;
    }

    @Override
    public void onAdFailedToLoad(final int n) {
        // The error code n is not inspected, so every failure takes this same path.
        this.activity.tempLayout.setVisibility(View.VISIBLE);
        this.activity.adPlaceholder.setVisibility(View.GONE);
        this.activity.bottomLayout.setVisibility(View.GONE);
    }
}
