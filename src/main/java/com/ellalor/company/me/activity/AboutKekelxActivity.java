/*
 * Shows a static about page. initViews sets the title, a black title bar, and the version name
 * from NumberUtils prefixed with "V ". The screen makes no requests, so both network callbacks are
 * empty.
 */
package com.ellalor.company.me.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.utils.NumberUtils;

public class AboutKekelxActivity extends BasicActivity {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_activity_about_version)
    TextView tvActivityAboutVersion;

    @Override
    protected void initViews() {
        tvTitle.setText("关于可可");
        rl_title.setBackgroundResource(R.color.color_title_black);
        String currentVsersion = NumberUtils.getVersionName(this);
        // For example, a version name of 1.2.0 is shown as "V 1.2.0".
        tvActivityAboutVersion.setText("V " + currentVsersion);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_kekelx;
    }

    @Override
    protected String getPageName() {
        return "AboutKekelxActivity";
    }


    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    public void onResponse(JSONObject jo, String operate) {

    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {

    }
}
