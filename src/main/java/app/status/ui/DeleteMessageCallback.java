/*
 * Turns a Handler message whose what is 1 into a non-cancelable confirm dialog. Its Yes button
 * runs DeleteAllListener and its No button runs CancelDeleteListener, both bound to the same
 * adapter; the fragment's delete button sends that message.
 */
package app.status.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

public class DeleteMessageCallback implements Handler.Callback {
    public final DownloadedVideosFragment.DownloadAdapter adapter;

    public DeleteMessageCallback(DownloadedVideosFragment.DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            message.what = 0;
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setTitle("Delete!");
            builder.setTitle("Are you sure you want to clear list?");
            builder.setMessage("Click yes to delete all videos!").setCancelable(false)
                    .setPositiveButton("Yes", new DeleteAllListener(adapter))
                    .setNegativeButton("No", new CancelDeleteListener(adapter));
            AlertDialog alert = builder.create();
            alert.show();
        }
        // Returning false lets the Handler go on to its own handleMessage; any what other than 1
        // shows nothing.
        return false;
    }
}
