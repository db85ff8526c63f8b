/*
 * Confirmation screen for a withdrawal. onCreate reads the amount from the intent and displays a
 * rounded, reduced figure. The confirm click validates the entered password, shows a progress
 * dialog and posts a withdrawToWeixin request with the full amount. The reply arrives in
 * onResponse or onErrorResponse, which close the dialog; success opens the balance screen, and
 * anything else clears the password and shows the server's message or a network message.
 */
package com.ellalor.company.me.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.main.viewholder.LoginProgressDialogViewHolder;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.StatusBarUtil;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.view.GridPasswordView;
import com.ellalor.network.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class EnterPwdActivity extends Activity implements ResponseCallback {
    @BindView(R.id.grid_password_view)
    GridPasswordView grid_password_view;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_withdraw_money)
    TextView tvWithdrawMoney;

    /**
     * Amount string from the launching intent; the request and the balance screen get it
     * unchanged, and only the displayed figure is reduced.
     */
    private String money;
    private LoginProgressDialogViewHolder progressViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_pwd);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarTransparent(this);
        // The intent must carry a numeric money extra, because Double.valueOf throws on a missing
        // or non-numeric value; for 50 the displayed figure is roundDecimal of 40.0.
        money = getIntent().getStringExtra("money");
        // shows 80% of the passed amount
        tvWithdrawMoney.setText(String.valueOf(NumberUtils.roundDecimal(Double.valueOf(money) * 0.8, 2.0)));
    }

    @OnClick({R.id.tv_sure, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                submitPassword();
                break;
            case R.id.tv_cancel:
                finish();
                // Finishes with a slide-out exit animation and no enter animation for the screen
                // beneath.
                overridePendingTransition(0, R.anim.slide_out_to_bottom);
                break;
        }
    }


    private void submitPassword() {
        // An empty password and one shorter than six characters are each rejected with their own
        // toast, so 12345 stops here and 123456 goes on.
        String payPassword = grid_password_view.getPassWord();
        if (TextUtils.isEmpty(payPassword)) {
            ToastUtil.showToast("请输入密码");
            return;
        }
        if (payPassword.length() < 6) {
            ToastUtil.showToast("请输入6位提现密码");
            return;
        }
        // The progress dialog goes up before the request so that either reply handler can dismiss
        // it.
        showProgressDialog();
        withdrawToWeixin(payPassword);
    }

    private void withdrawToWeixin(String payPassword) {
        // A stored user id of 0, the default when none is saved, sends no request.
        Long userId = SpUtil.getUserValue("userId", 0L);
        if (userId != 0) {
            Map<String, Object> paramMap = EllalorApplication.getCommonParams();
            paramMap.put("ssid", EllalorApplication.getSsid());
            paramMap.put("user_id", userId);
            paramMap.put("operate", "withdrawToWeixin");
            paramMap.put("password", payPassword);
            paramMap.put("amount", money);
            // log the request without the password and session id
            Map<String, Object> logParams = new HashMap<>(paramMap);
            logParams.remove("password");
            logParams.remove("ssid");
            String jsonStr = JSON.toJSONString(logParams);
            LogUtil.error("EnterPwdActivity", "withdrawToWeixin" + jsonStr);
            // The withdraw call gets the full map, including password and session id, and its
            // reply comes back to this activity.
            ApiRequest.postWithdraw(this, paramMap, "EnterPwdActivity", this);
        }
    }

    private void showProgressDialog() {
        View view = View.inflate(this, R.layout.view_userinfo_login, null);
        // The holder is created once and reused, but it is bound again to each new dialog's views.
        if (progressViewHolder == null) {
            progressViewHolder = new LoginProgressDialogViewHolder();
        }
        Dialog dialog = DialogUtil.showViewDialog(this, view);
        // Binding is skipped when DialogUtil returns no dialog.
        if (dialog != null) {
            ButterKnife.bind(progressViewHolder, dialog);
            progressViewHolder.tvDialogDes.setText("");
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        // The null check covers a reply that arrives after the bindings are cleared; the password
        // is wiped so the user enters it again.
        if(grid_password_view != null) {
            grid_password_view.clearPassword();
        }

        LogUtil.debug("EnterPwdActivity", "withdrawToWeixin+onErrorResponseonErrorResponse");
        ToastUtil.showToast("请检查您的网络链接");
        DialogUtil.dismissCurrentDialog();
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        DialogUtil.dismissCurrentDialog();
        LogUtil.debug("EnterPwdActivity", "withdrawToWeixin+onResponse" + jsonObject.toString());
        String result = jsonObject.getString("result");
        // Only a result of exactly success opens the balance screen; any other value clears the
        // password and shows the data field as a toast.
        if ("success".equals(result)) {
            navigateToBalance();
        } else {
            if(grid_password_view != null) {
                grid_password_view.clearPassword();
            }
            LogUtil.error("EnterPwdActivity", "提示语:" + jsonObject.getString("data"));
            ToastUtil.showToast(jsonObject.getString("data"));
        }
    }

    private void navigateToBalance() {
        Intent intent = new Intent(this, MyBalanceActivity.class);
        // The balance screen receives the original amount string, not the reduced displayed
        // figure, and this activity stays open beneath it.
        intent.putExtra("money", money);
        startActivity(intent);
    }
}
