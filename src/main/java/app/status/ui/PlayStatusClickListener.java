/*
 * Opens the video player for a tapped row of a status-video adapter, passing that adapter's item
 * list and the tapped position.
 */
package app.status.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.obvadex.wpstatusdownloader.Activity.MainActivity;
import com.obvadex.wpstatusdownloader.Activity.VideoPlayActivity;

public class PlayStatusClickListener implements View.OnClickListener {
    public final WhatsAppVideoFragment.WhatsAppVideoAdapter holder;
    public final int position;

    public PlayStatusClickListener(WhatsAppVideoFragment.WhatsAppVideoAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Log.e("kkkkkkkkkkkkkkkk", "................setOnClickListener.................");
        // Sets MainActivity.openFrom to 1 (a status list) before launching, the same value
        // VideoItemClickListener sets.
        MainActivity.openFrom=1;
        Intent i = new Intent(holder.context, VideoPlayActivity.class);
        // The whole list goes under array_play with position as the start index, the same keys the
        // other video listeners use.
        i.putExtra("array_play", holder.items);
        i.putExtra("position", position);
        holder.context.startActivity(i);
    }
}
