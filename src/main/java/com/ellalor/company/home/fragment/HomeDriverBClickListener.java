/*
 * Click listener that forwards clicks, with the clicked view, to the B-role home fragment's
 * onStartRouteClick.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

final class HomeDriverBClickListener implements View.OnClickListener {
    private final HomeDriverBRoleFragment fragment;

    private HomeDriverBClickListener(HomeDriverBRoleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so instances can only be made through this factory.
     */
    public static View.OnClickListener create(HomeDriverBRoleFragment fragment) {
        return new HomeDriverBClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        this.fragment.onStartRouteClick(v);
    }
}
