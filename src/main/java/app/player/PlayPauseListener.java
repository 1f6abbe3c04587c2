package app.player;

import android.view.View;

import com.obvadex.wpstatusdownloader.VideoPlayer.OnlineStatusVideoPlayerActivity;

public class PlayPauseListener implements View.OnClickListener
{
    public final OnlineStatusVideoPlayerActivity activity;

    public PlayPauseListener(final OnlineStatusVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // A single button toggles: it pauses when the player's getPlayWhenReady() check is true
        // and plays otherwise.
        if (activity.player.getPlayWhenReady()) {
            activity.pausePlayer();
        } else {
            activity.startPlayer();
        }
    }
}
