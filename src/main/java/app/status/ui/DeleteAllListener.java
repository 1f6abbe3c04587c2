/*
 * Carries out the Yes answer of the delete-all confirm dialog. It empties the downloaded-videos
 * adapter's list and passes each row's file to VideoPlayActivity.deleteRecursively. It tells the
 * grid about each removal and ends with a toast.
 */
package app.status.ui;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.obvadex.wpstatusdownloader.Activity.VideoPlayActivity;

import java.io.File;

public class DeleteAllListener implements DialogInterface.OnClickListener {
    public final DownloadedVideosFragment.DownloadAdapter adapter;

    public DeleteAllListener(final DownloadedVideosFragment.DownloadAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        int n = adapter.getItemCount();
        // Walks from the last index down to 0, so each removal leaves the lower indexes still to
        // visit where they were; with 3 items n takes 2, 1, 0. items is the fragment's mediaItems
        // list, so the fragment sees it empty too.
        while (--n >= 0) {
            File file = new File(adapter.items.get(n).videoPath);

            Log.e("kkkkkkkkkkk", ".............file.getPath()..............." + file.getPath());
            adapter.items.remove(n);
            VideoPlayActivity.deleteRecursively(file);
            adapter.notifyItemRemoved(n);
        }
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.fragment.getActivity(), "All video deleted successfully", Toast.LENGTH_SHORT).show();
    }
}
