/*
 * Opens the image viewer for a tapped grid cell, sending the file's path, the whole image list and
 * the position.
 */
package app.status.ui;

import android.content.Intent;
import android.view.View;

import com.obvadex.wpstatusdownloader.Activity.ImageViewActivity;
import com.obvadex.wpstatusdownloader.Activity.MainActivity;

public class ImageClickListener implements View.OnClickListener {
    public final ImageGridFragment.ImageAdapter holder;
    public final int position;

    public ImageClickListener(ImageGridFragment.ImageAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MainActivity.imageOpenFrom=1;
        // Reads the static ImageAdapter.images, which holds the list of the last ImageAdapter
        // built. imageOpenFrom is set to 1 before the launch.
        holder.activity.startActivity(new Intent(holder.activity, ImageViewActivity.class).putExtra("Pic", ImageGridFragment.ImageAdapter.images.get(position).getPath()).putExtra("image_array",ImageGridFragment.ImageAdapter.images).putExtra("pos",position));
    }
}
