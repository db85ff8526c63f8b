/*
 * Runs the login screen, which signs a user in by phone and password, through WeChat or through
 * Weibo, and opens MainActivity on success. Each route builds a request map and passes it to
 * ApiRequest with this activity as the callback. onResponse and onErrorResponse then branch on a
 * string that matches the operate value, read the result and data fields, save the user and
 * navigate. The WeChat route spans two steps: the click sets the static weixinLoginPending flag
 * and sends an auth request, and onResume later fetches the user on a pool thread. The activity
 * also detects the soft keyboard from layout changes and relays that through the shared
 * ConnectionStateManager listener list back to itself.
 */
package com.ellalor.company.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.entities.UserModel;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.main.manager.ConnectionStateManager;
import com.ellalor.company.main.manager.ConnectionStateManager.ConnectionStateListener;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.DisplayUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.StatusBarUtil;
import com.ellalor.company.utils.ThreadPoolManager;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.utils.UserCacheUtil;
import com.ellalor.company.utils.WeiboTokenStore;
import com.ellalor.network.HttpUtils;
import com.ellalor.network.ResponseCallback;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.widget.LoginButton;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends Activity implements View.OnClickListener, ResponseCallback, ConnectionStateListener {
    /**
     * Static so it survives while the WeChat app is in front. It is set when the WeChat button
     * sends its request and checked in onResume to start fetchWeixinUser.
     */
    public static boolean weixinLoginPending = false;
    /**
     * Public static and not assigned in this class. fetchWeixinUser inserts it into the first
     * request URL before the grant_type parameter.
     */
    public static String wxAccessParams = "";
    private com.sina.weibo.sdk.auth.a weiboAuth;
    /**
     * Set in weiboRequestListener from the profile response; loginByWeibo and the loginByWeibo
     * branch of onResponse both read it, so it must be set before either runs.
     */
    private com.sina.weibo.sdk.b.a.a weiboUser;
    @BindView(R.id.iv_register_bg)
    ImageView ivRegisterBg;
    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.login_input_phone_et)
    EditText loginInputPhoneEt;
    @BindView(R.id.login_input_code_et)
    EditText loginInputCodeEt;
    @BindView(R.id.login_commit_btn)
    TextView loginCommitBtn;
    @BindView(R.id.tv_forget_pwd)
    TextView tvRegistPwd;
    @BindView(R.id.iv_weixinlogin)
    ImageView ivWeixinlogin;
    @BindView(R.id.login_button_default)
    LoginButton loginButtonDefault;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_three_login)
    LinearLayout ll_three_login;
    private String phoneNumber;
    private String loginPassword;
    /**
     * Written on a pool thread by fetchWeixinUser and read later on the UI thread in the
     * loginByWeixin branch of onResponse to fill the bind-phone screen.
     */
    private JSONObject wxUser;
    /**
     * Last keyboard state sent to listeners; checkKeyboardVisibility compares against it so
     * listeners hear only about changes, not every layout pass.
     */
    private boolean keyboardShowing;
    /**
     * Kept in a field because onDestroy must remove the same listener instance that initLogin
     * added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Shared ConnectionStateManager instance. This activity adds itself in initLogin and removes
     * itself in onDestroy, and checkKeyboardVisibility calls every listener in its list, including
     * this one.
     */
    private ConnectionStateManager keyboardHub;
    private WeiboAuthListener weiboAuthListener = new WeiboAuthListener();
    private com.sina.weibo.sdk.net.d weiboRequestListener = new com.sina.weibo.sdk.net.d() {
        @Override
        public void a(String s) {
            // An empty response is ignored with no message. A non-empty one that cannot be turned
            // into a user object is shown raw in a toast instead.
            if (!TextUtils.isEmpty(s)) {
                com.sina.weibo.sdk.c.d.b("LoginActivity", s);
                weiboUser = com.sina.weibo.sdk.b.a.a.a(s);
                if (weiboUser != null) {

                    // Only a successfully parsed user reaches the backend login, so loginByWeibo
                    // can read weiboUser without a null check.
                    loginByWeibo();

                } else {
                    Toast.makeText(LoginActivity.this, s, Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void a(WeiboException e) {
            com.sina.weibo.sdk.c.d.c("LoginActivity", e.getMessage());
            ToastUtil.showToast(e.getMessage());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and binding before initLogin, because
        // initLogin uses the bound views; reversing either order leaves those fields null.
        super.onCreate(savedInstanceState);
        EllalorApplication.addActivity(this);
        StatusBarUtil.setStatusBarLoginColor(this);
        setContentView(R.layout.activity_login);
        // Fetched before initLogin because initLogin registers this activity on it.
        keyboardHub = ConnectionStateManager.getInstance();
        ButterKnife.bind(this);
        initLogin();
    }

    private void initLogin() {
        loginButtonDefault.setBackgroundResource(R.mipmap.reg_weibo);
        weiboAuth = new com.sina.weibo.sdk.auth.a(this, "", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // Attaches weiboAuth and weiboAuthListener to the Weibo button, so the auth result comes
        // back through WeiboAuthListener, after onActivityResult forwards it.
        loginButtonDefault.a(weiboAuth, weiboAuthListener);
        // The same watcher type is used on both fields, so editing either field re-checks both
        // before enabling the login button.
        loginInputPhoneEt.addTextChangedListener(new LoginInputWatcher());
        loginInputCodeEt.addTextChangedListener(new LoginInputWatcher());
        LogUtil.error("LoginActivity", DisplayUtil.getScreenHeight(this) + "" + DisplayUtil.getScreenWidth(this));
        LogUtil.error("LoginActivity", DisplayUtil.getDensity(this) + "");
        keyboardShowing = false;


        // The listener is registered on the decor view, which sees every layout pass of the
        // window, including those caused by the keyboard resizing it.
        layoutListener = LoginLayoutListener.create(this);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        keyboardHub.addListener(this);

    }

    /**
     * Compares the visible window frame with the screen height to detect the soft keyboard
     * and notifies the registered listeners when its state changes.
     */
    void checkKeyboardVisibility() {
        Rect r = new Rect();
        /*  Base on the root layout, get window visible display area.r  */
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        /*  get screen height  */
        int screenHeight = DisplayUtil.getScreenHeight(this);
        /*  the keyboard counts as shown when it covers more than a third of the screen  */
        int heightDifference = screenHeight - (r.bottom - r.top);

        // Example: screen height 1920 and visible frame top 60, bottom 1100 give a difference of
        // 1920 - 1040 = 880, above 1920 / 3 = 640, so the keyboard counts as showing.
        boolean isKeyboardShowing = heightDifference > screenHeight / 3;
        // True only when the new state differs from keyboardShowing, so repeated layout passes
        // with the keyboard still open send nothing.
        if ((keyboardShowing && !isKeyboardShowing) || (!keyboardShowing && isKeyboardShowing)) {
            keyboardShowing = isKeyboardShowing;
            for (int i = 0; i < keyboardHub.listeners.size(); i++) {
                ConnectionStateManager.ConnectionStateListener listener = keyboardHub.listeners.get(i);
                // The height passed is the covered screen height computed above, not the
                // keyboard's exact size, since it also includes any status bar area outside the
                // visible frame.
                listener.onConnectionChanged(keyboardShowing, heightDifference);
            }
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, including focus loss, so the sticky immersive flag is set
        // again whenever the window regains focus.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }

    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_product_introduction:
                Intent introIntent = new Intent(this, HelpCenterActivity.class);
                // The help page address is read from stored app values, with an empty default when
                // nothing was stored.
                introIntent.putExtra("productIntroduction", SpUtil.getAppValue("product_introduction_page", ""));
                introIntent.putExtra("isProduct", true);
                startActivity(introIntent);
                break;
            case R.id.login_commit_btn:
                // Both inputs are trimmed, so leading or trailing spaces are neither checked nor
                // sent.
                phoneNumber = loginInputPhoneEt.getText().toString().trim();
                loginPassword = loginInputCodeEt.getText().toString().trim();
                // The loading dialog opens before validation. It is dismissed right away on a bad
                // number; otherwise it stays up until a response or error callback dismisses it.
                DialogUtil.showLayoutDialog(this, R.layout.view_userinfo_login);
                if (!NumberUtils.isPhoneNumber(phoneNumber)) {
                    ToastUtil.showToast("手机号不合法");
                    LogUtil.error("loginByPhone", "手机号不合法");
                    DialogUtil.dismissCurrentDialog();
                } else {
                    loginByPhone();
                }
                break;
            case R.id.tv_forget_pwd:
                Intent intent3 = new Intent(this, RegisterActivity.class);
                intent3.putExtra("title", getString(R.string.title_find_pwd));
                startActivity(intent3);
                break;
            case R.id.iv_weixinlogin:
                boolean wxAppInstalled = EllalorApplication.getWxApi().isWXAppInstalled();
                if (!wxAppInstalled) {
                    ToastUtil.showToast("您还没有安装微信,请安装微信!");
                    // Leaving here skips the loading dialog below, so no dialog is shown when
                    // WeChat is missing.
                    break;
                } else {
                    // The flag is set before sendReq so that onResume, which runs when the user
                    // returns from WeChat, knows to fetch the WeChat user.
                    weixinLoginPending = true;
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    EllalorApplication.getWxApi().sendReq(req);
                }
                DialogUtil.showLayoutDialog(this, R.layout.view_userinfo_login);
                break;
            case R.id.tv_login_reg:
                Intent intent2 = new Intent(this, RegisterActivity.class);
                intent2.putExtra("title", getString(R.string.title_validate_phone));
                startActivity(intent2);
                break;
            case R.id.ll_root:
                // Tapping the background restores the title and third-party row that
                // onConnectionChanged hid while the keyboard was open.
                llTitle.setVisibility(View.VISIBLE);
                ll_three_login.setVisibility(View.VISIBLE);
                NumberUtils.hideKeyboard(this, v);
                break;

        }


    }

    private void loginByPhone() {
        Map<String, Object> paramMap = EllalorApplication.getRequestParams();
        paramMap.put("ssid", EllalorApplication.getSsid());
        paramMap.put("phone", phoneNumber);
        paramMap.put("operate", "userLogin");
        paramMap.put("loginpassword", loginPassword);
        // credentials are left out of the log
        Map<String, Object> logMap = new HashMap<>(paramMap);
        logMap.remove("loginpassword");
        logMap.remove("ssid");
        String str = JSONObject.toJSONString(new JSONObject(logMap));
        LogUtil.error("LoginActivity", "loginByPhone+str" + str);
        // The response arrives in onResponse or onErrorResponse under the userLogin case, which
        // also dismisses the dialog opened by the click.
        ApiRequest.requestPhoneLogin(this, paramMap, "LoginActivity", this);
    }

    @Override
    public void onConnectionChanged(boolean isKeyBoardShow, int keyboardHeight) {
        if (isKeyBoardShow) {
            // The title is removed from layout, but the third-party row is only made invisible, so
            // its space stays reserved while the keyboard is open.
            llTitle.setVisibility(View.GONE);
            ll_three_login.setVisibility(View.INVISIBLE);
        } else {
            llTitle.setVisibility(View.VISIBLE);
            ll_three_login.setVisibility(View.VISIBLE);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (weixinLoginPending) {
            // Runs on every resume while the flag is set, so each return to this screen starts
            // another fetch.
            fetchWeixinUser();
        }
        // Refills the phone field from the stored phone value on each resume, replacing whatever
        // was typed; with nothing stored the field is left alone.
        if (!TextUtils.isEmpty(SpUtil.getAppValue("phone", ""))) {
            loginInputPhoneEt.setText(SpUtil.getAppValue("phone", ""));
        }
    }

    private void fetchWeixinUser() {

        ThreadPoolManager threadPool = ThreadPoolManager.getInstance();
        // Both HTTP calls run on a pool thread, not the UI thread. The first returns access_token
        // and openid, which build the second URL for the user profile.
        threadPool.execute(new Runnable() {

            @Override
            public void run() {
                String urlString = "" + wxAccessParams + "&grant_type=authorization_code";
                String weixinJsonResult = HttpUtils.doGet(urlString);
                try {
                    if (weixinJsonResult != null) {
                        JSONObject jsonObj = JSON.parseObject(weixinJsonResult);
                        String access_token = jsonObj.getString("access_token");
                        String openid = jsonObj.getString("openid");
                        String url = "" + access_token + "&openid=" + openid;
                        String weixinstrJsonResult = HttpUtils.doGet(url);
                        wxUser = (JSONObject) JSON.parse(weixinstrJsonResult);
                        if (wxUser != null) {
                            // All three of openid, headimgurl and nickname must be present. Any
                            // missing one, a null profile or a null first response just closes the
                            // loading dialog with no message.
                            if (wxUser.getString("openid") != null && wxUser.getString("headimgurl") != null && wxUser.getString("nickname") != null) {
                                postWxLogin();
                            } else {
                                DialogUtil.dismissCurrentDialog();
                            }
                        } else {
                            DialogUtil.dismissCurrentDialog();
                        }


                    } else {
                        DialogUtil.dismissCurrentDialog();
                    }
                } catch (com.alibaba.fastjson.JSONException | ClassCastException e) {
                    // WeChat's answer was not the JSON object expected
                    DialogUtil.dismissCurrentDialog();
                }

            }

            private void postWxLogin() {
                Map<String, Object> paramMap = EllalorApplication.getRequestParams();
                paramMap.put("operate", "loginByWeixin");
                paramMap.put("", wxUser.getString("openid"));
                LogUtil.error("wxNickName", wxUser.getString("nickname"));
                LogUtil.error("headimgurl", wxUser.getString("headimgurl"));
                // Called from the pool thread; the backend answer comes back through onResponse
                // under the loginByWeixin case.
                ApiRequest.requestWeixinLogin(LoginActivity.this, paramMap, "LoginActivity", LoginActivity.this);
            }


        });


    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String s) {
        // The dialog is closed first for every failed request. Only the userLogin case also logs
        // and shows a toast; other operations fail silently.
        DialogUtil.dismissCurrentDialog();
        if (!TextUtils.isEmpty(s)) {
            switch (s) {
                case "userLogin":
                    if (volleyError.getMessage() != null) {
                        LogUtil.error("loginByPhone", volleyError.getMessage());
                    }
                    DialogUtil.dismissCurrentDialog();
                    ToastUtil.showToast("");

                    break;

            }
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, String s) {
        // Every branch ends in a finally that dismisses the dialog again, so the screen is cleared
        // even when reading result or data throws.
        DialogUtil.dismissCurrentDialog();
        if (!TextUtils.isEmpty(s)) {
            switch (s) {
                case "userLogin":
                    try {
                        String result = jsonObject.getString("result");
                        String data = jsonObject.getString("data");
                        if ("success".equals(result)) {
                            //保存用户的基本信息

                            UserModel userInfo = JSON.parseObject(data, UserModel.class);
                            if (userInfo != null) {
                                // The phone route passes true as the second argument, while both
                                // third-party routes pass false.
                                UserCacheUtil.saveUserInfo(userInfo, true);
                                goToMain();
                            } else {
                                LogUtil.error("LoginActivity", "");
                            }


                        } else if ("fail".equals(result)) {
                            if ("0".equals(data)) {//用户不存在
                                showTipView(View.inflate(this, R.layout.user_notexist_tint, null));


                            } else if ("-1".equals(data)) {//密码错误
                                showTipView(View.inflate(this, R.layout.pwd_error_tint, null));


                            }
                            else if ("-2".equals(data)) {
                                View viewTip = View.inflate(this, R.layout.pwd_error_tint, null);
                                TextView tvDesc = (TextView) viewTip.findViewById(R.id.error_desc);
                                tvDesc.setText(getResources().getString(R.string.loging_error_desc));
                                showTipView(viewTip);


                            } else {
                                ToastUtil.showToast("");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }finally {
                        DialogUtil.dismissCurrentDialog();
                    }
                    break;
                case "loginByWeixin":
                    LogUtil.error("registByWx", jsonObject.toString());
                    try {
                        String result = jsonObject.getString("result");
                        String data = jsonObject.getString("data");
                        if ("fail".equals(result)) {
                            // This branch reads wxUser, which fetchWeixinUser filled before
                            // sending the request, to prefill RegisterActivity with the WeChat
                            // avatar, nickname and openid on the bind-phone screen.
                            if ("0".equals(data)) {//未绑定手机号
                                Intent intent = new Intent(this, RegisterActivity.class);
                                intent.putExtra("headUrl", wxUser.getString("headimgurl"));
                                intent.putExtra("nickName", wxUser.getString("nickname"));
                                String openid = wxUser.getString("openid");
                                intent.putExtra("", openid);
                                intent.putExtra("title", getString(R.string.title_bind_phone));
                                LogUtil.error("openId", openid);
                                startActivity(intent);
                            } else if (!"".equals(data)) {
                                if ("-2".equals(data)) {
                                    View viewTip = View.inflate(this, R.layout.pwd_error_tint, null);
                                    TextView tvDesc = (TextView) viewTip.findViewById(R.id.error_desc);
                                    tvDesc.setText(getResources().getString(R.string.loging_error_desc));
                                    showTipView(viewTip);


                                } else {
                                    ToastUtil.showToast("");
                                }

                            }
                        } else if ("success".equals(result)) {
                            ToastUtil.showToast("");
                            //保存用户的基本信息

                            UserModel userInfo = JSON.parseObject(data, UserModel.class);
                            if (userInfo != null) {
                                // Marks the stored user as a WeChat login before saving the
                                // profile; the Weibo branch sets its own key the same way.
                                SpUtil.putUserValue("weixin",true);
                                UserCacheUtil.saveUserInfo(userInfo, false);
                                goToMain();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtil.error("LoginActivity", "");
                    }finally {
                        DialogUtil.dismissCurrentDialog();
                    }
                    break;
                case "loginByWeibo":
                    LogUtil.error("registByWb", jsonObject.toString());
                    try {
                        String result = jsonObject.getString("result");
                        String data = jsonObject.getString("data");
                        if ("success".equals(result)) {//登录成功
                            UserModel userInfo = JSON.parseObject(data, UserModel.class);
                            if (userInfo != null) {
                                SpUtil.putUserValue("weibo", true);
                                UserCacheUtil.saveUserInfo(userInfo, false);
                                goToMain();
                            } else {
                                ToastUtil.showToast("");
                            }
                        } else if ("fail".equals(result)) {
                            if ("-1".equals(data)) {
                                ToastUtil.showToast("");

                            } else if ("0".equals(data)) {
                                // Unlike the WeChat branch, the profile values come from fields of
                                // weiboUser, set before loginByWeibo sent this request.
                                Intent intent = new Intent(this, RegisterActivity.class);
                                intent.putExtra("headUrl", weiboUser.j);
                                intent.putExtra("", weiboUser.b);
                                intent.putExtra("nickName", weiboUser.c);
                                intent.putExtra("title", getResources().getString(R.string.title_bind_phone));
                                startActivity(intent);
                            } else if ("-2".equals(data)) {
                                View viewTip = View.inflate(this, R.layout.pwd_error_tint, null);
                                TextView tvDesc = (TextView) viewTip.findViewById(R.id.error_desc);
                                tvDesc.setText(getResources().getString(R.string.loging_error_desc));
                                showTipView(viewTip);


                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtil.error("registByPhone", "");
                    }finally {
                        DialogUtil.dismissCurrentDialog();
                        }
                    break;

            }
        }

    }

    /**
     * Shows an inflated layout as a toast in the screen center instead of a plain text toast.
     */
    private void showTipView(View view) {
        Toast toast = new Toast(this);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void goToMain() {
        Intent intentMain = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intentMain);
        // Finishing removes the login screen from the back stack, so Back from MainActivity does
        // not return here.
        finish();
    }

    /**
     * Enables the login button and gives it the clickable drawable only when both fields pass the
     * checks below, and otherwise disables it and shows the inactive drawable.
     */
    private class LoginInputWatcher implements TextWatcher {

        public LoginInputWatcher() {
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: phone "13800000000" (11 characters after trimming) with a password that
            // NumberUtils.isValidPassword accepts enables the button. A 10-character phone keeps
            // it disabled. This is only a length check; the full phone check runs again on click.
            if (!TextUtils.isEmpty(loginInputCodeEt.getText().toString().trim()) &&
                    !TextUtils.isEmpty(loginInputPhoneEt.getText().toString().trim())
                    && loginInputPhoneEt.getText().toString().trim().length() == 11
                    && NumberUtils.isValidPassword(loginInputCodeEt.getText().toString().trim())
                    ) {

                loginCommitBtn.setEnabled(true);
                loginCommitBtn.setBackgroundResource(R.drawable.shape_clickable_login);
            } else {
                loginCommitBtn.setEnabled(false);
                loginCommitBtn.setBackgroundResource(R.drawable.shape_commit_login);
            }
            // Each edit also closes any open loading dialog.
            DialogUtil.dismissCurrentDialog();


        }
    }

    private void loginByWeibo() {
        Map<String, Object> paramMap = EllalorApplication.getRequestParams();
        paramMap.put("operate", "loginByWeibo");
        // Reads weiboUser, so it may run only after weiboRequestListener has stored a parsed user.
        paramMap.put("", weiboUser.b);
        ApiRequest.requestWeiboLogin(this, paramMap, "LoginActivity", this);
    }

    class WeiboAuthListener implements com.sina.weibo.sdk.auth.c {

        private com.sina.weibo.sdk.b.c userRequest;
        private com.sina.weibo.sdk.auth.b authToken;

        @Override
        public void a(Bundle values) {

            authToken = com.sina.weibo.sdk.auth.b.a(values);
            // Only when authToken.a() holds is the token stored and the user request made.
            // Otherwise the failure message with any returned code is only logged, and the loading
            // dialog is not closed here.
            if (authToken.a()) {
                WeiboTokenStore.saveToken(LoginActivity.this, authToken);


                userRequest = new com.sina.weibo.sdk.b.c(LoginActivity.this, "", authToken);
                String uid = authToken.b();    //获取userId
                // The uid string from authToken.b() must parse as a long, since the request takes
                // a numeric id.
                long l = Long.parseLong(uid);
                // Its answer reaches weiboRequestListener, which parses the user and then calls
                // loginByWeibo.
                userRequest.a(l, weiboRequestListener);

                Toast.makeText(LoginActivity.this,
                        R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();
            } else {
                String code = values.getString("code");
                String message = getString(R.string.weibosdk_demo_toast_auth_failed);
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                    LogUtil.debug("", message);
                }


            }

        }

        @Override
        public void a() {
            // A cancelled authorization closes the loading dialog and tells the user with a long
            // toast.
            DialogUtil.dismissCurrentDialog();
            Toast.makeText(LoginActivity.this,
                    R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
        }

        @Override
        public void a(WeiboException e) {
            com.sina.weibo.sdk.c.d.a("WeiboException", e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The null check covers a result arriving when the binding has not run; otherwise the
        // result is forwarded to loginButtonDefault.a so the Weibo button receives it.
        if (loginButtonDefault != null) {
            loginButtonDefault.a(requestCode, resultCode, data);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDestroy() {
        // removeOnGlobalLayoutListener exists only from API 16, so older devices use the earlier
        // removeGlobalOnLayoutListener name.
        if (Build.VERSION.SDK_INT >= 16) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } else {
            getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        // The hub is a shared instance, so without this removal its list would keep referencing
        // this destroyed activity and keep calling onConnectionChanged on it.
        keyboardHub.removeListener(this);
        super.onDestroy();
    }

}
