/*
 * Drives a screen where the user enters a password after phone verification, either to register
 * (by phone alone, or by phone bound to a Weibo or WeChat account) or to reset a forgotten
 * password. initViews reads the mode and account data from the launching intent and sets the title
 * and hint to match. A text watcher enables the commit button only while the password passes
 * NumberUtils.isValidPassword. Pressing commit checks the password again, shows a loading dialog
 * and sends one request whose operate value picks the server action. The response callbacks
 * dismiss the dialog and, by operate, save the returned user and open MainActivity or show a
 * toast.
 */
package com.ellalor.company.main;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicLoginActivity;
import com.ellalor.company.entities.UserModel;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.main.viewholder.LoginProgressDialogViewHolder;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DeviceUtils;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.utils.UserCacheUtil;

import java.util.Map;

/**
 * 设置密码页面
 */

public class PwdActivity extends BasicLoginActivity {
    @BindView(R.id.iv_pwd_bg)
    ImageView ivPwdBg;
    @BindView(R.id.et_reg_pwd)
    EditText etRegPwd;
    @BindView(R.id.tv_pwd_number)
    TextView tvPwdNumber;
    @BindView(R.id.btn_reg_commit)
    TextView btnRegCommit;
    @BindView(R.id.ll_reg_protal)
    LinearLayout llRegProtal;
    /**
     * Filled only from the launching intent in initViews; a missing extra leaves the field null,
     * and it is then put into the request map as null.
     */
    private String phone;
    private String authCode;
    private String password;
    private String weiboId;
    private String weixinId;
    private String nickName;
    private String headUrl;
    /**
     * true==注册（手机号或第三方账号绑定）逻辑
     * false==忘记密码逻辑
     */
    private boolean isProtalMode;
    /**
     * Created on the first loading dialog and reused afterwards, being rebound to each new dialog.
     */
    private LoginProgressDialogViewHolder progressDialogViewHolder;
    /**
     * Read from app preferences with an empty default and passed to the help center when the
     * protocol link is tapped.
     */
    private String protocolUrl;

    @Override
    protected void initViews() {
        // With no intent, every field stays null, the mode stays false (password reset), and the
        // title, hint and protocol row keep their layout defaults.
        Intent intent = getIntent();
        if (intent != null) {
            authCode = intent.getStringExtra("authcode");
            phone = intent.getStringExtra("phone");
            nickName = intent.getStringExtra("nickName");
            headUrl = intent.getStringExtra("headUrl");
            weixinId = intent.getStringExtra("wxId");
            weiboId = intent.getStringExtra("wbId");
            // Without the "protal" extra the screen runs in forgot-password mode.
            isProtalMode = intent.getBooleanExtra("protal", false);
            if (isProtalMode) {
                llRegProtal.setVisibility(View.VISIBLE);
                tvTitle.setText(R.string.title_forget_setpwd);
                etRegPwd.setHint(R.string.hint_pwd);
            } else {
                llRegProtal.setVisibility(View.GONE);
                tvTitle.setText(R.string.title_pwd_setting);
                etRegPwd.setHint(R.string.hint_new_pwd);
            }
        }
        // The button state only changes once the text first changes, so before any typing the
        // button keeps whatever state the layout gives it.
        etRegPwd.addTextChangedListener(new PasswordTextWatcher());

        protocolUrl = SpUtil.getAppValue("product_protocol_page", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_setting;
    }

    @Override
    public String getPageName() {
        return "PwdActivity";
    }

    /**
     * Every failed request shows the same network toast. The loading dialog is dismissed here.
     */
    @Override
    public void onErrorResponse(VolleyError error, String operate) {
        DialogUtil.dismissCurrentDialog();
        ToastUtil.showToast("请检查您的网络连接");
    }

    /**
     * Responses are told apart by the operate string; an empty or unknown operate does nothing
     * beyond dismissing the dialog.
     */
    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        DialogUtil.dismissCurrentDialog();
        if (!TextUtils.isEmpty(operate)) {
            switch (operate) {
                case "registerByPhone":
                case "forgetPassword": {
                    LogUtil.error("PwdActivity", "registerByPhone" + "++++" + "onResponse" + jsonObject.toString());
                    // On "success", data holds a user as JSON; on "fail", it holds an error code
                    // or a message.
                    String result = jsonObject.getString("result");
                    String data = jsonObject.getString("data");
                    DialogUtil.dismissCurrentDialog();
                    if ("success".equals(result)) {
                        UserModel userModel = null;
                        // A parse failure is only logged. userModel then stays null, so no user is
                        // saved and the screen stays open.
                        try {
                            userModel = JSON.parseObject(data, UserModel.class);
                        } catch (Exception e) {
                            LogUtil.error("PwdActivity", "json解析异常" + e.getMessage());
                        }
                        if (userModel != null) {
                            // The user is cached with true here, while the third-party bind branch
                            // passes false.
                            UserCacheUtil.saveUserInfo(userModel, true);
                            openMainActivity();
                        }
                    } else if ("fail".equals(result)) {
                        // In register mode, data is a numeric code; for example "-2" shows the
                        // phone-already-exists toast, and an unknown code is only logged. In reset
                        // mode, data is shown as the toast text as it stands.
                        if (isProtalMode) {
                            if ("-1".equals(data)) {
                                ToastUtil.showToast("手机号格式错误");
                            } else if ("-2".equals(data)) {
                                ToastUtil.showToast("该手机号已存在");
                            } else if ("-3".equals(data)) {
                                ToastUtil.showToast("验证码为空");
                            } else if ("-4".equals(data)) {
                                ToastUtil.showToast("验证码错误");
                            } else {
                                LogUtil.error("PwdActivity", "requestAuthCode服务器返回的数据异常");
                            }
                        } else if (!isProtalMode) {
                            ToastUtil.showToast(data);
                        }
                    }
                }
                break;
                case "registerByWeixinV30x":
                case "registerByWeiboV30x": {
                    LogUtil.errorByClass(this, jsonObject.toString());
                    String data = jsonObject.getString("data");
                    // On success, a "weixin" or "weibo" flag is set for each id the returned user
                    // carries, and MainActivity opens whether or not parsing yielded a user.
                    if ("success".equals(jsonObject.getString("result"))) {
                        ToastUtil.showToast("绑定成功!");
                        UserModel userModel = JSON.parseObject(data, UserModel.class);
                        if (userModel != null) {
                            if (userModel.getWxId() != null) {
                                SpUtil.putUserValue("weixin", true);
                            }
                            if (userModel.getWbId() != null) {
                                SpUtil.putUserValue("weibo", true);
                            }
                            UserCacheUtil.saveUserInfo(userModel, false);
                        }

                        Intent intent = new Intent(PwdActivity.this, MainActivity.class);
                        startActivity(intent);
                    } else if ("fail".equals(jsonObject.getString("result"))) {
                        // Fail codes not listed here show no message.
                        if ("-2".equals(data)) {
                            ToastUtil.showToast("该手机号已经存在");
                        } else if ("-4".equals(data)) {
                            ToastUtil.showToast("验证码错误");
                        } else if ("-3".equals(data)) {
                            ToastUtil.showToast("验证码为空");
                        } else if ("-1".equals(data)) {
                            ToastUtil.showToast("手机格式有误");
                        }
                    }
                }
                break;
                default: {

                }
                break;
            }
        }
    }

    public void openMainActivity() {
        // 跳转到主页
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        EllalorApplication.finishMainActivities();
    }

    @OnClick({R.id.btn_reg_commit, R.id.reg_protal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reg_commit:
                // Leading and trailing spaces are trimmed, so "  abc  " is checked and sent as
                // "abc".
                password = etRegPwd.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("密码不能为空");
                    break;
                }
                // Checked again here because the watcher only runs after a text change, so the
                // button's enabled state alone does not guarantee a valid password.
                if (!NumberUtils.isValidPassword(password)) {
                    ToastUtil.showToast("密码不符合规则");
                    break;
                }
                // The dialog is shown before the request is sent. It is dismissed in onResponse
                // and on network error.
                showLoadingDialog("正在登陆");
                // 显示登录dialog
                if (isProtalMode) {
                    // 注册（手机号或第三方账号）
                    Map<String, Object> paramMap = EllalorApplication.getCommonParams();
                    paramMap.put("ssid", EllalorApplication.getSsid());
                    // Phone-only registration runs when both third-party ids are empty. If both
                    // ids are set, Weibo wins because it is tested first.
                    if (TextUtils.isEmpty(weiboId) && TextUtils.isEmpty(weixinId)) {
                        paramMap.put("authcode", authCode);
                        paramMap.put("phone", phone);
                        paramMap.put("operate", "registerByPhone");
                        paramMap.put("loginpassword", password);
                        paramMap.put("udid", DeviceUtils.getUdid());

                        ApiRequest.sendRequest(this, paramMap, "PwdActivity", this);
                    } else {
                        if (!TextUtils.isEmpty(weiboId)) {
                            paramMap.put("wb_id", weiboId);
                            paramMap.put("operate", "registerByWeiboV30x");
                            paramMap.put("wb_url", headUrl);
                            paramMap.put("wb_nickname", nickName);
                        } else if (!TextUtils.isEmpty(weixinId)) {
                            paramMap.put("wx_id", weixinId);
                            paramMap.put("operate", "registerByWeixinV30x");
                            paramMap.put("wx_url", headUrl);
                            paramMap.put("wx_nickname", nickName);
                        }
                        // Third-party binding goes through a separate sender with a fixed action
                        // of 20. Unlike the phone branch, it also carries the avatar URL and
                        // nickname taken from the intent.
                        paramMap.put("action", 20);
                        paramMap.put("phone", phone);
                        paramMap.put("loginpassword", password);
                        paramMap.put("authcode", authCode);
                        paramMap.put("udid", DeviceUtils.getUdid());
                        ApiRequest.sendThirdPartyRequest(this, paramMap, "PwdActivity", this);
                    }
                } else {
                    // 忘记密码功能
                    Map<String, Object> paramMap = EllalorApplication.getCommonParams();
                    // Reset sends the password as "newpassword" rather than "loginpassword" and
                    // includes no device id.
                    paramMap.put("ssid", EllalorApplication.getSsid());
                    paramMap.put("authcode", authCode);
                    paramMap.put("phone", phone);
                    paramMap.put("operate", "forgetPassword");
                    paramMap.put("newpassword", password);
                    ApiRequest.sendRequest(this, paramMap, "PwdActivity", this);
                }
                break;
            case R.id.reg_protal:
                Intent intent = new Intent(this, HelpCenterActivity.class);
                // The URL is empty when the preference was never stored.
                intent.putExtra("product_protocol_page", protocolUrl);
                intent.putExtra("isProtocol", true);
                startActivity(intent);
                break;
        }
    }

    private void showLoadingDialog(String desc) {
        // A fresh dialog view is inflated on every call.
        View viewClassroom = View.inflate(this, R.layout.view_userinfo_login, null);
        if (progressDialogViewHolder == null)
            progressDialogViewHolder = new LoginProgressDialogViewHolder();
        Dialog dialog = DialogUtil.showViewDialog(PwdActivity.this, viewClassroom);
        // If DialogUtil returns no dialog, nothing is bound and no text is set.
        if (dialog != null) {
            // Rebinding points the reused holder's views at the current dialog, so the description
            // below is set on the dialog just shown.
            ButterKnife.bind(progressDialogViewHolder, dialog);
            progressDialogViewHolder.tvDialogDes.setText(desc);
        }
    }

    /**
     * 根据密码是否符合规则切换提交按钮状态
     */
    private class PasswordTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field rather than s and trims it the same way as on commit, so the button
            // state matches the check the commit press makes.
            String pwd = etRegPwd.getText().toString().trim();
            if (NumberUtils.isValidPassword(pwd)) {
                btnRegCommit.setEnabled(true);
                // Each state also swaps the button's background drawable along with its enabled
                // flag.
                btnRegCommit.setBackgroundResource(R.drawable.shape_clickable_login);
            } else {
                btnRegCommit.setEnabled(false);
                btnRegCommit.setBackgroundResource(R.drawable.shape_commit_login);
            }
        }
    }
}
