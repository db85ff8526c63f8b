/*
 * Wraps a HomeDriverFragmentAdapter and a fixed item position into a click listener. create is the
 * only way to build one, and each click forwards that position and the clicked view to
 * dispatchItemClick.
 */
package com.ellalor.company.home.adapter;

import android.view.View;

final class DriverFragmentClickListener implements View.OnClickListener {

    private final HomeDriverFragmentAdapter adapter;
    private final int position;

    private DriverFragmentClickListener(HomeDriverFragmentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(HomeDriverFragmentAdapter adapter, int position) {
        return new DriverFragmentClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter.dispatchItemClick(position, view);
    }
}
