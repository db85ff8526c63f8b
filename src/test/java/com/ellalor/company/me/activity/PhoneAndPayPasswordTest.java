package com.ellalor.company.me.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.R;
import com.ellalor.company.me.MeAppTest;
import com.ellalor.company.utils.EncryptUtil;
import com.ellalor.company.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The other version's phone binding and trade-password screens. */
public class PhoneAndPayPasswordTest extends MeAppTest {

    /** Job 13: a phone number is bound with the code sent to it. */
    @Test
    public void bindPhone() {
        JSONObject me = signIn("13800000061", u -> { });
        server.addUser("13900000061", "abc123");
        BindCelephoneActivity bind = Robolectric.buildActivity(BindCelephoneActivity.class).setup().get();
        type(bind, R.id.et_activity_CancelCelephone_InputCelephoneNumber, "13900000060");
        click(bind, R.id.btn_yanzhengma);
        toast("该手机号不存在");
        type(bind, R.id.et_activity_CancelCelephone_InputCelephoneNumber, "13900000061");
        click(bind, R.id.btn_yanzhengma);
        toast("验证码发送成功");
        type(bind, R.id.et_activity_CancelCelephone_InputSecurityCode, server.lastCode());
        click(bind, R.id.btn_acvitity_CancelCelephone_next);
        toast("绑定手机号成功");
        assertEquals("13900000061", me.getString("phone"));
        assertEquals("13900000061", PrefsUtils.get("phoneNumber", ""));
    }

    /** Job 14: the trade password is changed with the old one. */
    @Test
    public void resetPayPassword() {
        JSONObject me = signIn("13800000062", u -> u.put("tradepassword", EncryptUtil.encrypt("111111")));
        changePayPassword("111111", "222222");
        assertEquals(EncryptUtil.encrypt("222222"), me.getString("tradepassword"));
    }

    /** On the trade-password screen, the current password and a new one typed twice, then saved. */
    private static void changePayPassword(String current, String next) {
        ResetPayPasswordActivity reset = Robolectric.buildActivity(ResetPayPasswordActivity.class).setup().get();
        type(reset, R.id.et_activity_ResetPayPassword_OldPassword, current);
        type(reset, R.id.et_activity_ResetPayPassword_NewPassword, next);
        type(reset, R.id.et_activity_ResetPayPassword_ReNewPassword, next);
        click(reset, R.id.btn_activity_ResetPayPassword_Save);
        toast("重置密码成功");
    }

    /** Job 14 branch: with no trade password set yet, the screen offers to set one. */
    @Test
    public void resetPayPasswordOffersSettingOne() {
        signIn("13800000063", u -> { });
        ResetPayPasswordActivity reset = Robolectric.buildActivity(ResetPayPasswordActivity.class).setup().get();
        click(reset, R.id.btn_activity_ResetPayPassword_Save);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button1).performClick();
        assertEquals(TradepwdSettingActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 14: a forgotten trade password is reset with a code sent to the bound phone. */
    @Test
    public void forgottenPayPassword() {
        JSONObject me = signIn("13800000064", u -> u.put("tradepassword", EncryptUtil.encrypt("111111")));
        PrefsUtils.put("payPassword", EncryptUtil.encrypt("111111")); // as the last change on this phone stored it
        ResetPayPasswordActivity reset = Robolectric.buildActivity(ResetPayPasswordActivity.class).setup().get();
        click(reset, R.id.tv_activity_ResetPayPassword_OldPassword_Hint);
        ForgetSecretActivity forget = Robolectric.buildActivity(ForgetSecretActivity.class, shadowOf(reset).getNextStartedActivity()).setup().get();
        click(forget, R.id.btn_activity_ChangeBindedCelephone_CertifidCode);
        toast("验证码发送成功");
        type(forget, R.id.et_activity_ChangeBindedCelephone_InputSecurityCode, server.lastCode());
        type(forget, R.id.et_activity_forgetSecret_inputnewpassword, "333333");
        type(forget, R.id.et_activity_forgetSecret_reinputnewpassword, "333333");
        click(forget, R.id.btn_acvitity_ChangeBindedCelephone_next);
        toast("重置密码成功");
        assertEquals(EncryptUtil.encrypt("333333"), me.getString("tradepassword"));
        assertEquals(EncryptUtil.encrypt("333333"), PrefsUtils.get("payPassword", "")); // the phone keeps no plain text
        changePayPassword("333333", "444444");
        assertEquals(EncryptUtil.encrypt("444444"), me.getString("tradepassword"));
        assertEquals(EncryptUtil.encrypt("444444"), PrefsUtils.get("payPassword", ""));
    }
}
