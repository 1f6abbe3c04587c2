package app.player;

import android.view.View;

import com.obvadex.wpstatusdownloader.VideoPlayer.OnlineStatusVideoPlayerActivity;

import java.io.File;

public class CancelDownloadListener implements View.OnClickListener
{
    public final OnlineStatusVideoPlayerActivity.DownloadTask task;

    public CancelDownloadListener(final OnlineStatusVideoPlayerActivity.DownloadTask downloadTask) {
        this.task = downloadTask;
    }

    @Override
    public void onClick(final View view) {
        // Order: the task is notified, the flag is set and the dialog is closed. Then the file at
        // filePath is removed, so nothing from the cancelled download stays on disk.
        this.task.onCancelled();
        this.task.cancelled = true;
        this.task.activity.progressDialog.dismiss();
        OnlineStatusVideoPlayerActivity.removeFile(new File(this.task.filePath));
    }
}
