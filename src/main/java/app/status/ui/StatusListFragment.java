/*
 * Lists the video statuses of one category in a two-column staggered grid with a search box.
 * onCreate takes the category name from the "param1" argument. onCreateView copies the matching
 * items out of CategoryFragment.allStatuses into statuses and gives them to a StatusAdapter. It
 * also wires a TextWatcher that filters by name and a close button that clears the search. The
 * full list stays in statuses, while each search replaces the adapter's list.
 */
package app.status.ui;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obvadex.wpstatusdownloader.R;

import app.adapter.StatusAdapter;
import app.model.VideoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class StatusListFragment
  extends Fragment
{
  public StatusAdapter adapter;
  public ImageView closeButton;
  public String categoryName;
  public EditText searchEditText;
  public RecyclerView recyclerView;
  /**
   * The unfiltered category list; each search filters from this list, not from the last result.
   */
  public ArrayList<VideoItem> statuses = new ArrayList();

  public StatusListFragment() {}
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      this.categoryName = getArguments().getString("param1");
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_all__status_, container, false);
    this.searchEditText = ((EditText)view.findViewById(R.id.edit_text));
    this.closeButton = ((ImageView)view.findViewById(R.id.search_close_btn));
    this.searchEditText.getBackground().mutate().setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    this.recyclerView = ((RecyclerView)view.findViewById(R.id.Recycler_view_data));
    // The field outlives the view, so onCreateView can run again on the same instance; clearing
    // first keeps items from being added twice.
    this.statuses.clear();
    Log.e("kkkkkkkkkkkk", "..........status_category_name..........." + this.categoryName);
    int i;
    // categoryName must have been set through "param1" and allStatuses must be non-null, or this
    // throws.
    if (this.categoryName.equals("All"))
    {
      this.statuses.addAll(CategoryFragment.allStatuses);
      Collections.shuffle(this.statuses);
    }
    else
    {
      i = 0;
      while (i < CategoryFragment.allStatuses.size())
      {
        // Exact, case-sensitive match on the category string.
        if (CategoryFragment.allStatuses.get(i).category.equals(this.categoryName))
        {
          // A new VideoItem is built from the match's fields instead of adding the shared object.
          VideoItem statusItem = new VideoItem(CategoryFragment.allStatuses.get(i).title, CategoryFragment.allStatuses.get(i).name, CategoryFragment.allStatuses.get(i).thumbPath, CategoryFragment.allStatuses.get(i).videoPath, CategoryFragment.allStatuses.get(i).indexNumber, CategoryFragment.allStatuses.get(i).title);
          this.statuses.add(statusItem);
          // The list is reshuffled after each match, so the final order is random.
          Collections.shuffle(this.statuses);
          Log.e("kkkkkkkkkkkkk", "......All_Status_data.get(i).getcategory()........" + CategoryFragment.allStatuses.get(i).videoPath);
          Log.e("kkkkkkkkkkkkk", "...........status_category_name......" + this.categoryName);
          Log.e("kkkkkkkkkkkkk", "............All_status_category_wise........." + this.statuses.size());
        }
        i += 1;
      }
    }
    // Two columns, vertical orientation.
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    this.recyclerView.setLayoutManager(layoutManager);
    this.adapter = new StatusAdapter(getContext(), this.statuses);
    this.recyclerView.setAdapter(this.adapter);
    this.closeButton.setVisibility(View.GONE);
    this.searchEditText.addTextChangedListener(new TextWatcher()
    {
      public void afterTextChanged(Editable paramAnonymousEditable)
      {
        Log.e("kkkkkkkkkkkkk", "..........afterTextChanged....." + paramAnonymousEditable);
      }
      
      public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
      
      public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3)
      {
        Log.e("kkkkkkkkkkkkk", "............All_status_category_wise...charSequence......");
        // Shown on any change, including the one caused by clearing the text.
        StatusListFragment.this.closeButton.setVisibility(View.VISIBLE);
        ArrayList localArrayList = StatusListFragment.this.statuses;
        String str = String.valueOf(paramAnonymousCharSequence);
        Log.e("kkkkkkk", ".............search songList........ :: " + localArrayList);
        Log.e("kkkkkkkk", "............search query...... :: " + str);
        // The query is lowercased and trimmed, then matched as a substring of each lowercased
        // name: " Love " becomes "love" and matches "True Love". An empty query matches every
        // name, so clearing the text restores the full list.
        paramAnonymousCharSequence = str.toLowerCase().trim();
        ArrayList<VideoItem> localArrayList1 = new ArrayList();
        Iterator<VideoItem> localIterator = localArrayList.iterator();
        while (localIterator.hasNext())
        {
          VideoItem localVideoItem = (VideoItem)localIterator.next();
          String localObject = localVideoItem.name.toLowerCase().trim();
          if (((String)localObject).contains(paramAnonymousCharSequence))
          {
            Log.e("kkkkkkk", "Query --> search song" + (String)localObject);
            localArrayList1.add(localVideoItem);
            Log.e("kkkkkkk", "Query --> filtersonglist..........." + localArrayList1);
          }
        }
        // Both branches give the adapter a fresh list; when nothing matches, that list is empty
        // and the grid shows no items.
        if (localArrayList1.size() > 0)
        {
          StatusAdapter localObject = StatusListFragment.this.adapter;
          // Assigning a new list leaves the fragment's statuses untouched, and taps after a search
          // send this filtered list, with filtered positions, to the player activity.
          localObject.statuses = new ArrayList();
          localObject.statuses.addAll(localArrayList1);
          localObject.notifyDataSetChanged();
          return;
        }
        localArrayList1.clear();
        StatusAdapter localObject = StatusListFragment.this.adapter;
        localObject.statuses = new ArrayList();
        localObject.statuses.addAll(localArrayList1);
        localObject.notifyDataSetChanged();
      }
    });
    this.closeButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        StatusListFragment.this.searchEditText.setText("");
        // Hidden after setText, because setText runs onTextChanged, which makes the button visible
        // again.
        StatusListFragment.this.closeButton.setVisibility(View.GONE);
      }
    });
    if (this.searchEditText.getText().toString() == "") {
      this.closeButton.setVisibility(View.GONE);
    }
    return view;
  }
}
