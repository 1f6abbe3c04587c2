package app.ads.listeners;

import android.view.View;

import com.obvadex.wpstatusdownloader.Activity.VideoPlayActivity;

public class VideoPlayClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public VideoPlayClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The player's getPlayWhenReady() check picks the branch: true calls pausePlayer, false
        // calls startPlayer.
        if (this.activity.player.getPlayWhenReady()) {
            this.activity.pausePlayer();
        } else {
            this.activity.startPlayer();
        }
    }
}
