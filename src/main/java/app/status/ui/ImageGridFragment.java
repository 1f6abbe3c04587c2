/*
 * Lists the .jpg, .png and .jpeg files of one fixed status folder in a two-column grid, rebuilding
 * the list and adapter on every resume. onCreateView only inflates the layout and finds the
 * RecyclerView, which onResume, running after it, then fills. Each ImageAdapter stores its list in
 * the static images field. ImageClickListener reads that field to start the image viewer at the
 * tapped position.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.wpstatusdownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class ImageGridFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Computed once when the class loads, from the external storage root at that time.
     */
    public static final String STATUS_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/GBWhatsApp/Media/.Statuses";

    public ArrayList<File> imageFiles = new ArrayList();
    public RecyclerView.LayoutManager layoutManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.recyclerview_fragment, container, false);
        recyclerView = v.findViewById(R.id.Recycler_view_data);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        layoutManager = manager;
        recyclerView.setLayoutManager(manager);

        // newest first, images only, no duplicates
        File targetDirectory = new File(STATUS_DIR);
        ArrayList<File> fArrayList = new ArrayList();
        // null when the folder is missing or cannot be listed; the grid is then empty.
        File[] files = targetDirectory.listFiles();
        if (files != null) {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            int length = files.length;
            int i = 0;
            while (i < length) {
                File file = files[i];
                // Name checks are case-sensitive, so .JPG is skipped. contains is a linear search
                // of the files kept so far, comparing by File.equals.
                if ((file.getName().endsWith(".jpg") || file.getName().endsWith(".png") || file.getName().endsWith(".jpeg")) && !fArrayList.contains(file)) {
                    fArrayList.add(file);

                }
                i++;
            }
        }
        imageFiles = fArrayList;


        // A fresh adapter each resume, which also overwrites the static images list.
        recyclerView.setAdapter(new ImageAdapter(imageFiles, getActivity()));
    }

    public static class ImageAdapter extends RecyclerView.Adapter {
        /**
         * Static, so every ImageAdapter and every ImageClickListener sees the list of the adapter
         * built last.
         */
        public static ArrayList<File> images;
        public Activity activity;
        public File currentFile;

        public ImageAdapter(ArrayList<File> arrayList, Activity activity) {
            // Stores the given list itself, not a copy, into the shared static field.
            images = arrayList;
            this.activity = activity;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_video_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder imageViewHolder, int i) {
            ImageViewHolder imageViewHolder2 = (ImageViewHolder) imageViewHolder;
            // Hidden on every bind because holders are recycled and come from the
            // category_video_item layout, which carries a play button.
            imageViewHolder2.playButton.setVisibility(View.GONE);

            File file = new File(images.get(i).getPath());
            // currentFile ends up holding the file of the most recently bound cell, not of a
            // tapped one.
            currentFile = file;

            // The listener keeps the bind-time position as its index into images.
            imageViewHolder2.imageView.setOnClickListener(new ImageClickListener(this, i));

            com.bumptech.glide.Glide.with(activity).load(currentFile.getAbsolutePath()).into(imageViewHolder2.imageView);
            imageViewHolder2.nameView.setText(currentFile.getName());

        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView, playButton,extraImageView;
            public TextView nameView;

            public ImageViewHolder(@NonNull View view) {
                super(view);
                imageView = view.findViewById(R.id.status_imageview);
                playButton = view.findViewById(R.id.btn_play);
                nameView = view.findViewById(R.id.video_status_name);
             // Uses the same id as imageView, so both fields point to one view.
             extraImageView=view.findViewById(R.id.status_imageview);
            }
        }
    }
}
