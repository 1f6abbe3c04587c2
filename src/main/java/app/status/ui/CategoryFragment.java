/*
 * Hosts the category tabs for online statuses. onCreateView checks for an active, connected
 * network. When there is one, it resets the static categories and allStatuses lists, seeds an
 * "All" entry and sends a GET through a Volley RequestQueue built here. When there is none, it
 * shows the no-connection layout and hides the progress indicator. StatusListFragment reads
 * allStatuses, so that list must be filled before those pages are created; CategoryPagerAdapter
 * maps each VideoInfo to a tab titled by its path and backed by a StatusListFragment.
 */
package app.status.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import com.obvadex.wpstatusdownloader.R;

import app.model.VideoInfo;
import app.model.VideoItem;
import app.net.delivery.ExecutorDelivery;
import app.net.delivery.request.StringRequest;
import app.network.TlsSocketFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CategoryFragment
  extends Fragment
{
  /**
   * Replaced with a fresh list on each connected onCreateView; left unchanged, possibly null, when
   * offline.
   */
  public static ArrayList<VideoInfo> categories;
  /**
   * Null until a connected onCreateView has run; it must be non-null before a StatusListFragment
   * creates its view.
   */
  public static List<VideoItem> allStatuses;
  public ArrayList<String> categoryNames = new ArrayList();
  public ConnectivityManager connectivityManager;
  public LinearLayout noInternetLayout;
  public AVLoadingIndicatorView progressIndicator;
  public TabLayout tabLayout;
  /**
   * Static, so each new view overwrites it and it points at the most recently created pager.
   */
  public static ViewPager viewPager;
  
  public CategoryFragment() {}
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (getArguments() != null)
    {
      getArguments().getString("param1");
      getArguments().getString("param2");
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_online_status_category, container, false);
    this.tabLayout = ((TabLayout)view.findViewById(R.id.category_tab));
    viewPager = (ViewPager)view.findViewById(R.id.category_viewpager);
    this.noInternetLayout = ((LinearLayout)view.findViewById(R.id.no_internet_connection));
    this.progressIndicator = ((AVLoadingIndicatorView)view.findViewById(R.id.progrress));
    this.connectivityManager = ((ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE));
    NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
    // Set to 1 only when there is an active network that reports connected; getActiveNetworkInfo
    // returns null when there is no default network, which gives 0.
    int i;
    if ((networkInfo != null) && (networkInfo.isConnected())) {
      i = 1;
    } else {
      i = 0;
    }
    if (i != 0)
    {
      categories = new ArrayList();
      allStatuses = new ArrayList();
      // Added first, so index 0 of categories is the "All" entry that CategoryPagerAdapter.getItem
      // handles by position.
      VideoInfo allCategory = new VideoInfo();
      allCategory.path = "All";
      categoryNames.add("All");
      categories.add(allCategory);
      Log.e("Kkkkkkkkkkkkkkkkkk", "kk.;......LoadAllcategoryData..:::::::::::..");
      // The response and error callbacks are both bound to this fragment.
      // The address comes from the "status_url" setting, with the original server as default.
      Request<String> request = new StringRequest(Request.Method.GET, getActivity().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getString("status_url", "http://203.0.113.10:2525/videostatus"), new StringCallback(this), new ErrorCallback(this));
      BaseHttpStack stack;
      // On API 19 and below, HurlStack uses a TlsSocketFactory for HTTPS connections and no URL
      // rewriter; newer versions use the platform default socket factory.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
        stack = new HurlStack(null, new TlsSocketFactory());
      } else {
        stack = new HurlStack();
      }
      // Responses go through ExecutorDelivery on the main thread, which builds the tabs.
      RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(getActivity().getCacheDir(), "volley")), new BasicNetwork(stack), 4, new ExecutorDelivery(new Handler(Looper.getMainLooper())));
      // start launches the cache dispatcher and the 4 network dispatcher threads; without it,
      // added requests would wait and no callback would run.
      queue.start();
      // add numbers the request and puts it on exactly one of the cache and network queues.
      queue.add(request);
    }
    else
    {
      noInternetLayout.setVisibility(View.VISIBLE);
      progressIndicator.setVisibility(View.GONE);
    }

    return view;
  }
  
  public class CategoryPagerAdapter
    extends FragmentPagerAdapter
  {
    public List<VideoInfo> categories;
    
    public CategoryPagerAdapter(FragmentManager fragmentManager, int paramInt, List<VideoInfo> paramList)
    {
      super(fragmentManager);
      this.categories = paramList;
    }
    
    @Override
    public int getCount()
    {
      return this.categories.size();
    }
    
    @Override
    public CharSequence getPageTitle(int paramInt)
    {
      // The tab title is the entry's path, so index 0 reads "All".
      return ((VideoInfo)this.categories.get(paramInt)).path;
    }
    
    @Override
    public Fragment getItem(int paramInt)
    {
      Log.e("kkkkkkkkkkkkk", "..................position.............." + paramInt);
      // Position 0 passes the literal "All"; any other position passes that entry's path, which
      // StatusListFragment matches against each item's category. For example, a list of "All" and
      // "Love" gives "Love" for position 1. FragmentPagerAdapter calls this only when it has no
      // fragment for the position yet.
      if (paramInt == 0)
      {
        Fragment fragment = new StatusListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", "All");
        fragment.setArguments(bundle);
        return fragment;
      }
      String categoryName = ((VideoInfo) this.categories.get(paramInt)).path;
      Fragment fragment = new StatusListFragment();
      Bundle bundle = new Bundle();
      bundle.putString("param1", categoryName);
      fragment.setArguments(bundle);
      return fragment;
    }
  }
}
