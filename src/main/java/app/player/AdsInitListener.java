/*
 * Initialisation listener for the mobile ads SDK, built around the player activity. It keeps the
 * activity reference, but its completion callback takes no action, so the initialisation status is
 * never examined.
 */
package app.player;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obvadex.wpstatusdownloader.VideoPlayer.OnlineStatusVideoPlayerActivity;

public class AdsInitListener implements OnInitializationCompleteListener {

    public final OnlineStatusVideoPlayerActivity activity;

    public AdsInitListener(final OnlineStatusVideoPlayerActivity that) {
        this.activity = that;
    }

    @Override
    public void onInitializationComplete(final InitializationStatus initializationStatus) {
    }
}
