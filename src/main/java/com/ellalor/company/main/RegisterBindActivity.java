/*
 * Collects a phone number, SMS code and password to create an account linked to a social login id
 * that arrives in the launching intent. onCreate reads the nickname, avatar URL and wx or wb id
 * before building the views, because initViews chooses the visible label from wbId. The code
 * button requests an SMS code. On success it starts a loop on taskExecutor that counts down the
 * shared countdownSeconds, while countdownHandler repaints the button. The submit button validates
 * every field in onClick and only then calls submitBinding, which posts the registration and
 * stores the returned user.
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
import android.widget.TextView;

import com.network.callback.JsonResponseListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.DeviceUtils;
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
 * 注册绑定
 */
public class RegisterBindActivity extends BasicActivity implements
        View.OnClickListener {
    private RelativeLayout backLayout;
    private EditText codeInput;
    private Button codeButton;
    private EditText confirmPwdInput;
    private EditText phoneInput;
    private EditText pwdInput;
    private Button registerButton;
    private TextView wbText;
    private TextView wxText;
    /**
     * Copied from the launching intent in onCreate. submitBinding sends the wb fields whenever
     * wxId is empty, so wxId decides which kind of id is linked.
     */
    private String nickName, headUrl, wxId, wbId;
    /**
     * Read once in onCreate. It decides whether a successful registration closes this screen or
     * opens MainActivity. It is a boxed Boolean, so it is unboxed where it is tested.
     */
    private Boolean isFromContactUs;
    /**
     * onClick fills these from the trimmed inputs right before a request, so requestSmsCode and
     * submitBinding send the values that just passed validation.
     */
    private String phone, password, authCode;
    /**
     * Seconds left before the code button works again. The countdown loop decrements it,
     * countdownHandler displays it, and the -8 message puts it back to 60.
     */
    private int countdownSeconds = 60;
    private TaskExecutor taskExecutor;
    /**
     * Created while the activity is constructed, so its messages are handled on that thread, where
     * the button can be changed. Message -9 repaints the remaining seconds. Message -8 restores
     * the label, re-enables the button and resets the counter for the next request.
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
        setContentView(R.layout.activity_register_bind);
        // 判断是否是从联系我们跳转的
        isFromContactUs = PrefsUtils.getBoolean("isComeContactUs", false);
        // Executor that runs the countdown loop, which sleeps one second between ticks.
        taskExecutor = TaskExecutor.getInstance();
        // The extras must be read before initViews, which tests wbId to choose the visible label.
        Intent intent = getIntent();
        nickName = intent.getStringExtra("nickName");
        headUrl = intent.getStringExtra("headUrl");
        wxId = intent.getStringExtra("wxId");
        wbId = intent.getStringExtra("wbId");
        initViews();
        bindListeners();
    }

    /**
     * 绑定各种监听
     */
    private void bindListeners() {
        backLayout.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
    }

    protected void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_regbind_back);
        codeInput = (EditText) findViewById(R.id.et_regbind_code);
        codeButton = (Button) findViewById(R.id.btn_regbind_code);
        confirmPwdInput = (EditText) findViewById(R.id.et_regbind_confirmpwd);
        phoneInput = (EditText) findViewById(R.id.et_regbind_phone);
        pwdInput = (EditText) findViewById(R.id.et_regbind_pwd);
        registerButton = (Button) findViewById(R.id.btn_regbind_entry);
        wbText = (TextView) findViewById(R.id.tv_regbind_wb);
        wxText = (TextView) findViewById(R.id.tv_regbind_wx);
        // An empty or missing wbId shows the wx label. Any non-empty wb id shows the wb label
        // instead.
        if (TextUtils.isEmpty(wbId)) {
            wxText.setVisibility(View.VISIBLE);
            wbText.setVisibility(View.GONE);
        } else {
            wxText.setVisibility(View.GONE);
            wbText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_regbind_back: // 返回退出
            finish();
            break;
        case R.id.btn_regbind_code: // 获取短信验证码
            // Trimmed so that surrounding spaces do not fail the phone check. The value stays in
            // the field for requestSmsCode to send.
            phone = phoneInput.getText().toString().trim();
            if (!ViewUtil.isPhoneValid(phone)) {
                ToastUtil.show("手机号不正确");
                return;
            }
            requestSmsCode();
            break;
        case R.id.btn_regbind_entry: // 注册绑定
            // The checks run in order and stop at the first failure with a toast: phone, non-empty
            // code, code of exactly 4 characters, both passwords present, both passing the
            // password rule, then equality. For example, code "123" stops at the length check even
            // if the passwords also differ.
            phone = phoneInput.getText().toString().trim();
            authCode = codeInput.getText().toString().trim();
            password = pwdInput.getText().toString().trim();
            String confirmPwd = confirmPwdInput.getText().toString().trim();
            if (!ViewUtil.isPhoneValid(phone)) {
                ToastUtil.show("您输入的手机号不正确");
                return;
            }
            if (TextUtils.isEmpty(authCode)) {
                ToastUtil.show("验证码不能为空");
                return;
            }
            if (authCode.length() != 4) {
                ToastUtil.show("验证码为4位");
                return;
            }
            if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPwd)) {
                ToastUtil.show("密码不能为空");
                return;
            }
            if (!ViewUtil.isPasswordValid(password)
                    || !ViewUtil.isPasswordValid(confirmPwd)) {
                ToastUtil.show("密码不符合规则");
                return;
            }
            if (!password.equals(confirmPwd)) {
                ToastUtil.show("两次输入的密码不一致");
                return;
            }
            submitBinding();
            break;
        }
    }

    // 请求短信验证码, type=1 注册
    private void requestSmsCode() {
        // Starts from the application's base parameters and adds the session id, the phone number
        // and the request kind.
        Map<String, Object> params = EllalorApplication.getBaseParams();
        params.put("ssid", EllalorApplication.getSsid());
        params.put("phone", phone);
        params.put("operate", "sendCode");
        params.put("type", "1");
        ApiClient.sendAuthCode(this, params,
                new JsonResponseListener() {

                    @Override
                    public void onError(VolleyError error) {
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        // The server reports the outcome in result and a detail in data. Result
                        // values other than success and fail change nothing on screen.
                        String result = response.getString("result");
                        String data = response.getString("data");
                        if ("success".equals(result)) {
                            ToastUtil.show("验证码发送成功");
                            // The button is disabled before the loop starts, so a second tap
                            // cannot start another countdown while one is running.
                            codeButton.setClickable(false);
                            codeButton
                                    .setText("重新发送(" + countdownSeconds + ")");
                            // Each pass posts -9, sleeps a second, then decrements. Starting from
                            // 60, the loop makes 60 passes, reaches 0 after about a minute, then
                            // posts -8 so the handler restores the button.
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
                            // Only these three data codes show a message. Any other fail code
                            // leaves the screen unchanged.
                            if ("-1".equals(data)) {
                                ToastUtil.show("手机格式错误");
                            } else if ("-2".equals(data)) {
                                ToastUtil.show("该手机号已存在");
                            } else if ("-4".equals(data)) {
                                ToastUtil.show("验证码错误");
                            }
                        }
                    }
                });
    }

    // 提交绑定信息
    private void submitBinding() {
        // Relies on phone, password and authCode having been set by onClick after all checks
        // passed.
        Map<String, Object> params = EllalorApplication.getBaseParams();
        params.put("ssid", EllalorApplication.getSsid());

        // An empty wxId sends the wb id, avatar and nickname under wb_ keys with the Weibo operate
        // name. Otherwise the same values go under wx_ keys with the Weixin operate name.
        if (TextUtils.isEmpty(wxId)) {
            params.put("wb_id", wbId);
            params.put("operate", "registerByWeibo");
            params.put("wb_url", headUrl);
            params.put("wb_nickname", nickName);
        } else {
            params.put("wx_id", wxId);
            params.put("operate", "registerByWeixin");
            params.put("wx_url", headUrl);
            params.put("wx_nickname", nickName);
        }
        params.put("action", 20);
        params.put("phone", phone);
        params.put("loginpassword", password);
        params.put("authcode", authCode);
        params.put("udid", DeviceUtils.getUdid());
        ApiClient.postAccountBinding(this, params, new JsonResponseListener() {

            @Override
            public void onError(VolleyError error) {
            }

            @Override
            public void onSuccess(JSONObject response) {
                Logger.debug("registerbind", response.toString());
                String data = response.getString("data");
                String result = response.getString("result");
                if ("success".equals(result)) {
                    ToastUtil.show("关联成功!");
                    // On success, data holds the user as a JSON string, so it is parsed only in
                    // this branch. On failure, data carries an error code instead.
                    UserModel user = JSON.parseObject(data, UserModel.class);
                    if (user != null) {
                        // Each id present on the returned user sets its own flag to true and
                        // writes false under phone. If both ids are present, both flags are set.
                        if (user.getWxId() != null) {
                            PrefsUtils.putValue("weixin",
                                    true);
                            PrefsUtils.saveValue("phone",
                                    false);
                        }
                        if (user.getWbId() != null) {
                            PrefsUtils.putValue("weibo",
                                    true);
                            PrefsUtils.saveValue("phone",
                                    false);
                        }
                        ViewUtil.saveUser(user, false);
                    }
                    // When reached from the contact page the screen just closes. Otherwise
                    // MainActivity is started on top of it.
                    if (isFromContactUs) {
                        RegisterBindActivity.this.finish();
                    } else {
                        startActivity(new Intent(RegisterBindActivity.this,
                                MainActivity.class));
                    }
                } else if ("fail".equals(result)) {
                    // Same mapping style as the code request. Fail codes not listed here show
                    // nothing.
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
        return R.layout.activity_register_bind;
    }

    @Override
    protected String getPageName() {
        return "RegisterBindActivity";
    }

    /**
     * Left empty. This screen receives its responses through the listeners passed to ApiClient.
     */
    @Override
    public void onResponse(JSONObject response, String operate) {
    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {
    }
}
