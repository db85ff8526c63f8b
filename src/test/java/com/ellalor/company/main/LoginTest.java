package com.ellalor.company.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.AppTest;
import com.ellalor.company.R;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.jpush.android.api.JPushInterface;

public class LoginTest extends AppTest {


    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The text of the custom tip view that the last toast showed, once one has been shown. */
    static String tip() {
        idleUntil(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        View v = ShadowToast.getLatestToast().getView();
        return v instanceof TextView ? ((TextView) v).getText().toString()
                : ((TextView) v.findViewById(R.id.error_desc)).getText().toString();
    }

    private LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_input_phone_et, phone);
        type(login, R.id.login_input_code_et, password);
        return login;
    }

    /** A2 and J3: phone and password sign in, the user is cached and the push alias is the user id. */
    @Test
    public void a2_logInWithPhoneAndPassword() {
        JSONObject user = server.addUser("13800000011", "abc123");
        LoginActivity login = login("13800000011", "abc123");
        assertTrue(login.findViewById(R.id.login_commit_btn).isEnabled());
        click(login.findViewById(R.id.login_commit_btn));
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals(user.getLongValue("id"), (long) SpUtil.getUserValue("userId", 0L));
        assertEquals(server.user("13800000011").getString("key"), SpUtil.getUserValue("key", ""));
        assertEquals(user.getString("id"), JPushInterface.alias);
    }

    /** A2: an unknown number, a wrong password and a frozen account each get their tip and stay. */
    @Test
    public void a2_failedLogInsShowTheirTip() {
        server.addUser("13800000012", "abc123");
        server.addUser("13800000013", "abc123").put("frozen", true);
        String[][] cases = {{"13800000019", "abc123", "用户不存在"}, {"13800000012", "abc999", "密码错误"},
                {"13800000013", "abc123", "登录失败，请重试"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            LoginActivity login = login(c[0], c[1]);
            click(login.findViewById(R.id.login_commit_btn));
            assertEquals(c[2], tip());
            assertNull(shadowOf(login).getNextStartedActivity());
        }
        assertEquals(0L, (long) SpUtil.getUserValue("userId", 0L));
    }

    /** Opens RegisterActivity from the login screen's link and asks for a code for the phone. */
    private RegisterActivity codeFor(int link, String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(link));
        Intent next = shadowOf(login).getNextStartedActivity();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        type(reg, R.id.et_reg_phone, phone);
        click(reg.findViewById(R.id.tv_reg_countdown));
        return reg;
    }

    /** Types the code the gateway sent and goes on to the password page. */
    private PwdActivity pwdPage(RegisterActivity reg, String phone) {
        idleUntil(() -> server.lastCode() != null);
        type(reg, R.id.et_reg_validatecode, server.lastCode());
        assertTrue(reg.findViewById(R.id.btn_reg_next).isEnabled());
        click(reg.findViewById(R.id.btn_reg_next));
        Intent next = nextStarted(reg);
        assertEquals(phone, next.getStringExtra("phone"));
        return Robolectric.buildActivity(PwdActivity.class, next).setup().get();
    }

    /** A3: register with phone, SMS code and password, then land on the main screen signed in. */
    @Test
    public void a3_register() {
        RegisterActivity reg = codeFor(R.id.tv_login_reg, "13800000021");
        assertEquals("验证手机号", ((TextView) reg.findViewById(R.id.tv_title)).getText().toString());
        PwdActivity pwd = pwdPage(reg, "13800000021");
        type(pwd, R.id.et_reg_pwd, "pass123");
        click(pwd.findViewById(R.id.btn_reg_commit));
        assertEquals(MainActivity.class.getName(), nextStarted(pwd).getComponent().getClassName());
        JSONObject user = server.user("13800000021");
        assertEquals("pass123", user.getString("loginPassword"));
        assertEquals(user.getLongValue("id"), (long) SpUtil.getUserValue("userId", 0L));
    }

    /** A3: a taken number gets no code; a wrong code keeps the user on the page. */
    @Test
    public void a3_takenPhoneAndWrongCode() {
        server.addUser("13800000022", "abc123");
        codeFor(R.id.tv_login_reg, "13800000022");
        idleUntil(() -> "该手机号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.lastCode());

        RegisterActivity reg = codeFor(R.id.tv_login_reg, "13800000023");
        idleUntil(() -> server.lastCode() != null);
        type(reg, R.id.et_reg_validatecode, server.lastCode().equals("0000") ? "1111" : "0000");
        ShadowToast.reset();
        click(reg.findViewById(R.id.btn_reg_next));
        assertEquals("验证码错误", tip());
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    /** A4: a forgotten password is reset by SMS code and the user is signed in with it. */
    @Test
    public void a4_resetForgottenPassword() {
        server.addUser("13800000031", "abc123");
        RegisterActivity reg = codeFor(R.id.tv_forget_pwd, "13800000031");
        assertEquals("找回密码", ((TextView) reg.findViewById(R.id.tv_title)).getText().toString());
        PwdActivity pwd = pwdPage(reg, "13800000031");
        type(pwd, R.id.et_reg_pwd, "new456");
        click(pwd.findViewById(R.id.btn_reg_commit));
        assertEquals(MainActivity.class.getName(), nextStarted(pwd).getComponent().getClassName());
        assertEquals("new456", server.user("13800000031").getString("loginPassword"));
    }

    /** A4: an unknown number gets no code. */
    @Test
    public void a4_unknownPhone() {
        codeFor(R.id.tv_forget_pwd, "13800000039");
        idleUntil(() -> "该手机号不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The phone's WeChat app, signed with the certificate that the WeChat SDK checks (read from the SDK). */
    private static void installWeChat() throws Exception {
        String sdk;
        try (InputStream in = IWXAPI.class.getResourceAsStream("WXApiImplComm.class")) {
            sdk = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        Matcher cert = Pattern.compile("308202eb[0-9a-f]+").matcher(sdk);
        assertTrue(cert.find());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature(cert.group())};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** WeChat's answer to the sign-in request, handed to the app's WXEntryActivity the way WeChat hands it. */
    private static void weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
    }

    /** A5: without WeChat the login screen asks for it; with it, the request goes to WeChat and a refusal closes the wait. */
    @Test
    public void a5_weChatMissingOrRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.iv_weixinlogin));
        assertEquals("您还没有安装微信,请安装微信!", ShadowToast.getTextOfLatestToast());

        installWeChat();
        click(login.findViewById(R.id.iv_weixinlogin));
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertTrue(DialogUtil.currentDialog.isShowing());
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertFalse(LoginActivity.weixinLoginPending);
        assertFalse(DialogUtil.currentDialog != null && DialogUtil.currentDialog.isShowing());
    }

    /** A5: WeChat grants the sign-in; the login screen gets the authorisation code to go on with. */
    @Test
    public void a5_weChatGrantsTheCode() throws Exception {
        installWeChat();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        click(login.findViewById(R.id.iv_weixinlogin));
        try {
            weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1");
            assertTrue(LoginActivity.weixinLoginPending);
            assertTrue(LoginActivity.wxAccessParams.endsWith("&code=wx-code-1"));
            // back on the login screen, WeChat's token cannot be had here: the wait closes
            Dialog wait = DialogUtil.currentDialog;
            screen.pause().resume();
            idleUntil(() -> !wait.isShowing());
        } finally {
            LoginActivity.weixinLoginPending = false;
        }
    }

    /**
     * A5, A6: the bind-phone page that a first WeChat or Weibo sign-in opens, with the extras the
     * login screen gives it: a number that is already registered is offered for binding, and
     * binding signs in with it.
     */
    @Test
    public void a5_bindPhonePageSignsInWithARegisteredNumber() {
        JSONObject user = server.addUser("13800000091", "abc123");
        Intent bind = new Intent().putExtra("title", "绑定手机").putExtra("nickName", "微信用户").putExtra("headUrl", "");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, bind).setup().get();
        assertEquals("绑定", ((TextView) reg.findViewById(R.id.btn_reg_next)).getText().toString());
        type(reg, R.id.et_reg_phone, "13800000091");
        click(reg.findViewById(R.id.tv_reg_countdown));
        idleUntil(() -> server.lastCode() != null && "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(reg, R.id.et_reg_validatecode, server.lastCode());
        click(reg.findViewById(R.id.btn_reg_next));
        TextView tint = (TextView) DialogUtil.currentDialog.findViewById(R.id.tv_registered_tint);
        assertEquals("手机号13800000091已注册，可直接绑定", tint.getText().toString());
        click(DialogUtil.currentDialog.findViewById(R.id.tv_ahead_bind));
        assertEquals(MainActivity.class.getName(), nextStarted(reg).getComponent().getClassName());
        assertEquals(user.getLongValue("id"), (long) SpUtil.getUserValue("userId", 0L));
    }

    /** A6: the Weibo sign-in reports cancel; the login screen says so and stays. */
    @Test
    public void a6_weiboCancelled() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.login_button_default));
        assertEquals("取消授权", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(DialogUtil.currentDialog != null && DialogUtil.currentDialog.isShowing());
    }

    /** A7: the product introduction from the login screen and the user agreement from the password page. */
    @Test
    public void a7_productIntroductionAndAgreement() {
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_product_introduction));
        assertEquals("产品介绍 " + server.baseUrl() + "product.html", SplashTest.page(shadowOf(login).getNextStartedActivity()));

        Intent register = new Intent().putExtra("phone", "13800000081").putExtra("protal", true);
        PwdActivity pwd = Robolectric.buildActivity(PwdActivity.class, register).setup().get();
        click(pwd.findViewById(R.id.reg_protal));
        assertEquals("使用协议 " + server.baseUrl() + "protocol.html", SplashTest.page(shadowOf(pwd).getNextStartedActivity()));
    }
}
