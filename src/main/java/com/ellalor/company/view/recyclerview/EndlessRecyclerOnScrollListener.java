package com.ellalor.company.view.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Calls onLoadNextPage when a scroll comes to rest with the last item on screen.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Checks only when scrolling settles and only with a LinearLayoutManager. An empty list
        // never triggers. A list that fits on screen triggers on every settled scroll.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof LinearLayoutManager
                && layoutManager.getItemCount() > 0
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition()
                == layoutManager.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    /** Overridden by users to load the next page. */
    public void onLoadNextPage(View view) {
    }
}
