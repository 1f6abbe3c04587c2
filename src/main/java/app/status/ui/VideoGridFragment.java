/*
 * Shows the .mp4 files of one fixed status folder, newest first, in a two-column grid; tapping a
 * cell opens the player through VideoItemClickListener. The scan runs in onCreateView, so the list
 * is rebuilt only when the view is created again, not on each resume. mediaItems is one list kept
 * across those rebuilds: it is cleared and refilled, and the new adapter is built on it. The
 * adapter also goes into a static field, so it stays reachable from there until another view
 * creation replaces it.
 */
package app.status.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import java.util.Random;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import app.model.VideoItem;

public class VideoGridFragment extends Fragment {

    public RecyclerView recyclerView;
    public File statusDir = null;
    public ArrayList<VideoItem> mediaItems = new ArrayList<>();
    public ArrayList<File> videoFiles = new ArrayList<>();
    /**
     * Static, so it holds the adapter of whichever VideoGridFragment created its view last.
     */
    static public VideoAdapter adapter;

    static {
        new VideoExtensionList();
    }

    public VideoGridFragment() {
        // The child's leading slash does not make it absolute: java.io.File joins it under the
        // parent, giving a folder below the storage root.
        statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "/GBWhatsApp/Media/.Statuses/");

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.recyclerview_fragment, container, false);
        recyclerView = v.findViewById(R.id.Recycler_view_data);

        // Clears the same list the previous adapter held, before refilling it below.
        mediaItems.clear();

        File targetDirectory = statusDir;
        ArrayList<File> fArrayList = new ArrayList();
        // null when the folder is missing or cannot be listed, which leaves the grid empty.
        File[] files = targetDirectory.listFiles();
        if (files != null) {
            // Sorting before filtering keeps the .mp4 files that pass in newest-first order.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            int length = files.length;
            int i = 0;
            while (i < length) {
                File file = files[i];
                // Case-sensitive suffix check; only names ending exactly in .mp4 are kept.
                if (!file.getName().endsWith(".mp4")) {
                } else {
                    fArrayList.add(file);

                }
                i++;
            }

        }

        this.videoFiles = fArrayList;

        for (int i = 0; i < videoFiles.size(); i++) {
            VideoItem mediaItem = new VideoItem();
            File file1 = new File(videoFiles.get(i).getPath());

            // The videoPath field carries the full file path, which onBindViewHolder passes on to load
            // the thumbnail.
            mediaItem.videoPath = file1.getPath();
            mediaItem.name = file1.getName();
            mediaItems.add(mediaItem);
        }

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        // Built on mediaItems itself, so the adapter's items and the fragment's list are one
        // object.
        adapter = new VideoAdapter(getActivity(), mediaItems);

        recyclerView.setAdapter(adapter);
        return v;
    }

    public static class VideoExtensionList extends ArrayList<String> {
        public VideoExtensionList() {
            add(".mp4");
        }
    }

    /**
     * A non-static inner class: it holds the fragment and calls VideoGridFragment.this.getActivity() on
     * every bind.
     */
    public class VideoAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList<VideoItem> items;

        public VideoAdapter(Context context, ArrayList<VideoItem> items) {
            super();
            new Random();
            this.context = context;
            this.items = items;
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_video_item, viewGroup, false);
            VideoViewHolder holder = new VideoViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            VideoViewHolder holder = (VideoViewHolder) viewHolder;

                // Loads the row's image from its file path with Glide, tied to the fragment's
                // current activity.
                com.bumptech.glide.Glide.with(VideoGridFragment.this.getActivity()).load(items.get(i).videoPath).into(holder.imageView);
                holder.nameView.setText(items.get(i).name);

            // The position is fixed at bind time and becomes the player's start index.
            holder.imageView.setOnClickListener(new VideoItemClickListener(this,i));
        }

        @Override
        public int getItemCount() {
            // The size of the shared mediaItems list.
            return items.size();
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView, playButton;
            public TextView nameView;
            public RelativeLayout rowLayout;

            public VideoViewHolder(@NonNull View view) {
                super(view);
                imageView = view.findViewById(R.id.status_imageview);
                playButton = view.findViewById(R.id.btn_play);
                nameView = view.findViewById(R.id.video_status_name);
                rowLayout = view.findViewById(R.id.main_rel);

            }
        }
    }
}
