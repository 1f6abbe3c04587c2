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
        // Order: the task is cancelled, the flag is set and the dialog is closed. Then the file at
        // mPath is removed, so nothing from the cancelled download stays on disk.
        this.task.cancel(true);
        this.task.mSilent = true;
        ((OnlineStatusVideoPlayerActivity) this.task.context).progressDialog.dismiss();
        OnlineStatusVideoPlayerActivity.deleteRecursively(new File(this.task.mPath));
    }
}
