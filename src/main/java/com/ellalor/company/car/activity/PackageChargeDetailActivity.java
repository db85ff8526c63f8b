/*
 * Shows one prepaid fuel package passed in the intent, lets the user pay for it, and then polls
 * the server to confirm the payment. initViews reads the package, the per-month amount and an
 * optional card type, fills the labels, and attaches an adapter with one row per month. Pressing
 * pay builds an OilChargeModel from the stored card number and type plus the package, and hands it
 * to OilPayUtil2. A pay_result of success arriving in onActivityResult builds payParams and starts
 * queryPayResult. queryPayResult, onResponse and delayRetry share retryCount, so each unconfirmed
 * answer schedules another query two seconds later until MAX_RETRY requests are spent.
 */
package com.ellalor.company.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.OilChargeModel;
import com.ellalor.company.entities.PackageOil;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.OilPayUtil2;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.utils.ViewHolderUtil;
import com.ellalor.company.view.ListViewForScrollView;
import com.ellalor.network.HttpUtils;

import java.util.Map;

/**
 * 套餐充值详情
 */
public class PackageChargeDetailActivity extends BasicActivity {

    @BindView(R.id.tv_package_type)
    TextView tvPackageType;
    @BindView(R.id.tv_package_iccard)
    TextView tvPackageIccard;
    @BindView(R.id.tv_charge_amount)
    TextView tvChargeAmount;
    @BindView(R.id.tv_charge_detail)
    TextView tvChargeDetail;
    @BindView(R.id.tv_charge_months)
    TextView tvChargeMonths;
    @BindView(R.id.tv_charge_num)
    TextView tvChargeNum;
    @BindView(R.id.tv_charge_des)
    TextView tvChargeDes;
    @BindView(R.id.lv_package_detail)
    ListViewForScrollView lvPackageDetail;
    @BindView(R.id.cb_charge_agree)
    CheckBox cbChargeAgree;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;
    /**
     * Required for the whole screen; initViews finishes the activity when the intent lacks it.
     */
    private PackageOil packageOil;
    private int months;
    /**
     * Kept as the raw intent string and concatenated unparsed into the description and every
     * adapter row.
     */
    private String avgMoney;
    private ChargeAdapter chargeAdapter;

    /**
     * Built only on a successful payment result, then reused unchanged by every retry of the
     * status query.
     */
    private Map<String, Object> payParams;
    private static final int MAX_RETRY = 15;
    /**
     * Number of status queries still allowed; reset to MAX_RETRY on confirmed success, on a
     * network error, and once the queries run out, so a later payment starts with the full count.
     */
    private int retryCount = MAX_RETRY;
    /**
     * Created with the activity, so delayed retries run on its main thread, where the response
     * callbacks also update retryCount.
     */
    private Handler handler = new Handler();

    @Override
    protected String getPageName() {
        return "PackageChargeDetailActivity";
    }

    @Override
    protected void initViews() {
        tvTitle.setText("充值详情");
        Intent intent = getIntent();
        packageOil = (PackageOil) intent.getSerializableExtra("packageoil");
        // Returning right after finish keeps every later line from dereferencing a missing
        // package.
        if (packageOil == null) {
            finish();
            return;
        }
        months = packageOil.getMonths();
        String oilType = intent.getStringExtra("oilType");
        avgMoney = intent.getStringExtra("avgMoney");

        String icCard = SpUtil.getUserValue("icCard", "");
        tvPackageIccard.setText(icCard);

        cbChargeAgree.setChecked(true);//默认是选中状态

        // Without an oilType extra the type is derived from the card prefix and saved as cardType
        // for the pay step: "100011…" gives zsh, "9…" gives zsy, anything else, including an empty
        // card, gives wz. With an extra, only the label is set and the stored cardType stays as it
        // was; an extra other than zsh or zsy leaves the label untouched.
        if (TextUtils.isEmpty(oilType)) {
            if (icCard.startsWith("100011")) {
                tvPackageType.setText("中石化");
                SpUtil.putUserValue("cardType", "zsh");
            }else if (icCard.startsWith("9")) {
                tvPackageType.setText("中石油");
                SpUtil.putUserValue("cardType", "zsy");
            } else {
                tvPackageType.setText("未知");
                SpUtil.putUserValue("cardType", "wz");
            }
        } else {
            if ("zsh".equals(oilType)) {
                tvPackageType.setText("中石化");
            }else if ("zsy".equals(oilType)) {
                tvPackageType.setText("中石油");
            }
        }
        tvChargeAmount.setText(packageOil.getOilAmount() + "元");
        // substring(2) drops the first two characters of the discount text, so a discount string
        // shorter than two characters throws here.
        tvChargeDetail.setText("充值" + packageOil.getMonths() + "个月" + "  " + packageOil.getOilDiscount().substring(2));
        tvChargeMonths.setText("分" + packageOil.getMonths() + "个月到账");
        tvChargeNum.setText("共" + packageOil.getMonths() + "期");
        tvChargeDes.setText("首月金额" + avgMoney + "元  " + "充值后分" + packageOil.getMonths() + "月分批到账");
        tvRealPay.setText("实付金额:" + packageOil.getDiscountMoney() + "元");
        chargeAdapter = new ChargeAdapter();
        lvPackageDetail.setAdapter(chargeAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_detail;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        LogUtil.errorByClass(this, "网络请求失败");
        retryCount = MAX_RETRY;//重置次数
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        LogUtil.errorByClass(this, jsonObject.toJSONString());
        // Payment counts as confirmed only when both the outer result and data.result equal
        // "success"; any other answer schedules another query. The operate argument is not
        // checked.
        if ("success".equals(jsonObject.getString("result"))) {
            if ("success".equals(jsonObject.getJSONObject("data").getString("result"))) {
                ToastUtil.showToast("支付成功");
                retryCount = MAX_RETRY;//重置次数
            } else {
                delayRetry();
            }
        } else {
            delayRetry();
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service_protocal:
                Intent intent = new Intent(this, HelpCenterActivity.class);
                intent.putExtra("isOilServiceAgreement", true);
                startActivity(intent);
                break;
            case R.id.btn_immdiate_pay:
                // The checkbox starts checked in initViews, so this refusal only happens after the
                // user unticks it.
                if (cbChargeAgree.isChecked()) {
                    String icCard = SpUtil.getUserValue("icCard", "");
                    String cardType = SpUtil.getUserValue("cardType", "");
                    // Both values come from user preferences; cardType is written there by
                    // initViews only when no oilType extra was passed.
                    if (TextUtils.isEmpty(icCard)) {
                        ToastUtil.showToast("未能获取到油卡卡号,请重新登录获取");
                        break;
                    }
                    if (TextUtils.isEmpty(cardType)) {
                        ToastUtil.showToast("未能获取到油卡类型,请重新登录获取");
                        break;
                    }
                    OilPayUtil2 oilPayUtil = new OilPayUtil2();
                    OilChargeModel oilChargeModel = new OilChargeModel();
                    oilChargeModel.setType(2);
                    oilChargeModel.setIccard(icCard);
                    oilChargeModel.setIccard_type(cardType);
                    oilChargeModel.setPackage_id(packageOil.getPackageID());
                    // The oil amount must be an integer string, since a value such as "100.5"
                    // makes parseInt throw, while the discounted price is parsed as a double.
                    oilChargeModel.setTrade_amount(Integer.parseInt(packageOil.getOilAmount()));
                    oilChargeModel.setReal_pay_amount(Double.parseDouble(packageOil.getDiscountMoney()));
                    oilPayUtil.startPay(tag, oilChargeModel, this);
                } else {
                    ToastUtil.showToast("请选择同意协议后再付款!");
                }
                break;
        }
    }

    /**
     * Rows are built from the position alone, so getItem and getItemId return fixed placeholders.
     * With months 3 and avgMoney "200", position 0 reads "200元(1/3)" and position 2 reads
     * "200元(3/3)".
     */
    class ChargeAdapter extends BaseAdapter {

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
                convertView = View.inflate(getApplicationContext(), R.layout.item_package_pay, null);
            }
            TextView tv_charge_avgmoney = (TextView) ViewHolderUtil.get(convertView, R.id.tv_charge_avgmoney);
            TextView tv_account_time = (TextView) ViewHolderUtil.get(convertView, R.id.tv_account_time);
            tv_charge_avgmoney.setText(avgMoney + "元(" + (position + 1) + "/" + months + ")");
            tv_account_time.setText(NumberUtils.format(position) + "前");
            return convertView;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored. The pay_result text is matched case-insensitively, and
        // any value other than success, fail or cancel produces no message.
        if (data != null) {
            Bundle bundle = data.getExtras();
            String msg = bundle.getString("pay_result");
            LogUtil.errorByClass(this, msg + "银联的结果");
            if (msg != null && msg.equalsIgnoreCase("success")) {
                payParams = EllalorApplication.getCommonParams();
                payParams.put("operate", "payQueryResult");
                // The trade number is read from user preferences at this point, so it must already
                // be stored there when the result arrives.
                payParams.put("user_id", SpUtil.getUserValue("userId", 0L));
                payParams.put("trade_no", SpUtil.getUserValue("trade_no", ""));
                queryPayResult();
            } else if ("fail".equalsIgnoreCase(msg)) {
                ToastUtil.showToast("支付失败");
            } else if ("cancel".equalsIgnoreCase(msg)) {
                ToastUtil.showToast("用户取消了支付");
            }
        }
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    void retryPayQuery() {
        queryPayResult();
    }

    private void delayRetry() {
        // The 2000 ms gap spaces the queries out; 15 attempts wait about 28 seconds in total, plus
        // request time.
        handler.postDelayed(() -> retryPayQuery(), 2000);
    }

    /**
     * Each call spends one attempt before sending. With retryCount at 1, the call sends and leaves
     * 0; if that answer is unconfirmed, the next call shows the failure and resets, so a payment
     * gets exactly MAX_RETRY queries.
     */
    private void queryPayResult() {
        if (retryCount > 0) {
            retryCount--;
            HttpUtils.postSigned(this, payParams, tag, this);
        } else {
            ToastUtil.showToast("支付失败");
            retryCount = MAX_RETRY;//重置次数
        }
    }
}
