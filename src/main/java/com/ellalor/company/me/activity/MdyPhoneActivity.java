/*
 * Starts a phone-number change by verifying the current number with an SMS code. The old number
 * shown on screen comes from the "phone" intent extra, while both requests send the phone number
 * stored in user preferences. The countdown view requests a code, and on success a pooled worker
 * counts down through countdownHandler. The next view submits the code, and a success reply moves
 * on to MdyPhoneFinActivity. A watcher enables next only for a 4-character code.
 */
package com.ellalor.company.me.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ThreadPoolManager;
import com.ellalor.company.utils.ToastUtil;

import java.util.Map;

/**
 * 修改手机号码
 */
public class MdyPhoneActivity extends BasicActivity {
    /**
     * Seconds left before a new code may be requested. It is used by the worker loop, the
     * main-thread handler and onDestroy, which sets it to zero to stop the loop.
     */
    int countdown = 60;

    @BindView(R.id.tv_old_phone)
    TextView tvOldPhone;
    @BindView(R.id.et_reg_validatecode)
    EditText etRegValidatecode;
    @BindView(R.id.tv_reg_countdown)
    TextView tvRegCountdown;
    @BindView(R.id.tv_mdp_next)
    TextView tvMdpNext;
    private ThreadPoolManager executor;

    @Override
    protected String getPageName() {
        return "MdyPhoneActivity";
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        String phone = intent.getStringExtra("phone");
        tvTitle.setText(R.string.title_mdy_phone);
        // The extra is shown as it is, without the formatting the forgot-password screen applies.
        tvOldPhone.setText("手机号：" + phone);
        executor = ThreadPoolManager.getInstance();
        etRegValidatecode.setTextColor(getResources().getColor(R.color.color_text_black));
        etRegValidatecode.addTextChangedListener(new MdyPhoneWatcher());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mdy_phone;
    }

    @Override
       public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        // A network failure on the code request re-enables the countdown view that onClick
        // disabled.
        switch (operate){
            case "sendCode":  //验证码返回值
                if (tvRegCountdown != null) {
                    tvRegCountdown.setEnabled(true);
                }
                break;
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        if (TextUtils.isEmpty(operate)) {
            return;
        }
        switch (operate){
            case "replacePhone"://输入验证码手机号更改
                LogUtil.error("btnNext", jsonObject.toString());
                String data = jsonObject.getString("result");
                // success opens the next step and closes this screen, fail shows the code error
                // tint, and any other result does nothing.
                if ("success".equals(data)) {
                    Intent intent1 = new Intent(this, MdyPhoneFinActivity.class);
                    startActivity(intent1);
                    finish();
                } else if ("fail".equals(data)) {
                    View authcodeErrorView = View.inflate(context, R.layout.tint_authcode_error, null);
                    NumberUtils.showTintView(context, authcodeErrorView);
                }
                break;

            case "sendCode":
                LogUtil.error("sendCode", jsonObject.toString());
                // Skips handling once the unbinder has nulled the view.
                if (tvRegCountdown != null) {
                    String result = jsonObject.getString("result");
                    if ("success".equals(result)) {
                        ToastUtil.showToast("验证码发送成功");
                        tvRegCountdown.setText("重新发送(" + countdown + ")");
                        // From 60 the loop shows 60 down to 1 in one-second steps, then posts
                        // what=2 to reset the button and the counter.
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                while (countdown > 0) {
                                    countdownHandler.sendEmptyMessage(1);
                                    if (countdown <= 0) {
                                        break;
                                    }
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    countdown--;
                                }
                                countdownHandler.sendEmptyMessage(2);
                            }
                        });
                    } else {
                        tvRegCountdown.setEnabled(true);
                        String data1 = jsonObject.getString("data");
                        if ("-1".equals(data1)) {
                            ToastUtil.showToast("手机号格式不正确");//手机号格式错误
                        } else if ("-2".equals(data1)) {
                            ToastUtil.showToast("手机号不存在");//手机号不存在
                        }
                    }
                }
                break;
        }
    }

    /**
     * Bound to the main looper because it is created during activity construction. what=1
     * refreshes the label; what=2 restores the text, re-enables the view and resets countdown to
     * 60.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (tvRegCountdown != null) {
                    tvRegCountdown.setText("重新发送(" + countdown + ")");  //显示验证码的倒计时
                }
            } else if (msg.what == 2) {
                if (tvRegCountdown != null) {
                    tvRegCountdown.setText("获取验证码");
                    tvRegCountdown.setEnabled(true);
                    countdown = 60;
                }
            }
        }
    };

    @OnClick({R.id.tv_mdp_next, R.id.tv_reg_countdown})
    public void onClick(View view) {
        Map<String,Object> params;
        switch (view.getId()) {
            case R.id.tv_mdp_next:
                // Sends the trimmed code with the stored phone number and user_id; the watcher
                // keeps this view disabled unless the code has 4 characters.
                params = EllalorApplication.getCommonParams();
                params.put("ssid", EllalorApplication.getSsid());
                params.put("operate", "replacePhone");
                params.put("phone", SpUtil.getUserValue("phoneNumber",""));
                params.put("authcode", etRegValidatecode.getText().toString().trim());
                params.put("user_id",userId);
                ApiRequest.replacePhone(this, params,tag, this);
                break;
            case R.id.tv_reg_countdown:
                // Disabled before sending so the request is not repeated. It is re-enabled by a
                // network error, a non-success result, or the end of the countdown.
                tvRegCountdown.setEnabled(false);
                NumberUtils.hideSoftInput(this, view);
                params = EllalorApplication.getCommonParams();
                params.put("ssid", EllalorApplication.getSsid());
                params.put("operate","sendCode");
                params.put("phone", SpUtil.getUserValue("phoneNumber",""));
                params.put("type", "3");
                params.put("user_id",userId);
                ApiRequest.sendCode(this, params, tag, this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Zero ends the worker loop at its next check, and removing callbacks drops queued label
        // updates.
        countdown = 0;
        countdownHandler.removeCallbacksAndMessages(null);
    }

    private class MdyPhoneWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: "1234" enables next, while "123" or "12345" disables it; length is counted
            // after trimming.
            if (etRegValidatecode.getText().toString().trim().length() == 4) {
                tvMdpNext.setEnabled(true);
            } else {
                tvMdpNext.setEnabled(false);
            }
        }
    }
}
