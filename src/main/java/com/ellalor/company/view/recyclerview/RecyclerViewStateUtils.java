package com.ellalor.company.view.recyclerview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shows the LoadingFooter of a RecyclerView whose adapter is a
 * HeaderAndFooterRecyclerViewAdapter, and reads its state.
 */
public class RecyclerViewStateUtils {

    /**
     * Adds the footer on first use. Nothing is shown while the list holds fewer than pageSize
     * items (a single page). errorListener handles taps in the NetWorkError state.
     */
    public static void setFooterViewState(Activity activity, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        // Does nothing while the activity is finishing or when the adapter cannot hold footers.
        if (activity == null || activity.isFinishing()
                || !(recyclerView.getAdapter() instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter();
        // Fewer items than pageSize means everything fit on one page, so no footer is added or
        // updated.
        if (adapter.getInnerAdapter().getItemCount() < pageSize) {
            return;
        }
        // Only the last footer is checked. If another footer was added after the LoadingFooter, a
        // second LoadingFooter is added.
        LoadingFooter footer = getFooter(recyclerView);
        if (footer == null) {
            footer = new LoadingFooter(activity);
            adapter.addFooterView(footer);
        }
        footer.setState(state);
        if (state == LoadingFooter.State.NetWorkError) {
            // The listener is set only in NetWorkError and stays set after later state changes.
            footer.setOnClickListener(errorListener);
        }
        // Scrolls to the last row so the footer comes into view.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /** Sets the state of a footer already added; does nothing without one. */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        LoadingFooter footer = getFooter(recyclerView);
        if (footer != null) {
            footer.setState(state);
        }
    }

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        LoadingFooter footer = getFooter(recyclerView);
        // A list without a LoadingFooter reads as Normal.
        return footer == null ? LoadingFooter.State.Normal : footer.getState();
    }

    private static LoadingFooter getFooter(RecyclerView recyclerView) {
        if (recyclerView.getAdapter() instanceof HeaderAndFooterRecyclerViewAdapter) {
            View footer = ((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter()).getFooterView();
            if (footer instanceof LoadingFooter) {
                return (LoadingFooter) footer;
            }
        }
        return null;
    }
}
