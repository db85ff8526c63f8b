/*
 * Shows the details of a discounted oil-card recharge and, after payment, polls the server until
 * the payment is confirmed or the tries run out. initView reads the trade and pay amounts from the
 * host activity's intent, loadData fills the name, phone, card and amount views from stored user
 * values, and the recharge button starts payment through OilPayUtil. When the screen resumes with
 * the static payPending flag set, onResume builds a payQueryResult request and queryPayResult
 * sends it. The response callbacks then schedule the next try on the shared handler, and a
 * confirmed payment leads to onPaySuccess, which opens the exchange result screen.
 */
package com.ellalor.company.usertypeb.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.entities.ExchangeOilResult;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.activity.ExchangeResultActivity;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.OilPayUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.network.HttpUtils;
import com.ellalor.network.ResponseCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class DiscountRechargeFragment extends BaseDiscountFragment implements View.OnClickListener, ResponseCallback {


    @BindView(R.id.discount_recharge)
    public TextView mRecharge;
    @BindView(R.id.tv_recharge_name)
    public TextView mRealName;
    @BindView(R.id.tv_recharge_tel)
    public TextView mPhone;
    @BindView(R.id.tv_recharge_cardtype)
    public TextView mCardType;
    @BindView(R.id.tv_recharge_cardno)
    public TextView mCardNo;
    @BindView(R.id.tv_pay_amount)
    public TextView mPayAmountTV;
    @BindView(R.id.tv_trade_amount)
    public TextView mTradeAmountTV;

    /**
     * Built once in onResume and sent unchanged on every retry of the same payment query.
     */
    private Map<String, Object> paramMap;
    double tradeAmount, payAmount;
    /**
     * Static, so it is shared by all instances; onResume clears it as soon as it sees it, so one
     * set starts one round of polling.
     */
    public static boolean payPending = false;


    /**
     * Tries left in the current polling round: starting at 15, queryPayResult sends while it is
     * between 1 and 15, so at most 15 requests go out, and the call after the last one resets it
     * to 15 and reports failure.
     */
    private int queryRetryCount = 15;
    /**
     * Carries the delayed retries and the delayed success step; onDestroyView empties it.
     */
    private Handler handler = new Handler();
    private ProgressDialog progressDialog;

    @Override
    protected void initView(View view) {
        // A missing extra reads as 0 for either amount.
        tradeAmount = getActivity().getIntent().getDoubleExtra("tradeamount", 0);
        payAmount = getActivity().getIntent().getDoubleExtra("payamount", 0);
    }

    @Override
    protected String getPageName() {
        return DiscountRechargeFragment.class.getSimpleName();
    }

    @Override
    protected void loadData(View view) {
        mRecharge.setOnClickListener(this);

        String realName = SpUtil.getUserValue("realName", "");
        String phoneNumber = SpUtil.getUserValue("phoneNumber", "");
        String cardType = SpUtil.getUserValue("cardType", "");
        String cardNo = SpUtil.getUserValue("icCard", "");

        LogUtil.debug("TRACE", "realName:" + realName);
        LogUtil.debug("TRACE", "phoneNumber:" + phoneNumber);
        LogUtil.debug("TRACE", "cardType:" + cardType);
        LogUtil.debug("TRACE", "cardNo:" + cardNo);

        mRealName.setText(realName);
        mPhone.setText(phoneNumber);
        String cardName = "";
        // Only the codes "zsh" and "zsy" get a display name; any other stored type leaves the card
        // type view empty.
        if ("zsh".equals(cardType)) {
            cardName = "中石化";

        }
        if ("zsy".equals(cardType)) {
            cardName = "中石油";
        }
        mCardType.setText(cardName);
        mCardNo.setText(cardNo);
        mTradeAmountTV.setText(NumberUtils.formatDecimal(tradeAmount, 2.0) + "元");
        mPayAmountTV.setText(NumberUtils.formatDecimal(payAmount, 2.0) + "元");
    }

    @Override
    public void onResume() {
        super.onResume();
        // payPending is set outside this class, so this branch runs only when the screen comes
        // back with a payment waiting to be checked.
        if (payPending) {
            payPending = false;
            paramMap = EllalorApplication.getCommonParams();
            paramMap.put("operate", "payQueryResult");
            // The trade number comes from the stored user values; an empty stored value is still
            // sent as is.
            paramMap.put("user_id", SpUtil.getUserValue("userId", 0L));
            String trade_no = SpUtil.getUserValue("trade_no", "");
            paramMap.put("trade_no", trade_no);
            showProgress();
            queryPayResult();
        }
    }

    /**
     * Each call spends one try; with the 2-second delays the callbacks add, a full round of 15
     * unconfirmed tries takes about 30 seconds plus request time.
     */
    private void queryPayResult() {
        if (queryRetryCount > 0) {
            queryRetryCount--;
            HttpUtils.postSigned(getActivity(), paramMap, "DiscountRechargeFragment", this);
        } else {
            queryRetryCount = 15;
            dismissProgress();
            ToastUtil.showToast("支付失败");
        }
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showProgress() {
        // A new dialog is made on each call, and dismissProgress only closes the most recent one.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.query_pay_result));
        // Touches outside the dialog don't close it, so it stays in front while the query runs.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_detail;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discount_recharge: {
                submitRecharge();
            }
            break;
        }
    }

    private void submitRecharge() {
        String icCard = SpUtil.getUserValue("icCard", "");
        String cardType = SpUtil.getUserValue("cardType", "");
        // The card number and the card type must both be stored before payment starts; if either
        // is empty a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(icCard)) {
            ToastUtil.showToast("未能获取到油卡卡号,请重新登录获取");
            return;
        }
        if (TextUtils.isEmpty(cardType)) {
            ToastUtil.showToast("未能获取到油卡类型,请重新登录获取");
            return;
        }
        OilPayUtil oilPayUtil = new OilPayUtil();
        oilPayUtil.startPay(getActivity(), "DiscountRechargeFragment", tradeAmount, payAmount);
    }


    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        // A failed query counts against the tries, as an unfinished payment does.
        if ("payQueryResult".equals(operate)) {
            handler.postDelayed(() -> retryQuery(), 2 * 1000);
        }
    }

    @Override
    public void onDestroyView() {
        // A pending retry or result would run on a screen that is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        // Only payQueryResult replies are handled; any other operate value falls through the
        // switch.
        switch (operate) {
            case "payQueryResult":
                // The outer result says the request itself worked and the nested data result says
                // the payment is done. Only when both are "success" does onPaySuccess run, after 3
                // seconds. For example, an outer "success" with an inner "fail" leads to
                // retryQuery after 2 seconds, while an outer failure calls queryPayResult after 2
                // seconds; both spend one try.
                if ("success".equals(jsonObject.getString("result"))) {
                    JSONObject tempJsonObj = jsonObject.getJSONObject("data");
                        if("success".equals(tempJsonObj.getString("result"))) {
                            // 支付状态更新
                            handler.postDelayed(() -> onPaySuccess(), 3 * 1000);
                        } else {
                            handler.postDelayed(() -> retryQuery(), 2 * 1000);
                        }

                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryPayResult();
                        }
                    }, 2 * 1000);
                }
                break;
        }
    }

    /**
     * 支付成功，提示并跳转到兑换结果页
     */
    void onPaySuccess() {
        ToastUtil.showToast("支付成功");
        LogUtil.error("DiscountRechargeFragment","trade_amount:"+tradeAmount);
        showExchangeResult(tradeAmount);
        dismissProgress();
        // Resetting here gives a later payment a full round of 15 tries.
        queryRetryCount = 15;
    }

    /**
     * 支付状态尚未更新，继续更新支付结果
     */
    void retryQuery() {
        queryPayResult();
    }
    /**
     * Builds the result for the next screen from the two amounts rather than from the query reply:
     * exchange amount tradeAmount, status 1, a step stamped now with flag 1, a step stamped two
     * days later with flag 2, and savings of tradeAmount minus payAmount. For example, trade 100
     * and pay 92.5 give savings of 7.5.
     */
    private void showExchangeResult(double tradeAmount) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar c = Calendar.getInstance();

        ExchangeOilResult fakeData = new ExchangeOilResult();

        ExchangeOilResult.DataEntity dataEntity = new ExchangeOilResult.DataEntity();

        dataEntity.setExchangeAmount(tradeAmount);
        dataEntity.setExchangeStatus(1);

        ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity date1 = new ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity();
        date1.setTime(fmt.format(c.getTime()));
        date1.setFlag(1);

        ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity date2 = new ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity();
        // The same calendar is moved forward only after date1 has been formatted, so the first
        // step keeps the current time; reordering would give both steps the later date.
        c.add(Calendar.DAY_OF_YEAR, 2);
        date2.setTime(fmt.format(c.getTime()));
        date2.setFlag(2);

        ArrayList<ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity> dateList = new ArrayList<ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity>();
        dateList.add(date1);
        dateList.add(date2);

        dataEntity.setExchangeProcessJson(dateList);
        dataEntity.setEconomizeAmount(tradeAmount - payAmount);
        fakeData.setData(dataEntity);
        Intent fakeIntent = new Intent(getActivity(), ExchangeResultActivity.class);
        fakeIntent.putExtra("exchangeResult", fakeData);
        fakeIntent.putExtra("purchaseOil", true);
        fakeIntent.putExtra("fromPurchaseOil", true);
        getActivity().startActivity(fakeIntent);
    }

}
