// Replacement for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (name as the app calls it): one layout per row, filled by a(holder, item).
package com.a.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class a_2<T, K extends b_2> extends RecyclerView.Adapter<K> {
    private final int layoutResId;
    private final List<T> data;

    public a_2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    /** convert */
    protected abstract void a(K helper, T item);

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // Always a plain b_2; BRVAH builds the K subclass by reflection instead.
        return (K) new b_2(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        a(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
