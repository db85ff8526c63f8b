package com.ellalor.company.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds header and footer views to a RecyclerView whose adapter is a
 * HeaderAndFooterRecyclerViewAdapter; each call adds one more view.
 */
public class RecyclerViewUtils {

    /**
     * Does nothing unless the adapter is already a HeaderAndFooterRecyclerViewAdapter; each call
     * adds another header.
     */
    public static void setHeaderView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            ((HeaderAndFooterRecyclerViewAdapter) adapter).addHeaderView(view);
        }
    }

    /**
     * Does nothing unless the adapter is already a HeaderAndFooterRecyclerViewAdapter; each call
     * adds another footer.
     */
    public static void setFooterView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            ((HeaderAndFooterRecyclerViewAdapter) adapter).addFooterView(view);
        }
    }
}
