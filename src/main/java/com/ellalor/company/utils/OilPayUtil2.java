/*
 * Drives a fuel top-up payment from choosing a method to showing the result. startPay builds the
 * order parameters and shows a bottom sheet; tapping Alipay or WeChat sets the static payMode and
 * sends a payGenerateOrder request with this object as the callback. onResponse routes by payMode:
 * Alipay runs on a pool thread and posts its outcome to resultHandler, which polls payQueryResult
 * every two seconds until success or until retryCount runs out, while WeChat hands a PayReq to the
 * WeChat app. On confirmed success it opens ExchangeResultActivity with locally built data.
 * startPay must run first, since the handlers use the state it sets.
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
import com.ellalor.network.HttpUtils;
import com.ellalor.company.R;
import com.ellalor.company.entities.ExchangeOilResult;
import com.ellalor.company.entities.OilChargeModel;
import com.ellalor.company.entities.PayResult;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.activity.ExchangeResultActivity;
import com.ellalor.company.wxapi.WXPayEntryActivity;
import com.ellalor.network.ResponseCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 加油支付类
 */
public class OilPayUtil2 implements ResponseCallback {
    private static IWXAPI wxApi;
    /**
     * Static, so it is shared by every instance and holds the last selection made. The selection
     * handlers in this class set it to 1 or 2 before sending the order request, and both response
     * callbacks branch on it.
     */
    private static int payMode;//支付方法类型（支付宝1 微信2 银联3）

    private static String logTag = "OilPayUtil";// 打印日志的tag;
    private AlertDialog waitDialog;//微信等待支付过程中的dialog;
    private View dialogView;
    private Dialog payDialog;
    private Long userId; //用户id
    private Map<String, Object> requestParams; //请求参数
    private Map<String, Object> queryParams; //查询结果请求参数
    private String callbackTag;// 调用支付的界面tag;
    private Context context;
    private String tradeNo;//订单号
    private double tradeAmount;//交易金额
    private double realPayAmount;//实际支付的金额
    private RelativeLayout alipayLayout, wechatLayout;
    /**
     * Each query sent uses one unit of this budget. It is reset to 15 after a confirmed success,
     * after the budget runs out and after a network error on a query, so in those cases the next
     * payment gets the full budget.
     */
    private int retryCount = 15;//最多请求的结果数;
    /**
     * Holds the status string from the most recent Alipay result parsed in resultHandler.
     */
    private String resultStatus;

    /**
     * 开始支付
     *  @param tag          请求的标识;
     */
    public void startPay(String tag, OilChargeModel oilChargeModel, Context context) {
        // Falls back to 0L when no user id has been stored.
        userId = SpUtil.getUserValue("userId", 0L);
        callbackTag = tag;
        this.context = context;
        // The pay_type key is added to this same map later, when a method is chosen, so it must be
        // built here before either selection handler can run.
        requestParams = EllalorApplication.getCommonParams();
        requestParams.put("ssid", EllalorApplication.getSsid());
        requestParams.put("operate", "payGenerateOrder");
        requestParams.put("user_id", userId);
        requestParams.put("trade_type", 2);
        requestParams.put("item_id", 0);
        // A trade number of 0 is treated as no existing order, and the key is then left out of the
        // request.
        if (oilChargeModel.getTradeNo() != 0) {//如果订单号存在
            requestParams.put("tradeNo", oilChargeModel.getTradeNo());
        }
        HashMap<Object, Object> extendParams = new HashMap<>();
        extendParams.put("type", oilChargeModel.getType());//加油方式
        extendParams.put("package_id", oilChargeModel.getPackage_id());//套餐id
        extendParams.put("iccard", oilChargeModel.getIccard());//ICCard卡号
        extendParams.put("iccard_type", oilChargeModel.getIccard_type());//ICCard类型

        tradeAmount = oilChargeModel.getTrade_amount(); //需要支付的金额
        realPayAmount = oilChargeModel.getReal_pay_amount();//实际支付的金额
        extendParams.put("trade_amount", tradeAmount);//需要支付的总金额
        extendParams.put("real_pay_amount", realPayAmount);//实际支付的金额

        // The extra order fields travel as one JSON string nested inside the form parameters, for
        // example extend = {"type":…,"package_id":…,"trade_amount":…}.
        requestParams.put("extend", JSON.toJSONString(extendParams));
        //折扣
        // 获取Dialog布局
        payDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        // The cast requires the caller to pass an Activity; any other Context throws
        // ClassCastException here. runAlipay and the UnionPay branch cast it the same way.
        payDialog.setOwnerActivity((Activity) context);
        dialogView = View.inflate(context, R.layout.pay_discount_dialog, null);
        // Setting the minimum width to the screen width, together with bottom gravity and zero
        // offsets, makes the sheet span the full width along the bottom edge.
        dialogView.setMinimumWidth(DisplayUtil.getScreenWidth(context));
        Window dialogWindow = payDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置窗口之上偏移量
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        payDialog.show();
        payDialog.getWindow().setContentView(dialogView);
        // Not cancelable, yet the back key still closes it through DialogKeyListener. That leaves
        // payMode unchanged and sends no request.
        payDialog.setCancelable(false);
        payDialog.setOnKeyListener(DialogKeyListener.getInstance());

        // Order matters: bindClickListeners uses the two layout fields that findViews fills in, so
        // swapping these calls would throw a NullPointerException.
        findViews();
        bindClickListeners();
    }

    /**
     * 为控件绑定点击事件;
     */
    private void bindClickListeners() {
        alipayLayout.setOnClickListener(new View.OnClickListener() {//选择支付宝支付
            @Override
            public void onClick(View v) {
                selectAlipay(v);
            }
        });
        wechatLayout.setOnClickListener(new View.OnClickListener() {//选择微信支付
            @Override
            public void onClick(View v) {
                selectWeChat(v);
            }
        });
    }

    void selectAlipay(View view) {
        // The sheet closes and payMode is set before the request goes out, because onResponse and
        // onErrorResponse read payMode when the answer arrives.
        dismissPayDialog();
        payMode = 1;
        requestAlipayOrder();
    }

    void selectWeChat(View view) {
        dismissPayDialog();
        payMode = 2;
        requestWeChatOrder();
    }

    private void dismissPayDialog() {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    /**
     * 生成支付宝的支付订单
     */
    private void requestAlipayOrder() {
        // This key overwrites whatever was put into the shared requestParams map before, so only
        // the latest choice is sent.
        requestParams.put("pay_type", 1);//支付类型（1：支付宝 2：微信 3:银联）
        ApiRequest.requestPayOrder(context, requestParams, callbackTag, this);
    }

    /**
     * 生成微信的支付订单
     */
    private void requestWeChatOrder() {
        // wxApi is static, so it is created and registered once per process and then reused by
        // every later WeChat payment.
        if (wxApi == null) {//检查微信API是否已创建
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }

        WXPayEntryActivity.packagePending = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.pay_wait_dialog, null);
        builder.setView(view);
        // The wait dialog cannot be cancelled; every WeChat response path that reaches a handled
        // branch dismisses it.
        waitDialog = builder.create();
        waitDialog.setCancelable(false);
        waitDialog.show();

        requestParams.put("pay_type", 2);
        ApiRequest.requestPayOrder(context, requestParams, callbackTag, this);
    }

    private void findViews() {
        alipayLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_pay_alipay);
        wechatLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_pay_weichartpay);
    }

    /**
     * tn is the transaction number issued by the server. The onResponse UnionPay branch passes the
     * mode "01".
     */
    public void startUnionPay(Activity activity, String tn, String mode) {
        com.unionpay.UPPayAssistEx.startPay(activity, null, null, tn, mode);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        // Callbacks without an operate name are ignored, because every branch below is keyed on
        // it.
        if (TextUtils.isEmpty(operate)) {
            return;
        }
        switch (operate) {
            case "payGenerateOrder":
                // There is no default branch, so a payMode other than 1, 2 or 3 gives no feedback
                // to the user.
                switch (payMode) {
                    case 1:
                        LogUtil.error(logTag, "网络请求失败");
                        Toast.makeText(context, "网络请求错误", Toast.LENGTH_LONG).show();
                        break;
                    case 2:
                        Log.e(logTag, "PAY_GET 网络请求错误");
                        if (waitDialog != null && waitDialog.isShowing()) {
                            waitDialog.dismiss();
                        }
                        Toast.makeText(context, "网络请求错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(context, "网络请求错误", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case "payQueryResult":
                // A network error during polling resets the budget and schedules no further query,
                // so polling stops here without a failure toast.
                retryCount = 15;
                break;
        }
    }

    @Override
    public void onResponse(final JSONObject jsonObject, String operate) {
        if (TextUtils.isEmpty(operate)) {
            return;
        }

        // Logs the whole response before routing. The method assumes jsonObject is non-null,
        // because this call would throw on null.
        LogUtil.error(logTag, jsonObject.toJSONString());
        switch (operate) {
            case "payGenerateOrder":
                // Read before the switch, so the trade number is available to every pay mode; it
                // stays null if "data" is missing.
                JSONObject orderData = jsonObject.getJSONObject("data");
                tradeNo = orderData != null ? orderData.getString("trade_no") : null;
                switch (payMode) {
                    case 1://支付宝支付
                        // The Alipay call runs on a pool thread rather than the calling thread.
                        // Its outcome comes back to resultHandler, which processes it on the
                        // Looper of the thread that created this object.
                        ThreadPoolManager.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                runAlipay(jsonObject);
                            }
                        });
                        break;
                    case 2://微信支付
                        JSONObject json = jsonObject.getJSONObject("data");
                        LogUtil.error(logTag, "微信支付返回的参数" + (json != null ? json.toJSONString() : null));
                        // A null "data" is handled by this check.
                        if (json != null && jsonObject.getString("result").equals("success")) {
                            // 检测是否安装了微信
                            if (wxApi != null && wxApi.isWXAppInstalled()) {
                                PayReq req = new PayReq();
                                req.appId = "YOUR_WECHAT_APP_ID";
                                req.partnerId = "YOUR_WECHAT_PARTNER_ID";
                                req.prepayId = json.getString("prepayid");
                                req.nonceStr = json.getString("noncestr");
                                req.timeStamp = json.getString("timestamp");
                                req.packageValue = "Sign=WXPay";
                                req.sign = json.getString("sign");

                                req.extData = "app data";
                                wxApi.sendReq(req);
                                //保存微信支付的tradeNo;
                                SpUtil.putUserValue("trade_no", tradeNo);
                                if (waitDialog != null) {
                                    // The wait dialog closes one second after the request is
                                    // handed to WeChat. The isShowing check covers a dialog that
                                    // was already closed in the meantime.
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
                    case 3://银联支付
                        // The UnionPay transaction number is read from data.tradeNo, a different
                        // key from the trade_no that was stored in the tradeNo field above.
                        String tn1 = jsonObject.getJSONObject("data").getString("tradeNo");
                        SpUtil.putUserValue("trade_no", tradeNo);
                        startUnionPay((Activity) context, tn1, "01");
                        break;
                }
                break;
            case "payQueryResult":
                // There are two levels of checks: the outer "result" says whether the query itself
                // worked, and data.result says whether the payment went through. A failure at
                // either level waits 2 s and queries again, and each query uses up one unit of
                // retryCount.
                if ("success".equals(jsonObject.getString("result"))) {
                    if ("success".equals(jsonObject.getJSONObject("data").getString("result"))) {//查询成功
                        ToastUtil.showToast("支付成功");
                        retryCount = 15;//查询成功之后,把重试次数重新设置为15;
                        // The result screen shows the order's tradeAmount as the amount charged.
                        showExchangeResult(tradeAmount);
                    } else {
                        // 2秒后再次查询
                        resultHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                retryQuery();
                            }
                        }, 2000);
                    }
                } else {
                    // 2秒后再次查询
                    resultHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            retryQueryOnError();
                        }
                    }, 2000);

                }
                break;
        }
    }

    /**
     * Both retry methods only call queryPayResult again. The budget check and the decrement happen
     * there.
     */
    void retryQuery() {
        queryPayResult();//再次发送请求查询;
    }

    void retryQueryOnError() {
        queryPayResult();//再次发送请求查询;
    }

    /**
     * 调用支付宝平台
     *
     * @param jsonObject
     */
    void runAlipay(JSONObject jsonObject) {
        // Runs on the pool thread. context must be an Activity, as it was in startPay.
        PayTask alipay = new PayTask((Activity) context);
        String result = alipay.pay(jsonObject.getJSONObject("data").getString("order_url"), true);
        Message msg = new Message();
        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        // The trade number is copied into the message when it is sent, so the query is for this
        // order even if a later order response overwrites the tradeNo field.
        bundle.putString("trade_no", tradeNo);
        msg.setData(bundle);
        resultHandler.sendMessage(msg);
    }

    /**
     * Handles only messages with what == 1, the ones sent by runAlipay; all other messages are
     * ignored.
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
                    // Built fresh for each Alipay result with operate, the user id and the trade
                    // number from the message. queryPayResult reuses this map for every retry.
                    queryParams = EllalorApplication.getCommonParams();
                    queryParams.put("operate", "payQueryResult");
                    queryParams.put("user_id", userId);
                    queryParams.put("trade_no", trade_no);
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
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
            }
        }
    };

    /**
     * 查询支付结果;
     */
    private void queryPayResult() {
        // Example: starting from 15, the first call sends a query and leaves 14. If the server
        // keeps reporting no success, the 15th query leaves 0, and the call after it sends
        // nothing: it resets the budget to 15 and shows the failure toast. That is about 28 s of 2
        // s waits, plus request time.
        if (retryCount > 0) {
            retryCount--;
            HttpUtils.postSigned(context, queryParams, logTag, this);
        } else {
            retryCount = 15;
            ToastUtil.showToast("支付失败");
        }
    }

    public void showExchangeResult(double chargeAmount) {
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
        Calendar cal = Calendar.getInstance();
        ExchangeOilResult fakeData = new ExchangeOilResult();
        ExchangeOilResult.DataEntity data = new ExchangeOilResult.DataEntity();
        double newStr = NumberUtils.round(chargeAmount, 2.0);
        data.setExchangeAmount(newStr);// 累计加油
        data.setExchangeStatus(1);
        ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity data1 = new ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity();
        data1.setTime(simpleFormat.format(cal.getTime()));
        data1.setFlag(1);
        ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity dat2 = new ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity();
        // The first step is stamped with the current time and flag 1; the second is stamped two
        // days later with flag 2.
        cal.add(Calendar.DAY_OF_YEAR, 2);
        dat2.setTime(simpleFormat.format(cal.getTime()));
        dat2.setFlag(2);
        ArrayList<ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity> dateList = new ArrayList<>();
        dateList.add(data1);
        dateList.add(dat2);
        data.setExchangeProcessJson(dateList);

        // The saving is the rounded charge minus the amount actually paid; for example, 200.00 −
        // 190.00 gives 10.00.
        data.setEconomizeAmount(newStr - realPayAmount);//节省金额
        fakeData.setData(data);
        Intent intent = new Intent(context, ExchangeResultActivity.class);
        intent.putExtra("exchangeResult", fakeData);
        intent.putExtra("purchaseOil", true);
        intent.putExtra("fromPurchaseOil", true);
        // context is the Activity passed to startPay, so no new-task flag is needed to start the
        // result screen.
        context.startActivity(intent);
    }
}
