package app.status.ui;

import android.content.DialogInterface;

public class CancelDeleteListener2 implements DialogInterface.OnClickListener
{
    public CancelDeleteListener2(VideoListFragment.VideoAdapter videoAdapter) {}

    /**
     * "No" button: closes the dialog and leaves the files on disk untouched.
     */
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.cancel();
    }
}
