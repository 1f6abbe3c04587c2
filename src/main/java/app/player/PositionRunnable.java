package app.player;

import com.obvadex.wpstatusdownloader.VideoPlayer.OnlineStatusVideoPlayerActivity;

/**
 * Wrapped as a Runnable so the call on recyclerView can be posted and run later. The position is
 * fixed at creation.
 */
public class PositionRunnable implements Runnable
{
    public final OnlineStatusVideoPlayerActivity activity;
    public final int position;

    public PositionRunnable(final OnlineStatusVideoPlayerActivity activity, int pos) {
        this.activity = activity;
        this.position = pos;
    }

    @Override
    public void run() {
        activity.recyclerView.smoothScrollToPosition(position);
    }
}
