/*
 * Shows the details of an immediate oil-card top-up and runs the payment. initViews reads the
 * amount and card type, works out the discounted price and displays it. The pay button builds an
 * OilChargeModel and hands it to OilPayUtil2. When the payment result extra says success, the
 * screen asks the server for the trade's status with a signed request and keeps asking every two
 * seconds until it succeeds, a network error occurs, or retryCount runs out. retryCount, params
 * and handler are shared between these steps.
 */
package com.ellalor.company.car.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.OilChargeModel;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.OilPayUtil2;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.network.HttpUtils;

import java.util.Map;

public class ImmediateChargeDetailActivity extends BasicActivity {

    @BindView(R.id.tv_oil_type)
    TextView tvOilType;
    @BindView(R.id.tv_ic_card)
    TextView tvIcCard;
    @BindView(R.id.tv_immediate_amount)
    TextView tvImmediateAmount;
    @BindView(R.id.tv_deadline_account)
    TextView tvDeadlineAccount;
    @BindView(R.id.cb_charge_agree)
    CheckBox cbChargeAgree;
    @BindView(R.id.tv_service_protocal)
    TextView tvServiceProtocal;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;
    @BindView(R.id.btn_immdiate_pay)
    Button btnImmdiatePay;

    /**
     * Number of status queries left for one payment; every exit from polling (success, network
     * error, exhaustion) sets it back to 15.
     */
    private int retryCount = 15;
    /**
     * Created with the activity, so delayed retries run on the thread that built it.
     */
    private Handler handler = new Handler();

    @Override
    protected String getPageName() {
        return "ImmediateChargeDetailActivity";
    }

    @Override
    protected void initViews() {
        tvTitle.setText("充值详情");
        Intent intent = getIntent();
        String oilType = intent.getStringExtra("oilType");//接收中石油/中石化
        String immdiate_amount = intent.getStringExtra("immediate_amount"); //接收充值金额
        // The immediate_amount extra must be a numeric string; parseDouble throws on anything
        // else.
        amount = Double.parseDouble(immdiate_amount);

        tvDeadlineAccount.setText(SpUtil.getAppValue("transferred_account_time", ""));
        String icCard = SpUtil.getUserValue("icCard", "");

        // Without an oilType extra, the type is derived from the card number and saved as cardType
        // for the pay step, e.g. "100011…" gives zsh and "9…" gives zsy.
        if (TextUtils.isEmpty(oilType)) {
            if (icCard.startsWith("100011")) {
                tvOilType.setText("中石化");
                SpUtil.putUserValue("cardType", "zsh");
            } else if (icCard.startsWith("9")) {
                tvOilType.setText("中石油");
                SpUtil.putUserValue("cardType", "zsy");
            } else {
                tvOilType.setText("未知");
                SpUtil.putUserValue("cardType", "wz");
            }
        } else {
            // When an oilType extra is given, only the label changes; the saved cardType is left
            // as it was.
            if ("zsh".equals(oilType)) {
                tvOilType.setText("中石化");
            } else if ("zsy".equals(oilType)) {
                tvOilType.setText("中石油");
            }
        }

        tvIcCard.setText(SpUtil.getUserValue("icCard", ""));

        cbChargeAgree.setChecked(true);
        tvImmediateAmount.setText(immdiate_amount + "元");

        tvRealPay.setText("实付金额:" + immdiate_amount + "元");
        // Discount rule: at or above oilDiscountAmount the price is amount × oilDiscountRate.
        // Example: amount 500, threshold 300, rate 0.98 gives 490.0. Both settings must be numeric
        // strings.
        if (amount >= Double.parseDouble(SpUtil.getAppValue("oilDiscountAmount", ""))) {
            double realMoney = Double.parseDouble(immdiate_amount) * Double.parseDouble(SpUtil.getAppValue("oilDiscountRate", ""));
            tvRealPay.setText("实付金额:" + realMoney + "元");
        } else {
            tvRealPay.setText("实付金额:" + immdiate_amount + "元");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_immediate_paydetail;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        LogUtil.errorByClass(this, "网络请求失败");
        // A failed request ends polling; no retry is scheduled.
        retryCount = 15;
    }

    /**
     * The payment counts as confirmed only when both the outer result and data.result equal
     * "success"; any other answer queues another query.
     */
    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        LogUtil.errorByClass(this, jsonObject.toJSONString());
        String result = jsonObject.getString("result");
        if ("success".equals(result)) {
            JSONObject data = jsonObject.getJSONObject("data");
            String payResult = data.getString("result");
            if ("success".equals(payResult)) {
                ToastUtil.showToast("支付成功");
                retryCount = 15;
            } else {
                scheduleRetry();
            }
        } else {
            scheduleRetry();
        }
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @OnClick({R.id.tv_service_protocal, R.id.btn_immdiate_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service_protocal:
                Intent intent = new Intent(this, HelpCenterActivity.class);
                intent.putExtra("isOilServiceAgreement", true);
                startActivity(intent);
                break;
            case R.id.btn_immdiate_pay:
                // Payment requires the agreement box to be checked; initViews checks it by
                // default.
                if (!cbChargeAgree.isChecked()) {
                    ToastUtil.showToast("请选择同意协议后再付款!");
                } else {
                    String icCard = SpUtil.getUserValue("icCard", "");
                    String cardType = SpUtil.getUserValue("cardType", "");
                    if (TextUtils.isEmpty(icCard)) {
                        ToastUtil.showToast("未能获取到油卡卡号,请重新登录获取");
                    } else if (TextUtils.isEmpty(cardType)) {
                        ToastUtil.showToast("未能获取到油卡类型,请重新登录获取");
                    } else {
                        OilPayUtil2 oilPayUtil = new OilPayUtil2();// 实例化支付模块
                        OilChargeModel oilChargeModel = new OilChargeModel();
                        oilChargeModel.setType(1);
                        oilChargeModel.setIccard(icCard);
                        oilChargeModel.setIccard_type(cardType);
                        oilChargeModel.setPackage_id(0);
                        oilChargeModel.setTrade_amount(amount);
                        // Same discount rule as in initViews, so the amount charged matches the
                        // amount shown.
                        if (amount >= Double.parseDouble(SpUtil.getAppValue("oilDiscountAmount", ""))) {
                            double realMoney = amount * Double.parseDouble(SpUtil.getAppValue("oilDiscountRate", ""));
                            oilChargeModel.setReal_pay_amount(realMoney);
                        } else {
                            oilChargeModel.setReal_pay_amount(amount);
                        }
                        oilPayUtil.startPay("ImmediateChargeDetailActivity", oilChargeModel, this);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*
		 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功,支付失败,支付取消
		 */
        if (data != null) {
            // The result extra is one of success, fail or cancel; only success starts server
            // polling.
            String payResult = data.getExtras().getString("pay_result");
            if (payResult != null && payResult.equalsIgnoreCase("success")) {
                // The query parameters are built once and reused on every retry; user_id and
                // trade_no come from preferences.
                params = EllalorApplication.getCommonParams();
                params.put("operate", "payQueryResult");
                params.put("user_id", SpUtil.getUserValue("userId", 0L));
                params.put("trade_no", SpUtil.getUserValue("trade_no", ""));
                queryPayResult();
            } else if ("fail".equalsIgnoreCase(payResult)) {
                ToastUtil.showToast("支付失败");
            } else if ("cancel".equalsIgnoreCase(payResult)) {
                ToastUtil.showToast("用户取消了支付");
            }
        }
    }

    private double amount;
    private Map<String, Object> params;

    /**
     * Each call uses up one query. With 15 allowed and two-second gaps, polling spans roughly 28
     * seconds plus request time before "支付失败" is shown.
     */
    private void queryPayResult() {
        if (retryCount > 0) {
            retryCount--;
            // Without parameters nothing is sent, and nothing else will schedule a retry either.
            if (params != null) {
                HttpUtils.postSigned(this, params, "ImmediateChargeDetailActivity", this);
            }
        } else {
            ToastUtil.showToast("支付失败");
            retryCount = 15;
        }
    }

    // 2秒后再次查询支付结果
    private void scheduleRetry() {
        // Posting through the handler delays the next query without blocking the calling thread.
        handler.postDelayed(() -> retryPayQuery(), 2000L);
    }

    void retryPayQuery() {
        queryPayResult();
    }

}
