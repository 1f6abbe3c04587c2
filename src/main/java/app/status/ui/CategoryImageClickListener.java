/*
 * On click, sets MainActivity.imageOpenFrom to 1 and opens ImageViewActivity with the tapped
 * file's path as "Pic", the list as "image_array" and the position as "pos". The list is
 * BusinessImageAdapter's static files field, read at click time, so it is whichever list was set
 * last.
 */
package app.status.ui;

import android.content.Intent;
import android.view.View;

import com.obvadex.wpstatusdownloader.Activity.ImageViewActivity;
import com.obvadex.wpstatusdownloader.Activity.MainActivity;

import java.io.File;

public class CategoryImageClickListener
  implements View.OnClickListener
{
  public final BusinessImageFragment.BusinessImageAdapter holder;
  public final int position;
  
  public CategoryImageClickListener(BusinessImageFragment.BusinessImageAdapter paramBusinessImageAdapter, int paramInt)
  {
    this.holder = paramBusinessImageAdapter;
    this.position = paramInt;
  }
  
  @Override
  public void onClick(View paramView)
  {
    MainActivity.imageOpenFrom = 1;
    holder.activity.startActivity(new Intent(holder.activity, ImageViewActivity.class).putExtra("Pic", ((File)BusinessImageFragment.BusinessImageAdapter.files.get(this.position)).getPath()).putExtra("image_array", BusinessImageFragment.BusinessImageAdapter.files).putExtra("pos", this.position));
  }
}
