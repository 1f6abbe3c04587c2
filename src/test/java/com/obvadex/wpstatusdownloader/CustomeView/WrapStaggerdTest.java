/*
 * Checks under Robolectric that WrapStaggerd lays out four 100-pixel tiles in two columns. The
 * list is measured and laid out by hand at 400 by 1000 pixels, then the children's positions are
 * read back.
 */
package com.obvadex.wpstatusdownloader.CustomeView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WrapStaggerdTest {
    @Test
    public void laysOutItsItemsInTwoColumns() {
        RecyclerView list = new RecyclerView(Robolectric.buildActivity(Activity.class).setup().get());
        list.setLayoutManager(new WrapStaggerd());
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View tile = new View(parent.getContext());
                tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(tile) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
        // The list is never attached to a window, so measure and layout are called directly;
        // without them the list would create no children and the count would be zero.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 1000);
        assertEquals(4, list.getChildCount());
        // 400 pixels split into two columns gives each column 200, so item 1 starts at 200 and
        // item 2 wraps under item 0 at the tile height of 100.
        assertEquals(200, list.getChildAt(1).getLeft());
        assertEquals(100, list.getChildAt(2).getTop());
    }
}
