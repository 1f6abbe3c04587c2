/*
 * Opens VideoPlayActivity when a cell in the business video grid is tapped, passing the adapter's
 * full item list and the tapped position so playback starts at that entry.
 */
package app.status.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.obvadex.wpstatusdownloader.Activity.MainActivity;
import com.obvadex.wpstatusdownloader.Activity.VideoPlayActivity;

public class VideoClickListener implements View.OnClickListener {

    public final BusinessVideoFragment.BusinessVideoAdapter adapter;
    /**
     * Position captured at bind time, an index into adapter.items.
     */
    public final int position;

    public VideoClickListener(BusinessVideoFragment.BusinessVideoAdapter businessVideoAdapter, int i) {
        this.adapter = businessVideoAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Log.e("kkkkkkkkkkkkkkkk", "................setOnClickListener.................");
        // A static flag on MainActivity, set before the player starts.
        MainActivity.openFrom = 1;
        Intent intent = new Intent(this.adapter.context, VideoPlayActivity.class);
        // The whole list goes in, not just one item; for example, tapping the third cell sends
        // every item with position 2. The ArrayList is passed as a Serializable, so its VideoItem
        // elements must serialize too.
        intent.putExtra("array_play", this.adapter.items);
        intent.putExtra("position", this.position);
        this.adapter.context.startActivity(intent);
    }
}
