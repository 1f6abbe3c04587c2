/*
 * Lists the image files in the business status folder on external storage and shows them in a
 * two-column grid with Glide thumbnails and file names. onCreateView only inflates the layout and
 * finds the RecyclerView. onResume then scans the folder, sorts it newest first, keeps image
 * suffixes and sets a fresh adapter, so returning to the fragment picks up new files. The adapter
 * keeps the list in a static field that every adapter instance reads, and hands taps to
 * CategoryImageClickListener with the item position.
 */
package app.status.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.wpstatusdownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import com.bumptech.glide.Glide;

/**
 * Grid of image statuses from the WhatsApp Business status folder. The list is rebuilt on every
 * call to onResume, not in onCreateView, so onCreateView must run first or recyclerView is still null.
 */
public class BusinessImageFragment extends Fragment {

    /**
     * Holds the same list object that the latest adapter received in onResume.
     */
    public ArrayList<File> mediaFiles = new ArrayList<>();
    /**
     * Absolute path built once, when the class loads, from the external storage root.
     */
    public static final String statusDirectory = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses";
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;

    // Reloads the status images, newest first, and rebinds the adapter.
    @Override
    public void onResume() {
        super.onResume();
        // A new two-column manager is set on each resume; five images, for example, fill three
        // rows with the last one holding a single cell.
        this.layoutManager = new GridLayoutManager(getActivity(), 2);
        this.recyclerView.setLayoutManager(this.layoutManager);
        ArrayList<File> arrayList = new ArrayList<>();
        // listFiles returns null when the folder is absent or cannot be read; the list then stays
        // empty and the adapter shows no items.
        File[] listFiles = new File(statusDirectory).listFiles();
        if (listFiles != null) {
            // Newest first: a file modified later is placed before one modified earlier.
            Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (File file : listFiles) {
                // The suffix test is case-sensitive, so a.jpg, b.png and c.jpeg are kept, while
                // A.JPG and d.mp4 are skipped. The contains check stops a file from being added
                // twice.
                if ((file.getName().endsWith(".jpg") || file.getName().endsWith(".png") || file.getName().endsWith(".jpeg")) && !arrayList.contains(file)) {
                    arrayList.add(file);
                }
            }
        }
        this.mediaFiles = arrayList;
        // A new adapter is built each time, replacing the static files list for every adapter
        // instance.
        this.recyclerView.setAdapter(new BusinessImageAdapter(arrayList, getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.recyclerview_fragment, viewGroup, false);
        // Kept for onResume, which uses it to set the layout manager and adapter.
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.Recycler_view_data);
        return inflate;
    }

    /**
     * Binds status image files to grid cells, hiding the play button that the shared item layout
     * also holds for videos.
     */
    public static class BusinessImageAdapter extends RecyclerView.Adapter<BusinessImageAdapter.BusinessImageViewHolder> {
        public Activity activity;
        /**
         * Static, so each constructor call replaces the list that all instances index in
         * onBindViewHolder and getItemCount.
         */
        public static ArrayList<File> files;
        /**
         * Overwritten on each bind, so after scrolling it refers to the most recently bound row,
         * not any particular position.
         */
        public File currentFile;

        public class BusinessImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageCopy;
            public TextView nameLabel;
            public ImageView playButton;
            public ImageView thumbnail;

            public BusinessImageViewHolder(View view) {
                super(view);
                this.thumbnail = view.findViewById(R.id.status_imageview);
                this.playButton = view.findViewById(R.id.btn_play);
                this.nameLabel = view.findViewById(R.id.video_status_name);
                this.imageCopy = view.findViewById(R.id.status_imageview);
            }
        }

        public BusinessImageAdapter(ArrayList<File> arrayList, Activity activity) {
            files = arrayList;
            this.activity = activity;
        }

        @Override
        public BusinessImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new BusinessImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_video_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(BusinessImageViewHolder businessImageViewHolder, int i) {
            // The item layout is shared with the video grids, so the play icon has to be hidden
            // for images.
            businessImageViewHolder.playButton.setVisibility(View.GONE);
            this.currentFile = new File(files.get(i).getPath());
            // The listener gets the position fixed at bind time rather than reading it when
            // tapped.
            businessImageViewHolder.thumbnail.setOnClickListener(new CategoryImageClickListener(BusinessImageAdapter.this, i));
            Glide.with(this.activity).load(this.currentFile.getAbsolutePath()).into(businessImageViewHolder.thumbnail);
            businessImageViewHolder.nameLabel.setText(this.currentFile.getName());
        }

        @Override
        public int getItemCount() {
            // Counts the static list, which is the one passed to the most recent constructor.
            return files.size();
        }
    }
}
