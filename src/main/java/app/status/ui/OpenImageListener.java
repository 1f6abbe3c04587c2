/*
 * Tap handler for one image in the downloads grid. It sets MainActivity.imageOpenFrom to 0, then
 * opens ImageViewActivity with the image path, the whole image list and the tapped position as
 * extras.
 */
package app.status.ui;

import android.content.Intent;
import android.view.View;

import com.obvadex.wpstatusdownloader.Activity.ImageViewActivity;
import com.obvadex.wpstatusdownloader.Activity.MainActivity;

public class OpenImageListener implements View.OnClickListener
{
    public final DownloadedImagesFragment.ImageAdapter adapter;
    public final int position;

    public OpenImageListener(final DownloadedImagesFragment.ImageAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(final View view) {
        // Tells the viewer it was opened from the downloads.
        MainActivity.imageOpenFrom = 0;
        // The list goes into the Intent as a Serializable extra, since ArrayList and File both
        // implement Serializable. The path and pos extras refer to the same index.
        this.adapter.activity.startActivity(new Intent(this.adapter.activity, ImageViewActivity.class)
                .putExtra("Pic", this.adapter.images.get(position).getPath())
                .putExtra("image_array", this.adapter.images)
                .putExtra("pos", position));
    }
}
