/*
 * Covers the security settings: real-name verification, setting, changing and resetting the trade
 * password, and moving the bound phone number, each with a success path and a test of its
 * refusals. Screens are chained through the intents they start, SMS codes come from the fake
 * server's lastCode, and the checks read the record returned by signIn and the values kept by
 * SpUtil. Trade passwords are always compared as EncryptUtil.encrypt output, so the tests look for
 * the encrypted form both in the record and on the phone.
 */
package com.ellalor.company.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.me.MeAppTest;
import com.ellalor.company.R;
import com.ellalor.company.utils.EncryptUtil;
import com.ellalor.company.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SecurityTest extends MeAppTest {

    /** H5: real-name verification with name and ID-card number. */
    @Test
    public void realNameVerification() {
        JSONObject me = signIn("13800000031", u -> { });
        CertificateActivity cert = Robolectric.buildActivity(CertificateActivity.class).setup().get();
        type(cert, R.id.et_name, "张三");
        // An 18-character ID number ending in X passes the screen's check and goes on to the
        // request.
        type(cert, R.id.et_identity_id, "11010519491231002X");
        click(cert, R.id.tv_certificate_sure);
        // After the success toast the screen finishes, and the verified flag and the real name are
        // both stored.
        toast("认证成功");
        assertTrue(cert.isFinishing());
        assertTrue(SpUtil.getUserValue("isCertificate", false));
        assertEquals("张三", me.getString("realName"));
    }

    /** H5 rules: a short ID-card number is refused before any request. */
    @Test
    public void realNameRefusesShortIdNumber() {
        JSONObject me = signIn("13800000032", u -> { });
        CertificateActivity cert = Robolectric.buildActivity(CertificateActivity.class).setup().get();
        type(cert, R.id.et_name, "张三");
        // Ten characters are refused on the phone with a toast, and realName stays unset in the
        // record.
        type(cert, R.id.et_identity_id, "1101051949");
        click(cert, R.id.tv_certificate_sure);
        assertEquals("请输入合法的身份证号!", ShadowToast.getTextOfLatestToast());
        assertNull(me.get("realName"));
    }

    /** H6: setting the trade password from Settings, typed twice. */
    @Test
    public void setTradePassword() {
        JSONObject me = signIn("13800000033", u -> { });
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.uiv_setup_pwd);
        Intent next = nextStarted(setting);
        assertEquals(TradepwdSettingActivity.class.getName(), next.getComponent().getClassName());
        TradepwdSettingActivity set = Robolectric.buildActivity(TradepwdSettingActivity.class, next).setup().get();
        type(set, R.id.et_tradepwd, "246810");
        // Confirm stays disabled after the first entry and is enabled only once the second field
        // is filled.
        assertFalse(set.findViewById(R.id.tv_tradepwd_confirm).isEnabled());
        type(set, R.id.et_tradepwd_confirm, "246810");
        assertTrue(set.findViewById(R.id.tv_tradepwd_confirm).isEnabled());
        click(set, R.id.tv_tradepwd_confirm);
        toast("设置成功");
        // Both the record and SpUtil's "tradePassword" hold the encrypted form and not 246810
        // itself.
        assertEquals(EncryptUtil.encrypt("246810"), me.getString("tradepassword"));
        assertEquals(EncryptUtil.encrypt("246810"), SpUtil.getUserValue("tradePassword", ""));
    }

    /** H6 rules: two different entries are refused. */
    @Test
    public void setTradePasswordRefusesMismatch() {
        JSONObject me = signIn("13800000034", u -> { });
        // The screen is built without the Settings intent, and the mismatch is caught before
        // anything reaches the record.
        TradepwdSettingActivity set = Robolectric.buildActivity(TradepwdSettingActivity.class).setup().get();
        type(set, R.id.et_tradepwd, "246810");
        type(set, R.id.et_tradepwd_confirm, "246811");
        click(set, R.id.tv_tradepwd_confirm);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(me.get("tradepassword"));
    }

    /** I7: changing the trade password: Settings shows it set, the old one is checked, the new one is kept. */
    @Test
    public void changeTradePassword() {
        JSONObject me = signIn("13800000035", u -> u.put("tradepassword", EncryptUtil.encrypt("111111")));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With a password already on the record, the Settings row reads 已设置, and the same tap
        // leads to PreMdyTradepwdActivity instead of the set screen.
        assertEquals("已设置", ((com.ellalor.company.view.UserInfoView) setting.findViewById(R.id.uiv_setup_pwd)).getTv_item_info().getText().toString());
        click(setting, R.id.uiv_setup_pwd);
        Intent next = nextStarted(setting);
        PreMdyTradepwdActivity pre = Robolectric.buildActivity(PreMdyTradepwdActivity.class, next).setup().get();
        click(pre, R.id.tv_mdy_phone);
        next = nextStarted(pre);
        ModifyTradepwdActivity modify = Robolectric.buildActivity(ModifyTradepwdActivity.class, next).setup().get();
        type(modify, R.id.et_current_tradepwd, "111111");
        type(modify, R.id.et_new_tradepwd, "222222");
        type(modify, R.id.et_new_confirm, "222222");
        // Confirm is enabled once all three fields are filled.
        assertTrue(modify.findViewById(R.id.tv_mdpwd_confirm).isEnabled());
        click(modify, R.id.tv_mdpwd_confirm);
        idleUntil(modify::isFinishing);
        // The new password has to be stored encrypted in both places, as with the first setting.
        assertEquals(EncryptUtil.encrypt("222222"), me.getString("tradepassword"));
        assertEquals(EncryptUtil.encrypt("222222"), SpUtil.getUserValue("tradePassword", ""));
    }

    /** I7 rules: a wrong current password is caught on the phone (EncryptUtil compare) and the fields are cleared. */
    @Test
    public void changeTradePasswordRefusesWrongOldOne() {
        JSONObject me = signIn("13800000036", u -> u.put("tradepassword", EncryptUtil.encrypt("111111")));
        ModifyTradepwdActivity modify = Robolectric.buildActivity(ModifyTradepwdActivity.class).setup().get();
        type(modify, R.id.et_current_tradepwd, "111112");
        type(modify, R.id.et_new_tradepwd, "222222");
        type(modify, R.id.et_new_confirm, "222222");
        click(modify, R.id.tv_mdpwd_confirm);
        // After this refusal the current-password field is empty, so the retry below has to type
        // the old password again.
        assertEquals("原密码输入错误 ！", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) modify.findViewById(R.id.et_current_tradepwd)).getText().toString());
        type(modify, R.id.et_current_tradepwd, "111111");
        // A new password equal to the current one is refused with its own message, and after both
        // attempts the record still holds the encrypted 111111.
        type(modify, R.id.et_new_tradepwd, "111111");
        type(modify, R.id.et_new_confirm, "111111");
        click(modify, R.id.tv_mdpwd_confirm);
        assertEquals("当前密码与新密码不能一致", ShadowToast.getTextOfLatestToast());
        assertEquals(EncryptUtil.encrypt("111111"), me.getString("tradepassword"));
    }

    /** I8: a forgotten trade password is reset with an SMS code. */
    @Test
    public void resetForgottenTradePassword() {
        JSONObject me = signIn("13800000037", u -> u.put("tradepassword", EncryptUtil.encrypt("111111")));
        ModifyTradepwdActivity modify = Robolectric.buildActivity(ModifyTradepwdActivity.class).setup().get();
        click(modify, R.id.tv_forget_tradepwd);
        Intent next = nextStarted(modify);
        // The controller is kept so the screen can be destroyed after the checks.
        ActivityController<ForgeTradepwdActivity> c = Robolectric.buildActivity(ForgeTradepwdActivity.class, next).setup();
        ForgeTradepwdActivity forget = c.get();
        // The bound phone is shown masked: 13800000037 becomes 138****0037.
        assertEquals("手机号:138****0037", ((TextView) forget.findViewById(R.id.tv_phone)).getText().toString());
        click(forget, R.id.tv_reg_countdown);
        toast("验证码发送成功");
        // The code typed is the one the fake server issued last.
        type(forget, R.id.et_reg_validatecode, server.lastCode());
        type(forget, R.id.et_new_tradepwd, "333333");
        type(forget, R.id.et_new_confirm, "333333");
        assertTrue(forget.findViewById(R.id.tv_confirm).isEnabled());
        click(forget, R.id.tv_confirm);
        toast("重置密码成功");
        assertEquals(EncryptUtil.encrypt("333333"), me.getString("tradepassword"));
        c.destroy();
    }

    /** I6: the bound phone number is changed: a code to the old number, then the new number with its code. */
    @Test
    public void changeBoundPhoneNumber() {
        JSONObject me = signIn("13800000038", u -> { });
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.uiv_bind_phone);
        Intent next = nextStarted(setting);
        // Settings passes the masked number to the next screen in the "phone" extra.
        assertEquals("138****0038", next.getStringExtra("phone"));
        PreMdyPhoneActivity pre = Robolectric.buildActivity(PreMdyPhoneActivity.class, next).setup().get();
        click(pre, R.id.tv_mdy_phone);
        next = nextStarted(pre);
        ActivityController<MdyPhoneActivity> c1 = Robolectric.buildActivity(MdyPhoneActivity.class, next).setup();
        MdyPhoneActivity old = c1.get();
        click(old, R.id.tv_reg_countdown);
        toast("验证码发送成功");
        type(old, R.id.et_reg_validatecode, server.lastCode());
        // The next button is enabled only once a code has been typed.
        assertTrue(old.findViewById(R.id.tv_mdp_next).isEnabled());
        click(old, R.id.tv_mdp_next);
        next = nextStarted(old);
        // The old-number screen is destroyed before the new-number screen is built.
        c1.destroy();
        ActivityController<MdyPhoneFinActivity> c2 = Robolectric.buildActivity(MdyPhoneFinActivity.class, next).setup();
        MdyPhoneFinActivity fin = c2.get();
        type(fin, R.id.et_new_phone, "13900000038");
        // Toasts from the old-number step are cleared, so the send message checked next comes from
        // this screen.
        ShadowToast.reset();
        click(fin, R.id.tv_reg_countdown);
        toast("验证码发送成功");
        type(fin, R.id.et_reg_validatecode, server.lastCode());
        assertTrue(fin.findViewById(R.id.tv_bind_phone).isEnabled());
        click(fin, R.id.tv_bind_phone);
        idleUntil(fin::isFinishing);
        c2.destroy();
        // The new number has to replace the old one both in the record and in SpUtil's
        // "phoneNumber".
        assertEquals("13900000038", me.getString("phone"));
        assertEquals("13900000038", SpUtil.getUserValue("phoneNumber", ""));
    }

    /** I6 rules: a wrong code for the old number does not go on; a new number already registered is refused. */
    @Test
    public void changePhoneRefusesWrongCodeAndTakenNumber() {
        signIn("13800000039", u -> { });
        server.addUser("13900000039", "abc123");
        ActivityController<MdyPhoneActivity> c1 = Robolectric.buildActivity(MdyPhoneActivity.class).setup();
        MdyPhoneActivity old = c1.get();
        click(old, R.id.tv_reg_countdown);
        toast("验证码发送成功");
        // Picks a code that differs from the one issued: 0001 if the server issued 0000, otherwise
        // 0000.
        type(old, R.id.et_reg_validatecode, server.lastCode().equals("0000") ? "0001" : "0000");
        click(old, R.id.tv_mdp_next);
        // Two toasts are expected, the send message and the refusal of the wrong code; after the
        // second, no screen may have been started.
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertNull(shadowOf(old).getNextStartedActivity());
        c1.destroy();
        ActivityController<MdyPhoneFinActivity> c2 = Robolectric.buildActivity(MdyPhoneFinActivity.class).setup();
        MdyPhoneFinActivity fin = c2.get();
        // This number was registered above with server.addUser, so asking for a code to it is
        // refused before any code is sent.
        type(fin, R.id.et_new_phone, "13900000039");
        click(fin, R.id.tv_reg_countdown);
        toast("该手机号已存在");
        c2.destroy();
    }
}
