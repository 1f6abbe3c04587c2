/*
 * Click handler that downloads the video at a list position fixed at construction and hands the
 * row's thumbnail to the activity. It sets the activity's static downloadMode to 1 and then calls
 * startDownload.
 */
package app.player;

import android.view.View;
import android.widget.ImageView;

import com.obvadex.wpstatusdownloader.VideoPlayer.OnlineStatusVideoPlayerActivity;

/**
 * Unlike FileClickListener, this always downloads. It does not check for a local copy and leaves
 * shareOnDownload unchanged.
 */
public class PlayPositionListener implements View.OnClickListener
{
    public final OnlineStatusVideoPlayerActivity activity;
    public final int position;
    public final ImageView thumbnail;

    public PlayPositionListener(final OnlineStatusVideoPlayerActivity activity, int pos, ImageView thb) {
        this.activity = activity;
        this.position = pos;
        this.thumbnail = thb;
    }

    @Override
    public void onClick(final View view) {
        // The mode is set first, as in FileClickListener, so it is in place before the download
        // starts.
        OnlineStatusVideoPlayerActivity.downloadMode = 1;
        // The entry's videoPath fills both arguments, and position is read from videoItems at
        // click time.
        activity.startDownload(activity.videoItems.get(position).videoPath, activity.videoItems.get(position).videoPath, thumbnail);
    }
}
