/*
 * Shows the user's balance and leads to the bills, withdraw and help center pages. initViews first
 * shows the cached passenger_balance. onResume and onNewIntent then call loadAccount, whose reply
 * arrives in onResponse under the type "getAccountByUserId"; that branch caches the account
 * figures and refreshes tv_balance. Tapping withdraw runs startWithdraw's checks in order:
 * certification, trade password, then WeChat binding. When WeChat is not bound, it requests the
 * user details, and the "getUserInfoDetail" reply opens either the WeChat prompt or
 * WithdrawActivity.
 */
package com.ellalor.company.me.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.UserInfoDetailEntity;
import com.ellalor.company.entities.UserModel;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.viewholder.WithdrawOkViewHolder;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class MyBalanceActivity extends BasicActivity {

    /**
     * Replaced on each showWithdrawShareDialog call, so it holds the holder bound to the latest
     * share dialog.
     */
    private WithdrawOkViewHolder withdrawOkViewHolder;

    @Override
    protected String getPageName() {
        return "MyBalanceActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_balance;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.error(tag, "onNewIntent");
        // Reloads the balance, then shows the share dialog with the "money" extra, which
        // getStringExtra returns as null when the intent lacks it.
        loadAccount();
        String money = intent.getStringExtra("money");
        showWithdrawShareDialog(money);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the page comes back to the front, so the balance is requested again after
        // returning from another page.
        loadAccount();
    }

    /**
     * 显示提现分享dialog
     */
    private void showWithdrawShareDialog(String money) {
        View shareView = View.inflate(this, R.layout.dialog_withdraw_share, null);
        withdrawOkViewHolder = new WithdrawOkViewHolder(context, money);
        Dialog dialog = DialogUtil.showPositionedDialog(context, shareView, 0, 0.9);
        // The holder is bound only when a dialog comes back; with null it stays unbound and its
        // views stay unset.
        if (dialog != null) {
            ButterKnife.bind(withdrawOkViewHolder, dialog);
        }
    }

    /**
     * Requests the account data; the "operate" value doubles as the response type that onResponse
     * switches on.
     */
    private void loadAccount() {
        // A userId of 0 means no logged-in user: only a toast is shown and no request is sent.
        if (userId != 0) {
            Map<String, Object> paramMap = EllalorApplication.getCommonParams();
            paramMap.put("user_id", userId);
            paramMap.put("ssid", EllalorApplication.getSsid());
            paramMap.put("operate", "getAccountByUserId");
            // Passing this as the listener sends the reply to onResponse or onErrorResponse, with
            // "getAccountByUserId" as the type.
            ApiRequest.requestAccount(this, paramMap, tag, this);
        } else {
            ToastUtil.showToast("请先去登录");
        }
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    protected void initViews() {
        iv_about.setVisibility(View.VISIBLE);
        rl_title.setBackgroundColor(getResources().getColor(R.color.color_title_black));
        tvTitle.setText("余额");
        // Shows the cached balance, defaulting to 0, until loadAccount's reply replaces it with
        // the same two-place formatting.
        tv_balance.setText(String.valueOf(NumberUtils.formatDecimal(SpUtil.getUserValue("passenger_balance", 0f).floatValue(), 2.0)));
    }

    @OnClick({R.id.tv_account_bills, R.id.tv_account_withdraw, R.id.iv_about})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_account_bills:
                startActivity(new Intent(context, MyBillsActivity.class));
                break;
            case R.id.tv_account_withdraw:
                startWithdraw();
                break;
            case R.id.iv_about:
                /*帮助中心id:476*/
                intent = new Intent(context, HelpCenterActivity.class);
                // The help id is put as a long, so the receiver must read it with getLongExtra.
                intent.putExtra("helpid", 476L);
                startActivity(intent);
                break;
        }
    }

    @BindView(R.id.tv_balance)
    TextView tv_balance;

    @BindView(R.id.tv_rmb)
    TextView tv_rmb;

    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.tv_account_bills)
    TextView tv_account_bills;

    @BindView(R.id.tv_vertical_divider)
    View tv_vertical_divider;

    @BindView(R.id.tv_account_withdraw)
    TextView tv_account_withdraw;

    protected void startWithdraw() {
        // 实名认证
        if (!NumberUtils.isCertified()) {
            Intent intent = new Intent(context, CertificateActivity.class);
            startActivity(intent);
            // 设置交易密码
        } else if (!NumberUtils.hasTradePassword()) {
            Intent intent = new Intent(context, TradepwdSettingActivity.class);
            startActivity(intent);
            // 绑定微信号
        } else if (!NumberUtils.isWxBound()) {
            // The prompt dialog and the detail request start together; the "getUserInfoDetail"
            // reply decides the next screen.
            showLoginPromptDialog();
            loadUserInfoDetail();
            // 如果绑定了微信号跳到提现界面
        } else {
            goToWithdrawActivity();
        }
    }

    /**
     * 登录引导界面
     */
    private void showLoginPromptDialog() {
        View view = View.inflate(context, R.layout.view_userinfo_login, null);
        TextView tv_dialog_des = (TextView) view.findViewById(R.id.tv_dialog_des);
        tv_dialog_des.setText("");
        DialogUtil.showViewDialog(context, view);
    }

    /**
     * 去提现界面
     */
    private void goToWithdrawActivity() {
        Intent intent = new Intent(context, WithdrawActivity.class);
        startActivity(intent);
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfoDetail() {
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("ssid", EllalorApplication.getSsid());
        paramMap.put("operate", "getUserInfoDetail");
        paramMap.put("user_id", userId);
        ApiRequest.requestUserInfoDetail(context, paramMap, tag, this);
    }

    /**
     * 显示打开微信提示
     */
    private void showOpenWxDialog() {
        View dialog_View = View.inflate(context, R.layout.dialog_open_wx, null);
        // The holder is not stored; the click listener set by binding keeps it reachable.
        new ViewHolder(dialog_View);
        DialogUtil.showKeyDialog(context, dialog_View);
    }

    class ViewHolder {
        @OnClick({R.id.tv_wx_entry})
        public void onClick() {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Fixed text goes to the clipboard before WeChat opens.
            cm.setText("示例公众号");
            EllalorApplication.getWxApi().openWXApp();
        }

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, String type) {
        // Any network error, for either request type, only dismisses the current dialog, and no
        // message is shown.
        DialogUtil.dismissCurrentDialog();
    }

    @Override
    public void onResponse(JSONObject response, String type) {
        LogUtil.error(tag, response.toJSONString());
        // The type carries the request's "operate" value; a reply with an empty type is logged and
        // otherwise ignored.
        if (!TextUtils.isEmpty(type)) {
            String result = response.getString("result");
            switch (type) {
                case "getAccountByUserId":
                    String data = response.getString("data");
                    if ("success".equals(result)) {
                        try {
                            // The parsed fields are written to the user store under fixed keys,
                            // which initViews reads back on the next launch through
                            // "passenger_balance".
                            UserModel userModel = JSON.parseObject(data, UserModel.class);
                            HashMap<String, Object> spMap = new HashMap<>();
                            spMap.put("passenger_balance", userModel.getPassenger_balance());
                            spMap.put("passenger_mileage", userModel.getPassenger_mileage());
                            spMap.put("carowner_frozenFund", userModel.getCarowner_frozenFund());
                            spMap.put("carowner_oil", userModel.getCarowner_oil());
                            spMap.put("oil_price", userModel.getOil_price());
                            spMap.put("carowner_mileage", userModel.getCarowner_mileage());
                            spMap.put("s_past_due", userModel.getIs_past_due());
                            SpUtil.putUserValues(spMap);
                            String balance = NumberUtils.formatDecimal(userModel.getPassenger_balance(), 2.0);
                            tv_balance.setText(String.valueOf(balance));
                        } catch (Exception e) {
                        }
                    } else if ("fail".equals(result)) {
                        if ("-1".equals(data)) {
                        }
                        if ("-2".equals(data)) {
                            // A "fail" result with data "-2" tells the user that the account does
                            // not exist.
                            ToastUtil.showToast("用户账户不存在");
                        }
                    }
                    break;
                case "getUserInfoDetail":
                    if ("success".equals(result)) {
                        data = response.getString("data");
                        LogUtil.error(tag, "GET_USERINFO_DETAIL:" + data);
                        HashMap<String, Object> dataMap = new HashMap<>();
                        UserInfoDetailEntity userInfoDetailEntity = JSON.parseObject(data, UserInfoDetailEntity.class);
                        dataMap.put("nickName", userInfoDetailEntity.getNickname());
                        dataMap.put("sex", userInfoDetailEntity.getSex());
                        dataMap.put("job", userInfoDetailEntity.getOccupation());
                        dataMap.put("region", userInfoDetailEntity.getProvince());
                        dataMap.put("wxBindNickname", userInfoDetailEntity.getWxBindNickname());
                        // A wxBind of 0 opens the WeChat prompt; any other value goes straight to
                        // WithdrawActivity.
                        int wxBind = userInfoDetailEntity.getWxBind();
                        dataMap.put("wxBind", wxBind);
                        if (wxBind == 0) {
                            showOpenWxDialog();
                        } else {
                            goToWithdrawActivity();
                        }
                        // isCertificate is set to true only when realName is non-empty; an empty
                        // name leaves the stored flag as it was. The log reads the flag before
                        // putUserValues writes it, so it prints the previous value.
                        if (!TextUtils.isEmpty(userInfoDetailEntity.getRealName())) {
                            dataMap.put("realName", userInfoDetailEntity.getRealName());
                            dataMap.put("isCertificate", true);
                            LogUtil.error(tag, "实名认证当前状态:" + String.valueOf(SpUtil.getUserValue("isCertificate", false)));
                        }
                        SpUtil.putUserValues(dataMap);
                    } else if ("fail".equals(result)) {
                        // On "fail" the current dialog is dismissed, and no user data is stored.
                        DialogUtil.dismissCurrentDialog();
                    }
                    break;
            }
        }
    }
}
