/*
 * Caches a list row's child views in a SparseArray stored as the row's tag, so findViewById runs
 * once per id per row; later lookups on the row come from the array.
 */
package com.ellalor.company.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项子View缓存，保存在 convertView 的 tag 中
 */
public class ViewHolderUtil {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // Expects the tag to hold only this cache; any other tag object throws ClassCastException
        // here.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            // An id that is not found stores null, so it is searched again on the next call.
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    public static View findView(View view, int id) {
        return get(view, id);
    }
}
