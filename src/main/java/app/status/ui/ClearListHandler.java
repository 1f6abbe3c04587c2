/*
 * Handler callback that shows the clear-list confirmation dialog for an image adapter. Yes leads
 * to ConfirmDeleteListener and No to CancelClearImagesListener.
 */
package app.status.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

public class ClearListHandler implements Handler.Callback
{
    public final DownloadedImagesFragment.ImageAdapter adapter;

    public ClearListHandler(final DownloadedImagesFragment.ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(final Message message) {
        // Only what == 1 opens the dialog, and any other code is ignored.
        if (message.what == 1) {
            // what is reset to 0 on the message before the dialog is built.
            message.what = 0;
            final AlertDialog.Builder alertDialog;
            (alertDialog = new AlertDialog.Builder(this.adapter.activity)).setTitle((CharSequence)"Delete!");
            alertDialog.setTitle((CharSequence)"Are you sure you want to clear list?");
            alertDialog
                    .setMessage((CharSequence)"Click yes to delete all Images!")
                    .setCancelable(false)
                    .setPositiveButton((CharSequence)"Yes", new ConfirmDeleteListener(this.adapter))
                    .setNegativeButton((CharSequence)"No", new CancelClearImagesListener(this.adapter));
            alertDialog.create().show();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
