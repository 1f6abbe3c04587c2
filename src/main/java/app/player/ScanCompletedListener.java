package app.player;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.obvadex.wpstatusdownloader.VideoPlayer.OnlineStatusVideoPlayerActivity;

/**
 * Scan callback for a finished download. It only logs the path and content URI it gets back.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener
{
    public final OnlineStatusVideoPlayerActivity.DownloadTask task;

    public ScanCompletedListener(final OnlineStatusVideoPlayerActivity.DownloadTask downloadTask) {
        this.task = downloadTask;
    }

    @Override
    public void onScanCompleted(final String path, final Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + ":");
        Log.i("ExternalStorage", "-> uri=" + uri);
    }
}
