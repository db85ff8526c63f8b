// Replacement for SwipeRecyclerView 1.0.x's SwipeMenuAdapter (served versions dropped it): the view holder wraps the content view the subclass makes; no swipe menu is set on these lists.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public VH onCompatCreateViewHolder(View realContentView, int viewType) {
        return onCreateContentViewHolder(realContentView, viewType);
    }

    /** Some subclasses override this name instead of onCompatCreateViewHolder. */
    public VH onCreateContentViewHolder(View realContentView, int viewType) {
        return null;
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCompatCreateViewHolder(onCreateContentView(parent, viewType), viewType);
    }
}
