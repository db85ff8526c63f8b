/*
 * Full-price purchase screen that shows the booking name, phone and total from the launching
 * Intent and lets the user pick one payment method and accept the agreement. It then asks the
 * server for a payment order and hands that order to the Alipay, WeChat or Tonglian SDK, according
 * to payType. The order reply arrives in onResponse, which stores tradeNo and starts the chosen
 * SDK. Completion comes back through resultHandler, through onResume when the static payReturned
 * flag is set, or through onActivityResult, and each of these fills requestParams with the trade
 * number and calls queryPayResult. queryPayResult and the "payQueryResult" branch of onResponse
 * then poll the server every 2000 ms, sharing queryRetriesLeft, until the server reports success
 * or the tries run out.
 */
package com.ellalor.company.home.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.allinpay.appayassistex.APPayAssistEx;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.PayResult;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.ThreadPoolManager;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.wxapi.WXPayEntryActivity;
import com.ellalor.network.HttpUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Extends BasicActivity, which supplies the userId, context, tvTitle and rl_title fields used
 * below.
 */
public class ChoosePayFullWayActivity extends BasicActivity {
    /**
     * 姓名
     */
    @BindView(R.id.tv_activity_payfullchoosepayway_name)
    TextView tvActivityPayfullchoosepaywayName;
    /**
     * 联系方式
     */
    @BindView(R.id.tv_activity_payfullchoosepayway_phone)
    TextView tvActivityPayfullchoosepaywayPhone;
    /**
     * 总价
     */
    @BindView(R.id.tv_activity_payfullchoosepayway_totalprice)
    TextView tvActivityPayfullchoosepaywayTotalprice;
    /**
     * 支付按钮
     */
    @BindView(R.id.tv_activity_payfullchoosepayway_topay)
    TextView tvActivityPayfullchoosepaywayTopay;
    /**
     * 微信支付
     */
    @BindView(R.id.checkbox_weichartpay)
    CheckBox checkboxWeichartpay;
    /**
     * The whole row is the click target for WeChat; clicking it checks checkboxWeichartpay and
     * clears the other three methods. The three method rows below work the same way for their own
     * checkbox.
     */
    @BindView(R.id.rl_pay_weichartpay)
    RelativeLayout rlPayWeichartpay;
    /**
     * 支付宝
     */
    @BindView(R.id.checkbox_alipay)
    CheckBox checkboxAlipay;
    @BindView(R.id.rl_pay_alipay)
    RelativeLayout rlPayAlipay;
    /**
     * 通联
     */
    @BindView(R.id.checkbox_tonglian)
    CheckBox checkboxTonglian;
    @BindView(R.id.rl_pay_tonglian)
    RelativeLayout rlPayTonglian;
    /**
     * 其他方式
     */
    @BindView(R.id.checkbox_other_pay)
    CheckBox checkboxOtherPay;
    @BindView(R.id.rl_other_pay)
    RelativeLayout rlOtherPay;
    /**
     * 支付协议check_box
     */
    @BindView(R.id.checkbox_pay_protocol)
    CheckBox checkboxPayProtocol;
    /**
     * 支付协议
     */
    @BindView(R.id.tv_payfull_protocol)
    TextView tvPayfullProtocol;
    /**
     * 订单编号
     */
    private String tradeNo;
    /**
     * 支付结果
     */
    private String resultStatus;
    /**
     * 套餐类型
     */
    private int comboType;
    /**
     * 支付类型
     */
    private int payType;
    /**
     * 预约人信息.
     */
    private String userName, phone, sex,gender;
    /**
     * 总价
     */
    private String totalMoney;
    /**
     * 查询重试次数
     */
    private int queryRetriesLeft = 15;
    /**
     * Parameters for payQueryResult. Every path that starts polling rebuilds this map from
     * getCommonParams and adds operate, user_id and trade_no before calling queryPayResult, which
     * resends the same map on each try.
     */
    private Map<String, Object> requestParams;
    /**
     * 礼包
     */
    private String giftName, giftPrice;
    /**
     * Created and registered on the first WeChat payment in requestPayOrder and reused afterwards;
     * onResponse checks that it is non-null before sending the pay request.
     */
    private IWXAPI wxApi;

    /**
     * 为true时在onResume中查询支付结果
     */
    public static boolean payReturned=false;
    /**
     * Replaced by each showProgressDialog call; dismissProgressDialog acts on the latest instance.
     */
    private ProgressDialog progressDialog;
    /**
     * Wait dialog for WeChat and Tonglian order requests; it is not created for Alipay, so
     * dismissPayWaitDialogDelayed skips when it is still null.
     */
    private AlertDialog payWaitDialog;
    /**
     * 处理支付结果
     */
    @SuppressWarnings("HandlerLeak")
    private Handler resultHandler = new Handler() {
        // Runs on the thread that created the activity. This lets the Alipay worker thread post
        // its result here, and the toasts and dialogs below then run on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 is sent by the Alipay task in onResponse, carrying the raw result
                // string and the trade number.
                case 1: {
                    Bundle bundle = msg.getData();
                    String result = bundle.getString("result");
                    String out_trade_no = bundle.getString("trade_no");
                    //创建result对象
                    PayResult payResult = new PayResult(result);
                    // The status code parsed by PayResult is kept in the field as well as used for
                    // the branch below.
                    resultStatus = payResult.getResultStatus();

                    // requestParams is prepared for every status, though only the first branch
                    // uses it.
                    requestParams = EllalorApplication.getCommonParams();
                    requestParams.put("operate", "payQueryResult");
                    requestParams.put("user_id", userId);
                    requestParams.put("trade_no", out_trade_no);

                    // Only status "9000" starts the server query. "8000" and "6001" give their own
                    // toasts, and any other value, including null, counts as failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showProgressDialog();
                        queryPayResult();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(context, "支付取消!", Toast.LENGTH_SHORT).show();
                        } else {
                            ToastUtil.showToast("支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume. Nothing in this class sets the flag to true; it is public and
        // static for code outside the class.
        if (payReturned) {
            requestParams = EllalorApplication.getCommonParams();
            requestParams.put("operate", "payQueryResult");
            requestParams.put("user_id", userId);
            requestParams.put("trade_no", tradeNo);

            // Cleared before querying so that a later resume does not start a second query for the
            // same payment.
            payReturned = false;
            showProgressDialog();
            queryPayResult();
        }
    }

    /**
     * 提示查询支付结果
     */
    private void showProgressDialog() {
        // Each call creates a new dialog and overwrites the field; the dialog cannot be dismissed
        // by tapping outside it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.query_pay_result));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * 查询支付结果
     */
    private void queryPayResult() {
        // Each call uses one try. Starting from 15, the fifteenth request leaves the count at 0,
        // and the next call resets it to 15, hides the progress dialog and shows the failure toast
        // instead of sending.
        if (queryRetriesLeft>0){
            queryRetriesLeft--;
            // Sends the same requestParams each time; the reply is handled by the "payQueryResult"
            // branches of onResponse and onErrorResponse.
            HttpUtils.postSigned(context, requestParams, "ChoosePayFullWayActivity", this);
        }else{
            // Reset so that a later payment on this screen gets the full 15 tries.
            queryRetriesLeft=15;
            dismissProgressDialog();
            ToastUtil.showToast("支付失败");
        }
    }

    private void dismissProgressDialog() {
        // progressDialog stays null until the first query, so this check lets the method be called
        // at any point.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected String getPageName() {
        return "ChoosePayFullWayActivity";
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    protected void initViews() {
        // Registered as a modal activity. onDestroy removes it again, and finishModalActivities
        // closes it after a confirmed payment.
        EllalorApplication.addModalActivity(this);
        tvTitle.setText("全款购买");
        rl_title.setBackgroundColor(getResources().getColor(R.color.color_title_black));
        //设置协议文本下划线
        tvPayfullProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPayfullProtocol.getPaint().setAntiAlias(true);
        // The agreement box starts checked, so the agreement check in onClick passes unless the
        // user clears it.
        checkboxPayProtocol.setChecked(true);
        Intent intent = getIntent();
        userName = intent.getStringExtra("name");
        phone = intent.getStringExtra("phone");
        sex = intent.getStringExtra("sex");
        totalMoney = intent.getStringExtra("totalmoney");
        // Defaults to 0 when absent; it is sent as packageType in the order and passed on to the
        // help centre.
        comboType = intent.getIntExtra("comboType", 0);

        giftName = intent.getStringExtra("giftName");
        giftPrice = intent.getStringExtra("giftPrice");


        // Shows sex exactly as it was passed in, so a missing extra appears as the text null.
        tvActivityPayfullchoosepaywayName.setText("您的姓名:  " + userName + "    " + sex);
        tvActivityPayfullchoosepaywayPhone.setText("联系方式:  " + phone);
        // gender is the value the order sends as sex. "先生" maps to "男" and "女士" maps to "女"; any
        // other value, or an empty one, leaves gender null.
        if (!TextUtils.isEmpty(sex)){
            if ("先生".equals(sex)){
                gender = "男";
            }else if ("女士".equals(sex)){
                gender = "女";
            }
        }
        // An empty total is only logged. The price label keeps its layout text, and
        // requestPayOrder later leaves tradeAmount out.
        if (!TextUtils.isEmpty(totalMoney)) {
            tvActivityPayfullchoosepaywayTotalprice.setText("总价: ¥" + totalMoney);
        } else {
            LogUtil.error("ChoosePayFullWayActivity", "total:" + totalMoney);
        }
    }

    /**
     * Handles the pay button, the four method rows and the agreement link, telling them apart by
     * view id.
     */
    @OnClick({R.id.tv_activity_payfullchoosepayway_topay, R.id.rl_pay_weichartpay, R.id.rl_pay_alipay,R.id.rl_pay_tonglian, R.id.rl_other_pay,R.id.tv_payfull_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_payfullchoosepayway_topay:
                // Refuses to pay unless one method is checked and the agreement box is checked,
                // tested in that order.
                if (!checkboxWeichartpay.isChecked() && !checkboxOtherPay.isChecked() && !checkboxAlipay.isChecked() && !checkboxTonglian.isChecked()) {
                    ToastUtil.showToast("请选择支付方式");
                    return;
                }
                if (!checkboxPayProtocol.isChecked()) {
                    ToastUtil.showToast("请勾选同意协议");
                    return;
                }
                //支付宝支付
                if (checkboxAlipay.isChecked()) {
                    // payType is stored here because onResponse reads it when the order reply
                    // arrives. The branches test Alipay, other, WeChat and Tonglian in that order,
                    // and only the first checked one runs.
                    payType = 1;
                    requestPayOrder(payType);
                //其他支付
                } else if (checkboxOtherPay.isChecked()) {
                    // The other method only shows a not-available toast; no order is requested.
                    ToastUtil.showToast("暂未开通此支付功能");
                //微信支付
                } else if (checkboxWeichartpay.isChecked()) {
                    payType = 2;
                    requestPayOrder(payType);
                //通联支付
                }else if (checkboxTonglian.isChecked()) {
                    payType = 5;
                    requestPayOrder(payType);
                }
                break;
            // Each row click checks its own box and clears the other three, so one method is
            // selected at a time.
            case R.id.rl_pay_weichartpay:
                checkboxAlipay.setChecked(false);
                checkboxOtherPay.setChecked(false);
                checkboxWeichartpay.setChecked(true);
                checkboxTonglian.setChecked(false);
                break;
            case R.id.rl_pay_alipay:
                checkboxAlipay.setChecked(true);
                checkboxOtherPay.setChecked(false);
                checkboxWeichartpay.setChecked(false);
                checkboxTonglian.setChecked(false);
                break;
            case R.id.rl_pay_tonglian:
                checkboxAlipay.setChecked(false);
                checkboxOtherPay.setChecked(false);
                checkboxWeichartpay.setChecked(false);
                checkboxTonglian.setChecked(true);
                break;
            case R.id.rl_other_pay:
                checkboxAlipay.setChecked(false);
                checkboxOtherPay.setChecked(true);
                checkboxWeichartpay.setChecked(false);
                checkboxTonglian.setChecked(false);
                break;
            case R.id.tv_payfull_protocol:
                // The agreement text opens the help centre with the package type and isCombo set
                // to true.
                Intent intent = new Intent(this, HelpCenterActivity.class);
                intent.putExtra("comboType", comboType);
                intent.putExtra("isCombo", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * @param current_pay_type 支付类型:  1:支付宝     2:微信     5:通联
     */
    private void requestPayOrder(int current_pay_type) {
        // Builds the order-generation request from the common parameters plus session, operation,
        // user and pay type, with the booking details packed as JSON under extend. The reply comes
        // back to onResponse as "payGenerateOrder".
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("ssid", EllalorApplication.getSsid());
        paramMap.put("operate", "payGenerateOrder");
        paramMap.put("user_id", userId);
        paramMap.put("trade_type", 4);

        // 实例化微信API
        if (current_pay_type == 2) {
            // The WeChat API object is made and registered once, then reused on later WeChat
            // payments.
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
            // Sets WXPayEntryActivity's static fullWayPending flag before the order is requested.
            WXPayEntryActivity.fullWayPending = true;
            showPayWaitDialog("去微信支付");
        }else if (current_pay_type == 5){
            showPayWaitDialog("通联支付");
            if (resultHandler!=null){
                // Posts the Tonglian wait-over runnable on resultHandler 6000 ms (1000*6) later,
                // whatever the order reply turns out to be.
                resultHandler.postDelayed(TonglianWaitOverRunnable.create(this),1000*6);
            }
        }
        paramMap.put("pay_type", current_pay_type);

        Map<String, Object> ext = new HashMap<>();
        ext.put("packageType", comboType);
        if (!TextUtils.isEmpty(totalMoney)) {
            // tradeAmount is sent as a number. A total that is not a valid decimal, such as
            // "1,000", throws NumberFormatException here before the request is sent.
            ext.put("tradeAmount", Double.parseDouble(totalMoney));
        }

        // 传递用户信息；
        ext.put("username",userName);
        // May be null when sex matched neither of the two known values in initViews.
        ext.put("sex",gender);
        ext.put("phone",phone);
        ext.put("payType",1);

        // 传递礼包信息
        if (!TextUtils.isEmpty(giftName)&&!TextUtils.isEmpty(giftPrice)){
            ext.put("giftPrice",giftPrice);
            ext.put("giftName",giftName);
        }

        // The whole ext map is sent as one JSON string made by fastjson.
        paramMap.put("extend", JSON.toJSONString(ext));
        ApiRequest.generatePayOrder(context, paramMap, "ChoosePayFullWayActivity", this);
    }

    /**
     * Hides the Tonglian wait dialog after the further 1000 ms delay of
     * dismissPayWaitDialogDelayed.
     */
    void onTonglianWaitOver() {
        dismissPayWaitDialogDelayed();
    }

    /**
     * 显示支付等待页面
     */
    private void showPayWaitDialog(String tip) {
        // Built from the pay_wait_dialog layout with the given tip. It is cancelable, so the user
        // can close it with back, and each call replaces payWaitDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.pay_wait_dialog, null);
        TextView tipTV = (TextView) view.findViewById(R.id.tv_pay_tip);
        tipTV.setText(tip);
        builder.setView(view);
        payWaitDialog = builder.create();
        payWaitDialog.setCancelable(true);
        payWaitDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payfull_choosepayway;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        // Only a failed query is handled: hiding the progress dialog and restoring the tries ends
        // polling at once. Errors for other operations are ignored.
        switch (operate) {
            case "payQueryResult":
                dismissProgressDialog();
                //重置查询支付结果次数
                queryRetriesLeft = 15;
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        LogUtil.error("ChoosePayFullWayActivity", jsonObject.toJSONString());
        switch (operate) {
            case "payGenerateOrder":
                try {
                    // If parsing fails here or no trade number is returned, the payment flow is
                    // not started.
                    tradeNo = jsonObject.getJSONObject("data").getString("trade_no");
                    // An empty trade number is treated as a failure by throwing into the catch
                    // below, which hides the wait dialog and stops.
                    if (TextUtils.isEmpty(tradeNo)) {
                        throw new IllegalStateException("trade_no");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissPayWaitDialogDelayed();
                    ToastUtil.showToast("生成订单失败");
                    return;
                }
                // Chooses the SDK from payType, which the click that started this order set.
                switch (payType) {
                    case 1:
                        // PayTask.pay blocks until the Alipay flow ends, so it runs on the shared
                        // thread pool and hands its result to resultHandler as message 1.
                        ThreadPoolManager.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                //创建支付宝支付任务
                                PayTask alipay = new PayTask((Activity) context);
                                String result = alipay.pay(jsonObject.getJSONObject("data").getString("order_url"), true);
                                Message msg = new Message();
                                msg.what = 1;
                                Bundle bundle = new Bundle();
                                bundle.putString("result", result);
                                // tradeNo is read when the task runs, not when it was queued.
                                bundle.putString("trade_no", tradeNo);
                                msg.setData(bundle);
                                //更新支付结果
                                resultHandler.sendMessage(msg);
                            }
                        });
                        break;
                    case 2:
                        JSONObject json = jsonObject.getJSONObject("data");
                        LogUtil.error("ChoosePayFullWayActivity", "微信支付返回的参数" + (json != null ? json.toJSONString() : null));
                        // WeChat is launched only if data is present and the top-level result is
                        // "success"; otherwise the server's retmsg is shown.
                        if (json != null && jsonObject.getString("result").equals("success")) {
                            if (wxApi != null && wxApi.isWXAppInstalled()) {
                                PayReq req = new PayReq();
                                //应用id
                                req.appId = "YOUR_WECHAT_APP_ID";
                                //请求的商户号
                                req.partnerId = "YOUR_WECHAT_PARTNER_ID";
                                //预支付订单号
                                req.prepayId = json.getString("prepayid");
                                //随机字符串
                                req.nonceStr = json.getString("noncestr");
                                //时间戳
                                req.timeStamp = json.getString("timestamp");
                                //软件包固定值
                                req.packageValue = "Sign=WXPay";
                                //签名认证
                                req.sign = json.getString("sign");
                                //扩展字段
                                req.extData = "app data";
                                // Hands the payment to the WeChat app; this branch does not query
                                // the server itself.
                                wxApi.sendReq(req);
                                // The wait dialog closes 1000 ms after the request is sent,
                                // whereas the missing-app case below closes it at once.
                                dismissPayWaitDialogDelayed();
                            } else {
                                if (payWaitDialog != null && payWaitDialog.isShowing()) {
                                    payWaitDialog.dismiss();
                                }
                                Toast.makeText(context, "不好意思您未安装微信", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "返回错误" + (json != null ? json.getString("retmsg") : ""), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 5:
                        try {
                            // Passes the payData object as JSON text to APPayAssistEx.startPay; a
                            // missing payData drops into the catch, which hides the wait dialog
                            // and shows a failure toast.
                            JSONObject payData = jsonObject.getJSONObject("data").getJSONObject("payData");
                            APPayAssistEx.startPay(this, payData.toString(), "00");
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissPayWaitDialogDelayed();
                            ToastUtil.showToast("生成订单信息失败");
                        }
                    default:
                        break;
                }
                break;
            //查询支付结果的服务器端返回
            case "payQueryResult": {
                //网络连接成功，判断来自服务器的响应值
                if ("success".equals(jsonObject.getString("result"))) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if ("success".equals(data.getString("result"))) {
                        // On success, waits 3000 ms, then shows the toast, hides the progress
                        // dialog and restores the tries. It then opens PayFullSucessfulActivity
                        // and finishes every registered modal activity, this one included.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast("支付成功");
                                dismissProgressDialog();
                                //重置查询支付结果次数
                                queryRetriesLeft = 15;
                                //跳转到 [支付成功] 页面
                                startActivity(new Intent(ChoosePayFullWayActivity.this.context, PayFullSucessfulActivity.class));
                                EllalorApplication.finishModalActivities();
                            }
                        }, 3000);
                    } else {
                        // Not paid yet, so it asks again in 2000 ms through queryPayResult, which
                        // spends one more try. The 15 tries thus add about 30 seconds of delays
                        // (15 × 2000 ms) before the failure toast.
                        resultHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                queryPayResult();
                            }
                        }, 2000);
                    }
                } else {
                    // The server call itself did not report success, so it is retried the same
                    // way.
                    resultHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryPayResult();
                        }
                    }, 2000);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Does nothing while no wait dialog has been created, as with Alipay; otherwise it posts the
     * dismiss runnable on the application's main handler 1000 ms later.
     */
    private void dismissPayWaitDialogDelayed() {
        if (payWaitDialog != null) {
            EllalorApplication.getMainHandler().postDelayed(PayWaitDialogDismissRunnable.create(this), 1000);
        }
    }

    /**
     * Expects payWaitDialog to be set, and dismisses it only if it is still showing.
     */
    void dismissPayWaitDialog() {
        if (payWaitDialog.isShowing()) {
            payWaitDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initViews.
        EllalorApplication.removeModalActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        // Only request code 1356 is handled here; its result extra is read with allinpay-prefixed
        // keys.
        if (1356==requestCode){
            // The wait dialog is closed whether or not a result came back.
            dismissPayWaitDialogDelayed();
            if (data!=null){
                try {
                    // The result extra is JSON text; a missing key makes getString throw
                    // JSONException, which is shown as a failure.
                    org.json.JSONObject resultJson = new org.json.JSONObject(data.getExtras().getString("result"));
                    String payRes = resultJson.getString("allinpay_pay_res");
                    // Only a reported success leads to the server query, using the tradeNo saved
                    // from the order reply; every other value shows the failure toast.
                    if (payRes!=null&&payRes.equals("allinpay_pay_success")){
                        String payAmount = resultJson.getString("payAmount");
                        String payTime = resultJson.getString("payTime");
                        String payOrderId = resultJson.getString("payOrderId");
                        Log.d("payResult","payRes: "+payRes+"  payAmount: "+payAmount+"  payTime: "+payTime+"  payOrderId: "+payOrderId);
                        showProgressDialog();
                        requestParams = EllalorApplication.getCommonParams();
                        requestParams.put("operate", "payQueryResult");
                        requestParams.put("user_id", userId);
                        requestParams.put("trade_no", tradeNo);
                        queryPayResult();
                    }else {
                        ToastUtil.showToast("支付失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("支付失败");
                }

            }
        }
        // Passed up for every request code, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
