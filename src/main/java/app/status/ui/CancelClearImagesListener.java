/*
 * Negative-button handler for the clear-list dialog: it only cancels the dialog, and the adapter
 * argument is not kept.
 */
package app.status.ui;

import android.content.DialogInterface;

public class CancelClearImagesListener implements DialogInterface.OnClickListener
{
    public CancelClearImagesListener(DownloadedImagesFragment.ImageAdapter imageAdapter) {}

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.cancel();
    }
}
