/*
 * Lists the .mp4 files in the standard status folder on external storage and shows them in a
 * two-column grid of Glide thumbnails and names, as the first tab of WhatsAppStatusFragment.
 * Everything is loaded in onCreateView: the folder is read, sorted newest first, filtered to .mp4
 * and turned into VideoItem entries. The items list object is shared with WhatsAppVideoAdapter,
 * and each cell passes the adapter and its position to PlayStatusClickListener. The list is
 * rebuilt only when the view is recreated, not on resume.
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
import com.bumptech.glide.Glide;

public class WhatsAppVideoFragment extends Fragment {

    /**
     * Built from the external storage root each time a fragment instance is created.
     */
    public File statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/WhatsApp/Media/.Statuses/");

    public RecyclerView recyclerView;
    /**
     * The adapter from this fragment's latest onCreateView.
     */
    public WhatsAppVideoAdapter videoAdapter;
    /**
     * Cleared and refilled by onCreateView; the adapter keeps a reference to this very list.
     */
    public ArrayList<VideoItem> items = new ArrayList<>();
    /**
     * Same newest-first order as items, so the two lists line up index by index.
     */
    public ArrayList<File> videoFiles = new ArrayList<>();

    static {
        new WhatsAppVideoExtensions();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Inner class, so it can use the fragment's activity for Glide; the click listener receives
     * the adapter itself.
     */
    public class WhatsAppVideoAdapter extends RecyclerView.Adapter<WhatsAppVideoAdapter.WhatsAppVideoViewHolder> {
        public Context context;
        /**
         * The fragment's items list itself, so a later clear in onCreateView empties this too.
         */
        public ArrayList<VideoItem> items;

        public class WhatsAppVideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView playButton;
            public TextView nameLabel;
            public ImageView thumbnail;
            public RelativeLayout mainLayout;

            public WhatsAppVideoViewHolder(View view) {
                super(view);
                this.thumbnail = view.findViewById(R.id.status_imageview);
                this.playButton = view.findViewById(R.id.btn_play);
                this.nameLabel = view.findViewById(R.id.video_status_name);
                this.mainLayout = view.findViewById(R.id.main_rel);
            }
        }

        public WhatsAppVideoAdapter(Context context, ArrayList<VideoItem> arrayList) {
            new Random();
            this.context = context;
            this.items = arrayList;
        }


        @Override
        public WhatsAppVideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new WhatsAppVideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_video_item, viewGroup, false));
        }


        @Override
        public void onBindViewHolder(WhatsAppVideoViewHolder whatsAppVideoViewHolder, final int i) {
            // The thumbnail is loaded from the file path stored in the videoPath field.
            Glide.with(WhatsAppVideoFragment.this.getActivity()).load(this.items.get(i).videoPath).into(whatsAppVideoViewHolder.thumbnail);
            whatsAppVideoViewHolder.nameLabel.setText(this.items.get(i).name);
            // The position is fixed when the cell is bound and handed to the listener together
            // with the adapter.
            whatsAppVideoViewHolder.thumbnail.setOnClickListener(new PlayStatusClickListener(WhatsAppVideoAdapter.this, i));
        }

        @Override
        public int getItemCount() {
            // Zero when the folder is missing or has no .mp4 files, leaving an empty grid.
            return this.items.size();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.recyclerview_fragment, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.Recycler_view_data);
        // Prevents duplicates when the view is recreated; without it, two videos would appear as
        // four cells the second time.
        this.items.clear();
        // Returns null if the folder does not exist or cannot be read, and the grid then stays
        // empty.
        File[] listFiles = this.statusDir.listFiles();
        ArrayList<File> arrayList = new ArrayList<>();
        if (listFiles != null) {
            // Newest first by last-modified time; positions sent to the player follow this order.
            Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (File file : listFiles) {
                // Case-sensitive: status.mp4 passes, STATUS.MP4 and image.jpg do not.
                if (file.getName().endsWith(".mp4")) {
                    arrayList.add(file);
                }
            }
        }
        this.videoFiles = arrayList;
        // One VideoItem per filtered file, in order; four files give items 0 to 3.
        int i = 0;
        while (i < this.videoFiles.size()) {
            VideoItem videoItem = new VideoItem();
            File statusFile = new File(this.videoFiles.get(i).getPath());
            // videoPath holds the full path and name holds only the file name. The adapter loads
            // thumbnails from videoPath.
            videoItem.videoPath = statusFile.getPath();
            videoItem.name = statusFile.getName();
            this.items.add(videoItem);
            i++;
        }
        // Two columns, so seven videos fill four rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        WhatsAppVideoAdapter newAdapter = new WhatsAppVideoAdapter(getActivity(), this.items);
        // Kept so other code can reach the adapter for the current view.
        videoAdapter = newAdapter;
        this.recyclerView.setAdapter(newAdapter);

        return inflate;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * A list holding just .mp4, the same suffix that onCreateView checks.
     */
    public static class WhatsAppVideoExtensions extends ArrayList<String> {
        public WhatsAppVideoExtensions() {
            add(".mp4");
        }
    }
}
