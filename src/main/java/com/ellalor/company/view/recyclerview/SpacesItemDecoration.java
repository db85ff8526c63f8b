/*
 * Adds the fixed gap in pixels below each RecyclerView item. Only the bottom side of the item's
 * offsets is set.
 */
package com.ellalor.company.view.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given gap in pixels below every item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No position is checked, so the last item also gets the gap and the list ends with one
        // extra space.
        outRect.bottom = space;
    }
}
