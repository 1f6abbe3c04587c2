package com.obvadex.wpstatusdownloader.CustomeView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class WrapStaggerd extends StaggeredGridLayoutManager {

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        // An IndexOutOfBoundsException thrown during layout is swallowed, so the layout pass
        // returns instead of crashing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Layout failures from inconsistent item counts are ignored
        }
    }

    @Override
    public boolean canScrollVertically()
    {
        return false;
    }
    protected WrapStaggerd() {
        // Two vertical columns, as the status list's staggered grid; a span count of 0 would
        // divide by zero in layout.
        super(2, VERTICAL);
    }

}
