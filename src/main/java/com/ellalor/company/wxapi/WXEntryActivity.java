/*
 * Receives the WeChat SDK's reply to a login authorization. onCreate hands the launching intent to
 * the shared API object, which calls onResp. On success, the reply's code is joined into
 * token-exchange parameters held in static fields of both login screens. On refusal or cancel,
 * both screens' pending flags are cleared and the open dialog is closed.
 */
package com.ellalor.company.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.main.LoginActivity;
import com.ellalor.company.main.LoginGuideActivity;
import com.ellalor.company.utils.DialogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信登录（和分享）回调：授权成功时把换取 access_token 的参数交给 LoginActivity，它在 onResume 时继续登录
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EllalorApplication.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Only an authorization reply is cast to SendAuth.Resp, so the cast matches the
                // type checked above.
                LoginActivity.wxAccessParams = "appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="
                        + ((SendAuth.Resp) resp).code;
                // Both login screens read the same string from their own static field.
                LoginGuideActivity.accessTokenParams = LoginActivity.wxAccessParams;
            } else {
                // 取消或拒绝授权：不再继续微信登录，关闭登录中的对话框
                LoginActivity.weixinLoginPending = false;
                LoginGuideActivity.wxLoginPending = false;
                DialogUtil.dismissCurrentDialog();
            }
        }
        // Finishing on every reply, including ones of other types, keeps this screen from staying
        // on the back stack.
        finish();
    }
}
