/*
 * Shows the two server addresses and saves edits to both. initViews fills the fields from
 * EllalorApplication's current values and turns the header's extra text into a save button.
 * Tapping it trims both inputs and applies them to the running process. It then persists them as
 * app-level values, shows a toast and closes the screen.
 */
package com.ellalor.company.main;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;

/**
 * 接口地址：查看和修改网关地址与网页地址（EllalorApplication.setApiUrl/setJspUrl），
 * 同时存为 baseUrl/baseJspUrl
 */
public class MobileApiActivity extends BasicActivity {
    @BindView(R.id.et_mobile_api_url)
    EditText etMobileApiUrl;
    @BindView(R.id.et_mobile_jsp_url)
    EditText etMobileJspUrl;

    @Override
    protected String getPageName() {
        return "MobileApiActivity";
    }

    @Override
    protected void initViews() {
        tvTitle.setText("接口地址");
        tvHeadExtend.setVisibility(View.VISIBLE);
        tvHeadExtend.setText("保存");
        etMobileApiUrl.setText(EllalorApplication.getApiUrl());
        etMobileJspUrl.setText(EllalorApplication.getJspUrl());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_api;
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @OnClick(R.id.tv_head_extend)
    public void onClick() {
        // Values are trimmed but not checked, so an empty field is applied and stored as an empty
        // address.
        String apiUrl = etMobileApiUrl.getText().toString().trim();
        String jspUrl = etMobileJspUrl.getText().toString().trim();
        // The running process is updated before the values are persisted, and both happen before
        // finish, so the change takes effect at once.
        EllalorApplication.setApiUrl(apiUrl);
        EllalorApplication.setJspUrl(jspUrl);
        SpUtil.putAppValue("baseUrl", apiUrl);
        SpUtil.putAppValue("baseJspUrl", jspUrl);
        ToastUtil.showToast("保存成功");
        finish();
    }

    /**
     * Both network callbacks are empty because this class sends no request of its own.
     */
    @Override
    public void onResponse(JSONObject jsonObject, String operate) {

    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {

    }
}
