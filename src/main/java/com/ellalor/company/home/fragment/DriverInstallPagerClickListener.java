/*
 * Click listener for a pager page of the install fragment. It reports a click to the adapter's
 * handleCommitClick together with the position and page index it was built with.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

final class DriverInstallPagerClickListener implements View.OnClickListener {
    private final DriverAutherAndInstallPadFragment.MyViewPagerAdapter adapter;
    private final int position;
    private final Integer pageIndex;

    private DriverInstallPagerClickListener(DriverAutherAndInstallPadFragment.MyViewPagerAdapter adapter, int position, Integer pageIndex) {
        this.adapter = adapter;
        this.position = position;
        this.pageIndex = pageIndex;
    }

    /**
     * Both values are fixed at creation. A click therefore reports the page the listener was made
     * for, and a null pageIndex is passed on unchanged.
     */
    public static View.OnClickListener create(DriverAutherAndInstallPadFragment.MyViewPagerAdapter adapter, int position, Integer pageIndex) {
        return new DriverInstallPagerClickListener(adapter, position, pageIndex);
    }

    @Override
    public void onClick(View v) {
        this.adapter.handleCommitClick(this.position, this.pageIndex, v);
    }
}
