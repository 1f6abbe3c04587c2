package com.obvadex.wpstatusdownloader.CustomeView;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.StatusListener;

import c.s.d.u;

/**
 * Linear layout manager that reports page changes to pageListener as child views attach to and
 * detach from the RecyclerView.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    public StatusListener pageListener;
    public RecyclerView recyclerView;
    public int scrollDirection;

    // listener for callback
    public RecyclerView.o scrollListener = new RecyclerView.o() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (pageListener != null && y() == 1) {
                pageListener.onComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // scrollDirection holds the last dx or dy passed in. Zero or positive is reported as
            // true and negative as false, so a detach with no scroll yet counts as forward.
            if (scrollDirection >= 0) {
                if (pageListener != null) {
                    pageListener.onResult(true, Q(view));
                }
            } else {
                if (pageListener != null) {
                    pageListener.onResult(false, Q(view));
                }
            }
        }
    };
    public u snapHelper = new u();

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(orientation, false);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View view = snapHelper.d(this);
            if (view != null) {
                Q(view);

            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.t recycler, RecyclerView.y state) {
        // Records the last horizontal delta so a later detach can report which way the list moved.
        this.scrollDirection = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.t recycler, RecyclerView.y state) {
        this.scrollDirection = dy;
        if (s == 0) {
            return 0;
        } else {
            return A1(dy, recycler, state);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        snapHelper.a(view);
        recyclerView = view;
        // The listener checks pageListener for null on every callback, so it can be set before or
        // after attaching.
        recyclerView.addOnChildAttachStateChangeListener(scrollListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.t recycler, RecyclerView.y state) {
        super.onLayoutChildren(recycler, state);
    }

}
