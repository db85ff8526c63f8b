package com.ellalor.company.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.JobTest;
import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The other versions' sign-in screens, each opened from its own intent. */
public class SignInScreensTest extends JobTest {

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Types the phone, asks for a code with the screen's button and types the code that the gateway sent. */
    private void code(Activity a, String phone, int phoneId, int button, int codeId) {
        type(a, phoneId, phone);
        click(a.findViewById(button));
        idleUntil(() -> server.lastCode() != null);
        type(a, codeId, server.lastCode());
    }

    /** Types the password twice and submits; the screen opens the main screen. */
    private static void submit(Activity a, int pwd, int confirm, int button, String password) {
        type(a, pwd, password);
        type(a, confirm, password);
        click(a.findViewById(button));
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    /** A3: RegistSecAndLoginActivity registers a phone with its SMS code and a password. */
    @Test
    public void a3_registerWithCodeAndPassword() {
        RegistSecAndLoginActivity reg = Robolectric.buildActivity(RegistSecAndLoginActivity.class).setup().get();
        code(reg, "13800000121", R.id.login_input_phone_et, R.id.login_request_code_btn, R.id.login_input_code_et);
        submit(reg, R.id.secret_pwd_et, R.id.secret_confirm_pwd_et, R.id.login_commit_btn, "pass123");
        assertEquals("pass123", server.user("13800000121").getString("loginPassword"));
    }

    /** A4: ForgetSecAndLoginActivity sets a new password by SMS code, and the login screen signs in with it. */
    @Test
    public void a4_resetPasswordThenLogIn() {
        server.addUser("13800000122", "abc123");
        ForgetSecAndLoginActivity forget = Robolectric.buildActivity(ForgetSecAndLoginActivity.class).setup().get();
        code(forget, "13800000122", R.id.login_input_phone_et, R.id.login_request_code_btn, R.id.login_input_code_et);
        submit(forget, R.id.secret_pwd_et, R.id.secret_confirm_pwd_et, R.id.login_commit_btn, "new456");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_input_phone_et, "13800000122");
        type(login, R.id.login_input_code_et, "new456");
        click(login.findViewById(R.id.login_commit_btn));
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    /** A6: on the guide screen the Weibo sign-in reports cancel; "new user" opens the registration screen. */
    @Test
    public void a6_guideWeiboCancelledAndNewUser() {
        LoginGuideActivity guide = Robolectric.buildActivity(LoginGuideActivity.class).setup().get();
        click(guide.findViewById(R.id.login_button_default));
        assertEquals("取消授权", ShadowToast.getTextOfLatestToast());
        click(guide.findViewById(R.id.tv_new_user));
        assertEquals(RegistSecAndLoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    /** A5: the guide's WeChat sign-in goes out once: the resume after WeChat's answer clears the guide's flag. */
    @Test
    public void a5_guideWeChatSentOnce() {
        ActivityController<LoginGuideActivity> guide = Robolectric.buildActivity(LoginGuideActivity.class).setup();
        click(guide.get().findViewById(R.id.iv_weixinlogin));
        assertTrue(LoginGuideActivity.wxLoginPending);
        guide.pause().resume();
        assertFalse(LoginGuideActivity.wxLoginPending);
    }

    /** A5: the union screen greets the WeChat user and goes on to register-and-bind, which binds the id to a new phone. */
    @Test
    public void a5_registerAndBindWeChat() {
        Intent first = new Intent().putExtra("nickName", "阿明").putExtra("headUrl", "").putExtra("wxId", "wx-1");
        UnionLoginActivity union = Robolectric.buildActivity(UnionLoginActivity.class, first).setup().get();
        assertEquals("亲爱的微信用户:阿明", ((TextView) union.findViewById(R.id.tv_loginunion_nickname)).getText().toString());
        click(union.findViewById(R.id.btn_loginunion_register));
        RegisterBindActivity bind = Robolectric.buildActivity(RegisterBindActivity.class, nextStarted(union)).setup().get();
        code(bind, "13800000123", R.id.et_regbind_phone, R.id.btn_regbind_code, R.id.et_regbind_code);
        submit(bind, R.id.et_regbind_pwd, R.id.et_regbind_confirmpwd, R.id.btn_regbind_entry, "pass123");
        JSONObject user = server.user("13800000123");
        assertEquals("pass123", user.getString("loginPassword"));
        assertEquals("wx-1", user.getString("wxId"));
    }

    /** A5: LoginBindActivity binds the WeChat id that it was given to an account signed in by phone and password. */
    @Test
    public void a5_bindWeChatToAccount() {
        server.addUser("13800000124", "abc123");
        Intent wx = new Intent().putExtra("nickName", "阿明").putExtra("", "wx-2");
        LoginBindActivity bind = Robolectric.buildActivity(LoginBindActivity.class, wx).setup().get();
        type(bind, R.id.et_loginbind_phone, "13800000124");
        type(bind, R.id.et_loginbind_pwd, "abc123");
        // with the gateway out of reach the wait closes and says so
        EllalorApplication.setApiUrl("http://127.0.0.1:1/gateway?p=");
        click(bind.findViewById(R.id.btn_loginbind_entry));
        idleUntil(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        EllalorApplication.setApiUrl(server.apiUrl());
        click(bind.findViewById(R.id.btn_loginbind_entry));
        assertEquals(MainActivity.class.getName(), nextStarted(bind).getComponent().getClassName());
        assertEquals("wx-2", server.user("13800000124").getString("wxId"));
    }

    /** A6: UnionForgetPwdActivity sets a new password by SMS code and binds the Weibo id to the account. */
    @Test
    public void a6_resetPasswordAndBindWeibo() {
        server.addUser("13800000125", "abc123");
        Intent wb = new Intent().putExtra("nickName", "阿明").putExtra("wbId", "wb-3");
        UnionForgetPwdActivity forget = Robolectric.buildActivity(UnionForgetPwdActivity.class, wb).setup().get();
        type(forget, R.id.et_forgetpwd_phone, "13966660049");
        click(forget.findViewById(R.id.btn_forgetpwd_code));
        idleUntil(() -> "该手机号不存在".equals(ShadowToast.getTextOfLatestToast()));
        code(forget, "13800000125", R.id.et_forgetpwd_phone, R.id.btn_forgetpwd_code, R.id.et_forgetpwd_code);
        submit(forget, R.id.et_forget_pwd, R.id.et_forget_confirmpwd, R.id.btn_forget_entry, "new456");
        JSONObject user = server.user("13800000125");
        assertEquals("new456", user.getString("loginPassword"));
        assertEquals("wb-3", user.getString("wbId"));
    }
}
