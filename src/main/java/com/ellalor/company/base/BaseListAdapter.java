/*
 * Backs a list view with the List passed in, which is kept by reference and not copied, so
 * getCount and getItem read its current contents on every call. Changes to that list show after
 * notifyDataSetChanged. A null list makes getCount throw.
 */
package com.ellalor.company.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：保存上下文和数据列表，子类只需实现getView
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> dataLists;

    public BaseListAdapter(Context context, List<T> dataLists) {
        this.context = context;
        this.dataLists = dataLists;
    }

    @Override
    public int getCount() {
        return dataLists.size();
    }

    @Override
    public T getItem(int position) {
        return dataLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids shift whenever items are inserted or removed.
        return position;
    }
}
