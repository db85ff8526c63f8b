/*
 * Runs the discounted fuel payment: startPay shows a bottom sheet with Alipay and WeChat rows, and
 * the chosen row sends a payGenerateOrder request whose reply, handled in onResponse, launches the
 * matching payment SDK. For Alipay the SDK result returns through resultHandler, and a success
 * status starts polling payQueryResult every two seconds until the server confirms or the retry
 * budget is spent; confirmation opens the result screen built by showFakeExchangeResult. startPay
 * must run first, since it sets the context, amounts and request map the later steps read; the
 * channel and the WeChat API object are static and shared by all instances.
 */
package com.ellalor.company.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.entities.ExchangeOilResult;
import com.ellalor.company.entities.OilChargeModel;
import com.ellalor.company.entities.PayResult;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.activity.ExchangeResultActivity;
import com.ellalor.company.wxapi.WXPayEntryActivity;
import com.ellalor.network.HttpUtils;
import com.ellalor.network.ResponseCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class OilPayUtil implements ResponseCallback {
    private static String TAG = "OilPayUtil";
    private Map<String, Object> requestParams;
    private Map<String, Object> queryParams;
    /**
     * Read in startPay and sent with both the order request and the result query.
     */
    private Long userId;
    private Dialog payDialog;
    private Context context;
    private RelativeLayout alipayLayout;
    private RelativeLayout wechatLayout;
    private View dialogView;
    /**
     * Alipay status code from the last SDK result.
     */
    private String resultStatus;
    private AlertDialog waitDialog;
    /**
     * Request tag passed to ApiRequest with the order call.
     */
    private String orderTag;
    /**
     * Polling budget: each queryPayResult send spends one, so at most 15 result queries go out per
     * payment; it is set back to 15 on success, on exhaustion and on a query network error.
     */
    private int queryRetries = 15;
    /**
     * Static, so the channel chosen in one instance is what any instance's response handler
     * branches on; it is set on click before the order request goes out.
     */
    private static int payChannel;
    /**
     * Created on the first WeChat payment and reused by later ones.
     */
    private static IWXAPI wxApi;
    /**
     * Trade number from the last order reply; the Alipay query sends it, and the WeChat and
     * UnionPay paths store it with SpUtil.
     */
    private String tradeNo;
    //这里的tradeAmount是总价格
    private double tradeAmount;
    //这里的payAmount是实际支付的金额
    private double payAmount;

    /**
     * Uses the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates this object; the Alipay worker posts its result here and query retries are delayed
     * through it.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    Bundle bundle = msg.getData();
                    String result = bundle.getString("result");
                    String trade_no = bundle.getString("trade_no");
                    PayResult payResult = new PayResult(result);

                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    resultStatus = payResult.getResultStatus();
                    /**
                     * 9000: 订单支付成功 8000: 正在处理中 6001： 用户中途取消
                     */
                    queryParams = EllalorApplication.getCommonParams();
                    // Query parameters are rebuilt on each Alipay result, before the status check,
                    // and reused for every retry of that payment.
                    queryParams.put("operate", "payQueryResult");
                    queryParams.put("user_id", userId);
                    queryParams.put("trade_no", trade_no);

                    // Only 9000 starts polling; 8000, 6001 and any other status show a toast, and
                    // no query is sent for them.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        queryPayResult();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(context, "支付取消!", Toast.LENGTH_SHORT).show();
                    } else {
                        ToastUtil.showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Each call spends one retry and sends a signed payQueryResult whose reply lands in
     * onResponse; once the 15th send leaves the budget at 0, the next call resets it to 15 and
     * shows the failure toast instead.
     */
    private void queryPayResult() {
        if (queryRetries > 0) {
            queryRetries--;
            HttpUtils.postSigned(context, queryParams, TAG, this);
        } else {
            queryRetries = 15;
            ToastUtil.showToast("支付失败");
        }
    }

    /**
     * 旧版的加油支付入口：与 OilPayUtil2.startPay 相同
     */
    public void pay(OilChargeModel oilChargeModel, Context context) {
        new OilPayUtil2().startPay(TAG, oilChargeModel, context);
    }

    /**
     * @param orderTag    TAG
     * @param tradeAmount 总价
     * @param payAmount   实付金额
     */
    public void startPay(Context context, String orderTag, double tradeAmount, double payAmount) {
        LogUtil.debug("TRACE", "tradeAmount :" + tradeAmount);
        LogUtil.debug("TRACE", "payAmount :" + payAmount);

        this.tradeAmount = tradeAmount;
        this.orderTag = orderTag;
        this.payAmount = payAmount;
        // A missing user id is sent as 0.
        userId = SpUtil.getUserValue("userId", 0L);
        this.context = context;
        // The order request is complete here apart from pay_type, which the chosen channel adds
        // just before sending.
        requestParams = EllalorApplication.getCommonParams();
        requestParams.put("ssid", EllalorApplication.getSsid());
        requestParams.put("operate", "payGenerateOrder");
        requestParams.put("user_id", userId);
        requestParams.put("trade_type", 5);
        requestParams.put("item_id", 0);

        // extend carries both amounts as a JSON string, e.g. tradeAmount 100 and payAmount 95 give
        // trade_amount 100.0 and real_pay_amount 95.0 inside it.
        HashMap extendParams = new HashMap();
        extendParams.put("trade_amount", tradeAmount);
        extendParams.put("real_pay_amount", payAmount);
        requestParams.put("extend", JSON.toJSONString(extendParams));

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        payDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialogView = View.inflate(context, R.layout.pay_discount_dialog, null);
        //使Dialog可以横向占满全屏
        dialogView.setMinimumWidth((int) (display.getWidth() * 0.9));
        payDialog.show();
        payDialog.setContentView(dialogView);
        Window win = payDialog.getWindow();
        // Clearing the decor padding together with the MATCH_PARENT width lets the sheet reach
        // both screen edges.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        //使Dialog宽度充满整个屏幕
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        // Non-cancelable blocks outside taps, but the shared back-key listener still dismisses the
        // sheet, so back closes it without a channel being chosen.
        payDialog.setCancelable(false);
        payDialog.getWindow().setGravity(Gravity.BOTTOM);
        payDialog.setOnKeyListener(BackKeyDismissListener.getInstance());

        // The rows can be looked up only after dialogView is inflated, and binding needs both of
        // them.
        findPayViews();
        bindPayButtons();
    }

    /**
     * 绑定支付按钮的点击事件
     */
    private void bindPayButtons() {
        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes and payChannel is set before the request, because onResponse
                // and onErrorResponse branch on payChannel.
                dismissPayDialog();
                payChannel = 1;
                payByAlipay();
            }
        });

        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPayDialog();
                payChannel = 2;
                payByWechat();
            }
        });
    }

    /**
     * 支付宝充值
     */
    private void payByAlipay() {
        // pay_type 1 marks an Alipay order; data.order_url from the reply is what PayTask later
        // receives.
        requestParams.put("pay_type", 1);
        ApiRequest.request(context, requestParams, orderTag, this);
    }

    /**
     * 微信充值
     */
    private void payByWechat() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
            wxApi.registerApp("YOUR_WX_APP_ID");
        }
        // Marks a discount recharge as pending on WXPayEntryActivity before the order request is
        // sent.
        WXPayEntryActivity.discountRechargePending = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.pay_wait_dialog, null);
        // 将自定义的布局文件设置给dialog
        builder.setView(view);
        waitDialog = builder.create();
        // This wait dialog cannot be cancelled by the user; the order reply or error handler
        // dismisses it.
        waitDialog.setCancelable(false);
        waitDialog.show();
        // pay_type 2 asks the server for WeChat prepay fields.
        requestParams.put("pay_type", 2);
        ApiRequest.request(context, requestParams, orderTag, this);
    }

    /**
     * 通用
     * 关闭支付对话框
     */
    private void dismissPayDialog() {
        // The isShowing check makes a repeated call have no effect.
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    private void findPayViews() {
        alipayLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_pay_alipay);
        wechatLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_pay_weichartpay);
    }

    /**
     * Starts the UnionPay SDK with the server transaction number tn; mode is passed through
     * unchanged.
     */
    public void startUnionPay(Activity context, String tn, String mode) {
        UPPayAssistEx.startPay(context, null, null, tn, mode);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        // operate names the failed request; an empty or unknown value is ignored.
        if (!TextUtils.isEmpty(operate)) {
            switch (operate) {
                case "payQueryResult": {
                    // The budget is reset without scheduling another query, so a network error
                    // ends polling.
                    queryRetries = 15;
                    break;
                }
                case "payGenerateOrder": {
                    // Only the WeChat channel has a wait dialog to close; the other channels just
                    // show a toast.
                    switch (payChannel) {
                        case 1: {
                            LogUtil.error(TAG, "网络请求失败");
                            Toast.makeText(context, "网络请求错误", Toast.LENGTH_LONG).show();
                            break;
                        }
                        case 2: {
                            Log.e(TAG, "PAY_GET 网络请求错误");
                            if (waitDialog != null && waitDialog.isShowing()) {
                                waitDialog.dismiss();
                            }
                            Toast.makeText(context, "网络请求错误", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        case 3: {
                            Toast.makeText(context, "网络请求错误", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    break;
                }
            }
        }

    }

    @Override
    public void onResponse(final JSONObject jsonObject, String operate) {
        LogUtil.debug("TRACE", jsonObject.toString());
        if (!TextUtils.isEmpty(operate)) {
            switch (operate) {
                case "payQueryResult":
                    // A retry follows unless both the outer result and data.result are "success";
                    // each waits 2000 ms on resultHandler and spends one unit, so 15 unconfirmed
                    // replies take at least 30 seconds before failure is shown.
                    if ("success".equals(jsonObject.getString("result"))) {
                        if ("success".equals(jsonObject.getJSONObject("data").getString("result"))) {
                            ToastUtil.showToast("支付成功");
                            queryRetries = 15;
                            // The tradeAmount field becomes the exchange amount; payAmount is read
                            // from its field inside the method.
                            showFakeExchangeResult(tradeAmount);
                        } else {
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
                case "payGenerateOrder": {
                    // tradeNo is saved before branching so the Alipay worker and the stored value
                    // use it; it stays null if "data" is missing.
                    final JSONObject data = jsonObject.getJSONObject("data");
                    tradeNo = data != null ? data.getString("trade_no") : null;
                    switch (payChannel) {
                        case 1:
                            // PayTask.pay blocks until the Alipay flow ends, so it runs on a pool
                            // thread and hands the result string and trade number to resultHandler
                            // as message 1.
                            ThreadPoolManager.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // context has to be an Activity here, since PayTask is built
                                    // from one.
                                    PayTask alipay = new PayTask((Activity) context);
                                    String result = alipay.pay(jsonObject.getJSONObject("data").getString("order_url"), true);
                                    Message msg = new Message();
                                    msg.what = 1;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("result", result);
                                    bundle.putString("trade_no", tradeNo);
                                    msg.setData(bundle);
                                    resultHandler.sendMessage(msg);
                                }
                            });
                            break;
                        case 2: {
                            JSONObject json = jsonObject.getJSONObject("data");
                            LogUtil.error(TAG, "微信支付返回的参数" + (json != null ? json.toJSONString() : null));
                            // Proceeds only when data exists and the top-level result is
                            // "success"; otherwise the wait dialog closes and data's retmsg, if
                            // any, is shown.
                            if (json != null && jsonObject.getString("result").equals("success")) {
                                // The WeChat app has to be installed; without it the wait dialog
                                // closes and a toast says so.
                                if (wxApi != null && wxApi.isWXAppInstalled()) {
                                    PayReq req = new PayReq();
                                    req.appId = "YOUR_WX_APP_ID";
                                    req.partnerId = "YOUR_WX_PARTNER_ID";
                                    // Prepay id, nonce, timestamp and signature come straight from
                                    // the server reply; the client signs nothing.
                                    req.prepayId = json.getString("prepayid");
                                    req.nonceStr = json.getString("noncestr");
                                    req.timeStamp = json.getString("timestamp");
                                    req.packageValue = "Sign=WXPay";
                                    req.sign = json.getString("sign");
                                    req.extData = "app data"; // optional
                                    wxApi.sendReq(req);
                                    // The trade number is stored under trade_no in user values
                                    // once the request is sent.
                                    SpUtil.putUserValue("trade_no", tradeNo);
                                    if (waitDialog != null) {
                                        // The wait dialog closes one second later through the
                                        // application's main handler.
                                        EllalorApplication.getMainHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (waitDialog.isShowing()) {
                                                    waitDialog.dismiss();
                                                }
                                            }
                                        }, 1000);
                                    }
                                } else {
                                    if (waitDialog != null && waitDialog.isShowing()) {
                                        waitDialog.dismiss();
                                    }
                                    Toast.makeText(context, "不好意思您未安装微信", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (waitDialog != null && waitDialog.isShowing()) {
                                    waitDialog.dismiss();
                                }
                                Toast.makeText(context, "返回错误" + (json != null ? json.getString("retmsg") : ""), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }

                        case 3: {
                            // This local tradeNo, read from data.tradeNo, goes to UnionPay, while
                            // the stored value is the field read from data.trade_no.
                            String tradeNo = jsonObject.getJSONObject("data").getString("tradeNo");
                            SpUtil.putUserValue("trade_no", this.tradeNo);
                            startUnionPay((Activity) context, tradeNo, "01");
                            break;
                        }
                    }
                    break;
                }
            }
        }

    }

    /**
     * Builds the result locally from the known amounts instead of fetching it, with two process
     * steps: now with flag 1 and two days later with flag 2, both in yyyy-MM-dd HH:mm form.
     */
    public void showFakeExchangeResult(double tradeAmount) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar cal = Calendar.getInstance();

        ExchangeOilResult exchangeOilResult = new ExchangeOilResult();
        ExchangeOilResult.DataEntity dataEntity = new ExchangeOilResult.DataEntity();
        //1.折扣金额
        double exchangeAmount = NumberUtils.round(tradeAmount, 2.0d);

        dataEntity.setExchangeAmount(exchangeAmount);
        dataEntity.setExchangeStatus(1);
        ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity json1 = new ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity();
        json1.setTime(format.format(cal.getTime()));
        json1.setFlag(1);
        ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity json2 = new ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity();
        // The same calendar is advanced, so the second step is stamped exactly two days after the
        // first.
        cal.add(Calendar.DAY_OF_YEAR, 2);
        json2.setTime(format.format(cal.getTime()));
        json2.setFlag(2);
        ArrayList<ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity> jsonList = new ArrayList<>();
        jsonList.add(json1);
        jsonList.add(json2);
        dataEntity.setExchangeProcessJson(jsonList);
        //2.计算节省的金额
        dataEntity.setEconomizeAmount(exchangeAmount - payAmount);
        exchangeOilResult.setData(dataEntity);

        Intent fakeIntent = new Intent(context, ExchangeResultActivity.class);
        fakeIntent.putExtra("exchangeResult", exchangeOilResult);
        //标记为从购买油卡传出的intent
        fakeIntent.putExtra("purchaseOil", true);
        //标记是否是买油卡传的Intent
        fakeIntent.putExtra("fromPurchaseOil", true);
        context.startActivity(fakeIntent);
    }
}
