/*
 * Opens the video player for a tapped status-video cell, sending the adapter's whole list and the
 * tapped position.
 */
package app.status.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.obvadex.wpstatusdownloader.Activity.MainActivity;
import com.obvadex.wpstatusdownloader.Activity.VideoPlayActivity;

public class VideoItemClickListener implements View.OnClickListener {
    public final VideoGridFragment.VideoAdapter adapter;
    public final int position;

    public VideoItemClickListener(VideoGridFragment.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Log.e("kkkkkkkkkkkkkkkk", "................setOnClickListener.................");
        // Set before startActivity so the static value is already 1 when the player starts; the
        // downloaded-videos listener sets 2.
        MainActivity.openFrom = 1;
        Intent i = new Intent(adapter.context, VideoPlayActivity.class);

        i.putExtra("array_play", adapter.items);
        i.putExtra("position", position);


        adapter.context.startActivity(i);
    }
}
