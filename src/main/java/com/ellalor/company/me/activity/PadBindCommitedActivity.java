/*
 * Shows a confirmation page after binding information has been submitted. Its only action, the
 * btn_bindpad_readed button, closes the page.
 */
package com.ellalor.company.me.activity;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;

/**
 * 绑定信息-提交成功
 */

public class PadBindCommitedActivity extends BasicActivity {

    @Override
    protected void initViews() {
        tvTitle.setText("绑定信息");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_padbind_commited;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String tag) {

    }

    @Override
    public void onResponse(JSONObject jsonObj, String tag) {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    /**
     * Bound through PadBindCommitedActivity$$ViewBinder, which calls this without the clicked
     * view.
     */
    @OnClick(R.id.btn_bindpad_readed)
    public void onClick(){
        finish();
    }
}
