/*
 * Binds a list of VideoItem entries to RecyclerView cells. onCreateViewHolder inflates one
 * download_video_item layout per holder. onBindViewHolder fills the cell with the item's name and
 * a Glide-loaded thumbnail, gives it a random height and attaches a VideoItemClickListener. The
 * list is a public field, so the search filter in StatusListFragment swaps it out and calls
 * notifyDataSetChanged, and the click listener reads it only when a cell is tapped.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvadex.wpstatusdownloader.R;

import app.model.VideoItem;

import java.util.ArrayList;
import java.util.Random;

public class StatusAdapter
  extends RecyclerView.Adapter
{
  public Context context;
  public Random random = new Random();
  /**
   * Read at click time by VideoItemClickListener, so a tap sends whatever list is current at that
   * moment.
   */
  public ArrayList<VideoItem> statuses;
  
  public StatusAdapter(Context paramContext, ArrayList<VideoItem> paramArrayList)
  {
    this.context = paramContext;
    this.statuses = paramArrayList;
  }
  
  @Override
  public int getItemCount()
  {
    return this.statuses.size();
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    return new StatusViewHolder(LayoutInflater.from(this.context).inflate(R.layout.download_video_item, paramViewGroup, false));
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int paramInt)
  {
    StatusViewHolder holder = (StatusViewHolder)viewHolder;
    // nextInt(400) gives 0 to 399, so heights run from 300 to 699 pixels; a new height is drawn at
    // every bind, so a cell can change size when it is rebound.
    holder.container.getLayoutParams().height = (this.random.nextInt(400) + 300);
    holder.title.setText(((VideoItem)this.statuses.get(paramInt)).name);
    Glide.with(this.context).load(((VideoItem)this.statuses.get(paramInt)).thumbPath).into(holder.thumbnail);

    holder.container.setOnClickListener(new VideoItemClickListener(this, paramInt));
    Log.e("kkkkkkkkkkkkkkkk", "kkkkk........songname.size()........" + this.statuses.size());
  }
  
  public class StatusViewHolder
    extends RecyclerView.ViewHolder
  {
    public ImageView thumbnail;
    public TextView title;
    public RelativeLayout container;
    public StatusViewHolder(View paramView)
    {
      super(paramView);
      this.thumbnail = ((ImageView)paramView.findViewById(R.id.status_imageview));
      this.title = ((TextView)paramView.findViewById(R.id.video_status_name));
      this.container = ((RelativeLayout)paramView.findViewById(R.id.main_rel));
    }
  }
}
