/*
 * Answers the No button of the delete-all confirm dialog by cancelling the dialog, so no file and
 * no list row is touched.
 */
package app.status.ui;

import android.content.DialogInterface;

public class CancelDeleteListener implements DialogInterface.OnClickListener {
    public CancelDeleteListener(final DownloadedVideosFragment.DownloadAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();

    }


}
