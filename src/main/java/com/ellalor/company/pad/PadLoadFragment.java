/*
 * Decides which tab page follows this loading screen by asking the server whether the user has a
 * bound pad. onRetry requests getUserInfoDetail. A success reply saves the user info, stores
 * padBind as 0 or 1, and posts a TabFragmentEvent on EventBus naming padFragment or
 * carUnbindPadFragment. Network errors and fail replies fall back to the padBind value saved
 * earlier, which defaults to the unbound page.
 */
package com.ellalor.company.pad;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.entities.TabFragmentEvent;
import com.ellalor.company.entities.UserInfoDetailEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description 加载页 判断是否已经绑定设备
 */

public class PadLoadFragment extends BaseFragment {


    private UserInfoDetailEntity userInfo;


    @Override
    protected String getPageName() {
        return "CarLoadFragment";
    }

    @Override
    public void loadData() {
        // This only posts the Integer 0 to EventBus subscribers of that type; the request itself
        // goes out from onRetry.
        EventBus.getDefault().post(0);
    }

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.fragment_car_load, null);
    }

    @Override
    public void onRetry() {
        contentPage.showState(0);
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("ssid", EllalorApplication.getSsid());
        params.put("operate", "getUserInfoDetail");
        params.put("user_id", userId);
        // The params are wrapped in a JSONObject only for the log line, and the request uses the
        // map itself.
        JSONObject jsonObject = new JSONObject(params);
        LogUtil.error(tag, "车主认证参数信息:" + JSON.toJSONString(jsonObject));
        ApiRequest.getUserInfoDetail(context, params, tag, this);

    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {
        // Nothing is posted when context is null.
        if (context != null) {
            // With no saved value, the default 0 picks carUnbindPadFragment; only a saved 1 picks
            // padFragment.
            Integer bindValue = SpUtil.getUserValue("padBind", 0);
            TabFragmentEvent tabFragmentEvent = new TabFragmentEvent();
            if (bindValue == 1) {
                tabFragmentEvent.setTabFragmentEvent("padFragment");
            } else {
                tabFragmentEvent.setTabFragmentEvent("carUnbindPadFragment");
            }
            EventBus.getDefault().post(tabFragmentEvent);
        }


    }

    @Override
    public void onResponse(JSONObject response, String operate) {
        switch (operate) {
            case "getUserInfoDetail"://获取用户详情接口
                // Parse errors from fastjson inside this block are swallowed, so no tab event is
                // posted for them.
                try {
                    String result = response.getString("result");
                    LogUtil.error(tag, "获取用户信息的接口" + response.toJSONString());

                    // Results other than success and fail post nothing.
                    if ("success".equals(result)) {
                        contentPage.showState(1);
                        String data = response.getString("data");
                        userInfo = JSON.parseObject(data, UserInfoDetailEntity.class);
                        NumberUtils.saveUserInfo(userInfo);
                        if (context != null) {
                            TabFragmentEvent tabFragmentEvent = new TabFragmentEvent();
                            // Only a padBind of 0 counts as unbound. Any other value is stored as
                            // 1 and shows padFragment.
                            if (userInfo.getPadBind() == 0) {
                                SpUtil.putUserValue("padBind", 0);
                                tabFragmentEvent.setTabFragmentEvent("carUnbindPadFragment");
                                EventBus.getDefault().post(tabFragmentEvent);
                            } else {
                                SpUtil.putUserValue("padBind", 1);
                                tabFragmentEvent.setTabFragmentEvent("padFragment");
                                EventBus.getDefault().post(tabFragmentEvent);
                            }
                        }
                    } else if ("fail".equals(result)) {
                        // A fail reply is handled like a network error with a null VolleyError, so
                        // the saved padBind decides the tab. That method never reads error.
                        onErrorResponse(null, operate);

                    }
                } catch (JSONException e) {

                }
                break;
        }


    }
}
