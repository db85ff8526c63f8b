/*
 * Hosts a RouteHistoryFragment as the screen's content, passing the intent's userType (0 when
 * absent) in its arguments, and titles the page.
 */
package com.ellalor.company.car.activity;

import android.os.Bundle;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity;
import com.ellalor.company.car.fragment.RouteHistoryFragment;

public class RouteHistoryActivity extends BasicFragmentActivity {
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        RouteHistoryFragment detailRecordFragment = new RouteHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userType", getIntent().getIntExtra("userType", 0));
        detailRecordFragment.setArguments(bundle);
        // replace removes any fragment already in the content container before adding this one, so
        // repeated calls never stack fragments.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, detailRecordFragment)
                .commit();
        tvTitle.setText("行程记录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_history;
    }
}
