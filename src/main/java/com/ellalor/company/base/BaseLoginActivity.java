/*
 * Runs a phone-number sign-up or password-reset screen whose mode comes from fromActivity. onClick
 * reads and trims all four input fields, then either validates them and calls submit, or calls
 * requestAuthCode for an SMS code. Both requests show a modal progress dialog and dismiss it in
 * their callbacks. A successful code request starts a one-second countdown on a TaskExecutor
 * thread, which posts messages to countdownHandler so the button text changes on the main thread.
 * Keyboard state changes from the root LinearLayoutView show or hide the header.
 */
package com.ellalor.company.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.network.callback.JsonResponseListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.utils.DeviceUtils;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.TaskExecutor;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.entities.UserModel;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.main.LoginActivity;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.view.LinearLayoutView;

import java.util.Map;

/**
 * 登录
 *
 */
public class BaseLoginActivity extends Activity implements View.OnClickListener, LinearLayoutView.KeyBoardStateListener {

    protected TextView descText;//注册描述文本
    protected EditText phoneEdit;//手机号编辑框
    protected EditText codeEdit;//验证码编辑框
    protected Button requestCodeButton;//请求验证码按钮
    protected EditText pwdEdit;//密码编辑框
    protected EditText confirmPwdEdit;//确认密码编辑框
    protected Button commitButton;//注册按钮
    /**
     * Compared only against "RegistSecAndLoginActivity" and "ForgetSecAndLoginActivity"; while it
     * is null or holds any other value, the code button does nothing and submit sends no operate
     * field.
     */
    protected String fromActivity = null;
    protected String phone;
    protected String authCode;
    protected String password;
    protected String confirmPassword;
    private AlertDialog progressDialog;
    private LinearLayoutView rootLayout;//根布局，监听软键盘变化
    private LinearLayout headBgLayout;//标题布局
    private TextView rightNowLoginText;//立即登录按钮
    /**
     * Shared state: the countdown worker thread decrements it, and the handler reads it for the
     * label and resets it to 60.
     */
    protected int countdown = 60; //重新发送验证码的倒计时（秒）
    private TaskExecutor threadPool;

    /**
     * Created during field initialisation, so it handles messages on the thread that builds the
     * activity; -9 shows the current countdown and -8 re-enables the button and restores 60 so the
     * next send starts over.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -9) {
                requestCodeButton.setText("重新发送(" + countdown + ")");
            } else if (msg.what == -8) {
                requestCodeButton.setText("获取验证码");
                requestCodeButton.setClickable(true);
                countdown = 60;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; window features cannot be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_registsec_login);
        EllalorApplication.addActivity(this);
        threadPool = TaskExecutor.getInstance();
        // Views are looked up before listeners are bound, because bindListeners dereferences these
        // fields.
        initViews();
        bindListeners();
    }

    private void initViews() {
        descText = (TextView) findViewById(R.id.tv_login_desc);
        phoneEdit = (EditText) findViewById(R.id.login_input_phone_et);
        codeEdit = (EditText) findViewById(R.id.login_input_code_et);
        requestCodeButton = (Button) findViewById(R.id.login_request_code_btn);
        pwdEdit = (EditText) findViewById(R.id.secret_pwd_et);
        confirmPwdEdit = (EditText) findViewById(R.id.secret_confirm_pwd_et);
        commitButton = (Button) findViewById(R.id.login_commit_btn);
        rootLayout = (LinearLayoutView) findViewById(R.id.ll_root);
        headBgLayout = (LinearLayout) findViewById(R.id.ll_head_bg);
        rightNowLoginText = (TextView) findViewById(R.id.tv_rightnow_login);
    }

    private void bindListeners() {
        requestCodeButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        rootLayout.setKeyBoardStateListener(this);
        rightNowLoginText.setOnClickListener(this);
        // Only warns and never blocks typing; every change that leaves more than 10 characters
        // shows the toast again, and the 6-character lower bound is not checked here.
        pwdEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() > 10) {
                    ToastUtil.show("请设置6-10位密码");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Fields are read on every click, whichever view was tapped, so requestAuthCode sees the
        // current phone value.
        phone = phoneEdit.getText().toString().trim();
        authCode = codeEdit.getText().toString().trim();
        password = pwdEdit.getText().toString().trim();
        confirmPassword = confirmPwdEdit.getText().toString().trim();
        switch (v.getId()) {
            // Checks run in order and the first failure shows its toast and stops: phone,
            // non-empty code, code of exactly 4 characters, both passwords non-empty, both valid,
            // then equal; e.g. code "12345" stops at "验证码为4位".
            case R.id.login_commit_btn://提交注册或密码修改
                if (!ViewUtil.isPhoneNumber(phone)) {
                    ToastUtil.show("您输入的手机号不正确");
                } else {
                    if (TextUtils.isEmpty(authCode)) {
                        ToastUtil.show("验证码不能为空");
                    } else if (authCode.length() != 4) {
                        ToastUtil.show("验证码为4位");
                    } else {
                        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
                            ToastUtil.show("密码不能为空");
                        } else if (!ViewUtil.isValidPassword(password)
                                || !ViewUtil.isValidPassword(confirmPassword)) {
                            ToastUtil.show("密码不符合规则");
                        } else {
                            if (!password.equals(confirmPassword)) {
                                ToastUtil.show("两次输入的密码不一致");
                            } else {
                                submit();
                            }
                        }
                    }
                }

                break;
            case R.id.login_request_code_btn://请求验证码
                // Type "1" requests a code for registration and "2" for a password reset; these
                // match the type checks in requestAuthCode.
                if ("RegistSecAndLoginActivity".equals(fromActivity)) {
                    requestAuthCode("1");
                } else if ("ForgetSecAndLoginActivity".equals(fromActivity)) {
                    requestAuthCode("2");
                }
                break;
            case R.id.tv_rightnow_login://立即登录
                startActivity(new Intent(this, LoginActivity.class));
                // finish removes this screen so Back from the login screen does not return here.
                finish();
                break;

        }
    }

    /**
     * 提交注册或找回密码请求
     */
    private void submit() {
        // Shown before sending; both onResponse and onError dismiss it, and it cannot be cancelled
        // by the user.
        showProgressDialog("正在登陆");
        Map<String, Object> paramMap = EllalorApplication.getBaseParams();
        paramMap.put("ssid", EllalorApplication.getSsid());
        paramMap.put("authcode", authCode);
        paramMap.put("phone", phone);
        // Registration sends operate registerByPhone with loginpassword and a device udid; reset
        // sends forgetPassword with newpassword; both share ssid, authcode and phone.
        if ("RegistSecAndLoginActivity".equals(fromActivity)) {
            paramMap.put("operate", "registerByPhone");
            paramMap.put("loginpassword", password);
            paramMap.put("udid", DeviceUtils.getUdid());
        } else if ("ForgetSecAndLoginActivity".equals(fromActivity)) {
            paramMap.put("operate", "forgetPassword");
            paramMap.put("newpassword", password);
        }
        Logger.debug("registerByPhone", paramMap.toString());
        ApiClient.submitUserRequest(this, paramMap, new JsonResponseListener() {

            @Override
            public void onResponse(JSONObject response) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Logger.info("registerByPhone++++onResponse", response.toString());

                // fastjson's getString yields null for a missing key; the constant-first equals
                // calls then simply match no branch.
                String result = response.getString("result");
                String data = response.getString("data");

                if ("success".equals(result)) {
                    UserModel userModel = null;
                    // A parse failure is only logged, so userModel stays null and the screen stays
                    // open with no message to the user.
                    try {
                        userModel = JSON.parseObject(data, UserModel.class);
                    } catch (Exception e) {
                        Logger.debug("json解析异常", e.getMessage());
                    }
                    if (userModel != null) {
                        // The parsed user is saved before moving to MainActivity, which closes
                        // this screen.
                        ViewUtil.saveUser(userModel, true);
                        navigateToMain();
                    }
                } else if ("fail".equals(result)) {
                    // For registration, data carries a numeric code mapped to a message, and
                    // unknown codes are only logged; for reset, data itself is shown as the toast
                    // text.
                    if ("RegistSecAndLoginActivity".equals(fromActivity)) {
                        if ("-1".equals(data)) {
                            ToastUtil.show("手机号格式错误");
                        } else if ("-2".equals(data)) {
                            ToastUtil.show("该手机号已存在");
                        } else if ("-3".equals(data)) {
                            ToastUtil.show("验证码为空");
                        } else if ("-4".equals(data)) {
                            ToastUtil.show("验证码错误");
                        } else {
                            Logger.info("registByPhone", "服务器返回的数据异常");
                        }
                    } else if ("ForgetSecAndLoginActivity".equals(fromActivity)) {
                        Logger.info("dev", "ForgetSecAndLoginActivitytag");
                        ToastUtil.show(data);
                    }
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                // A network error only closes the dialog, with no message to the user.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }


    /**
     * 跳转到首页
     */
    public void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish keeps this screen out of the back stack after moving to the main page.
        finish();
    }

    /**
     * 显示进度条
     */
    private void showProgressDialog(String desc) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Each call builds a new dialog and replaces the field, so the callbacks dismiss the most
        // recently shown one.
        progressDialog = builder.create();
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background, so only the inflated custom view is visible.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        progressDialog.show();
        // Back cannot dismiss the dialog; only the request callbacks close it.
        progressDialog.setCancelable(false);

        View convertView = View.inflate(this, R.layout.view_userinfo_login, null);
        TextView tv_desc = (TextView) convertView.findViewById(R.id.tv_dialog_des);
        tv_desc.setText(desc);
        // Content is set after show(), because AlertDialog installs its own layout when first
        // shown and would replace a view set earlier.
        progressDialog.getWindow().setContentView(convertView);
    }

    /**
     * 请求验证码
     */
    private void requestAuthCode(final String type) {
        // An invalid phone number skips the request without any message.
        if (ViewUtil.isPhoneNumber(phone)) {
            showProgressDialog("获取验证码中");
            Map<String, Object> paramMap = EllalorApplication.getBaseParams();
            paramMap.put("ssid", EllalorApplication.getSsid());
            paramMap.put("phone", phone);
            paramMap.put("operate", "sendCode");
            paramMap.put("type", type);
            Logger.debug("registerByPhone", paramMap.toString());

            ApiClient.sendAuthCodeRequest(this, paramMap, new JsonResponseListener() {

                @Override
                public void onResponse(JSONObject response) {
                    Logger.debug("requestAuthCode++++onResponse", response.toString());
                    try {
                        String result = response.getString("result");
                        String data = response.getString("data");
                        if ("success".equals(result)) {
                            ToastUtil.show("验证码发送成功");

                            // The button is disabled at once and shows the starting count, so the
                            // user cannot send again while the countdown runs.
                            requestCodeButton.setClickable(false);
                            requestCodeButton.setText("重新发送(" + countdown + ")");
                            threadPool.execute(new Runnable() {

                                @Override
                                public void run() {
                                    // From 60 it posts -9 showing 60, sleeps 1 s and decrements,
                                    // down to showing 1; after about 60 s countdown reaches 0, the
                                    // loop exits and -8 restores the button.
                                    while (countdown > 0) {//循环判断点击时间，小于0时停止循环
                                        countdownHandler.sendEmptyMessage(-9);
                                        if (countdown <= 0) {
                                            break;
                                        }
                                        try {
                                            Thread.sleep(1000);//睡眠一秒钟，1秒钟后点击间隔时间减一
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        countdown--;
                                    }
                                    countdownHandler.sendEmptyMessage(-8);
                                }
                            });
                        } else if ("fail".equals(result)) {
                            // The same code -2 means the number already exists for registration
                            // (type "1") but does not exist for a reset (type "2").
                            if ("1".equals(type)) {
                                if ("-1".equals(data)) {
                                    ToastUtil.show("手机格式错误");
                                } else if ("-2".equals(data)) {
                                    ToastUtil.show("该手机号已存在");
                                } else {
                                    Logger.info("registByPhone", "服务器返回的数据异常");
                                }
                            } else if ("2".equals(type)) {
                                if ("-1".equals(data)) {
                                    ToastUtil.show("手机格式错误");
                                } else if ("-2".equals(data)) {
                                    ToastUtil.show("该手机号不存在");
                                } else {
                                    Logger.info("registByPhone", "服务器返回的数据异常");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger.info("requestAuthCode", "返回的数据json格式异常");
                    } finally {
                        // Runs after success, fail, or a JSON error alike, so the dialog never
                        // stays open after a response.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onError(VolleyError volleyError) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void stateChange(int state) {
        // Driven by the root layout's keyboard listener: state 1 hides the header to make room and
        // state 0 shows it again; other values are ignored.
        switch (state) {
            case 0://状态0时显示头部布局
                headBgLayout.setVisibility(View.VISIBLE);
                break;
            case 1://状态1时隐藏头部布局
                headBgLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
