/*
 * Opens ImageViewActivity for a tapped status image after setting MainActivity.imageOpenFrom to 1,
 * passing the path as "Pic", the list as "image_array" and the position as "pos". Both the path
 * and the list come from StatusImageAdapter's static files at click time, so they follow the most
 * recently built adapter.
 */
package app.status.ui;

import android.content.Intent;
import android.view.View;

import com.obvadex.wpstatusdownloader.Activity.ImageViewActivity;
import com.obvadex.wpstatusdownloader.Activity.MainActivity;

import java.io.File;

public class StatusImageClickListener
  implements View.OnClickListener
{
  public final StatusImageFragment.StatusImageAdapter holder;
  public final int position;
  
  public StatusImageClickListener(StatusImageFragment.StatusImageAdapter paramStatusImageAdapter, int paramInt)
  {
    this.holder = paramStatusImageAdapter;
    this.position = paramInt;
  }
  
  @Override
  public void onClick(View paramView)
  {
    MainActivity.imageOpenFrom = 1;
    holder.context.startActivity(new Intent(holder.context, ImageViewActivity.class).putExtra("Pic", ((File) StatusImageFragment.StatusImageAdapter.files.get(this.position)).getPath()).putExtra("image_array", StatusImageFragment.StatusImageAdapter.files).putExtra("pos", this.position));
  }
}
