/*
 * Fetches a user's account information from the server, either once or repeatedly on a background
 * timer, and passes each successful JSON reply to the JsonCallback given at construction.
 * startPolling either calls requestAccountInfo directly or schedules an AccountInfoPollTask that
 * calls it after one second and then every five seconds. requestAccountInfo adds the operation,
 * user id and user type to the common parameters and registers this object as the response
 * callback. Errors are only logged, so the callback hears nothing when a request fails.
 */
package com.ellalor.company.home.fragment;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.listener.JsonCallback;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.network.ResponseCallback;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AccountInfoFetcher implements ResponseCallback {

    private long userId;

    private Context context;

    private int userType;

    private String tag;
    private AccountInfoPollTask pollTask;
    private JsonCallback homeHeader;

    /**
     * One Timer per instance. Once stopPolling cancels it, any later scheduling on it throws
     * IllegalStateException, so a stopped fetcher cannot poll again.
     */
    private final Timer timer;

    public AccountInfoFetcher(String tag, long userId, Context context, int userType, JsonCallback homeHeader) {
        this.userId = userId;
        this.context = context;
        this.userType = userType;
        this.homeHeader = homeHeader;
        timer = new Timer();
    }

    public void startPolling(boolean isJustRequestOnce) {
        if (isJustRequestOnce) {
            requestAccountInfo();
        } else {
            this.pollTask = new AccountInfoPollTask();
            LogUtil.error("GetUserAccountInfoNetWork", this.pollTask.toString());
            // A new task is created on each call because a TimerTask can be scheduled only once.
            // Each run, and so each request, starts on the timer's own thread rather than the
            // caller's.
            this.timer.schedule(this.pollTask, 1000L, 5000L);
        }
    }

    private void requestAccountInfo() {
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("operate", "getUserAccountInfo");
        params.put("user_id", Long.valueOf(this.userId));
        params.put("user_type", Integer.valueOf(this.userType));

        ApiRequest.getUserAccountInfo(this.context, params, this.tag, this);
    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {
        LogUtil.error("GetUserAccountInfoNetWork", "GetUserAccountInfoNetWork :cuowu " + error.getMessage());
    }

    @Override
    public void onResponse(JSONObject response, String operate) {
        this.homeHeader.onJsonResult(response);
    }

    public void stopPolling() {
        if (this.timer != null) {
            this.timer.cancel();
            if (pollTask != null) {
                this.pollTask.cancel();
            }
        }
    }

    class AccountInfoPollTask extends TimerTask {
        @Override
        public void run() {
            requestAccountInfo();
        }
    }
}
