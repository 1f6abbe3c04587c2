/*
 * Lists the images in one folder on external storage as a two-column grid, newest first. Each
 * onResume rescans the folder and installs a new ImageAdapter over the same list object the
 * fragment keeps in imageFiles. The delete button sends a message to the static
 * clearConfirmHandler, which leads to the ClearListHandler dialog and then to deletion through
 * ConfirmDeleteListener. Both static handlers are created by the adapter while it binds rows, so
 * they stay null until some row has been bound.
 */
package app.status.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.wpstatusdownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class DownloadedImagesFragment extends Fragment
{
    public RecyclerView recyclerView;
    public ArrayList<File> imageFiles;
    public RecyclerView.LayoutManager layoutManager;
    public String folderPath;
    public ImageView deleteButton;
    /**
     * Static handler wrapping DeletePositionHandler, replaced on each bind so that it targets the
     * last adapter that bound a row.
     */
    public static Handler deletePositionHandler;
    /**
     * Static handler wrapping ClearListHandler, replaced on each bind; it is null until the first
     * row is bound.
     */
    public static Handler clearConfirmHandler;

    public DownloadedImagesFragment() {
        this.imageFiles = new ArrayList<>();
        // The folder path is fixed at construction from the external storage root plus a folder
        // name.
        this.folderPath = Environment.getExternalStorageDirectory() + "/Video status Downloader/";
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh two-column grid manager is set on each resume.
        this.layoutManager = new GridLayoutManager(this.getActivity(), 2);
        this.recyclerView.setLayoutManager(this.layoutManager);
        final File file = new File(this.folderPath);
        final ArrayList<File> imageFiles = new ArrayList<>();
        // listFiles returns null when the folder is missing, is not a directory, or cannot be
        // read; that case leaves the list empty.
        final File[] listFiles = file.listFiles();
        if (listFiles != null) {
            // The comparator sorts newest first; for example, b.png modified after a.jpg comes
            // first.
            Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (int length = listFiles.length, i = 0; i < length; ++i) {
                final File file2 = listFiles[i];
                // The suffix test is case-sensitive, so a.JPG is skipped, and the contains check
                // keeps any file from being added twice. For example, b.png, a.jpg and c.txt give
                // [b.png, a.jpg].
                if ((file2.getName().endsWith(".jpg") || file2.getName().endsWith(".png") || file2.getName().endsWith(".jpeg")) && !imageFiles.contains(file2)) {
                    imageFiles.add(file2);
                }
            }
        }
        // The field and the adapter share this one list, so removals through the adapter also
        // shrink imageFiles.
        this.imageFiles = imageFiles;
        // A new adapter replaces the old one on each resume, and its bind then resets the static
        // handlers.
        this.recyclerView.setAdapter(new ImageAdapter(imageFiles, this.getActivity()));
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.download_recyclerview_fragment, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.Recycler_view_data);
        this.deleteButton = (ImageView) inflate.findViewById(R.id.delete_video);
        // The lambda reads imageFiles at click time, which is the list from the latest onResume.
        this.deleteButton.setOnClickListener(view -> {
            if (this.imageFiles.size() > 0) {
                // With no row bound yet the handler is null, and the click does nothing.
                if (clearConfirmHandler != null) {
                    Message message = new Message();
                    // ClearListHandler acts only on what == 1.
                    message.what = 1;
                    clearConfirmHandler.sendMessage(message);
                }
            } else {
                Toast.makeText(this.getActivity(), "List is already empty", Toast.LENGTH_SHORT).show();
            }
        });
        return inflate;
    }

    /**
     * Grid adapter over a list of image files; binding also points both static handlers of the
     * fragment at this adapter.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder>
    {
        public ArrayList<File> images;
        public Activity activity;
        /**
         * Overwritten on every bind, so it only refers to the most recently bound row's file.
         */
        public File currentFile;
        // Outer fragment, for callbacks declared outside this class
        public final DownloadedImagesFragment fragment = DownloadedImagesFragment.this;

        public ImageAdapter(ArrayList<File> images, Activity activity) {

            this.images = images;
            this.activity = activity;

        }

        @Override
        public int getItemCount() {
            return this.images.size();
        }

        @Override
        public void onBindViewHolder(final ImageViewHolder imageViewHolder, final int n) {
            // The row layout's play button is hidden for every image.
            imageViewHolder.playButton.setVisibility(View.GONE);
            this.currentFile = new File(this.images.get(n).getPath());
            // Glide loads the image from its absolute path into the thumbnail asynchronously.
            com.bumptech.glide.Glide.with(this.activity).load(this.currentFile.getAbsolutePath()).into(imageViewHolder.thumbnail);

            imageViewHolder.nameText.setText(this.currentFile.getName());

            // The bind position n is stored in the listener, which opens the viewer at that index.
            imageViewHolder.thumbnail.setOnClickListener(new OpenImageListener(this, n));

            // Both handlers are rebuilt on every bind; the last adapter to bind a row is the one
            // they act on.
            deletePositionHandler = new Handler(new DeletePositionHandler(this));

            clearConfirmHandler = new Handler(new ClearListHandler(this));

        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int n) {
            // attachToRoot is false because RecyclerView attaches row views itself.
            return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_video_item, viewGroup, false));
        }

        /**
         * Looks up the three row views once per holder so that binding can reuse them.
         */
        public class ImageViewHolder extends RecyclerView.ViewHolder
        {
            public ImageView thumbnail;
            public ImageView playButton;
            public TextView nameText;

            public ImageViewHolder(View view) {
                super(view);
                this.thumbnail = (ImageView)view.findViewById(R.id.status_imageview);
                this.playButton = (ImageView)view.findViewById(R.id.btn_play);
                this.nameText = (TextView)view.findViewById(R.id.video_status_name);
            }
        }
    }
}
