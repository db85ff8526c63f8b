/*
 * Shows the details of a monthly fuel-card package passed in the launching intent, lists one row
 * per month of payout, and starts payment through OilPayUtil. initViews reads the packageoil extra
 * and must run first, since the labels, the adapter and the pay button all read packageOil, months
 * and avgMoney. When a result comes back, onActivityResult reads pay_result and, on success, calls
 * queryPayResult. queryPayResult and delayRetry then call each other every two seconds until the
 * server reports success or retryCount runs out. The card number and type come from preferences,
 * and initViews may write cardType back there first.
 */
package com.ellalor.company.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.network.request.HttpRequestHelper;
import com.network.request.JsonResponseListener;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.OilPayUtil;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.utils.ViewHolder;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.OilChargeModel;
import com.ellalor.company.entities.PackageOil;
import com.ellalor.company.global.EllalorApplication;

import java.util.Map;

public class PackageChargeDetailActivity extends BasicActivity {

    private TextView packageTypeView;
    private TextView monthsView;
    private TextView amountView;
    private TextView descriptionView;
    private TextView chargeNumView;
    private ListView packageListView;
    /**
     * Comes from the required packageoil extra; if the extra is missing, initViews throws
     * NullPointerException at getMonths.
     */
    private PackageOil packageOil;
    private ChargeMonthAdapter chargeAdapter;
    /**
     * Copied from packageOil; it is the denominator of each row label, while getCount reads the
     * package directly, so both give the same value.
     */
    private int months;
    /**
     * Shown as given in every row and in the description; a missing extra prints as "null".
     */
    private String avgMoney;
    private Button payButton;
    private TextView iccardView;
    private CheckBox agreeCheckBox;
    private TextView serviceProtocolView;
    // Remaining attempts to poll the payment result
    private int retryCount = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_detail);
        this.initViews();
        this.bindListeners();
    }

    private void bindListeners() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageChargeDetailActivity.this.finish();
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initViews checks the box, so this blocks payment only after the user unticks it.
                if (!agreeCheckBox.isChecked()) {
                    ToastUtil.show("请选择同意协议后再付款!");
                    return;
                }
                // cardType may be the value initViews just derived from the card prefix. With no
                // oilType extra, an unrecognised prefix therefore passes this check as "wz".
                String icCard = PrefsUtils.getString("icCard", "");
                String cardType = PrefsUtils.getString("cardType", "");
                if (TextUtils.isEmpty(icCard)) {
                    ToastUtil.show("未能获取到油卡卡号,请重新登录获取");
                } else if (TextUtils.isEmpty(cardType)) {
                    ToastUtil.show("未能获取到油卡类型,请重新登录获取");
                } else {
                    OilPayUtil oilPayUtil = new OilPayUtil();
                    OilChargeModel oilChargeModel = new OilChargeModel();
                    oilChargeModel.setType(2);
                    oilChargeModel.setIccard(icCard);
                    oilChargeModel.setIccard_type(cardType);
                    oilChargeModel.setPackage_id(packageOil.getPackageID());
                    // Both strings must parse. For example, "300" and "285.5" work, but an amount
                    // of "300.0" makes Integer.parseInt throw NumberFormatException and the tap
                    // crashes.
                    oilChargeModel.setTrade_amount(Integer.parseInt(packageOil.getOilAmount()));
                    oilChargeModel.setReal_pay_amount(Double.parseDouble(packageOil.getDiscountMoney()));
                    oilPayUtil.pay(oilChargeModel, PackageChargeDetailActivity.this);
                }

            }
        });
        serviceProtocolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra flag asks HelpCenterActivity to open the oil service agreement rather
                // than its default content.
                Intent intent = new Intent(PackageChargeDetailActivity.this, HelpCenterActivity.class);
                intent.putExtra("isOilServiceAgreement", true);
                startActivity(intent);
            }
        });

    }

    protected void initViews() {
        TextView tv_title = (TextView) this.findViewById(R.id.tv_title);
        serviceProtocolView = (TextView) this.findViewById(R.id.tv_service_protocal);
        tv_title.setText("充值详情");
        Intent intent = this.getIntent();
        packageOil = (PackageOil) intent.getSerializableExtra("packageoil");
        months = packageOil.getMonths();
        String oilType = intent.getStringExtra("oilType");
        avgMoney = intent.getStringExtra("avgMoney");

        payButton = (Button) this.findViewById(R.id.btn_immdiate_pay);
        packageTypeView = (TextView) this.findViewById(R.id.tv_package_type);
        String icCard = PrefsUtils.getString("icCard", "");
        // TextUtils.isEmpty also covers a missing extra, so only a missing or empty oilType
        // triggers the prefix lookup and a write of cardType to preferences.
        if (TextUtils.isEmpty(oilType)) {
            // No type given: derive the card issuer from the card number prefix
            if (icCard.startsWith("100011")) {
                packageTypeView.setText("中石化");
                PrefsUtils.put("cardType", "zsh");
            } else if (icCard.startsWith("9")) {
                packageTypeView.setText("中石油");
                PrefsUtils.put("cardType", "zsy");
            } else {
                packageTypeView.setText("未知");
                PrefsUtils.put("cardType", "wz");
            }
        } else if ("zsh".equals(oilType)) {
            packageTypeView.setText("中石化");
        } else if ("zsy".equals(oilType)) {
            packageTypeView.setText("中石油");
        }

        monthsView = (TextView) this.findViewById(R.id.tv_charge_months);
        amountView = (TextView) this.findViewById(R.id.tv_charge_amount);
        descriptionView = (TextView) this.findViewById(R.id.tv_charge_des);
        chargeNumView = (TextView) this.findViewById(R.id.tv_charge_num);
        // backLayout is inherited from BasicActivity
        backLayout = (RelativeLayout) this.findViewById(R.id.rl_back);
        iccardView = (TextView) this.findViewById(R.id.tv_package_iccard);
        iccardView.setText(icCard);
        packageListView = (ListView) this.findViewById(R.id.lv_package_detail);
        TextView tv_charge_detail = (TextView) this.findViewById(R.id.tv_charge_detail);
        agreeCheckBox = (CheckBox) this.findViewById(R.id.cb_charge_agree);
        agreeCheckBox.setChecked(true);
        TextView tv_real_pay = (TextView) this.findViewById(R.id.tv_real_pay);

        amountView.setText(packageOil.getOilAmount() + "元");
        // substring(2) drops the first two characters of the discount text; text shorter than two
        // characters throws StringIndexOutOfBoundsException.
        tv_charge_detail.setText("充值" + packageOil.getMonths() + "个月  " + packageOil.getOilDiscount().substring(2));
        monthsView.setText("分" + packageOil.getMonths() + "个月到账");
        chargeNumView.setText("共" + packageOil.getMonths() + "期");
        descriptionView.setText("首月金额" + avgMoney + "元  充值后分" + packageOil.getMonths() + "月分批到账");
        tv_real_pay.setText("实付金额:" + packageOil.getDiscountMoney() + "元");

        chargeAdapter = new ChargeMonthAdapter();
        packageListView.setAdapter(chargeAdapter);


    }

    /**
     * Has no backing list: the row count is the package's month count, getItem and getItemId
     * return placeholders, and each row is computed from its position alone.
     */
    class ChargeMonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return packageOil.getMonths();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows are reused as they are; both text fields are overwritten below, so
                // no stale values remain.
                convertView = View.inflate(PackageChargeDetailActivity.this.getApplicationContext(), R.layout.item_package_pay, null);
            }
            TextView tv_charge_avgmoney = (TextView) ViewHolder.get(convertView, R.id.tv_charge_avgmoney);
            TextView tv_account_time = (TextView) ViewHolder.get(convertView, R.id.tv_account_time);
            // For example, avgMoney "100", 3 months and position 0 give "100元(1/3)". Every row
            // shows the same amount, and only the index changes.
            tv_charge_avgmoney.setText(avgMoney + "元" + "(" + (position + 1) + "/" + months + ")");
            // ViewUtil derives each row's deadline from the zero-based position.
            tv_account_time.setText(ViewUtil.getAccountDate(position) + "前");
            return convertView;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, such as one from a screen that set no result, is ignored; requestCode and
        // resultCode are not checked.
        if (data != null) {
            Logger.debug("unionpay", "jinlai le ");
            String payResult = data.getExtras().getString("pay_result");
            Logger.debug("unionpay", payResult + "银联的结果");
            if (payResult != null) {
                if (payResult.equalsIgnoreCase("success")) {
                    // The query needs the trade_no saved in preferences; if none is saved, an
                    // empty string is sent, and userId falls back to 0.
                    Map<String, Object> paramMap = EllalorApplication.getCommonParams();
                    paramMap.put("operate", "payQueryResult");
                    paramMap.put("user_id", PrefsUtils.getLong("userId", 0l));
                    paramMap.put("trade_no", PrefsUtils.getString("trade_no", ""));
                    queryPayResult(paramMap);

                } else if (payResult.equalsIgnoreCase("fail")) {
                    ToastUtil.show("支付失败");
                } else if (payResult.equalsIgnoreCase("cancel")) {
                    ToastUtil.show("用户取消了支付");
                }
            }
        }
    }

    // Polls the server for the payment result, retrying until retryCount is used up
    private void queryPayResult(final Map<String, Object> paramMap) {
        // Trace from 3: the first query leaves 2, and a pending answer retries after 2 s (1 left),
        // then again (0 left). The next call toasts failure, so at most three queries go out,
        // about six seconds apart in all.
        if (retryCount > 0) {
            retryCount--;
            HttpRequestHelper.post(this, "https://gateway.example/server-web/gatewayPortal.do?p=", paramMap, new JsonResponseListener() {
                @Override
                public void onError(VolleyError volleyError) {
                    // A network error only logs: polling stops without a toast, and the remaining
                    // attempts stay for later calls.
                    Logger.debug("wxpayEntryActivity", "网络请求失败");
                }

                @Override
                public void onSuccess(JSONObject response) {
                    Logger.debug("wxpayEntryActivity", response.toJSONString());
                    // Success needs both the outer response result and the inner data result to be
                    // "success"; any other combination schedules another query.
                    if ("success".equals(response.getString("result"))) {
                        JSONObject data = response.getJSONObject("data");
                        if ("success".equals(data.getString("result"))) {
                            ToastUtil.show("支付成功");
                        } else {
                            delayRetry(paramMap);
                        }
                    } else {
                        delayRetry(paramMap);
                    }
                }
            });


        } else {
            ToastUtil.show("支付失败");
        }
    }

    // 2秒后再次查询支付结果
    private void delayRetry(final Map<String, Object> paramMap) {
        // Each retry posts a new Handler on the thread running the callback and re-enters
        // queryPayResult with the same parameter map, so the decrement above bounds the chain.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                queryPayResult(paramMap);
            }
        }, 2000);
    }
}
