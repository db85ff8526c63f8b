/*
 * Screen for buying a data plan. initViews fills a grid from a stored list of comma-separated plan
 * entries, the user picks a plan and a payment method, and confirm posts a payGenerateOrder
 * request. onResponse then passes the order either to the Alipay SDK on a pool thread, whose
 * result returns through resultHandler, or to WeChat as a PayReq, whose outcome is checked in
 * onResume when payResultPending is set. Both paths rebuild queryParams and poll payQueryResult
 * through queryPayResult, retrying every 2 s while queryRetryCount lasts. After a confirmed
 * payment, the screen opens MainActivity and posts "loadStream" on EventBus.
 */
package com.ellalor.company.pad.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.DsType;
import com.ellalor.company.entities.PayResult;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.pad.adapter.DsTypeAdapter;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ThreadPoolManager;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.utils.ViewHolderUtil;
import com.ellalor.company.wxapi.WXPayEntryActivity;
import com.ellalor.network.HttpUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DatastreamPurchaseActivity extends BasicActivity {
    /**
     * Created with the activity, so it runs on the UI thread. It receives the what == 1 message
     * that the Alipay worker sends with the raw result and trade_no, so the toasts and dialogs
     * below run on the UI thread.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    String result = bundle.getString("result");
                    String trade_no = bundle.getString("trade_no");
                    // PayResult parses the raw SDK result string, and only its status code drives
                    // the branches below.
                    PayResult payResult = new PayResult(result);
                    resultStatus = payResult.getResultStatus();
                    // Polling reads queryParams, so they must be rebuilt with this trade_no before
                    // queryPayResult runs.
                    queryParams = EllalorApplication.getCommonParams();
                    queryParams.put("operate", "payQueryResult");
                    queryParams.put("user_id", userId);
                    queryParams.put("trade_no", trade_no);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        showQueryDialog();
                        // The progress dialog is shown before the first poll so that every end of
                        // polling (success, exhausted retries, request error) has a dialog to
                        // dismiss.
                        queryPayResult();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(context, "支付取消!", Toast.LENGTH_SHORT).show();
                        } else {
                            // Any status other than 9000, 8000 or 6001 ends here, and no polling
                            // is started.
                            ToastUtil.showToast("支付失败");
                        }
                    }
                    break;
            }
        }
    };
    @BindView(R.id.gv_datastream_type)
    GridView gvDatastreamType;
    @BindView(R.id.tv_wx_pay)
    TextView tvWxPay;
    @BindView(R.id.tv_ali_pay)
    TextView tvAliPay;
    @BindView(R.id.tv_datastream_tint)
    TextView tvDatastreamTint;
    @BindView(R.id.btn_confirm_pay)
    Button btnConfirmPay;
    @BindView(R.id.tv_select_dstype)
    TextView tvSelectDstype;
    @BindView(R.id.tv_select_amount)
    TextView tvSelectAmount;
    private Drawable wxIcon;
    private Drawable aliIcon;
    private Drawable selectedIcon;
    private Drawable unselectedIcon;
    private String tradeNo;
    /**
     * 1 for Alipay and 2 for WeChat. It is set on confirm and read when the order response
     * arrives, to pick the SDK.
     */
    private int payType;
    private double payRate;
    /**
     * Upper limit checked against payRate plus the chosen plan's count before an order is placed.
     */
    private double maxRate;
    private boolean aliPaySelected;
    /**
     * Starts true to match the selected icon that initViews puts on the WeChat option. The two
     * flags are never both true, and when both are false the confirm button is unclickable.
     */
    private boolean wxPaySelected = true;
    private AlertDialog waitDialog;
    private JSONArray rateArray;
    private String rateListJson;
    private DsType selectedDsType;
    private DsTypeAdapter typeAdapter;
    private String resultStatus;
    private ArrayList<DsType> dsTypeList = new ArrayList<>();
    private IWXAPI wxApi;
    private Map<String, Object> queryParams;
    /**
     * Static, so it can be set outside this activity instance. onResume reads it and clears it.
     */
    public static boolean payResultPending;
    private ProgressDialog queryDialog;
    /**
     * Remaining payResult polls. It is reset to 15 on success, on exhaustion and on a query
     * request error, so each payment starts with a full budget.
     */
    private int queryRetryCount = 15;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_datastream_purchase;
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    protected String getPageName() {
        return "DatastreamPurchaseActivity";
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Both default to 0 when the extras are missing. With payRate 0 and maxRate 0, any plan
        // with a count of 1 gives 0 + 1 > 0, which raises the limit dialog instead of ordering.
        maxRate = intent.getDoubleExtra("maxRate", 0d);
        payRate = intent.getDoubleExtra("payRate", 0d);
        rateListJson = SpUtil.getAppValue("unicomRateList", "");
        tvTitle.setText("流量购买");
        tvDatastreamTint.setText("温馨提示：" + SpUtil.getAppValue("ratePayRateNotice", ""));
        unselectedIcon = getResources().getDrawable(R.mipmap.pay_unselected);
        selectedIcon = getResources().getDrawable(R.mipmap.pay_selected);
        wxIcon = getResources().getDrawable(R.mipmap.weixinpay);
        aliIcon = getResources().getDrawable(R.mipmap.alipay);
        wxIcon.setBounds(0, 0, wxIcon.getMinimumWidth(), wxIcon.getMinimumHeight());
        aliIcon.setBounds(0, 0, aliIcon.getMinimumWidth(), aliIcon.getMinimumHeight());
        selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());
        unselectedIcon.setBounds(0, 0, unselectedIcon.getMinimumWidth(), unselectedIcon.getMinimumHeight());
        tvWxPay.setCompoundDrawables(wxIcon, null, unselectedIcon, null);
        tvAliPay.setCompoundDrawables(aliIcon, null, unselectedIcon, null);
        // With no stored plan list the grid stays empty and selectedDsType stays null. The confirm
        // button is then left in its layout state, and pressing it does nothing.
        if (!TextUtils.isEmpty(rateListJson)) {
            rateArray = JSON.parseArray(rateListJson);
            for (int i = 0; i < rateArray.size(); i++) {
                // Each element must be a string of the form "id,name,count,amount". For example,
                // "3,A,10,20.5" gives id "3", name "A", count "10" and amount "20.5". An element
                // with fewer than four fields throws ArrayIndexOutOfBoundsException, and a
                // non-string element throws ClassCastException.
                String rateItem = (String) rateArray.get(i);
                String[] dsArray = rateItem.split(",");
                DsType dsType = new DsType();
                dsType.setId(dsArray[0]);
                dsType.setDsStr(dsArray[1]);
                dsType.setDsCount(dsArray[2]);
                dsType.setDsAmount(dsArray[3]);
                // The first plan starts selected, which matches selectedDsType and the labels set
                // below.
                if (i == 0) {
                    dsType.setSelected(true);
                }
                dsTypeList.add(dsType);
            }
            typeAdapter = new DsTypeAdapter(context, dsTypeList);
            gvDatastreamType.setAdapter(typeAdapter);
            selectedDsType = dsTypeList.get(0);
            tvSelectDstype.setText("已选择" + dsTypeList.get(0).getDsStr() + "，金额为：");
            tvSelectAmount.setText(dsTypeList.get(0).getDsAmount() + "元");
            // 更新支付方式ui
            tvWxPay.setCompoundDrawables(wxIcon, null, selectedIcon, null);
            btnConfirmPay.setClickable(true);
            btnConfirmPay.setBackgroundResource(R.drawable.shape_datastream_purchase);
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        LogUtil.error(tag, jsonObject.toJSONString());
        switch (operate) {
            case "payGenerateOrder":
                JSONObject orderData = jsonObject.getJSONObject("data");
                if (orderData == null) {
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                    Toast.makeText(context, "返回错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stored before branching, so that both the Alipay worker's message and onResume's
                // query can read it.
                tradeNo = orderData.getString("trade_no");
                switch (payType) {
                    case 1:
                        // PayTask.pay blocks until the Alipay flow returns, so it runs on a pool
                        // thread and posts its result back to resultHandler instead of touching
                        // the UI.
                        ThreadPoolManager.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Re-reads the order string from the same response held by the
                                // enclosing method.
                                String urlLie = jsonObject.getJSONObject("data").getString("order_url");
                                PayTask alipay = new PayTask((Activity) context);
                                String result = alipay.pay(urlLie, true);
                                Message msg = new Message();
                                msg.what = 1;
                                Bundle bundle = new Bundle();
                                bundle.putString("result", result);
                                // The tradeNo field is read when the worker runs, so a newer order
                                // placed in between would replace it.
                                bundle.putString("trade_no", tradeNo);
                                msg.setData(bundle);
                                resultHandler.sendMessage(msg);
                            }
                        });
                        break;
                    case 2:
                        JSONObject json = jsonObject.getJSONObject("data");
                        LogUtil.error(tag, "微信支付返回的参数" + json.toJSONString());
                        // A missing "data" object is handled before the switch, so json is
                        // non-null when the log line reads it.
                        if (json == null || !jsonObject.getString("result").equals("success")) {
                            if (waitDialog != null && waitDialog.isShowing()) {
                                waitDialog.dismiss();
                            }
                            // The error toast appends the server's retmsg to the generic message.
                            Toast.makeText(context, "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // wxApi is created on confirm only when WeChat is chosen. Without it, or
                        // without the WeChat app installed, the wait dialog is closed and no
                        // request is sent.
                        if (null == wxApi || !wxApi.isWXAppInstalled()) {
                            if (waitDialog != null && waitDialog.isShowing()) {
                                waitDialog.dismiss();
                            }
                            Toast.makeText(context, "不好意思您未安装微信", Toast.LENGTH_SHORT).show();
                        } else {
                            PayReq req = new PayReq();
                            // prepayid, noncestr, timestamp and sign come from the order response,
                            // while the app id, partner id, package and extData are fixed values.
                            req.appId = "YOUR_WX_APP_ID";
                            req.partnerId = "YOUR_WX_PARTNER_ID";
                            req.prepayId = json.getString("prepayid");
                            req.nonceStr = json.getString("noncestr");
                            req.timeStamp = json.getString("timestamp");
                            req.packageValue = "Sign=WXPay";
                            req.sign = json.getString("sign");
                            req.extData = "app data";
                            // sendReq hands control to the WeChat app. The payment outcome is not
                            // returned here, and it is checked through onResume when
                            // payResultPending is set.
                            wxApi.sendReq(req);
                            if (waitDialog != null) {
                                // The non-cancelable wait dialog is closed one second after the
                                // request is sent, on the application's main handler.
                                EllalorApplication.getMainHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (waitDialog.isShowing()) {
                                            waitDialog.dismiss();
                                        }
                                    }
                                }, 1000);
                            }
                        }
                        break;
                }
                break;
            case "payQueryResult":
                // Two levels are checked. The outer result reports that the query request
                // succeeded, and data.result reports that the payment is confirmed. Any other
                // combination schedules another poll in 2 s.
                if ("success".equals(jsonObject.getString("result"))) {
                    if ("success".equals(jsonObject.getJSONObject("data").getString("result"))) {
                        // On confirmation, the screen waits 3 s, closes the dialog, resets the
                        // retry budget, opens MainActivity, finishes this screen and posts
                        // "loadStream" so listeners can reload.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast("支付成功");
                                dismissQueryDialog();
                                queryRetryCount = 15;
                                startActivity(new Intent(DatastreamPurchaseActivity.this, MainActivity.class));
                                finish();
                                EventBus.getDefault().post("loadStream");
                            }
                        }, 3000);
                    } else {
                        // Retries are posted on resultHandler, so queryPayResult always runs on
                        // the UI thread and each call consumes one retry.
                        resultHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                queryPayResult();
                            }
                        }, 2000);
                    }
                } else {
                    resultHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryPayResult();
                        }
                    }, 2000);
                }
                break;
        }
    }

    @OnItemClick(R.id.gv_datastream_type)
    void refreshState(View view, int position) {
        TextView tv_ds_str = (TextView) ViewHolderUtil.findView(view, R.id.tv_ds_str);
        TextView tv_ds_amount = (TextView) ViewHolderUtil.findView(view, R.id.tv_ds_amount);
        ImageView iv_ds_selected = (ImageView) ViewHolderUtil.findView(view, R.id.iv_ds_selected);
        LinearLayout ll_ds_container = (LinearLayout) ViewHolderUtil.findView(view, R.id.ll_ds_container);
        for (int i = 0; i < dsTypeList.size(); i++) {
            DsType dsType = dsTypeList.get(i);
            if (i == position) {
                selectedDsType = dsType;
                tvSelectDstype.setText("已选择" + dsType.getDsStr() + "，金额为：");
                tvSelectAmount.setText(dsType.getDsAmount() + "元");
                dsType.setSelected(true);
                tv_ds_str.setTextColor(Color.parseColor("#fc6579"));
                iv_ds_selected.setVisibility(View.INVISIBLE);
                tv_ds_amount.setTextColor(Color.parseColor("#fc6579"));
                ll_ds_container.setBackgroundResource(R.mipmap.buy_data_stream_unselected);
            } else {
                dsType.setSelected(false);
                tv_ds_str.setTextColor(Color.WHITE);
                iv_ds_selected.setVisibility(View.VISIBLE);
                tv_ds_amount.setTextColor(Color.WHITE);
                ll_ds_container.setBackgroundResource(R.mipmap.buy_data_stream_selected);
            }
        }
        // Asks the grid to redraw every cell after the selected flags change.
        typeAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_wx_pay, R.id.tv_ali_pay, R.id.btn_confirm_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wx_pay:
                aliPaySelected = false;
                wxPaySelected = !wxPaySelected;
                tvAliPay.setCompoundDrawables(aliIcon, null, unselectedIcon, null);
                if (wxPaySelected) {
                    tvWxPay.setCompoundDrawables(wxIcon, null, selectedIcon, null);
                    btnConfirmPay.setClickable(true);
                    btnConfirmPay.setBackgroundResource(R.drawable.shape_datastream_purchase);
                } else {
                    tvWxPay.setCompoundDrawables(wxIcon, null, unselectedIcon, null);
                    btnConfirmPay.setClickable(false);
                    btnConfirmPay.setBackgroundResource(R.drawable.shape_bg_unselected);
                }
                break;
            case R.id.tv_ali_pay:
                wxPaySelected = false;
                aliPaySelected = !aliPaySelected;
                tvWxPay.setCompoundDrawables(wxIcon, null, unselectedIcon, null);
                if (aliPaySelected) {
                    tvAliPay.setCompoundDrawables(aliIcon, null, selectedIcon, null);
                    btnConfirmPay.setClickable(true);
                    btnConfirmPay.setBackgroundResource(R.drawable.shape_datastream_purchase);
                } else {
                    tvAliPay.setCompoundDrawables(aliIcon, null, unselectedIcon, null);
                    btnConfirmPay.setClickable(false);
                    btnConfirmPay.setBackgroundResource(R.drawable.shape_bg_unselected);
                }
                break;
            case R.id.btn_confirm_pay:
                // Without a stored plan list nothing is selected, so confirm does nothing.
                if (selectedDsType == null) {
                    break;
                }
                // The check uses a strict greater-than, so reaching maxRate exactly is allowed.
                // For example, payRate 80 plus count 30 against maxRate 100 gives 110 > 100, which
                // raises the dialog, while count 20 gives 100, which places the order.
                if (payRate + Double.parseDouble(selectedDsType.getDsCount()) > maxRate) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("您本月使用的流量过高,请联系客服确认");
                    builder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Uri data = Uri.parse("tel:4000000000");
                            // ACTION_DIAL only opens the dialer with the number filled in. The
                            // user still has to place the call.
                            Intent intent = new Intent("android.intent.action.DIAL", data);
                            startActivity(intent);
                        }
                    });
                    builder.show();
                } else {
                    Map<String, Object> paramMap = EllalorApplication.getCommonParams();
                    paramMap.put("ssid", EllalorApplication.getSsid());
                    paramMap.put("operate", "payGenerateOrder");
                    paramMap.put("user_id", userId);
                    // trade_type and item_id are sent as fixed values for every plan purchase.
                    paramMap.put("trade_type", 3);
                    paramMap.put("item_id", 0);
                    // Whenever WeChat is not selected, the order goes out as Alipay with pay_type
                    // 1.
                    if (wxPaySelected) {
                        payType = 2;
                        paramMap.put("pay_type", 2);
                        if (wxApi == null) {
                            // 通过WXAPIFactory工厂，获取IWXAPI的实例
                            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                            // 将该app注册到微信
                            wxApi.registerApp("YOUR_WX_APP_ID");
                        }
                        // Set before the order request, together with the blocking wait dialog
                        // that the order response paths close.
                        WXPayEntryActivity.datastreamPending = true;
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        View view1 = View.inflate(context, R.layout.pay_wait_dialog, null);
                        builder.setView(view1);
                        waitDialog = builder.create();
                        waitDialog.setCancelable(false);
                        waitDialog.show();
                    } else {
                        payType = 1;
                        paramMap.put("pay_type", 1);
                    }
                    // The plan details go as a nested JSON string. id is parsed to int and amount
                    // to double, so a non-numeric stored value throws NumberFormatException here,
                    // before any request is sent.
                    HashMap<Object, Object> extendParams = new HashMap<Object, Object>();
                    extendParams.put("id", Integer.parseInt(selectedDsType.getId()));
                    extendParams.put("paySubject", selectedDsType.getDsStr());
                    extendParams.put("payNum", selectedDsType.getDsCount());
                    extendParams.put("payAmount", Double.parseDouble(selectedDsType.getDsAmount()));
                    paramMap.put("extend", JSON.toJSONString(extendParams));
                    // The reply comes back to onResponse, and a failure to onErrorResponse, keyed
                    // by the operate "payGenerateOrder".
                    ApiRequest.postSignedRequest(context, paramMap, tag, this);
                }
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        // A failed query request is not retried. It stops polling, closes the dialog and restores
        // the retry budget. A failed order request only closes the wait dialog.
        if (!TextUtils.isEmpty(operate)) {
            switch (operate) {
                case "payQueryResult":
                    dismissQueryDialog();
                    queryRetryCount = 15;
                    break;
                case "payGenerateOrder":
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before polling starts, so a later resume does not start a second
        // polling run for the same trade.
        if (payResultPending) {
            queryParams = EllalorApplication.getCommonParams();
            queryParams.put("operate", "payQueryResult");
            queryParams.put("user_id", userId);
            // Uses the tradeNo stored from the last order response, so polling depends on
            // onResponse having run for payGenerateOrder first.
            queryParams.put("trade_no", tradeNo);
            payResultPending = false;
            showQueryDialog();
            queryPayResult();
        }
    }

    // 查询支付结果，次数用完后提示支付失败
    private void queryPayResult() {
        // With the budget at 15, up to 15 requests are sent. Once the count reaches 0, the next
        // call resets it, closes the dialog and shows the failure toast instead of querying.
        if (queryRetryCount > 0) {
            queryRetryCount--;
            // queryParams must already have been built by the Alipay handler or onResume, since
            // this call sends them unchanged.
            HttpUtils.postSigned(context, queryParams, tag, this);
        } else {
            queryRetryCount = 15;
            dismissQueryDialog();
            ToastUtil.showToast("支付失败");
        }
    }

    // 显示查询支付结果的进度框
    private void showQueryDialog() {
        // A new dialog is created on every call, and only the latest one is reachable through
        // queryDialog.
        queryDialog = new ProgressDialog(this);
        queryDialog.setMessage(getString(R.string.query_pay_result));
        queryDialog.setCanceledOnTouchOutside(false);
        queryDialog.show();
    }

    private void dismissQueryDialog() {
        // The null check covers error and finish paths that can run before any query dialog has
        // been created.
        if (null != queryDialog) {
            if (queryDialog.isShowing()) {
                queryDialog.dismiss();
            }
        }
    }
}
