/*
 * Click handler for one video row, built with the file, the list position and the row's thumbnail.
 * If the file already exists on disk, it is shared through the activity. Otherwise two static
 * flags on the activity are set and a download of that row's entry starts, with the thumbnail
 * passed along.
 */
package app.player;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.obvadex.wpstatusdownloader.VideoPlayer.OnlineStatusVideoPlayerActivity;

import java.io.File;

public class FileClickListener implements View.OnClickListener
{
    public final OnlineStatusVideoPlayerActivity activity;
    public final File file;
    public final int position;
    public final ImageView thumbnail;

    public FileClickListener(final OnlineStatusVideoPlayerActivity activity, final File file, int pos, ImageView thb) {
        this.activity = activity;
        this.file = file;
        this.position = pos;
        this.thumbnail = thb;
    }

    @Override
    public void onClick(final View view) {
        Log.e("kkkkkkkkkkkkkkk", ".................file.getPath()............" + this.file.getPath());
        // The existence check runs on each click, so a file deleted since the row was built leads
        // to a new download.
        if (!this.file.exists()) {
            // Both static flags are set before startDownload, so they are already in place when
            // the download starts.
            OnlineStatusVideoPlayerActivity.shareOnDownload = true;
            OnlineStatusVideoPlayerActivity.downloadMode = 1;
            // position must still index videoItems, or get throws IndexOutOfBoundsException. The
            // entry's videoPath fills both arguments.
            activity.startDownload(activity.videoItems.get(position).videoPath, activity.videoItems.get(position).videoPath, thumbnail);
        } else {
            Log.e("kkkkkkkkkkkkkkk", ".........1111........file.getPath()............" + this.file.getPath());
            // The path is handed to the activity's shareFile as a string.
            activity.shareFile(this.file.getPath());
        }
    }
}
