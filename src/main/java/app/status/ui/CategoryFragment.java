package app.status.ui;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import com.obvadex.wpstatusdownloader.R;

import app.model.VideoInfo;
import app.model.VideoItem;
import app.network.BasicCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the category tabs. When connected, it resets the shared category and status lists and
 * queues a request for data.
 */
public class CategoryFragment
  extends Fragment
{
  /**
   * Static so other fragments, StatusListFragment among them, can read the lists. Each connected
   * view build replaces them with empty lists.
   */
  public static ArrayList<VideoInfo> categories;
  public static List<VideoItem> allStatuses;
  public ArrayList<String> categoryNames = new ArrayList();
  public ConnectivityManager connectivityManager;
  public LinearLayout noInternetLayout;
  public AVLoadingIndicatorView progressIndicator;
  public TabLayout tabLayout;
  public static ViewPager viewPager;
  
  public CategoryFragment() {}
  
  @Override
  public void y(Bundle paramBundle)
  {
    super.y(paramBundle);
    if (g != null)
    {
      g.getString("param1");
      g.getString("param2");
    }
  }
  
  @Override
  public View z(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View view = paramLayoutInflater.inflate(R.layout.fragment_online_status_category, paramViewGroup, false);
    this.tabLayout = ((TabLayout)view.findViewById(R.id.category_tab));
    viewPager = (ViewPager)view.findViewById(R.id.category_viewpager);
    this.noInternetLayout = ((LinearLayout)view.findViewById(R.id.no_internet_connection));
    this.progressIndicator = ((AVLoadingIndicatorView)view.findViewById(R.id.progrress));
    this.connectivityManager = ((ConnectivityManager)e().getSystemService("connectivity"));
    NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
    int i;
    // A missing active network counts as offline, as does one that is not connected.
    if ((networkInfo != null) && (networkInfo.isConnected())) {
      i = 1;
    } else {
      i = 0;
    }
    if (i != 0)
    {
      categories = new ArrayList();
      allStatuses = new ArrayList();
      // "All" is added first so it lands at pager position 0, which CategoryPagerAdapter maps to
      // the full list.
      VideoInfo allCategory = new VideoInfo();
      allCategory.path = "All";
      categoryNames.add("All");
      categories.add(allCategory);
      Log.e("Kkkkkkkkkkkkkkkkkk", "kk.;......LoadAllcategoryData..:::::::::::..");
      // The response and error callbacks are both bound to this fragment.
      d.a.b.n request = new d.a.b.v.j(0, "http://203.0.113.10:2525/videostatus", new StringCallback(this), new CallbackWrapper(this));
      if (Build.VERSION.SDK_INT <= 19) {
        d.a.b.v.h_2 stack = new d.a.b.v.h_2(null, new BasicCache());
        c.u.z.i0(e(), new d.a.b.v.c_2((d.a.b.v.g_2) stack));
      } else {
        c.u.z.j0(e(), null);
      }
      d.a.b.o queue = c.u.z.j0(e(), null);
      // The queue is set on the request before the request is registered and numbered.
      request.i = queue;
      synchronized (queue.b)
      {
        queue.b.add(request);
      }
      // Each added request takes the next value of the queue's counter, so later requests get
      // larger numbers.
      request.h = queue.a.incrementAndGet();
      request.f("add-to-queue");
      // request.j decides which of the two queues receives the request, and it is added to exactly
      // one.
      if (!request.j) {
        queue.d.add(request);
      } else {
        queue.c.add(request);
      }
    }
    else
    {
      // Offline, no request is made and the static lists keep whatever they held before, which is
      // null if this never ran while connected.
      noInternetLayout.setVisibility(0);
      progressIndicator.setVisibility(8);
    }

    return view;
  }
  
  /**
   * Pager adapter whose tab titles are each VideoInfo's path.
   */
  public class CategoryPagerAdapter
    extends c.l.a.q
  {
    public List<VideoInfo> categories;
    
    public CategoryPagerAdapter(c.l.a.j fragmentManager, int paramInt, List<VideoInfo> paramList)
    {
      super(fragmentManager);
      this.categories = paramList;
    }
    
    @Override
    public int c()
    {
      return this.categories.size();
    }
    
    @Override
    public CharSequence d(int paramInt)
    {
      return ((VideoInfo)this.categories.get(paramInt)).path;
    }
    
    @Override
    public Fragment k(int paramInt)
    {
      Log.e("kkkkkkkkkkkkk", "..................position.............." + paramInt);
      // Position 0 always opens the "All" list, whatever the first entry holds.
      if (paramInt == 0)
      {
        Fragment fragment = new StatusListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", "All");
        fragment.P(bundle);
        return fragment;
      }
      // Each page is a new StatusListFragment with its category name as "param1", which
      // StatusListFragment requires.
      String categoryName = ((VideoInfo) this.categories.get(paramInt)).path;
      Fragment fragment = new StatusListFragment();
      Bundle bundle = new Bundle();
      bundle.putString("param1", categoryName);
      fragment.P(bundle);
      return fragment;
    }
  }
}
