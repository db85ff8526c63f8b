package com.ellalor.company.me.activity;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.base.BasicActivity;

/**
 * This screen has no layout, views or request handling; getLayoutId returns 0.
 */
public class OrderInfoActivity extends BasicActivity {

    @Override
    protected String getPageName() {
        return "OrderInfoActivity";
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        // 0 is not a layout resource, so any inflation based on this value would fail.
        return 0;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String tag) {

    }

    @Override
    public void onResponse(JSONObject jsonObj, String tag) {

    }
}
