/*
 * Shows sound and vibration switches and a line describing the do-not-disturb choice made in
 * NoDisturbingActivity. onStart sets both switches from the "vibrate" and "voice" prefs and
 * rereads the "disturbItem" pref. Because that happens on every start, the screen reflects changes
 * made while it was in the background.
 */
package com.ellalor.company.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.view.IosSwitch;

/**
 * Settings for new-message sound and vibration; the two switch states are saved to prefs when the
 * screen stops and when it is destroyed.
 */
public class NewsSettingActivity extends BasicActivity implements View.OnClickListener {
    private RelativeLayout rlBack;
    private RelativeLayout rlNewsSettingGo;
    private TextView tvDisturbDesc;
    private IosSwitch switchVoice;
    private IosSwitch switchVibrate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_setting);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        rlNewsSettingGo = (RelativeLayout) findViewById(R.id.rl_news_setting_go);
        rlNewsSettingGo.setOnClickListener(this);
        tvDisturbDesc = (TextView) findViewById(R.id.tv_disturb_desc);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        switchVibrate = (IosSwitch) findViewById(R.id.view_switch_vibrate);
        switchVoice = (IosSwitch) findViewById(R.id.view_switch_voice);
        tv_title.setText("新消息通知");
    }

    @Override
    protected void onStart() {
        // Both switches default to on when their key has never been stored.
        super.onStart();
        //根据用户喜好更新控件
        if (PrefsUtils.get("vibrate",true)) {
            switchVibrate.open();
        }else {
            switchVibrate.close();
        }
        if (PrefsUtils.get("voice",true)) {
            switchVoice.open();
        }else {
            switchVoice.close();
        }

        //刷新免打扰描述
        refreshDisturbDesc();
    }

    private void refreshDisturbDesc() {
        // The stored value is the name of a view ID from NoDisturbingActivity's layout, not an
        // index; with none stored no case matches, so the text is left unchanged.
        switch (getResources().getIdentifier(PrefsUtils.get("disturbItem", ""), "id", getPackageName())) {
            // Each case sets the label for the matching mode: on, on only at night, or off.
            case R.id.rl_message_open:
                tvDisturbDesc.setText("开启");
                break;
            case R.id.rl_message_night_open:
                tvDisturbDesc.setText("只在夜间开启");
                break;
            case R.id.rl_message_night_close:
                tvDisturbDesc.setText("关闭");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Opening NoDisturbingActivity stops this screen, and onStart refreshes the
            // description when it comes back.
            case R.id.rl_news_setting_go:
                intent = new Intent(NewsSettingActivity.this, NoDisturbingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Saving here as well as in onDestroy means the prefs hold the switch states before
     * NoDisturbingActivity or any other screen in front runs; onDestroy then stores the same
     * values again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        //保存新消息通知设置
        PrefsUtils.put("vibrate",switchVibrate.isOpen());
        PrefsUtils.put("voice",switchVoice.isOpen());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //保存新消息通知设置
        PrefsUtils.put("vibrate",switchVibrate.isOpen());
        PrefsUtils.put("voice",switchVoice.isOpen());
    }

    /**
     * Empty: onCreate binds the views itself.
     */
    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_setting;
    }

    @Override
    protected String getPageName() {
        return "NewsSettingActivity";
    }

    /**
     * No network requests are made here, so both response callbacks are left empty.
     */
    @Override
    public void onResponse(com.alibaba.fastjson.JSONObject response, String operate) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError e, String operate) {
    }
}
