/*
 * Opens the video player on a tapped downloaded video, handing over the adapter's whole item list
 * and the tapped position.
 */
package app.status.ui;

import android.content.Intent;
import android.view.View;

import com.obvadex.wpstatusdownloader.Activity.MainActivity;
import com.obvadex.wpstatusdownloader.Activity.VideoPlayActivity;

public class DownloadedVideoClickListener implements View.OnClickListener {
    public final DownloadedVideosFragment.DownloadAdapter adapter;
    public final int position;

    public DownloadedVideoClickListener(DownloadedVideosFragment.DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The value is 2 here, where the status-video listeners set 1; it is set before
        // startActivity, so it is in place when the player starts.
        MainActivity.openFrom = 2;
        Intent i = new Intent(adapter.context, VideoPlayActivity.class);
        i.putExtra("array_play", adapter.items);
        i.putExtra("position", position);
        adapter.context.startActivity(i);
    }
}
