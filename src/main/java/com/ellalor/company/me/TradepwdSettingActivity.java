/*
 * Lets the user set a trade password. A shared watcher enables the confirm button only while both
 * fields hold six characters. A tap checks that the two entries match and sends a setTradePassword
 * request with the session id, user id and password. onResponse saves the encrypted password and a
 * set flag on success, or shows the server's data text on failure. confirmPassword carries the
 * sent value from the tap to the response.
 */
package com.ellalor.company.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.EncryptUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;

import java.util.Map;

/**
 * 交易密码设置
 */

public class TradepwdSettingActivity extends BasicActivity {

    @BindView(R.id.et_tradepwd)
    EditText etTradepwd;
    @BindView(R.id.et_tradepwd_confirm)
    EditText etTradepwdConfirm;
    @BindView(R.id.tv_tradepwd_confirm)
    TextView tvTradepwdConfirm;

    /**
     * Written in onClick and read in onResponse, so the saved password is the one from the latest
     * tap.
     */
    private String confirmPassword;

    @Override
    protected String getPageName() {
        return "TradepwdSettingActivity";
    }

    @Override
    protected void initViews() {
        PasswordWatcher textWatcher = new PasswordWatcher();
        tvTitle.setText("设置交易密码");
        // One watcher can serve both fields because it rereads both fields on every change.
        etTradepwdConfirm.addTextChangedListener(textWatcher);
        etTradepwd.addTextChangedListener(textWatcher);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup_tradepwd;
    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {

    }

    @Override
    public void onResponse(JSONObject jo, String operate) {

        // Only the result values "success" and "fail" are handled. Any other value, or none,
        // leaves the screen open with no message.
        String result = jo.getString("result");
        String data = jo.getString("data");

        if ("success".equals(result)) {
            SpUtil.putUserValue("tradePassword", EncryptUtil.encrypt(confirmPassword));
            SpUtil.putUserValue("isSetPassword", true);
            ToastUtil.showToast("设置成功");
            // The screen closes only after a successful save.
            finish();
        } else if ("fail".equals(result)) {
            ToastUtil.showToast(data);
        }

    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @OnClick(R.id.tv_tradepwd_confirm)
    public void onClick() {
        String trade_Pwd = etTradepwd.getText().toString().trim();
        confirmPassword = etTradepwdConfirm.getText().toString().trim();
        // Both values are trimmed before comparing, so "123456 " and "123456" count as equal. On a
        // mismatch, a toast is shown and no request is sent.
        if (!trade_Pwd.equals(confirmPassword)) {
            ToastUtil.showToast("两次输入密码不一致");
            return;
        }

        Map<String, Object> params = EllalorApplication.getCommonParams();

        params.put("ssid", EllalorApplication.getSsid());
        params.put("operate", "setTradePassword");
        params.put("user_id", userId);
        params.put("password", confirmPassword);
        ApiRequest.request(this, params, tag, this);

    }

    private class PasswordWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The first field is measured after trimming, the second as typed. For example,
            // "123456" and "12345" disable the button, and six characters in each field enable it.
            if (etTradepwd.getText().toString().trim().length() == 6 && etTradepwdConfirm.getText().toString().length() == 6) {
                tvTradepwdConfirm.setEnabled(true);
            } else {
                tvTradepwdConfirm.setEnabled(false);
            }
        }
    }
}
