/*
 * Holds the state for a third-party sign-up dialog: setters collect the phone, auth code,
 * third-party id, head image and nickname. onClick either closes the dialog and asks the
 * Reloadable to reload, or closes it and sends a registration request. A non-empty value from
 * setWxId selects the Weixin operation and fields, and anything else selects the Weibo ones. Every
 * setter must run before the bind-ahead tap, because onClick reads the fields at that moment.
 */
package com.ellalor.company.main.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.main.Reloadable;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.network.ResponseCallback;

import java.util.Map;

/**
 * 第三方未注册ViewHolder
 */
public class ThirdRegisteredDialogHolder {
    @BindView(R.id.tv_registered_tint)
    TextView tvRegisteredTint;
    private String phone;
    private Context context;
    private String tag = "ThirdRegisteredDialogHolder";
    private String authCodeValue;
    private ResponseCallback volleyListener;
    private String authCode;
    private String wbId;
    private String wxUrl;
    private String wbUrl;
    private String wxNickname;
    private String wbNickname;
    private Reloadable bindPhoneCallback;

    public ThirdRegisteredDialogHolder(Context context, ResponseCallback volley, Reloadable bindPhoneChange) {
        this.context = context;
        this.volleyListener = volley;
        bindPhoneCallback = bindPhoneChange;
    }

    public void setAuthCode(String authCodeS) {
        this.authCodeValue = authCodeS;
    }

    /**
     * Stored in authCode, which onClick uses both as wx_id and as the test that picks the Weixin
     * branch.
     */
    public void setWxId(String wxId) {
        this.authCode = wxId;
    }

    public void setWbId(String mySsid) {
        this.wbId = mySsid;
    }

    public void setWxUrl(String headImage) {
        this.wxUrl = headImage;
    }

    public void setWxNickname(String nickname) {
        this.wxNickname = nickname;
    }

    /**
     * Fills both the Weixin and Weibo fields, so either branch of onClick finds a head image;
     * setNickName does the same for nicknames.
     */
    public void setHeadUrl(String headUrl) {
        this.wxUrl = headUrl;
        this.wbUrl = headUrl;
    }

    public void setNickName(String nickName) {
        this.wxNickname = nickName;
        this.wbNickname = nickName;
    }

    public void setPhone(String thirdPhone) {
        this.phone = thirdPhone;
    }

    @OnClick({R.id.tv_change_phone, R.id.tv_ahead_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_phone:
                DialogUtil.dismissCurrentDialog();
                bindPhoneCallback.reload();
                break;
            case R.id.tv_ahead_bind://提前绑定 微信 微博
                DialogUtil.dismissCurrentDialog();
                // Starts from getCommonParams and adds the session id, phone and auth code before
                // the keys specific to each branch.
                Map<String, Object> paramMap = EllalorApplication.getCommonParams();
                paramMap.put("ssid", EllalorApplication.getSsid());
                paramMap.put("phone", phone);
                paramMap.put("authcode", authCodeValue);
                if (!TextUtils.isEmpty(authCode)) { //微信
                    paramMap.put("wx_id", authCode);
                    paramMap.put("operate", "registerByWeixinV30x");
                    paramMap.put("wx_url", wxUrl);
                    paramMap.put("wx_nickname", wxNickname);
                } else {
                    paramMap.put("wb_id", wbId);
                    paramMap.put("wb_url", wbUrl);
                    paramMap.put("wb_nickname", wbNickname);
                    paramMap.put("operate", "registerByWeiboV30x");
                }
                // The reply goes to the ResponseCallback passed to the constructor, with tag
                // passed along; the dialog is already dismissed by then.
                ApiRequest.registerByThirdParty(context, paramMap, tag, volleyListener);
                break;
        }
    }

    /**
     * 设置说明文字
     */
    public void setTintText(String thirdTint) {
        tvRegisteredTint.setText(thirdTint);
    }

}
