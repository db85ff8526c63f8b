/*
 * Waits while a contract upload is verified, polling the server until a deciding status arrives.
 * onRetry starts a Timer that calls queryInstalmentInfo after 20 ms and then every 30 seconds.
 * onResponse parses each reply. On status 5 or -6 it stops the timer and either opens the pad
 * activation screen or posts an event naming the failure fragment. cancelPolling is shared by
 * those two outcomes, by onRetry and by onDestroyView.
 */
package com.ellalor.company.home.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.entities.ContractInfoEvent;
import com.ellalor.company.entities.InstalmentInfo;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.activity.ToActivatePadActivity;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ContractUploadVerifyingFragment extends BaseFragment {


    private Timer pollTimer;

    private TimerTask pollTask;

    @Override
    public void loadData() {

    }

    @Override
    public View initView() {
        return View.inflate(context, R.layout.fragment_contractuplaodverifying, null);
    }


    @OnClick(R.id.tv_iknow)
    public void onClick() {
        // Modal activities are closed before MainActivity starts, and the host finishes last, so
        // back navigation does not return to this verifying page.
        EllalorApplication.finishModalActivities();
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }


    @Override
    public void onRetry() {
        // Each retry cancels the earlier Timer before creating a new one.
        cancelPolling();
        pollTimer = new Timer();
        pollTask = new TimerTask() {
            @Override
            public void run() {
                queryInstalmentInfo();
            }
        };
        // The first query runs after 20 ms and then every 30000 ms on the Timer's own thread, not
        // on the main thread.
        pollTimer.schedule(pollTask, 20L, 30000L);
    }


    private void queryInstalmentInfo() {
        Map<String, Object> params = EllalorApplication.getCommonParams();
        // userId is inherited from BaseFragment. The operate value selects the query, and this
        // fragment is passed as the listener that receives onResponse or onErrorResponse.
        params.put("user_id", userId);
        params.put("operate", "getJinshangInfoByUserId");
        ApiRequest.getJinshangInfoByUserId(context, params, "ContractUploadVerifyingFragment", this);
    }


    @Override
    public void onErrorResponse(VolleyError volleyError, String tabTag) {

    }

    @Override
    public void onResponse(JSONObject parsedJSON, String tabTag) {
        try {
            LogUtil.error("ContractUploadVerifyingFragment", parsedJSON.toJSONString());
            InstalmentInfo instalmentInfo = JSON.parseObject(parsedJSON.toJSONString(), InstalmentInfo.class);
            // Any status other than 5 or -6 leaves the timer running, so the next tick 30 s later
            // asks again. A non-success result shows a toast and also keeps polling.
            if ("success".equals(instalmentInfo.getResult())) {
                if (instalmentInfo.getData().getStatus() == 5) {
                    cancelPolling();
                    startActivity(new Intent(getActivity(), ToActivatePadActivity.class));
                    getActivity().finish();
                } else if (instalmentInfo.getData().getStatus() == -6) {
                    // For status -6, the server message is posted on the default EventBus, tagged
                    // with the name of the fragment that displays a failure message.
                    cancelPolling();
                    ContractInfoEvent infoEvent = new ContractInfoEvent();
                    infoEvent.setMsg(instalmentInfo.getData().getMsg());
                    infoEvent.setTabTag("ContractUploadFailFragment");
                    EventBus.getDefault().post(infoEvent);
                }
            } else {
                ToastUtil.showToast("失败");
            }
        } catch (JSONException e) {

        }
    }

    @Override
    protected String getPageName() {
        return "ContractUploadVerifyingFragment";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelPolling();
    }

    /**
     * A cancelled Timer cannot be scheduled again, which is why onRetry builds a new one each
     * time. The fields are not cleared, and repeated cancel calls on Timer and TimerTask have no
     * further effect.
     */
    private void cancelPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
            if(pollTask != null){
                pollTask.cancel();
            }
        }
    }
}
