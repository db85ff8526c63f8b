/*
 * Prompt screen that tells the user to finish installing the Pad at their channel. It offers a
 * button that opens BindPadCaptureActivity and closes this screen.
 */
package com.ellalor.company.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.zxing.BindPadCaptureActivity;

/**
 * 该类的作用:    扫码激活页面
 */
public class ToActivatePadActivity extends BasicActivity {

    @BindView(R.id.tv_activatepad_website)
    TextView tvActivatepadWebsite;//提示文字
    @BindView(R.id.tv_activatepad)
    TextView tvActivatepad;//扫码激活Pad
    private String channelName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toactivatepad;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        // Falls back to an empty string when no channel name is stored, so the prompt then names
        // no channel.
        channelName = SpUtil.getUserValue("channelName", "");
        tvTitle.setText("前往安装");
        // Colours the title bar with the same color_title_black resource that getTitleBarColor
        // returns.
        rl_title.setBackgroundColor(getResources().getColor(R.color.color_title_black));
        tvActivatepadWebsite.setText("请在" + channelName + "完成Pad安装，完成后，安装人员需要使用您的手机激活Pad。");
    }

    @Override
    public void onResponse(JSONObject response, String url) {

    }

    @Override
    public void onErrorResponse(VolleyError error, String url) {

    }

    @OnClick({R.id.tv_activatepad})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_activatepad:
                startActivity(new Intent(ToActivatePadActivity.this, BindPadCaptureActivity.class));//扫码激活Pad
                // Finishing here means that backing out of the capture screen does not return to
                // this prompt.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }
}
