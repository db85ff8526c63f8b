/*
 * Shows the data purchase history screen: initViews sets the title and places a
 * DatastreamHistoryFragment in the content container of the activity_ds_history layout.
 */
package com.ellalor.company.pad.activity;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity;
import com.ellalor.company.pad.DatastreamHistoryFragment;

public class DatastreamHistoryActivity extends BasicFragmentActivity {

    @Override
    protected void initViews() {
        tvTitle.setText("流量购买记录");
        // Adds the history fragment to the content container, only when it holds no fragment yet.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            // The null check stops a recreated activity, whose fragment manager has already
            // restored the fragment, from adding a second copy.
            getSupportFragmentManager().beginTransaction().add(R.id.content, new DatastreamHistoryFragment()).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ds_history;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }
}
