/*
 * Runnable that smooth-scrolls the activity's recyclerView to the position given at construction;
 * the field is read only when the runnable runs, so it must be set by then.
 */
package app.ads.listeners;

import com.obvadex.wpstatusdownloader.Activity.VideoPlayActivity;

public class RefreshPositionRunnable
  implements Runnable
{
  public final VideoPlayActivity activity;
  public final int position;
  
  public RefreshPositionRunnable(VideoPlayActivity paramVideoPlayActivity, int paramInt)
  {
    this.activity = paramVideoPlayActivity;
    this.position = paramInt;
  }
  
  @Override
  public void run()
  {
    this.activity.recyclerView.smoothScrollToPosition(this.position);
  }
}
