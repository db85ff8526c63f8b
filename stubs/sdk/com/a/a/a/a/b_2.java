// Replacement for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder (name as the app calls it).
package com.a.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class b_2 extends RecyclerView.ViewHolder {
    public b_2(View view) {
        super(view);
    }

    /** setText */
    public b_2 a(int viewId, CharSequence value) {
        ((TextView) itemView.findViewById(viewId)).setText(value);
        return this;
    }
}
