/*
 * Yes-button handler of the clear-list dialog. It removes each image from the adapter's list,
 * passes each file to VideoPlayActivity.deleteRecursively and notifies the removal. It ends with a
 * full refresh and a toast. The adapter's list is the same instance as the fragment's imageFiles,
 * so after this the delete button reports the list as empty.
 */
package app.status.ui;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.obvadex.wpstatusdownloader.Activity.VideoPlayActivity;

import java.io.File;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener
{
    public final DownloadedImagesFragment.ImageAdapter adapter;

    public ConfirmDeleteListener(DownloadedImagesFragment.ImageAdapter imageAdapter) {
        this.adapter = imageAdapter;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, int n) {
        // Walks from the last index down to 0, so each removal never shifts entries still to
        // visit.
        for (int i = this.adapter.images.size() - 1; i >= 0; i--) {
            // The path is read before remove(i), because the entry is gone afterwards.
            final File file = new File(this.adapter.images.get(i).getPath());
            Log.e("kkkkkkkkkkk", ".............file.getPath()..............." + file.getPath());
            // Each entry leaves the list before its file is deleted and before the adapter is told
            // about that index.
            this.adapter.images.remove(i);
            VideoPlayActivity.deleteRecursively(file);
            this.adapter.notifyItemRemoved(i);
        }
        // A full refresh follows the per-item notifications; with an empty list the loop is
        // skipped and only this refresh and the toast run.
        this.adapter.notifyDataSetChanged();
        Toast.makeText(this.adapter.fragment.getActivity(), "All Images deleted successfully", Toast.LENGTH_SHORT).show();
    }
}
