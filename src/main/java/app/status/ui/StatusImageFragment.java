/*
 * Shows saved status images in a two-column grid. onCreateView only inflates the layout and finds
 * the RecyclerView. onResume, which the lifecycle runs after onCreateView, lists storagePath,
 * sorts newest first, keeps image names and installs a new StatusImageAdapter. The adapter stores
 * the list in its static files field, which StatusImageClickListener reads when a cell is tapped.
 */
package app.status.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.wpstatusdownloader.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

/**
 * Grid of image files from storagePath, rebuilt from disk every time onResume runs.
 */
public class StatusImageFragment
  extends Fragment
{
  /**
   * Computed once when the class loads, as a hidden folder under the external storage root.
   */
  public static final String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
  public ArrayList<File> files = new ArrayList();
  public RecyclerView.LayoutManager layoutManager;
  public RecyclerView recyclerView;
  
  public StatusImageFragment() {}
  
  @Override
  public void onResume()
  {
    super.onResume();
    this.layoutManager = new GridLayoutManager(getActivity(), 2);
    this.recyclerView.setLayoutManager(this.layoutManager);
    File localFile = new File(storagePath);
    ArrayList localArrayList1 = new ArrayList();
    // listFiles returns null when the folder is missing or unreadable; the list then stays empty
    // and the grid shows nothing.
    File[] arrayOfFile = localFile.listFiles();
    if (arrayOfFile != null)
    {
      // LASTMODIFIED_REVERSE puts the newest first: files modified at 100 and 200 come out in the
      // order 200, 100.
      Arrays.sort(arrayOfFile, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
      int j = arrayOfFile.length;
      int i = 0;
      while (i < j)
      {
        localFile = arrayOfFile[i];
        // Suffix checks are case-sensitive, so "a.JPG" is skipped, as are videos and other types;
        // contains compares Files through equals, which compares their paths.
        if (((localFile.getName().endsWith(".jpg")) || (localFile.getName().endsWith(".png")) || (localFile.getName().endsWith(".jpeg"))) && (!localArrayList1.contains(localFile))) {
          localArrayList1.add(localFile);
        }
        i += 1;
      }
    }
    this.files = localArrayList1;
    // A new adapter is built on each resume, and its constructor overwrites the static files list
    // shared by all adapters.
    this.recyclerView.setAdapter(new StatusImageAdapter(localArrayList1, getActivity()));
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.recyclerview_fragment, container, false);
    this.recyclerView = ((RecyclerView)view.findViewById(R.id.Recycler_view_data));
    return view;
  }
  
  public static class StatusImageAdapter
    extends RecyclerView.Adapter
  {
    public Activity context;
    public File currentFile;
    /**
     * Static, so every instance shares one list and the last constructor call wins.
     */
    public static ArrayList<File> files;
    
    public StatusImageAdapter(ArrayList<File> paramArrayList, Activity paramActivity)
    {
      files = paramArrayList;
      this.context = paramActivity;
    }
    
    @Override
    public int getItemCount()
    {
      return files.size();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
    {
      return new StatusImageViewHolder(LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.category_video_item, paramViewGroup, false));
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int paramInt)
    {
      StatusImageViewHolder holder = (StatusImageViewHolder)viewHolder;
      holder.playButton.setVisibility(View.GONE);
      // Overwritten at every bind, so it holds only the most recently bound file, not the file of
      // any particular cell.
      this.currentFile = new File(((File)files.get(paramInt)).getPath());
      // The listener keeps the position given at bind time.
      holder.thumbnail.setOnClickListener(new StatusImageClickListener(this, paramInt));
      Glide.with(context).load(this.currentFile.getAbsolutePath()).into(holder.thumbnail);
      holder.nameView.setText(this.currentFile.getName());
    }
    
    public class StatusImageViewHolder
      extends RecyclerView.ViewHolder
    {
      public ImageView thumbnail;
      public ImageView playButton;
      public TextView nameView;
      /**
       * Uses the same id as thumbnail, so both fields hold the same ImageView.
       */
      public ImageView imageView;
      
      public StatusImageViewHolder(View paramView)
      {
        super(paramView);
        this.thumbnail = ((ImageView)paramView.findViewById(R.id.status_imageview));
        this.playButton = ((ImageView)paramView.findViewById(R.id.btn_play));
        this.nameView = ((TextView)paramView.findViewById(R.id.video_status_name));
        this.imageView = ((ImageView)paramView.findViewById(R.id.status_imageview));
      }
    }
  }
}
