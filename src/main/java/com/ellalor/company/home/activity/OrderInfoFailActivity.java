/*
 * A fixed order-information screen that only sets its title, layout and black title bar.
 */
package com.ellalor.company.home.activity;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;

public class OrderInfoFailActivity extends BasicActivity {
    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("订单信息");
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderinfofail;
    }
    /**
     * Both network callbacks are empty, so any response or error delivered here has no effect.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {

    }
    @Override
    public void onResponse(JSONObject jsonResult, String operate) {

    }
}
