/*
 * Lets the user replace the account's phone number in two steps: request a verification code for
 * the new number, then send the number and code to bind it. A click on the code label checks the
 * number and sends sendCode. A success reply starts a pooled thread that counts countdownSeconds
 * down and posts messages to the handler, which redraws the label and finally re-enables it. A
 * shared watcher enables the bind button only for a valid number and a 4-character code. A
 * successful bundlePhone reply saves the number locally and finishes.
 */
package com.ellalor.company.me.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

public class MdyPhoneFinActivity extends BasicActivity {
    @BindView(R.id.et_reg_validatecode)
    EditText etRegValidatecode;
    @BindView(R.id.tv_reg_countdown)
    TextView tvRegCountdown;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;
    private String phoneNumber;
    private String authCode;

    /**
     * Seconds left before another code can be requested. The worker thread decrements it, the
     * handler reads it for the label text, and it is reset to 60 when a countdown ends.
     */
    private int countdownSeconds = 60;
    private ThreadPoolManager threadPool;

    /**
     * Views may only be touched on the thread that owns this handler, so the worker posts here.
     * Message 1 shows the current counter; message 2 restores the request label, re-enables it and
     * resets the counter. The counter is read when the message is handled, not when it is posted.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // 执行定时要做的操作
                if (tvRegCountdown != null) {
                    tvRegCountdown.setText("重新发送(" + countdownSeconds + ")");
                }
            } else if (msg.what == 2) {
                if (tvRegCountdown != null) {
                    tvRegCountdown.setText("获取验证码");
                    tvRegCountdown.setEnabled(true);
                    countdownSeconds = 60;
                }
            }
        }
    };

    @Override
    protected String getPageName() {
        return "MdyPhoneFinActivity";
    }

    @Override
    protected void initViews() {
        MdyPhoneFinInputWatcher textWatcher = new MdyPhoneFinInputWatcher();
        tvTitle.setText(R.string.title_mdy_phone);
        threadPool = ThreadPoolManager.getInstance();

        etNewPhone.addTextChangedListener(textWatcher);
        etRegValidatecode.setTextColor(getResources().getColor(R.color.color_text_black));
        etRegValidatecode.addTextChangedListener(textWatcher);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mdy_phone_fin;
    }

    @Override
    public void onErrorResponse(VolleyError connectionError, String operate) {
        // The code label was disabled on click, so a failed sendCode request enables it again to
        // allow a retry.
        switch (operate) {
            case "sendCode":
                if (tvRegCountdown != null) {
                    tvRegCountdown.setEnabled(true);
                }
                break;
        }
    }

    @Override
    public void onResponse(JSONObject response, String operate) {
        if (!TextUtils.isEmpty(operate)) {
            switch (operate) {
                case "sendCode":
                    LogUtil.errorByClass(this, "sendCode" + response.toString());
                    //发送成功
                    if (tvRegCountdown != null) {
                        if ("success".equals(response.getString("result"))) {
                            ToastUtil.showToast("验证码发送成功");
                            tvRegCountdown.setText("重新发送(" + countdownSeconds + ")");
                            // Each pass posts an update, sleeps about one second, then decrements.
                            // Starting at 60, the counter reaches 0 after roughly 60 seconds; the
                            // loop then exits and message 2 re-enables the label. The label stays
                            // disabled meanwhile, because a success reply does not re-enable it.
                            threadPool.execute(new Runnable() {
                                @Override
                                public void run() {
                                    while (countdownSeconds > 0) {
                                        handler.sendEmptyMessage(1);
                                        if (countdownSeconds <= 0) {
                                            break;
                                        }
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        countdownSeconds--;
                                    }
                                    handler.sendEmptyMessage(2);
                                }
                            });
                        }
                        //发送失败
                        else {
                            // On failure the label is re-enabled at once and the data code picks
                            // the message. The codes -1, -2 and -4 each map to one text; any other
                            // code shows nothing.
                            tvRegCountdown.setEnabled(true);
                            String data1 = response.getString("data");
                            if ("-1".equals(data1)) {
                                ToastUtil.showToast("手机格式错误");
                            } else if ("-2".equals(data1)) {
                                ToastUtil.showToast("该手机号已存在");
                            } else if ("-4".equals(data1)) {
                                ToastUtil.showToast("验证码错误");
                            }
                        }
                    }
                    break;
                case "bundlePhone":
                    LogUtil.error("bindNew", response.toString());
                    // The number saved is the one read at the bind click, which is the number sent
                    // to the server.
                    if ("success".equals(response.getString("result"))) {
                        SpUtil.putUserValue("phoneNumber", phoneNumber);
                        Toast toast = new Toast(context);
                        View view = View.inflate(context, R.layout.tint_bind_complete, null);
                        toast.setView(view);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        finish();
                    } else if ("fail".equals(response.getString("result"))) {
                        NumberUtils.showCustomToast(context, View.inflate(context, R.layout.tint_authcode_error, null));
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.tv_reg_countdown, R.id.tv_bind_phone})
    public void onClick(View view) {
        phoneNumber = etNewPhone.getText().toString();
        authCode = etRegValidatecode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_reg_countdown:
                NumberUtils.hideSoftInput(this, view);
                // Disabling the label blocks repeat requests. It is enabled again on an invalid
                // number, on a failed reply or network error, or when the countdown ends.
                tvRegCountdown.setEnabled(false);
                //验证输入手机号
                if (NumberUtils.isPhoneNumber(phoneNumber)) {
                    Map<String, Object> params = EllalorApplication.getCommonParams();
                    params.put("ssid", EllalorApplication.getSsid());
                    params.put("operate", "sendCode");
                    params.put("phone", phoneNumber);
                    params.put("type", "1");
                    ApiRequest.sendCode(this, params, tag, this);
                } else {
                    ToastUtil.showToast("手机号错误");
                    tvRegCountdown.setEnabled(true);
                }
                break;
            case R.id.tv_bind_phone:
                /**绑定手机号*/
                Map<String, Object> params = EllalorApplication.getCommonParams();
                params.put("ssid", EllalorApplication.getSsid());
                params.put("operate", "bundlePhone");
                params.put("phone", phoneNumber);
                params.put("authcode", authCode);
                params.put("user_id", userId);
                ApiRequest.bindPhone(this, params, tag, this);
                break;
        }
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Zeroing the counter stops the worker loop at its next check, within about one second.
        // Removing queued messages drops label updates that were already posted.
        countdownSeconds = 0;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 输入框监听器
     */
    private class MdyPhoneFinInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, a 3-character code keeps the button disabled whatever the number is.
            if (etRegValidatecode.getText().toString().trim().length() == 4 && NumberUtils.isPhoneNumber(etNewPhone.getText().toString().trim())) {
                tvBindPhone.setEnabled(true);
            } else {
                tvBindPhone.setEnabled(false);
            }
        }
    }
}
