/*
 * Click listener that forwards clicks, with the clicked view, to the A-role home fragment's
 * onStartRouteClick.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

final class HomeDriverAClickListener implements View.OnClickListener {
    private final HomeDriverARoleFragment fragment;

    private HomeDriverAClickListener(HomeDriverARoleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so instances can only be made through this factory.
     */
    public static View.OnClickListener create(HomeDriverARoleFragment fragment) {
        return new HomeDriverAClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        this.fragment.onStartRouteClick(v);
    }
}
