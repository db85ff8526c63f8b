package com.ellalor.company.me.activity;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;

/**
 * An order-info page with only its title bar: no views or request handling of its own.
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
        return R.layout.activity_order_info;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String tag) {

    }

    @Override
    public void onResponse(JSONObject jsonObj, String tag) {

    }
}
