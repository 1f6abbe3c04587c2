/*
 * Click handler for one status cell: it starts OnlineStatusVideoPlayerActivity with the adapter's
 * current list under "array_play" and the bound position under "position". The position was fixed
 * at bind time and indexes into that list.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.obvadex.wpstatusdownloader.VideoPlayer.OnlineStatusVideoPlayerActivity;

public class VideoItemClickListener
  implements View.OnClickListener
{
  public final StatusAdapter adapter;
  public final int position;
  
  public VideoItemClickListener(StatusAdapter paramStatusAdapter, int paramInt)
  {
    this.adapter = paramStatusAdapter;
    this.position = paramInt;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent intent = new Intent(this.adapter.context, OnlineStatusVideoPlayerActivity.class);
    intent.putExtra("array_play", this.adapter.statuses);
    intent.putExtra("position", this.position);
    this.adapter.context.startActivity(intent);
  }
}
