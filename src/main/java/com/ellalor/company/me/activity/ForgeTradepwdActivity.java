/*
 * Lets a user reset the trade password with an SMS verification code sent to the phone number
 * stored in user preferences. A tap on the countdown view requests a code. A successful reply
 * starts a pooled background loop that posts once-per-second updates to countdownHandler until the
 * countdown reaches zero. A text watcher enables the confirm view only when the code and both
 * passwords have the expected lengths, and a tap on it sends the reset request if the two
 * passwords match. Server replies arrive in onResponse keyed by operate, and network errors arrive
 * in onErrorResponse.
 */
package com.ellalor.company.me.activity;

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

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.EncryptUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ThreadPoolManager;
import com.ellalor.company.utils.ToastUtil;

import java.util.Map;

public class ForgeTradepwdActivity extends BasicActivity {

    /**
     * Seconds left in the resend countdown. The worker thread decrements it, the handler displays
     * it and resets it to 60, and onDestroy sets it to 0 to end the loop.
     */
    private int countdown = 60;

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_reg_validatecode)
    EditText etRegValidatecode;
    @BindView(R.id.tv_reg_countdown)
    TextView tvRegCountdown;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_new_tradepwd)
    EditText etNewTradepwd;
    @BindView(R.id.et_new_confirm)
    EditText etNewConfirm;
    /**
     * Kept in a field because the success branch of onResponse stores this value after the server
     * confirms the reset.
     */
    private String newTradePassword;
    private String confirmPassword;
    private ThreadPoolManager executor;
    private String authCode;

    @Override
    protected String getPageName() {
        return "ForgeTradepwdActivity";
    }

    @Override
    protected void initViews() {
        executor =ThreadPoolManager.getInstance();

        tvTitle.setText(R.string.title_modify_tradepwd);
        etRegValidatecode.setTextColor(getResources().getColor(R.color.color_text_black));
        // Shows the stored phone number formatted through NumberUtils.formatPhone; an empty string
        // is passed when no number is stored.
        tvPhone.setText("手机号:" + NumberUtils.formatPhone(SpUtil.getUserValue("phoneNumber","")));
        // One watcher instance sits on all three inputs, so an edit to any of them re-checks all
        // three lengths.
        ForgetTradepwdWatcher textWatcher = new ForgetTradepwdWatcher();
        etRegValidatecode.addTextChangedListener(textWatcher);
        etNewTradepwd.addTextChangedListener(textWatcher);
        etNewConfirm.addTextChangedListener(textWatcher);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_tradepwd;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        // Only a failed code request needs recovery here: onClick disabled the countdown view, and
        // re-enabling it lets the user ask again.
        switch (operate){
            case "sendCode":
                if (tvRegCountdown != null) {
                    tvRegCountdown.setEnabled(true);
                }
                break;
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        // Returns early for a null or empty operate, since switching on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(operate)) {
            return;
        }
        switch (operate) {
            case "sendCode":  //验证码返回值
                LogUtil.error(tag,"requestAuthCode++++onResponse" +
                        jsonObject.toString());
                try {
                    String result = jsonObject.getString("result");
                    String data = jsonObject.getString("data");

                    // The binder's unbinder nulls this field, so this check skips the UI work once
                    // views are unbound.
                    if (tvRegCountdown != null) {
                        if ("success".equals(result)) {
                            ToastUtil.showToast("验证码发送成功");
                            if (tvRegCountdown != null) {
                                tvRegCountdown.setText("重新发送(" + countdown + ")");
                            }
                            // Worker loop starting from countdown 60: it posts what=1 (shows 60),
                            // sleeps one second and drops to 59, and so on. After showing 1 it
                            // drops to 0, leaves the loop and posts what=2 to restore the button.
                            // The view stays disabled throughout, so a second request cannot
                            // start.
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
                        } else if ("fail".equals(result)) {
                            // A rejected request re-enables the button. data holds the reason: -1
                            // shows a phone-format toast, -2 shows an unknown-number toast, and
                            // any other value is only logged.
                            tvRegCountdown.setEnabled(true);
                            if ("-1".equals(data)) {
                                ToastUtil.showToast("手机格式错误");//手机号格式错误
                            } else if ("-2".equals(data)) {
                                ToastUtil.showToast("该手机号不存在");//手机号不存在
                            } else {
                                LogUtil.error(tag, "registByPhone服务器返回的数据异常");
                            }
                            if (tvRegCountdown != null) {
                                tvRegCountdown.setClickable(true);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.error(tag, "requestAuthCode返回的数据json格式异常");
                }
                break;
            case "forgetTradePassword"://忘记支付密码
                LogUtil.error(tag, "forgetPayPassword++++onResponse" +
                        jsonObject.toString());
                try {
                    String result = jsonObject.getString("result");
                    if ("success".equals(result)) {
                        // Stores the new password encrypted through EncryptUtil and flags that a
                        // password is set before closing the screen.
                        SpUtil.putUserValue("tradePassword", EncryptUtil.encrypt(newTradePassword));
                        SpUtil.putUserValue("isSetPassword",true);
                        ToastUtil.showToast("重置密码成功");
                        finish();
                    } else if ("fail".equals(result)) {
                        // A fail result shows the verification-code error tint view and leaves the
                        // screen open for another attempt.
                        View authcodeErrorView = View.inflate(context, R.layout.tint_authcode_error, null);
                        NumberUtils.showTintView(context, authcodeErrorView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.error(tag, "forgetPayPassword返回的数据json格式异常");
                }
                break;
        }
    }

    /**
     * Built with the no-argument Handler constructor while the activity is constructed on the main
     * thread, so messages run where views may be touched. what=1 shows the current countdown.
     * what=2 resets the text, re-enables the view and restores countdown to 60 for the next
     * request.
     */
    private Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(tvRegCountdown != null){
                if (msg.what == 1) {
                    tvRegCountdown.setText("重新发送(" + countdown + ")");  //显示验证码的倒计时
                } else if (msg.what == 2) {
                    tvRegCountdown.setText("获取验证码");
                    tvRegCountdown.setEnabled(true);
                    countdown = 60;
                }
            }
        }
    };

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @OnClick({R.id.tv_confirm, R.id.tv_reg_countdown})
    public void onClick(View view) {
        Map<String,Object> params;
        switch (view.getId()) {
            case R.id.tv_confirm:
                authCode = etRegValidatecode.getText().toString().trim();
                newTradePassword = etNewTradepwd.getText().toString().trim();
                confirmPassword = etNewConfirm.getText().toString().trim();
                // The passwords are compared after trimming; on a mismatch only a toast shows and
                // nothing is sent. The watcher keeps this view disabled unless the inputs have 4
                // and 6 characters.
                if (newTradePassword.equals(confirmPassword)) {
                    params = EllalorApplication.getCommonParams();
                    params.put("operate", "forgetTradePassword");
                    params.put("ssid", EllalorApplication.getSsid());
                    params.put("authcode", authCode);
                    params.put("phone", SpUtil.getUserValue("phoneNumber",""));
                    params.put("user_id",userId);
                    params.put("newpassword", newTradePassword);
                    // onResponse's forgetTradePassword branch handles the success and fail results
                    // of this request.
                    ApiRequest.forgetTradePassword(this, params, tag, this);
                } else {
                    ToastUtil.showToast("两次输入密码不一致");
                }
                break;
            case R.id.tv_reg_countdown:
                NumberUtils.hideSoftInput(this, view);
                // Disabled before the request to block repeat taps. It is re-enabled on a network
                // error, on a fail result, or when the countdown ends.
                tvRegCountdown.setEnabled(false);
                params = EllalorApplication.getCommonParams();
                params.put("ssid", EllalorApplication.getSsid());
                params.put("operate","sendCode");
                params.put("phone", SpUtil.getUserValue("phoneNumber",""));
                params.put("type", "2");
                ApiRequest.sendCode(this, params, tag, this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Zeroing countdown makes the worker loop exit at its next check, and removing queued
        // messages drops pending label updates for this screen.
        countdown = 0;
        countdownHandler.removeCallbacksAndMessages(null);
    }

    private class ForgetTradepwdWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Example: code "1234" with "123456" in both password fields enables confirm, while a
            // 3-character code or a 5-character password disables it. Lengths are counted after
            // trimming surrounding spaces.
            if (etRegValidatecode.getText().toString().trim().length() == 4 && etNewTradepwd.getText().toString().trim().length() == 6 && etNewConfirm.getText().toString().trim().length() == 6) {
                tvConfirm.setEnabled(true);
            } else {
                tvConfirm.setEnabled(false);
            }
        }
    }

}
