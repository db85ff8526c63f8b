/*
 * Shows the data allowance of the mobile hotspot and starts the purchase of more data. onRetry
 * requests getUnicomRate, and the reply fills the ring and labels, then animates the ring down to
 * the remaining percentage with a Timer. The purchase button first asks validUserIsPast. If the
 * reply has isPast 1, a tip dialog is shown. Any other value opens DatastreamPurchaseActivity with
 * values kept from the rate reply. Both replies arrive through the shared callbacks and are told
 * apart by operate.
 */
package com.ellalor.company.pad;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.entities.DataStreamDetect;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.pad.activity.DatastreamHistoryActivity;
import com.ellalor.company.pad.activity.DatastreamPurchaseActivity;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.view.RingView;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description 移动热点页
 */

public class MobileWifiFragment extends BaseFragment {


    /**
     * Read from the pad argument in loadData and passed on to the purchase screen; it stays false
     * when there are no arguments.
     */
    private boolean padMode;
    @BindView(R.id.rv_progress)
    RingView rvProgress;
    @BindView(R.id.tv_datastream_default)
    TextView tvDatastreamDefault;
    @BindView(R.id.tv_buy_datastream)
    TextView tvBuyDatastream;
    @BindView(R.id.tv_datastream_history)
    TextView tvDatastreamHistory;
    @BindView(R.id.btn_datastream_purchase)
    Button btnDatastreamPurchase;
    @BindView(R.id.tv_rate_tint)
    TextView tvRateTint;

    /**
     * maxRate and payRate are filled by the getUnicomRate reply and forwarded after
     * validUserIsPast. They are still 0 until a successful rate reply arrives.
     */
    private double maxRate;
    private double payRate;
    //进度计时器
    private Timer progressTimer;

    @Override
    protected String getPageName() {
        return "MobileWifiFragment";
    }

    @Override
    public void loadData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            padMode = bundle.getBoolean("pad");
        }
        //文字下划线
        tvDatastreamHistory.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void requestUnicomRate() {
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("operate", "getUnicomRate");
        params.put("user_id", userId);
        ApiRequest.getUnicomRate(context, params, tag, this);
    }

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.fragment_mobile_wifi, null);
    }

    @Override
    public void onRetry() {
        // State 0 is set before the rate request goes out, and the reply then sets state 1 or 2.
        contentPage.showState(0);
        requestUnicomRate();
    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {
        contentPage.showState(2);
        switch (operate) {
            // For the purchase check, the progress dialog opened in buyDataStream must also be
            // closed.
            case "validUserIsPast":
                DialogUtil.dismissProgressDialog(context);
                break;
        }
    }

    @Override
    public void onResponse(JSONObject response, String operate) {
        String result = response.getString("result");
        switch (operate) {
            case "getUnicomRate":
                LogUtil.error(tag, response.toJSONString());
                if ("success".equals(result)) {
                    if (null != contentPage) {
                        contentPage.showState(1);
                        JSONObject jsonData = response.getJSONObject("data");
                        Integer code = jsonData.getInteger("code");
                        // code 0 is the only accepted data code. A nonzero code, or views already
                        // unbound, leads to state 2 and a toast of the server msg.
                        if (code == 0 && rvProgress != null && tvDatastreamDefault != null && tvBuyDatastream != null) {
                            DataStreamDetect dataStream = JSON.parseObject(response.toJSONString(), DataStreamDetect.class);
                            DataStreamDetect.DataEntity data = dataStream.getData();
                            maxRate = data.getMaxRate();
                            payRate = data.getPayRate();
                            // A missing or empty remaining text is shown as 0MB.
                            if (!TextUtils.isEmpty(data.getRemainRateStr())) {
                                rvProgress.setAvalWifi(data.getRemainRateStr());
                            } else {
                                rvProgress.setAvalWifi("0MB");
                            }
                            // Casting to int truncates the value. A default of 2.0 and a bought
                            // amount of 0.5 give a total of 2G, while the default label shows 2G
                            // and the bought label shows 0G.
                            String totalRate = (int) (data.getDefaultRate() + data.getPayRate()) + "G";//默认流量+购买流量
                            rvProgress.setTotalStreamSize(totalRate);
                            tvDatastreamDefault.setText((int) data.getDefaultRate() + "G");//默认流量
                            tvBuyDatastream.setText((int) data.getPayRate() + "G");//购买流量
                            double dataLimit = data.getDefaultRate() + data.getPayRate();//总流量
                            double soFar = data.getRemainRate(); //剩余流量
                            // The ring target is the remaining share of the total. For example,
                            // 1.5 left out of 2 default plus 1 bought gives 0.5, so
                            // currentProgress is 50.
                            float percent = (float) (soFar / dataLimit);
                            final int currentProgress = Math.round(100 * percent);
                            progressTimer = new Timer();
                            // The timer ticks every 20 ms on its own thread. Each tick posts to
                            // the UI thread because Android views may only be changed there.
                            progressTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    NumberUtils.runOnUiThread(() -> animateProgress(currentProgress));
                                }

                                void animateProgress(int currentProgress) {
                                    // Each tick lowers the ring by one step while it is above the
                                    // target and at least 1. Going from 100 to 50 therefore takes
                                    // 50 ticks, about one second.
                                    if (rvProgress != null && rvProgress.getProgress() > currentProgress) {
                                        if (rvProgress.getProgress() >= 1) {
                                            rvProgress.setProgress(rvProgress.getProgress() - 1);
                                        }
                                    }

                                    // Reaching the target cancels the timer and drops it, so
                                    // onDestroy has nothing left to cancel.
                                    if (rvProgress != null && rvProgress.getProgress() == currentProgress && progressTimer != null) {
                                        progressTimer.cancel();
                                        progressTimer = null;
                                    }
                                }
                            }, 0, 20);
                            tvRateTint.setText("温馨提示：" + SpUtil.getAppValue("rate_end_notice", "每月流量于27日0点重置"));


                        } else {
                            contentPage.showState(2);
                            ToastUtil.showToast(jsonData.getString("msg"));
                        }
                    }
                }

                break;
            case "validUserIsPast"://验证今天是否已购买了流量

                LogUtil.error(tag, "validUserIsPast" + response.toJSONString());
                // When context is null the reply is ignored entirely, including the dialog
                // dismissal.
                if (context != null) {
                    DialogUtil.dismissProgressDialog(context);
                    if ("success".equals(result)) {
                        JSONObject jsonData = response.getJSONObject("data");
                        int isPast = jsonData.getInteger("isPast");
                        // An isPast of 1 only shows the tip from tint_ds_msg; any other value
                        // opens the purchase screen.
                        if (1 == isPast) {
                            String msg = context.getResources().getString(R.string.tint_ds_msg);
                            NumberUtils.showTipDialog(context, msg);

                        } else {
                            Intent intent = new Intent(context, DatastreamPurchaseActivity.class);
                            intent.putExtra("maxRate", maxRate);
                            intent.putExtra("payRate", payRate);
                            intent.putExtra("pad", padMode);
                            // The purchase screen gets the limits from the last rate reply, and
                            // then the host activity, if there is one, is finished.
                            startActivity(intent);
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }

                    }
                }

                break;
        }


    }

    @OnClick
    public void buyDataStream() {
        // The progress dialog stays up until the validUserIsPast reply or an error closes it.
        DialogUtil.showProgressDialog(context, "");
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("ssid", EllalorApplication.getSsid());
        params.put("operate", "validUserIsPast");
        params.put("user_id", userId);
        ApiRequest.validUserIsPast(context, params, tag, this);

    }


    @OnClick
    public void queryPurchaseHistory() {
        startActivity(new Intent(context, DatastreamHistoryActivity.class));
    }

    @Override
    public void onDestroy() {
        // Stops a ring animation that is still running, so the timer thread schedules no more
        // ticks after the fragment is destroyed.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        super.onDestroy();
    }
}
