/*
 * Shows an installment oil-card package before payment and then polls the server for the payment
 * result. initViews reads the chosen package from the intent extra and the user's stored name,
 * phone and card, and builds a list of equal monthly shares. A tap on the recharge button builds
 * an OilChargeModel and hands it to OilPayUtil2. When the activity resumes with the static
 * queryPending flag set, it sends payQueryResult requests whose replies arrive in onResponse or
 * onErrorResponse. Unfinished or failed results re-run queryPayResult after two seconds until
 * retryCount runs out, and a confirmed payment opens ExchangeResultActivity with a result built
 * locally from chargeModel.
 */
package com.ellalor.company.home.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.ExchangeOilResult;
import com.ellalor.company.entities.OilChargeModel;
import com.ellalor.company.entities.PackageDetailEntity;
import com.ellalor.company.entities.PackageOil;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.adapter.AverDetailAdapter;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.OilPayUtil2;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.network.HttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class PackagePayDetail extends BasicActivity {

    /**
     * Static, so it outlives this instance; onResume clears it before polling, so a later resume
     * does not start a second polling round unless it is set again.
     */
    public static boolean queryPending = false;
    /**
     * Intent extra key under which the caller passes the serialized PackageOil read in initViews.
     */
    public static String PAY_DETAIL_EXTRA = "pay_detail";
    @BindView(R.id.tv_discount_recharge_person_info)
    TextView tvDiscountRechargePersonInfo;
    @BindView(R.id.tv_recharge_name)
    TextView tvRechargeName;
    @BindView(R.id.tv_recharge_tel)
    TextView tvRechargeTel;
    @BindView(R.id.space_1)
    Space space1;
    @BindView(R.id.discount_recharge_card_info)
    TextView discountRechargeCardInfo;
    @BindView(R.id.tv_recharge_cardtype)
    TextView tvRechargeCardtype;
    @BindView(R.id.tv_recharge_cardno)
    TextView tvRechargeCardno;
    @BindView(R.id.discount_recharge_recharge_info)
    TextView discountRechargeRechargeInfo;
    @BindView(R.id.tv_trade_amount)
    TextView tvTradeAmount;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_package_month)
    TextView tvPackageMonth;
    private PackageOil selectedPackage;
    private Map<String, Object> requestParams;
    @BindView(R.id.rcv_package_container)
    RecyclerView mRecyclerView;
    private ArrayList<PackageDetailEntity> detailList = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * Number of payment queries left; each queryPayResult call uses one, and it is reset to
     * 15 after success or after the attempts run out.
     */
    private int retryCount = 15;            // 重试15次
    /**
     * Set in onClick and read after payment succeeds, both for the trade amount and for the saved
     * money.
     */
    private OilChargeModel chargeModel;
    /**
     * Shared handler for the two-second retries; the success delay posts through a separate new
     * Handler.
     */
    private Handler handler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        if (queryPending) {
            queryPending = false;
            // The parameters are rebuilt on each resume that polls, and the same map is resent
            // unchanged on every retry.
            requestParams = EllalorApplication.getCommonParams();
            requestParams.put("operate", "payQueryResult");
            requestParams.put("user_id", userId);
            // The trade number is read from stored user values rather than from chargeModel.
            String trade_no = SpUtil.getUserValue("trade_no", "");
            requestParams.put("trade_no", trade_no);
            showProgressDialog();
            // The first query goes out at once; each later one is scheduled from the response
            // callbacks.
            queryPayResult();
            // 每两秒重试一次（共重试15次，大概三十秒）
        }
    }

    /**
     * Each call uses one attempt and sends one signed request tagged with this page name. When
     * retryCount is already 0, the counter is reset, the dialog is closed and a failure toast is
     * shown, so a later polling round again gets the full 15 attempts.
     */
    private void queryPayResult() {
        if (retryCount > 0) {
            retryCount--;
            HttpUtils.postSigned(context, requestParams, "PackagePayDetail", this);
        } else {
            retryCount = 15;
            dismissProgressDialog();
            ToastUtil.showToast("支付失败");
        }
    }

    @Override
    protected void initViews() {
        EllalorApplication.addSecondaryActivity(this);
        tvTitle.setText("充值详情");
        // The package is required: its amounts and months are read below without a null check.
        selectedPackage = (PackageOil) getIntent().getSerializableExtra(PAY_DETAIL_EXTRA);
        String realName = SpUtil.getUserValue("realName", "");
        String phoneNumber = SpUtil.getUserValue("phoneNumber", "");
        String cardType = SpUtil.getUserValue("cardType", "");
        String cardNo = SpUtil.getUserValue("icCard", "");

        tvRechargeName.setText(realName);
        tvRechargeTel.setText(phoneNumber);
        // Only the codes zsh and zsy are mapped to display names; any other card type leaves the
        // field as the layout set it.
        if ("zsh".equals(cardType)) {
            tvRechargeCardtype.setText("中石化");
        } else if ("zsy".equals(cardType)) {
            tvRechargeCardtype.setText("中石油");
        }
        tvRechargeCardno.setText(cardNo);

        tvPayAmount.setText(selectedPackage.getDiscountMoney() + "元");
        tvTradeAmount.setText(selectedPackage.getOilAmount() + "元");

        // 初始化recyclerview
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);

        // Worked example: an oil amount of 1200 over 12 months gives 1200 / 12 = 100 before
        // rounding. That share is shown in 12 rows labelled 1/12 to 12/12, each with the due date
        // returned by getInstallmentDate(i).
        double totalPrice = Double.parseDouble(selectedPackage.getOilAmount());
        double averMoney = NumberUtils.round(totalPrice / selectedPackage.getMonths(), 2.0);

        int months = selectedPackage.getMonths();
        tvPackageMonth.setText("共" + months + "期");
        // A package with zero months adds no rows.
        for (int i = 0; i < months; i++) {
            PackageDetailEntity packageDetailEntity = new PackageDetailEntity();
            packageDetailEntity.setAverMoney(NumberUtils.formatDecimal(averMoney, 2.0) + "元(" + (i + 1) + "/" + months + ")");
            packageDetailEntity.setDate(NumberUtils.getInstallmentDate(i) + "前");
            detailList.add(packageDetailEntity);
        }
        mRecyclerView.setAdapter(new AverDetailAdapter(context, detailList));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_packagepay_detail;
    }

    /**
     * A network error on a payment query retries after two seconds, like any other failed result.
     */
    @Override
    public void onErrorResponse(VolleyError error, String operate) {
        if ("payQueryResult".equals(operate)) {
            // Only payment-query errors are retried; error replies for any other operation are
            // ignored here.
            handler.postDelayed(() -> queryPayResult(), 2000);
        }
    }

    @Override
    public void onResponse(JSONObject response, String operate) {
        switch (operate) {
            case "payQueryResult":
                // Success needs result equal to success both at the top level and inside data; any
                // other value schedules the next query in two seconds.
                if ("success".equals(response.getString("result"))) {
                    if ("success".equals(response.getJSONObject("data").getString("result"))) {
                        // Success is shown after three seconds without going through
                        // queryPayResult, which is why showPaySuccess resets retryCount itself.
                        new Handler().postDelayed(() -> showPaySuccess(), 3000);
                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                queryPayResult();
                            }
                        }, 2000);
                        return;
                    }
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryPayResult();
                        }
                    }, 2000);
                    return;
                }

                break;
        }
    }

    void showPaySuccess() {
        ToastUtil.showToast("支付成功");
        // The trade amount comes from the chargeModel set by the onClick that started the payment.
        double trade_amount = chargeModel.getTrade_amount();
        LogUtil.error("PackagePayDetail", "trade_amount:" + trade_amount);
        showExchangeResult(trade_amount);
        dismissProgressDialog();
        // Resets the attempts so that the next payment poll starts with the full 15.
        retryCount = 15;
    }

    @Override
    protected String getPageName() {
        return "PackagePayDetail";
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_text_black;
    }

    @OnClick(R.id.discount_recharge)
    public void onClick() {
        // Both card values must be stored. An empty card number is reported before an empty card
        // type, and either one stops the payment.
        String icCard = SpUtil.getUserValue("icCard", "");
        String cardType = SpUtil.getUserValue("cardType", "");
        if (TextUtils.isEmpty(icCard)) {
            ToastUtil.showToast("未能获取到油卡卡号,请重新登录获取");
            return;
        } else if (TextUtils.isEmpty(cardType)) {
            ToastUtil.showToast("未能获取到油卡类型,请重新登录获取");
            return;
        }

        OilPayUtil2 oilPayUtil = new OilPayUtil2();
        chargeModel = new OilChargeModel();
        chargeModel.setType(2);
        chargeModel.setIccard(icCard);
        chargeModel.setIccard_type(cardType);
        chargeModel.setPackage_id(selectedPackage.getPackageID());
        // The trade amount is parsed as an integer, so the oil amount string must hold a whole
        // number; the real pay amount keeps its decimals.
        chargeModel.setTrade_amount(Integer.parseInt(selectedPackage.getOilAmount()));
        chargeModel.setReal_pay_amount(Double.parseDouble(selectedPackage.getDiscountMoney()));

        // The payment runs in OilPayUtil2 with this activity passed along; its result is checked
        // when the activity resumes with queryPending set.
        oilPayUtil.startPay("PackagePayDetail", chargeModel, this);
    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(PackagePayDetail.this);
        progressDialog.setMessage(getString(R.string.query_pay_result));
        // Touches outside the dialog do not close it; it stays open until success or until the
        // attempts run out.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        // The guard makes the call do nothing when no dialog was created or it is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds the exchange result on the device instead of fetching it. It holds status 1, the
     * given amount, and two process entries stamped now and two days later.
     */
    public void showExchangeResult(double mPayAmount) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar c = Calendar.getInstance();
        ExchangeOilResult fakeData = new ExchangeOilResult();
        ExchangeOilResult.DataEntity dataEntity = new ExchangeOilResult.DataEntity();
        LogUtil.error("PackagePayDetail", "mPayAmount:" + mPayAmount);
        dataEntity.setExchangeAmount(mPayAmount);
        dataEntity.setExchangeStatus(1);
        ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity date1 =
                new ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity();
        date1.setTime(dateFormat.format(c.getTime()));
        date1.setFlag(1);
        ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity date2 =
                new ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity();
        // The calendar is moved by two days, so the second entry shows the current time of day two
        // calendar days ahead.
        c.add(Calendar.DAY_OF_YEAR, 2);
        date2.setTime(dateFormat.format(c.getTime()));
        date2.setFlag(2);

        ArrayList<ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity> dateList = new ArrayList<>();
        dateList.add(date1);
        dateList.add(date2);
        dataEntity.setExchangeProcessJson(dateList);

        // With no chargeModel, the saved amount is left unset.
        if (chargeModel != null) {
            // Saved money is the traded amount minus what was actually paid; for example, trading
            // 1000 for a real payment of 950 gives 50.
            double saveMoney = mPayAmount - chargeModel.getReal_pay_amount();
            dataEntity.setEconomizeAmount(saveMoney);
        }
        fakeData.setData(dataEntity);
        Intent fakeIntent = new Intent(context, ExchangeResultActivity.class);
        fakeIntent.putExtra("exchangeResult", fakeData);
        fakeIntent.putExtra("purchaseOil", true);
        fakeIntent.putExtra("fromPurchaseOil", true);
        context.startActivity(fakeIntent);
    }

}
