/*
 * Shows the current phone number passed in the phone extra and offers a button to start changing
 * it. The click hands the displayed number on to MdyPhoneActivity under the same extra name and
 * closes this page. Going back from the next screen therefore skips it.
 */
package com.ellalor.company.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;

/**
 * 更换手机号-准备
 */

public class PreMdyPhoneActivity extends BasicActivity {

    @BindView(R.id.tv_old_phone)
    TextView tvOldPhone;

    @Override
    protected String getPageName() {
        return "PreMdyPhoneActivity";
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.title_setup_pwd);

        String oldPhone = getIntent().getStringExtra("phone");
        // An absent extra gives null here, and the label then shows no text.
        tvOldPhone.setText(oldPhone);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_mdyphone;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String tag) {

    }

    @Override
    public void onResponse(JSONObject jsonObj, String tag) {

    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @OnClick(R.id.tv_mdy_phone)
    public void onClick(View view){
        Intent intent = new Intent(this, MdyPhoneActivity.class);
        // The trimmed label text is forwarded rather than the raw extra, so surrounding spaces are
        // dropped.
        intent.putExtra("phone", tvOldPhone.getText().toString().trim());
        startActivity(intent);
        finish();
    }
}
