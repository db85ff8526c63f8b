/*
 * Chooses which car tab fragment to show from the user's pad binding state. onRetry sets the
 * content page to state 0 and requests the user's detail. A success response saves the user info,
 * stores padBind as 0 or 1 in user preferences and posts a TabFragmentEvent naming
 * carUnbindPadFragment or carFragment on the EventBus. A fail result or a network error falls back
 * to the last stored padBind value, which defaults to 0, so the unbound fragment is chosen when
 * nothing was stored.
 */
package com.ellalor.company.car.fragment;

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

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CarLoadFragment extends BaseFragment {
	/**
	 * Holds the last successfully parsed user detail; it stays null until a success response
	 * arrives.
	 */
	private UserInfoDetailEntity userInfo;
	@Override
	public View createView() {
		return View.inflate(context, R.layout.fragment_car_load, null);
	}
	@Override
	public void loadData() {
		
	}

	@Override
	public void onRetry() {
			contentPage.setState(0);
			Map<String, Object> paramMap = EllalorApplication.getCommonParams();
			paramMap.put("ssid", EllalorApplication.getSsid());
			paramMap.put("operate", "getUserInfoDetail");
			paramMap.put("user_id", userId);
			// The log copy is built over a new map, so removing ssid from it keeps ssid in
			// paramMap, which the request still sends.
			JSONObject jsonObject = new JSONObject(new HashMap<String, Object>(paramMap));
			jsonObject.remove("ssid");
			LogUtil.error(tag, "车主认证参数信息:"+JSON.toJSONString(jsonObject));
			ApiRequest.requestUserInfoDetail(context, paramMap, tag, this);
	}

	@Override
	public void onErrorResponse(VolleyError error, String operate) {
		// No event is posted when context is null.
		if(context != null){
			//根据本地的pad绑定状态展示
			Integer padBind = SpUtil.getUserValue("padBind", 0);
			TabFragmentEvent evn = new TabFragmentEvent();
			// Example: a stored padBind of 1 selects carFragment, while 0, the default, or any
			// other value selects carUnbindPadFragment.
			if(padBind == 1){
				evn.setTabFragmentEvent("carFragment");
			}else {
				evn.setTabFragmentEvent("carUnbindPadFragment");
			}
			EventBus.getDefault().post(evn);
		}
	}

	@Override
	public void onResponse(JSONObject jsonObject, String operate) {
		switch (operate) {
		case "getUserInfoDetail":
			try {
				String result = jsonObject.getString("result");
				LogUtil.error(tag, "获取用户信息的接口"+jsonObject.toJSONString());
				// A result other than success or fail is ignored, and a JSONException is
				// swallowed, so in both cases the page state and tab stay unchanged.
				if ("success".equals(result)) {
					contentPage.setState(1);
					String data = jsonObject.getString("data");
					userInfo = JSON.parseObject(data, UserInfoDetailEntity.class);
					NumberUtils.saveUserInfo(userInfo);
					//更新本地的pad绑定状态,并且根据pad绑定的结果进行跳转
					
					if(context != null){
						TabFragmentEvent evn = new TabFragmentEvent();
						// Any padBind other than 0 counts as bound and is stored as 1.
						if(userInfo.getPadBind() == 0){//未绑定pad
							SpUtil.putUserValue("padBind", 0);
							evn.setTabFragmentEvent("carUnbindPadFragment");
							EventBus.getDefault().post(evn);
						}else{//绑定pad
							SpUtil.putUserValue("padBind", 1);
							evn.setTabFragmentEvent("carFragment");
							EventBus.getDefault().post(evn);
						}
					}
					
				} else if ("fail".equals(result)) {
					onErrorResponse(null, operate);
				}
			} catch (JSONException e) {

			}
			break;

		default:
			break;
		}
	}

	@Override
	protected String getPageName() {
		return "CarLoadFragment";
	}

}
