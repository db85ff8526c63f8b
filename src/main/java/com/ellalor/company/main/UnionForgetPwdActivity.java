/*
 * Lets a user who arrived with a social login id reset the password of a phone account and link
 * that id to it. onCreate reads the nickname, avatar URL and wx or wb id from the intent, then
 * wires the back, code and submit buttons. requestSmsCode asks for a code for the entered phone.
 * On success it runs a countdown on taskExecutor that updates the code button through
 * countdownHandler. The submit button validates the inputs in onClick, and submitReset posts the
 * new password with the id, stores the returned user and opens MainActivity.
 */
package com.ellalor.company.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.network.callback.JsonResponseListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.TaskExecutor;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.UserModel;
import com.ellalor.company.global.EllalorApplication;

import java.util.Map;

/**
 * 联合登录界面 (忘记密码)
 */
public class UnionForgetPwdActivity extends BasicActivity implements
        View.OnClickListener {
    private RelativeLayout backLayout;
    private Button codeButton, submitButton;
    private EditText phoneInput, pwdInput, confirmPwdInput, codeInput;
    /**
     * Taken from the intent. submitReset uses the wb fields whenever wxId is empty.
     */
    private String nickName, headUrl, wxId, wbId;
    /**
     * onClick sets these from trimmed input just before each request, and only after every check
     * has passed.
     */
    private String phone, newPassword, authCode;
    /**
     * Seconds left before the code button can be used again. The countdown loop lowers it, and the
     * -8 message resets it to 60.
     */
    private int countdownSeconds = 60;
    private TaskExecutor taskExecutor;
    /**
     * Built with the activity, so messages run on that thread, where touching the button is
     * allowed. Message -9 shows the remaining seconds. Message -8 restores the label, re-enables
     * the button and resets the counter.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -9) {
                codeButton.setText("重新发送(" + countdownSeconds + ")");
            } else if (msg.what == -8) {
                codeButton.setText("获取验证码");
                codeButton.setClickable(true);
                countdownSeconds = 60;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_forgetpwd);
        // Runs the countdown loop, which sleeps between ticks.
        taskExecutor = TaskExecutor.getInstance();
        // These extras are only used later by submitReset, not by initViews.
        Intent intent = getIntent();
        headUrl = intent.getStringExtra("headUrl");
        nickName = intent.getStringExtra("nickName");
        wxId = intent.getStringExtra("wxId");
        wbId = intent.getStringExtra("wbId");
        initViews();
        bindListeners();
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        backLayout.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    protected void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_forgetpwd_back);
        codeButton = (Button) findViewById(R.id.btn_forgetpwd_code);
        submitButton = (Button) findViewById(R.id.btn_forget_entry);
        phoneInput = (EditText) findViewById(R.id.et_forgetpwd_phone);
        pwdInput = (EditText) findViewById(R.id.et_forget_pwd);
        confirmPwdInput = (EditText) findViewById(R.id.et_forget_confirmpwd);
        codeInput = (EditText) findViewById(R.id.et_forgetpwd_code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_forgetpwd_back: // 返回退出
            finish();
            break;
        case R.id.btn_forgetpwd_code: // 获取短信验证码
            // Trimmed before the phone check and kept in the field for requestSmsCode.
            phone = phoneInput.getText().toString().trim();
            if (!ViewUtil.isPhoneValid(phone)) {
                ToastUtil.show("手机号不正确");
                return;
            }
            requestSmsCode();
            break;
        case R.id.btn_forget_entry: // 提交修改
            // The checks stop at the first failure with a toast: phone, non-empty code, code
            // length, both passwords present, both passing the password rule, then equality.
            phone = phoneInput.getText().toString().trim();
            authCode = codeInput.getText().toString().trim();
            newPassword = pwdInput.getText().toString().trim();
            String confirmPwd = confirmPwdInput.getText().toString().trim();
            if (!ViewUtil.isPhoneValid(phone)) {
                ToastUtil.show("您输入的手机号不正确");
                return;
            }
            if (TextUtils.isEmpty(authCode)) {
                ToastUtil.show("验证码不能为空");
                return;
            }
            // Rejects any code that is not exactly 4 characters. For example, "12345" fails here.
            if (authCode.length() != 4) {
                ToastUtil.show("验证码为4位");
                return;
            }
            if (TextUtils.isEmpty(newPassword)
                    || TextUtils.isEmpty(confirmPwd)) {
                ToastUtil.show("密码不能为空");
                return;
            }
            if (!ViewUtil.isPasswordValid(newPassword)
                    || !ViewUtil.isPasswordValid(confirmPwd)) {
                ToastUtil.show("密码不符合规则");
                return;
            }
            if (!newPassword.equals(confirmPwd)) {
                ToastUtil.show("两次输入的密码不一致");
                return;
            }
            submitReset();
            break;
        }
    }

    // 请求短信验证码, type=2,忘记密码
    private void requestSmsCode() {
        // Starts from the application's base parameters and adds the session id, the phone number
        // and the request kind.
        Map<String, Object> params = EllalorApplication.getBaseParams();
        params.put("ssid", EllalorApplication.getSsid());
        params.put("phone", phone);
        params.put("operate", "sendCode");
        params.put("type", "2");
        ApiClient.sendAuthCode(this, params,
                new JsonResponseListener() {
                    @Override
                    public void onError(VolleyError error) {
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        // The outcome is in result and a detail in data. Other result values
                        // change nothing on screen.
                        String result = response.getString("result");
                        String data = response.getString("data");
                        if ("success".equals(result)) {
                            ToastUtil.show("验证码发送成功");
                            // Disabled first, so repeated taps cannot start overlapping
                            // countdowns.
                            codeButton.setClickable(false);
                            codeButton
                                    .setText("重新发送(" + countdownSeconds + ")");
                            // Each pass posts -9, sleeps a second, then decrements. From 60 that
                            // gives 60 passes, about a minute, before -8 re-enables the button.
                            taskExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    while (countdownSeconds > 0) {
                                        countdownHandler.sendEmptyMessage(-9);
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
                                    countdownHandler.sendEmptyMessage(-8);
                                }
                            });
                        } else if ("fail".equals(result)) {
                            // Only these three data codes produce a message. Other fail codes show
                            // nothing.
                            if ("-1".equals(data)) {
                                ToastUtil.show("手机格式错误");
                            } else if ("-2".equals(data)) {
                                ToastUtil.show("该手机号不存在");
                            } else if ("-4".equals(data)) {
                                ToastUtil.show("验证码错误");
                            }
                        }
                    }
                });
    }

    // 提交修改信息
    private void submitReset() {
        // Depends on phone, newPassword and authCode having been set by onClick after validation.
        Map<String, Object> params = EllalorApplication.getBaseParams();
        params.put("ssid", EllalorApplication.getSsid());
        // An empty wxId sends the wb id, avatar and nickname under wb_ keys. Otherwise the same
        // values go under wx_ keys, with the matching operate name.
        if (TextUtils.isEmpty(wxId)) {
            params.put("wb_id", wbId);
            params.put("operate", "forgetPasswordWeibo");
            params.put("wb_url", headUrl);
            params.put("wb_nickname", nickName);
        } else {
            params.put("wx_id", wxId);
            params.put("operate", "forgetPasswordWeixin");
            params.put("wx_url", headUrl);
            params.put("wx_nickname", nickName);
        }
        // The password goes under newpassword, whereas RegisterBindActivity sends loginpassword.
        params.put("phone", phone);
        params.put("newpassword", newPassword);
        params.put("authcode", authCode);
        ApiClient.postAccountBinding(this, params, new JsonResponseListener() {

            @Override
            public void onError(VolleyError error) {
            }

            @Override
            public void onSuccess(JSONObject response) {
                Logger.debug("forgetbind", response.toString());
                String data = response.getString("data");
                String result = response.getString("result");
                if ("success".equals(result)) {
                    ToastUtil.show("关联成功!");
                    // On success, data carries the user as a JSON string, which is parsed into
                    // UserModel.
                    UserModel user = JSON.parseObject(data, UserModel.class);
                    // Sets the flag for each id present on the returned user. Unlike registration,
                    // nothing is written under phone here.
                    if (user.getWxId() != null) {
                        PrefsUtils.putValue("weixin",
                                true);
                    }
                    if (user.getWbId() != null) {
                        PrefsUtils.putValue("weibo",
                                true);
                    }
                    ViewUtil.saveUser(user, false);
                    // MainActivity is opened after every success. The contact-page flag is not
                    // consulted on this screen.
                    startActivity(new Intent(UnionForgetPwdActivity.this,
                            MainActivity.class));
                } else if ("fail".equals(result)) {
                    // Fail codes not listed here show nothing.
                    if ("-2".equals(data)) {
                        ToastUtil.show("该手机号已经存在");
                    } else if ("-4".equals(data)) {
                        ToastUtil.show("验证码错误");
                    } else if ("-3".equals(data)) {
                        ToastUtil.show("验证码为空");
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Returns the same layout that onCreate sets.
        return R.layout.activity_union_forgetpwd;
    }

    @Override
    protected String getPageName() {
        return "UnionForgetPwdActivity";
    }

    /**
     * Left empty. Responses arrive through the listeners passed to ApiClient.
     */
    @Override
    public void onResponse(JSONObject response, String operate) {
    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {
    }
}
