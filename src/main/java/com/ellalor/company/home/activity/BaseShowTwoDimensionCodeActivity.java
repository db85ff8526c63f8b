/*
 * Shows a QR code for the stored user and polls the server until that code reports a successful
 * install. initViews sends a buildQrcode request and creates the Timer. When that request
 * succeeds, onResponse saves the returned id, encodes a small JSON payload into a bitmap on an
 * AsyncTask, and schedules QrcodeStatusTask, which repeatedly sends getQrcodeInstallStatus. When a
 * status reply carries 1, polling stops and the abstract onChannelReceived passes the channel name
 * to the subclass, which also supplies the title through showTitle. onDestroy cancels the bitmap
 * task and the timer.
 */
package com.ellalor.company.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.car.activity.ServiceNetposActivity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseShowTwoDimensionCodeActivity extends BasicActivity {

    @BindView(R.id.iv_twodimensioncode)
    ImageView ivTwodimensioncode;
    @BindView(R.id.tv_to_service_pos)
    TextView tvToServicePos;

    /**
     * Set only by generateQrcode and held so that onDestroy can cancel an encode that is still
     * running.
     */
    private QrcodeBitmapTask bitmapTask;
    /**
     * Created in initViews and shared by every poll; once it has been cancelled, it cannot take
     * new tasks.
     */
    private Timer qrcodeTimer;
    /**
     * The currently scheduled poll; cancelTimers cancels it together with the timer.
     */
    private QrcodeStatusTask statusTask;

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    protected void initViews() {
        showTitle();
        // userId is sent with both requests; 0 is used when no user value is stored.
        userId = SpUtil.getUserValue("userId", 0L);
        //下划线
        tvToServicePos.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        tvToServicePos.getPaint().setAntiAlias(true);
        // The request goes out before the timer exists, and onResponse schedules polling on
        // qrcodeTimer, so the timer must be in place before the buildQrcode reply is handled.
        requestQrcode();
        qrcodeTimer = new Timer();
    }

    @Override
    protected String getPageName() {
        return "BaseShowTwoDimensionCodeActivity";
    }

    /**
     * Subclasses set the page title here; it is the first call in initViews.
     */
    protected abstract void showTitle();

    /**
     * 请求生成二维码
     */
    private void requestQrcode() {
        // Starts from the shared common parameters, then adds the session id and the user, and
        // names the operation buildQrcode, the same string onResponse switches on.
        Map<String, Object>  params = EllalorApplication.getCommonParams();
        params.put("ssid", EllalorApplication.getSsid());
        params.put("operate", "buildQrcode");
        params.put("user_id", userId);
        ApiRequest.buildQrcode(context, params, "BaseShowTwoDimensionCodeActivity", this);
    }

    /**
     * Encoding runs off the main thread, and the bitmap is delivered in onPostExecute.
     */
    private void generateQrcode(String qrcodeId) {
        bitmapTask = new QrcodeBitmapTask(qrcodeId);
        bitmapTask.execute();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_showtwodimensioncode;
    }

    @OnClick({R.id.tv_to_service_pos})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_service_pos:
                // Opens ServiceNetposActivity without finishing this screen, so polling keeps
                // running in the background.
                Intent intent = new Intent(context, ServiceNetposActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the JSON payload string into a QR bitmap in the background, then shows it on the UI
     * thread, or shows a toast when no image can be shown.
     */
    class QrcodeBitmapTask extends AsyncTask<Void, Void, Bitmap> {

        private String qrcodeId;

        public QrcodeBitmapTask(String qrcodeId) {
            this.qrcodeId = qrcodeId;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return buildBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            showBitmap(result);
        }

        protected Bitmap buildBitmap(Void... params) {
            // The payload is Base64-encoded with DEFAULT flags, which wrap lines, before
            // QRCodeEncoder draws it as a black QR image.
            return QRCodeEncoder.syncEncodeQRCode(Base64.encodeToString(qrcodeId.getBytes(), android.util.Base64.DEFAULT),
                    BGAQRCodeUtil.a(BaseShowTwoDimensionCodeActivity.this, 200.0F), Color.parseColor("#000000"));
        }

        protected void showBitmap(Bitmap bitmap) {
            // ivTwodimensioncode is null once the view binder has unbound the activity, so a late
            // result goes to the toast branch instead of touching a released view.
            if (bitmap != null && ivTwodimensioncode != null) {
                ivTwodimensioncode.setImageBitmap(bitmap);
            } else {
                ToastUtil.showToast("\u751f\u6210\u4e8c\u7ef4\u7801\u5931\u8d25");
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String actName) {
        // Errors are only logged; no retry is made and no poll gets scheduled.
        LogUtil.error("BaseShowTwoDimensionCodeActivity", "\u5931\u8d25" + volleyError.getMessage());
    }

    @Override
    public void onResponse(JSONObject jsonObject, String actName) {
        LogUtil.error("BaseShowTwoDimensionCodeActivity", jsonObject.toJSONString());
        // result is read before the switch so that both operations share the same success check.
        String result = jsonObject.getString("result");
        // The case labels are the same strings that requestQrcode and requestInstallStatus send as
        // the operate parameter.
        switch (actName) {
            case "buildQrcode":
                if ("success".equals(result)) {
                    String data = jsonObject.getString("data");
                    JSONObject parseObject = JSON.parseObject(data);
                    // qrcodeId is unboxed into a primitive long, so a reply without it throws
                    // NullPointerException here.
                    long qrcode_id = parseObject.getLong("qrcodeId");
                    // This local Long shadows the userId field and is used only in the payload.
                    Long userId = parseObject.getLong("userId");

                    // Example: id 42 and user 7 give a JSON object with qrcodeId 42, userId 7 and
                    // qrcodeType 1, and that string is what gets encoded into the image.
                    HashMap<String, Object> qrcodeMap = new HashMap<>();
                    qrcodeMap.put("qrcodeId", qrcode_id);
                    qrcodeMap.put("userId", userId);
                    qrcodeMap.put("qrcodeType", 1);
                    JSONObject qrcodeInfoJSON = new JSONObject(qrcodeMap);
                    SpUtil.putUserValue("qrcodeId", qrcode_id);
                    generateQrcode(qrcodeInfoJSON.toString());

                    //延时5秒开始查询结果, 每隔5秒查询一次
                    statusTask = new QrcodeStatusTask(qrcode_id);
                    // The first poll comes 5000 ms after this success, then one every 5000 ms, so
                    // requests go out at about 5 s, 10 s, 15 s and so on until status 1 arrives or
                    // onDestroy cancels the timer.
                    qrcodeTimer.schedule(statusTask, 5000, 5000);
                } else {
                    ToastUtil.showToast("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
                }
                break;
            case "getQrcodeInstallStatus":
                if ("success".equals(result)) {
                    String data = jsonObject.getString("data");
                    JSONObject parseObject = JSON.parseObject(data);
                    // Status -1 only logs and the timer keeps polling, so a later poll can still
                    // report 1; other status values are ignored.
                    int status = parseObject.getIntValue("status");//查询状态 1:安装成功 -1:安装失败
                    String channel_name = parseObject.getString("channelName");
                    // An empty or missing channel name leaves the stored value untouched, but a
                    // status of 1 still passes it on to onChannelReceived.
                    if (!TextUtils.isEmpty(channel_name)) {
                        SpUtil.putUserValue("channelName", channel_name);
                    }
                    if (1 == status) {
                        // Polling is stopped before the subclass callback, so later ticks stop
                        // sending status requests while the subclass reacts.
                        cancelTimers();
                        onChannelReceived(channel_name);
                    } else if (-1 == status) {
                        LogUtil.error("BaseShowTwoDimensionCodeActivity", "\u5b89\u88c5\u5931\u8d25");
                    }
                } else {
                    LogUtil.error("BaseShowTwoDimensionCodeActivity", "\u67e5\u8be2\u7ed3\u679c\u5931\u8d25");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the channel name from a status-1 reply after polling has been cancelled; the name
     * may be null or empty.
     */
    protected abstract void onChannelReceived(String channelName);

    /**
     * Called from QrcodeStatusTask.run, so it runs on the Timer's background thread rather than
     * the UI thread.
     */
    private void requestInstallStatus(long qrcodeid) {
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("operate", "getQrcodeInstallStatus");
        params.put("user_id", userId);
        params.put("qrcode_id", qrcodeid);
        ApiRequest.getQrcodeInstallStatus(context, params, "BaseShowTwoDimensionCodeActivity", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) keeps onPostExecute from being delivered for an encode that has not
        // finished.
        if (bitmapTask != null) bitmapTask.cancel(true);
        cancelTimers();
    }

    private void cancelTimers() {
        // The null check covers onDestroy when initViews never ran; cancelTimers can also run
        // twice, after status 1 and again in onDestroy, and both cancel calls allow repeats.
        if (qrcodeTimer != null) {
            qrcodeTimer.cancel();
            if (statusTask != null) statusTask.cancel();
        }
    }

    /**
     * One instance is created per buildQrcode success; it keeps the id, so each tick polls the
     * same code.
     */
    class QrcodeStatusTask extends TimerTask {

        private long qrcodeId;

        public QrcodeStatusTask(long qrcodeId) {
            this.qrcodeId = qrcodeId;
        }

        @Override
        public void run() {
            requestInstallStatus(qrcodeId);
        }
    }

}
