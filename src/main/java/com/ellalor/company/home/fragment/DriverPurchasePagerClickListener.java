/*
 * Click listener for a pager page of the purchase fragment. It sends a click to the adapter's
 * onCommitClick along with the position and page index stored at creation.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

final class DriverPurchasePagerClickListener implements View.OnClickListener {
    private final DriverAutherAndPurchaseFragment.MyViewPagerAdapter adapter;
    private final int position;
    private final Integer pageIndex;

    private DriverPurchasePagerClickListener(DriverAutherAndPurchaseFragment.MyViewPagerAdapter adapter, int position, Integer pageIndex) {
        this.adapter = adapter;
        this.position = position;
        this.pageIndex = pageIndex;
    }

    /**
     * The position and pageIndex are captured here and never change, so a reused listener keeps
     * reporting its original page. A null pageIndex is forwarded as is.
     */
    public static View.OnClickListener create(DriverAutherAndPurchaseFragment.MyViewPagerAdapter adapter, int position, Integer pageIndex) {
        return new DriverPurchasePagerClickListener(adapter, position, pageIndex);
    }

    @Override
    public void onClick(View v) {
        this.adapter.onCommitClick(this.position, this.pageIndex, v);
    }
}
