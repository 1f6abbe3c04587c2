/*
 * Lists the .mp4 files in the business status folder on external storage and shows them in a
 * two-column grid of Glide thumbnails and names. All loading happens once in onCreateView: the
 * folder is scanned, sorted newest first, filtered to .mp4, and turned into VideoItem objects in
 * the items list. That same list object is handed to BusinessVideoAdapter, whose cells pass their
 * position and the adapter to VideoClickListener, which reads the adapter's context and items when
 * a cell is tapped. Unlike the image grid, the list is not reloaded on resume.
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

public class BusinessVideoFragment extends Fragment {

    /**
     * Resolved against the external storage root when the fragment instance is constructed.
     */
    public File statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/WhatsApp Business/Media/.Statuses/");
    public RecyclerView recyclerView;
    /**
     * The adapter from this fragment's latest onCreateView.
     */
    public BusinessVideoAdapter videoAdapter;
    /**
     * Cleared and refilled on each onCreateView; the adapter holds this same list object, not a
     * copy.
     */
    public ArrayList<VideoItem> items = new ArrayList<>();
    /**
     * The filtered .mp4 files in the same newest-first order as items, so index n in both refers
     * to one file.
     */
    public ArrayList<File> videoFiles = new ArrayList<>();

    static {
        new BusinessVideoExtensions();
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
     * Inner, not static, so it can reach the fragment's activity for Glide; VideoClickListener
     * reads its context and items fields.
     */
    public class BusinessVideoAdapter extends RecyclerView.Adapter<BusinessVideoAdapter.BusinessVideoViewHolder> {
        public Context context;
        /**
         * Shares the fragment's items list, so clearing that list in a later onCreateView also
         * empties it for this adapter.
         */
        public ArrayList<VideoItem> items;

        public class BusinessVideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView playButton;
            public TextView nameLabel;
            public ImageView thumbnail;
            public RelativeLayout mainLayout;

            public BusinessVideoViewHolder(View view) {
                super(view);
                this.thumbnail = view.findViewById(R.id.status_imageview);
                this.playButton = view.findViewById(R.id.btn_play);
                this.nameLabel = view.findViewById(R.id.video_status_name);
                this.mainLayout = view.findViewById(R.id.main_rel);
            }
        }

        public BusinessVideoAdapter(Context context, ArrayList<VideoItem> arrayList) {
            new Random();
            this.context = context;
            this.items = arrayList;
        }


        @Override
        public BusinessVideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new BusinessVideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_video_item, viewGroup, false));
        }


        @Override
        public void onBindViewHolder(BusinessVideoViewHolder businessVideoViewHolder, final int i) {
            // The thumbnail is loaded from the file path stored in the videoPath field.
            Glide.with(BusinessVideoFragment.this.getActivity()).load(this.items.get(i).videoPath).into(businessVideoViewHolder.thumbnail);
            businessVideoViewHolder.nameLabel.setText(this.items.get(i).name);
            // The position is fixed at bind time and sent to VideoClickListener, which starts
            // playback from that index.
            businessVideoViewHolder.thumbnail.setOnClickListener(new VideoClickListener(BusinessVideoAdapter.this, i));
        }

        @Override
        public int getItemCount() {
            // Zero when the folder is missing or holds no .mp4 files, which leaves the grid empty.
            return this.items.size();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.recyclerview_fragment, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.Recycler_view_data);
        // Without the clear, each new view would append every video again, so three files would
        // show six cells after a second onCreateView.
        this.items.clear();
        // Null when the folder does not exist or cannot be read; the list then stays empty.
        File[] listFiles = this.statusDir.listFiles();
        ArrayList<File> arrayList = new ArrayList<>();
        if (listFiles != null) {
            // Sorts by last-modified time, newest first, so the grid and the player index share
            // that order.
            Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (File file : listFiles) {
                // Case-sensitive match: clip.mp4 is kept, while CLIP.MP4 and photo.jpg are
                // dropped.
                if (file.getName().endsWith(".mp4")) {
                    arrayList.add(file);
                }
            }
        }
        this.videoFiles = arrayList;
        // Builds one VideoItem per filtered file in sorted order; for example, three .mp4 files
        // become items 0, 1 and 2.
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
        // Two columns, so five videos take three rows.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        BusinessVideoAdapter newAdapter = new BusinessVideoAdapter(getActivity(), this.items);
        // Stored so other code can reach the adapter built for the current view.
        videoAdapter = newAdapter;
        this.recyclerView.setAdapter(newAdapter);
        return inflate;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * A list holding the single extension .mp4, the same suffix onCreateView filters on.
     */
    public static class BusinessVideoExtensions extends ArrayList<String> {
        public BusinessVideoExtensions() {
            add(".mp4");
        }
    }
}
