package com.ellalor.company.libs.widget.adapter;

import android.content.Context;

/**
 * The items of a WheelView, shown as their toString().
 */
public class WheelArrayAdapter<T> {
    /**
     * The array is held as given, not copied.
     */
    private final T[] items;

    public WheelArrayAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItemText(int index) {
        // String.valueOf shows a null item as "null" instead of throwing.
        return String.valueOf(items[index]);
    }
}
