/*
 * Completion callback for ads SDK initialization on the video player, holding a reference to that
 * activity.
 */
package app.ads.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obvadex.wpstatusdownloader.Activity.VideoPlayActivity;

public class VideoPlayAdInitListener implements OnInitializationCompleteListener {
    public final VideoPlayActivity activity;

    public VideoPlayAdInitListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * The body is empty, so the initialization status is not read and completion changes nothing
     * on screen.
     */
    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
