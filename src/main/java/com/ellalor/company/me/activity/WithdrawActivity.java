/*
 * Lets the user enter a withdrawal amount against the stored passenger balance, shows a 20% fee
 * and the 80% expected payout as they type, and checks the amount again before opening
 * EnterPwdActivity. initViews disables submit, shows the balance and attaches a text watcher.
 * Every edit goes through updateFeeDisplay, which hides the old warning and compares the amount
 * with the balance and the stored minimum. It then either enables submit or shows a popup warning
 * beside the input. Input that is not numeric is replaced with the text saved just before the
 * edit.
 */
package com.ellalor.company.me.activity;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.utils.DisplayUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;

/**
 * 提现
 */
public class WithdrawActivity extends BasicActivity {
    /**
     * Created once in initPopup and reused for every warning; showWarning needs both to be set.
     */
    private PopupWindow popupWindow;
    private TextView warnText;

    @BindView(R.id.tv_balance)
    TextView tv_balance;     // 余额

    @BindView(R.id.et_withdraw_money)
    EditText et_withdraw_money; // 提现金额

    @BindView(R.id.tv_handling_fee) // 手续费20%
            TextView tv_handling_fee; // 手续费金额

    @BindView(R.id.tv_tips)
    TextView tv_tips;  // 提示
    @BindView(R.id.tv_expect_money) // 预计到账金额
            TextView tvExpectMoney;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Snapshot of the field's text taken before each edit, used to undo input that is not numeric.
     */
    String lastInput = ""; // 上次输入的值

    @Override
    protected String getPageName() {
        return "WithdrawActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void onResponse(JSONObject response, String tag) {

    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    public void onErrorResponse(VolleyError error, String tag) {

    }

    @Override
    protected void initViews() {
        // Submit stays disabled until an amount within range has been typed.
        tvSubmit.setEnabled(false);
        rl_title.setBackgroundColor(getResources().getColor(R.color
                .color_title_black));
        tvTitle.setText("提现");
        // The balance is read as a float, defaulting to 0, and shown with two decimals.
        tv_balance.setText(NumberUtils.formatDecimal(SpUtil.getUserValue
                ("passenger_balance", 0F), 2) + "元");
        et_withdraw_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every change, so lastInput always holds the previous valid text.
                lastInput = String.valueOf(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input_money = s.toString().trim();
                updateFeeDisplay(input_money);
            }
        });

        initPopup();
    }

    /**
     * Checks the typed amount and updates the fee, the payout and the submit state, or shows a
     * warning for the failed check.
     */
    private void updateFeeDisplay(String input_money) {
        // Dismissing first means only the warning for the current input is ever shown.
        dismissPopup();
        if (!TextUtils.isEmpty(input_money)) {
            if (NumberUtils.isNumeric(input_money)) {
                double moneyStr = Double.parseDouble(input_money);
                if (moneyStr > SpUtil.getUserValue("passenger_balance", 0F)) {
                    showWarning("提现金额超出本次可提现金额");
                } else if (moneyStr < Float.parseFloat(SpUtil.getAppValue
                        ("withDrawMinAmount", "1.25"))) {
                    // The minimum comes from app settings and defaults to 1.25, so typing 1 warns,
                    // disables submit and zeroes both displays.
                    showWarning("最低提现金额为" + SpUtil.getAppValue("withDrawMinAmount", "1.25") + "元");
                    tvSubmit.setEnabled(false);
                    tv_handling_fee.setText("0.0元");
                    tvExpectMoney.setText("¥0.0");
                } else {
                    tvSubmit.setEnabled(true);
                    // For example, 10 gives a fee of 2.00元 and an expected payout of ¥8.00.
                    double handling_fee = moneyStr * 0.2; // 手续费
                    double expect_money = moneyStr * 0.8; // 预期到账金额
                    tv_handling_fee.setText(NumberUtils.formatDecimal(handling_fee,
                            2) + "元");
                    tvExpectMoney.setText("¥" + NumberUtils.formatDecimal(expect_money, 2));
                }
            } else {
                // setText fires the watcher again, so updateFeeDisplay runs once more on the
                // restored text.
                String restore = lastInput;
                et_withdraw_money.setText(restore);
                et_withdraw_money.setSelection(restore.length() - 1);
            }
        } else {
            // Empty input only resets the two amount displays.
            tv_handling_fee.setText("0.0元");
            tvExpectMoney.setText("¥0.0");
        }
    }

    /**
     * Places the popup 50dp right of and 10dp above the input's top-left corner in window
     * coordinates.
     */
    private void showWarning(String message) {
        if (et_withdraw_money != null) {
            // 计算输入框的位置, left, top
            int[] location = new int[2];
            et_withdraw_money.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];

            warnText.setText(message);
            popupWindow.showAtLocation(et_withdraw_money, Gravity.LEFT | Gravity.TOP, x +
                    DisplayUtil.dp2px(getApplicationContext(), 50), y - DisplayUtil
                    .dp2px
                            (getApplicationContext(), 10));
        }
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void initPopup() {
        // Built with the application context; the text set here is replaced by showWarning before
        // each display.
        View contentView = View.inflate(this.getApplicationContext(), R.layout.popu_window,
                null);
        warnText = (TextView) contentView.findViewById(R.id.tv_warn);
        warnText.setText("最低提现金额为" + SpUtil.getAppValue("withDrawMinAmount", "1.25") + "元");
        popupWindow = new PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick({R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                String money = et_withdraw_money.getText().toString().trim();
                if (!TextUtils.isEmpty(money)) {
                    if (money.length() >= 2) {
                        // 去掉前导的0, 保留"0."开头的小数
                        while (money.length() >= 2 && money.startsWith("0") &&
                                money.charAt(1) != '.') {
                            money = money.substring(1, money.length());
                        }
                    }
                    if (NumberUtils.isNumeric(money)) {
                        double moneyStr = Double.parseDouble(money);
                        // The amount is cast to float to match the float balance before they are
                        // compared.
                        if ((float) moneyStr > SpUtil.getUserValue("passenger_balance", 0F)) {
                            ToastUtil.showToast("提现金额超出本次可提现金额");
                        } else if (moneyStr > Float.parseFloat(SpUtil.getAppValue
                                ("withDrawMaxAmount", "50"))) {
                            ToastUtil.showToast("提现金额超出本次可提现金额");
                        } else if (moneyStr < Float.parseFloat(SpUtil.getAppValue
                                ("withDrawMinAmount", "1.25"))) {
                            ToastUtil.showToast("提现金额低于最低提现金额");
                        } else if (moneyStr == 0) {
                            ToastUtil.showToast("请输入大于0的金额");
                        } else {
                            Intent intent = new Intent(WithdrawActivity.this,
                                    EnterPwdActivity.class);
                            // Passes the cleaned string rather than the parsed double, so the next
                            // screen receives the exact digits that passed these checks.
                            intent.putExtra("money", money);
                            LogUtil.error(tag, "money:" + money);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_from_bottom,
                                    R.anim.slide_left_out);
                        }
                    } else {
                        ToastUtil.showToast("请输入正确的金额");
                    }
                } else {
                    ToastUtil.showToast("请输入提现金额");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the snapshot before the base class tears the screen down.
        lastInput = "";
        super.onDestroy();
    }
}
