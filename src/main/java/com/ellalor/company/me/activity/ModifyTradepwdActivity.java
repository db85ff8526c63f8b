/*
 * Lets the user change the trade password using three inputs: current, new and confirmation. A
 * shared watcher enables the confirm button when each input has 6 characters. On confirm, the
 * handler rejects an unchanged or mismatched new password, then encrypts the current one and
 * compares it with the copy loaded in onResume before sending changeTradePassword. A success reply
 * stores the encrypted new password and the set flag, shows a centered toast and finishes. The
 * forget link opens ForgeTradepwdActivity instead.
 */
package com.ellalor.company.me.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

public class ModifyTradepwdActivity extends BasicActivity {
    @BindView(R.id.et_current_tradepwd)
    EditText etCurrentTradepwd;
    @BindView(R.id.et_new_tradepwd)
    EditText etNewTradepwd;
    @BindView(R.id.et_new_confirm)
    EditText etNewConfirm;
    @BindView(R.id.tv_mdpwd_confirm)
    TextView tvMdpwdConfirm;
    private String currentTradepwd;
    private String newTradepwd;
    private String newConfirm;
    /**
     * Encrypted trade password, reloaded from user storage on each resume. The entered current
     * password is encrypted and compared with it before any request is sent.
     */
    private String savedTradepwd;

    @Override
    protected String getPageName() {
        return "ModifyTradepwdActivity";
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.title_modify_tradepwd);
        ModifyTradepwdInputWatcher textWatcher = new ModifyTradepwdInputWatcher();
        etNewTradepwd.addTextChangedListener(textWatcher);
        etCurrentTradepwd.addTextChangedListener(textWatcher);
        etNewConfirm.addTextChangedListener(textWatcher);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_tradepwd;
    }

    @Override
    protected void onResume() {
        super.onResume();
        savedTradepwd = SpUtil.getUserValue("tradePassword", "");
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    public void onErrorResponse(VolleyError connectionError, String operate) {

    }

    @Override
    public void onResponse(JSONObject response, String operate) {
        // This screen sends only the changeTradePassword request, so every reply is treated as its
        // result without checking operate.
        String result = response.getString("result");
        String data = response.getString("data");
        if ("success".equals(result)) {
            //把新密码存入 用户数据
            SpUtil.putUserValue("tradePassword", EncryptUtil.encrypt(newConfirm));
            SpUtil.putUserValue("isSetPassword", true);
            Toast toast = new Toast(this);
            View view = View.inflate(this, R.layout.tint_md_complete, null);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            finish();
        } else if ("fail".equals(result)) {
            ToastUtil.showToast(data + "原密码");
        }
    }

    @OnClick({R.id.tv_mdpwd_confirm, R.id.tv_forget_tradepwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_tradepwd:
                //去找回密码页
                Intent intent = new Intent(this, ForgeTradepwdActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_mdpwd_confirm:
                //待输入密码
                currentTradepwd = etCurrentTradepwd.getText().toString().trim();
                newTradepwd = etNewTradepwd.getText().toString().trim();
                newConfirm = etNewConfirm.getText().toString().trim();
                // The checks run in order. Equal current and new passwords (123456 and 123456)
                // stop first. A new/confirm mismatch (654321 against 654320) stops next. The
                // encrypted current password is compared last.
                if (currentTradepwd.equals(newTradepwd)) {
                    ToastUtil.showToast("当前密码与新密码不能一致");
                    return;
                }
                if (!newTradepwd.equals(newConfirm)) {
                    ToastUtil.showToast("两次输入密码不一致");
                    return;
                }
                String entryPwd = EncryptUtil.encrypt(currentTradepwd);
                if (!entryPwd.equals(savedTradepwd)) {
                    ToastUtil.showToast("原密码输入错误 ！");
                    //清空密码
                    etCurrentTradepwd.setText("");
                    etNewTradepwd.setText("");
                    etNewConfirm.setText("");
                    return;
                }
                Map<String, Object> params = EllalorApplication.getCommonParams();
                params.put("ssid", EllalorApplication.getSsid());
                params.put("operate", "changeTradePassword");
                params.put("user_id", userId);
                // Both passwords are sent to the server as entered; only the locally stored copy
                // is encrypted.
                params.put("oldPassword", currentTradepwd);
                params.put("newPassword", newConfirm);
                ApiRequest.changeTradePassword(this, params, tag, this);
                break;
        }
    }

    /**
     * 输入框监听器
     */
    private class ModifyTradepwdInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Confirm is enabled only when all three trimmed inputs are exactly 6 characters long.
            if (etCurrentTradepwd.getText().toString().trim().length() == 6 &&
                    etNewTradepwd.getText().toString().trim().length() == 6 && etNewConfirm.getText().toString().trim().length() == 6) {
                tvMdpwdConfirm.setEnabled(true);
            } else {
                tvMdpwdConfirm.setEnabled(false);
            }
        }
    }
}
