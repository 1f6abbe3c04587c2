/*
 * Shows the downloaded videos in a two-column grid and drives the delete-all flow. onResume builds
 * mediaItems and a new DownloadAdapter over that same list, and each bind installs deleteHandler.
 * The delete button sends deleteHandler a message, DeleteMessageCallback shows the confirm dialog,
 * and DeleteAllListener empties the list and deletes the files. Because the adapter and the
 * fragment share one list object, an emptied list makes the next tap show a toast instead of the
 * dialog. Row taps go through DownloadedVideoClickListener to the player.
 */
package app.status.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * Lists .mp4 files under "Video status Downloader" in external storage, newest first, rescanning
 * on every call to onResume.
 */
public class DownloadedVideosFragment extends Fragment {

    public RecyclerView recyclerView;
    public ArrayList<File> videoFiles = new ArrayList<>();
    public DownloadAdapter adapter;
    public File statusDir = null;

    public ArrayList<VideoItem> mediaItems;
    public ImageView deleteButton;

    static {
        new DownloadExtensionList();
    }

    public DownloadedVideosFragment() {
        String downloadPath = Environment.getExternalStorageDirectory() + "/Video status Downloader/";
        // statusDir is fixed when the fragment is constructed and is the only folder onResume
        // scans; only its direct entries are listed.
        statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "Video status Downloader/");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.download_recyclerview_fragment, container, false);
        recyclerView = v.findViewById(R.id.Recycler_view_data);
        deleteButton = v.findViewById(R.id.delete_video);

        deleteButton .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mediaItems is filled in onResume. An empty list shows a toast instead of the confirm
                // dialog.
                if (mediaItems.size() > 0) {
                    // deleteHandler is set only when a row is bound, so before any bind this tap
                    // does nothing.
                    if (deleteHandler != null) {
                        // 1 is the only what value DeleteMessageCallback acts on.
                        Message message = new Message();
                        message.what = 1;
                        deleteHandler.sendMessage(message);
                    }
                } else {
                    Toast.makeText(getActivity(), "List is already empty", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return v;
    }

    /**
     * Delete requests reach the adapter whose row was bound last.
     */
    public Handler deleteHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new list each resume, so the adapter built below never shares rows with the one it
        // replaces.
        mediaItems = new ArrayList<>();

        File targetDirectory = statusDir;
        ArrayList<File> fArrayList = new ArrayList();
        // listFiles gives null when the folder is missing or cannot be listed; the list then stays
        // empty and the grid shows nothing.
        File[] files = targetDirectory.listFiles();
        if (files != null) {
            // Sorts by last-modified time, newest first, before filtering, so the filtered list
            // keeps that order.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            int length = files.length;
            int i = 0;
            while (i < length) {
                File file = files[i];
                // The suffix check is case-sensitive, so a name ending in .MP4 is left out.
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

            // videoPath holds the full path; DeleteAllListener rebuilds a File from it and
            // onBindViewHolder loads the thumbnail from it.
            mediaItem.videoPath = file1.getPath();
            mediaItem.name = file1.getName();
            mediaItems.add(mediaItem);
        }

        Log.e("kkkkkkkkkkkkk", "............download_videoList.........." + mediaItems.size());
        // Two columns; a new layout manager is set on each resume along with the new adapter.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);

            // Replaced on every call to onResume.
            adapter = new DownloadAdapter(getActivity(), mediaItems);

        recyclerView.setAdapter(adapter);

    }

    public static class DownloadExtensionList extends ArrayList<String> {
        public DownloadExtensionList() {
            add(".mp4");
        }
    }

    public class DownloadAdapter extends RecyclerView.Adapter {
        /**
         * Gives DeleteAllListener the owning fragment, whose activity it uses for its toast.
         */
        public final DownloadedVideosFragment fragment = DownloadedVideosFragment.this;
        public Context context;
        public ArrayList<VideoItem> items;

        public DownloadAdapter(Context context, ArrayList<VideoItem> items) {
            super();
            new Random();
            this.context = context;
            // items is the very list passed in, not a copy, so removals through the adapter also
            // change the fragment's mediaItems.
            this.items = items;
        }

        @Override
        public DownloadViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_video_item, viewGroup, false);
            DownloadViewHolder holder = new DownloadViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            DownloadViewHolder holder = (DownloadViewHolder) viewHolder;

                // Loads the row's image from its file path with Glide into the holder's thumbnail
                // view.
                com.bumptech.glide.Glide.with(DownloadedVideosFragment.this.getActivity()).load(items.get(i).videoPath).into(holder.imageView);
                holder.nameView.setText(items.get(i).name);

            // The click listener keeps the bind-time position, which the player receives as its
            // start index.
            holder.imageView.setOnClickListener(new DownloadedVideoClickListener(this, i));
            // Replaces deleteHandler on every bind. Built with no Looper argument, it delivers on
            // the binding thread's Looper, which for RecyclerView binds is the main thread.
            deleteHandler = new Handler(new DeleteMessageCallback(this));
        }

        @Override
        public int getItemCount() {
            // Reads the live list, so after DeleteAllListener empties it the count is 0.
            return items.size();
        }

        public class DownloadViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView, playButton;
            public TextView nameView;
            public RelativeLayout rowLayout;

            /**
             * Looks up the row views from category_video_item; onBindViewHolder fills only
             * imageView and nameView.
             */
            public DownloadViewHolder(@NonNull View view) {
                super(view);
                imageView = view.findViewById(R.id.status_imageview);
                playButton = view.findViewById(R.id.btn_play);
                nameView = view.findViewById(R.id.video_status_name);
                rowLayout = view.findViewById(R.id.main_rel);

            }
        }


    }

}
