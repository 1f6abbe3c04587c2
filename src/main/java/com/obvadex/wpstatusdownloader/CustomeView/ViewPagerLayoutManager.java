/*
 * Turns a RecyclerView into a pager that shows one item at a time. A PagerSnapHelper settles each
 * scroll on a single item, and each scroll call records the sign of its delta. A child attach
 * listener tells pageListener when the first item appears alone and, on every detach, which way
 * the list moved and the detached item's position. onAttachedToWindow wires up the snap helper and
 * the listener.
 */
package com.obvadex.wpstatusdownloader.CustomeView;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.StatusListener;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    public StatusListener pageListener;
    public RecyclerView recyclerView;
    /**
     * Holds the last dx or dy passed to a scroll call. Only its sign is read, and zero counts as
     * forward.
     */
    public int scrollDirection;

    // listener for callback
    public RecyclerView.OnChildAttachStateChangeListener scrollListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Fires only when the attached view is the sole child, as when the list first shows
            // its first item.
            if (pageListener != null && getChildCount() == 1) {
                pageListener.onComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // A delta of 40 toward later items reports true with the detached view's adapter
            // position, while -40 reports false.
            if (scrollDirection >= 0) {
                if (pageListener != null) {
                    pageListener.onResult(true, getPosition(view));
                }
            } else {
                if (pageListener != null) {
                    pageListener.onResult(false, getPosition(view));
                }
            }
        }
    };
    public PagerSnapHelper snapHelper = new PagerSnapHelper();

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View view = snapHelper.findSnapView(this);
            if (view != null) {
                getPosition(view);

            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before scrolling, so detach callbacks fired inside the super call see this
        // scroll's direction.
        this.scrollDirection = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.scrollDirection = dy;
        if (getOrientation() == HORIZONTAL) {
            // Consumes no vertical movement in a horizontal layout.
            return 0;
        } else {
            return super.scrollVerticallyBy(dy, recycler, state);
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        snapHelper.attachToRecyclerView(view);
        recyclerView = view;
        recyclerView.addOnChildAttachStateChangeListener(scrollListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

}
