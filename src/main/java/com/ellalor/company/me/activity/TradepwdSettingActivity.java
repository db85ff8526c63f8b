/*
 * Lets the user set a six-character trade password: a shared watcher enables the confirm button
 * only when both fields hold six characters, and a tap checks that the two entries match before
 * sending a setTradePassword request with the common parameters, session id and user id. On a
 * success response the encrypted password and an isSetPassword flag are saved to user preferences,
 * a toast is shown and the screen closes. On a fail response the server's data text is shown.
 * confirmPwd carries the submitted value from the click to the response.
 */
package com.ellalor.company.me.activity;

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

public class TradepwdSettingActivity extends BasicActivity {
    @BindView(R.id.et_tradepwd)
    EditText etTradepwd;
    @BindView(R.id.et_tradepwd_confirm)
    EditText etTradepwdConfirm;
    @BindView(R.id.tv_tradepwd_confirm)
    TextView tvTradepwdConfirm;
    /**
     * Holds the value that was sent, so onResponse saves what was submitted rather than re-reading
     * a field that may have changed meanwhile.
     */
    private String confirmPwd;

    @Override
    protected String getPageName() {
        return "TradepwdSettingActivity";
    }

    @Override
    protected void initViews() {
        TradePwdWatcher textWatcher = new TradePwdWatcher();

        tvTitle.setText("设置交易密码");
        // One watcher serves both fields because it re-reads both on every change.
        etTradepwdConfirm.addTextChangedListener(textWatcher);
        etTradepwd.addTextChangedListener(textWatcher);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup_tradepwd;
    }

    @OnClick
    public void onClick() {
        String tradePwd = etTradepwd.getText().toString().trim();
        confirmPwd = etTradepwdConfirm.getText().toString().trim();
        // For example, "123456" and "123457" show the mismatch toast, and no request is sent.
        if (!tradePwd.equals(confirmPwd)) {
            ToastUtil.showToast("两次输入密码不一致");
            return;
        }
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("ssid", EllalorApplication.getSsid());
        paramMap.put("operate", "setTradePassword");
        paramMap.put("user_id", userId);
        paramMap.put("password", confirmPwd);
        // The activity is its own callback, so the server reply arrives in onResponse or
        // onErrorResponse.
        ApiRequest.request(this, paramMap, tag, this);
    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {

    }

    @Override
    public void onResponse(JSONObject res, String operate) {
        // Any result other than "success" or "fail" is ignored, and the screen stays open.
        String result = res.getString("result");
        String data = res.getString("data");
        if ("success".equals(result)) {
            SpUtil.putUserValue("tradePassword", EncryptUtil.encrypt(confirmPwd));
            SpUtil.putUserValue("isSetPassword", true);
            ToastUtil.showToast("设置成功");
            finish();
        } else if ("fail".equals(result)) {
            ToastUtil.showToast(data);
        }
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    // Enables the confirm button only when both fields hold six characters.
    private class TradePwdWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the first field is trimmed here. For example, "123456" with "12345 " enables
            // the button, and onClick then trims the second entry to "12345" and shows the
            // mismatch toast.
            if (etTradepwd.getText().toString().trim().length() == 6
                    && etTradepwdConfirm.getText().toString().length() == 6) {
                tvTradepwdConfirm.setEnabled(true);
            } else {
                tvTradepwdConfirm.setEnabled(false);
            }
        }
    }
}
