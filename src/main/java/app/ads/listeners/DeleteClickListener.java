/*
 * Made per item and set as a view's click listener, it keeps the activity and file passed in, so
 * every click on that view asks showDeleteDialog about the same file, however the list around it
 * changes later.
 */
package app.ads.listeners;

import android.view.View;

import com.obvadex.wpstatusdownloader.Activity.VideoPlayActivity;

import java.io.File;

/**
 * Passes a click to VideoPlayActivity.showDeleteDialog for the file bound at construction.
 */
public class DeleteClickListener
  implements View.OnClickListener
{
  public final VideoPlayActivity activity;
  public final File file;
  public final int index;
  
  public DeleteClickListener(VideoPlayActivity paramVideoPlayActivity, File paramFile, int paramInt)
  {
    this.activity = paramVideoPlayActivity;
    this.file = paramFile;
    this.index = paramInt;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.showDeleteDialog(this.file);
  }
}
