/*
 * Three linked wheels pick a province, city and district. setupWheels calls loadProvinceData
 * before the province adapter reads provinceNames. updateCities always ends in updateDistricts, so
 * moving any higher wheel resets the lower wheels to their first item and updates currentProvince,
 * currentCity and currentDistrict. onChanged then rebuilds the label from those fields. Save sends
 * the label text to the server as the user's Province field, and stores it locally only when the
 * server reports success.
 */
package com.ellalor.company.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.network.callback.JsonResponseListener;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.base.RegionBaseActivity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.libs.widget.WheelView;
import com.ellalor.company.libs.widget.adapter.WheelArrayAdapter;
import com.ellalor.company.libs.widget.OnWheelChangedListener;

import java.util.Map;

public class RegionActivity extends RegionBaseActivity implements
		View.OnClickListener, OnWheelChangedListener {
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;

	private TextView saveText;
	private RelativeLayout backLayout;
	private TextView regionInfoText;
	/**
	 * Holds the boxed value from PrefsUtils.getLong and goes into the request map as it is.
	 */
	private Object userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_region);
		userId = PrefsUtils.getLong(
				"userId", 0L);
		findViews();
		bindListeners();
		// Runs after the listeners are attached, and fills the city and district wheels for the
		// first province.
		setupWheels();
	}

	private void setupWheels() {
		loadProvinceData("province_data.xml");
		provinceWheel.setViewAdapter(new WheelArrayAdapter<String>(this, provinceNames));
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
		updateCities();
	}

	private void bindListeners() {
		provinceWheel.addChangedListener(this);
		cityWheel.addChangedListener(this);
		districtWheel.addChangedListener(this);
		backLayout.setOnClickListener(this);
		saveText.setOnClickListener(this);
	}

	private void findViews() {
		provinceWheel = (WheelView) findViewById(R.id.id_province);
		cityWheel = (WheelView) findViewById(R.id.id_city);
		districtWheel = (WheelView) findViewById(R.id.id_district);
		saveText = (TextView) findViewById(R.id.tv_region_save);
		backLayout = (RelativeLayout) findViewById(R.id.rl_region_back);
		regionInfoText = (TextView) findViewById(R.id.tv_region_info);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			updateCities();
		} else if (wheel == cityWheel) {
			updateDistricts();
		} else if (wheel == districtWheel) {
			// A district change only looks up the name by index in the current city's array; no
			// lower wheel depends on it.
			currentDistrict = districtsByCity.get(currentCity)[newValue];
		}
		// When the city name equals the province name, the city is left out. For example, province
		// P, city P and district D show as "P  D".
		if (currentProvince.equals(currentCity)) {
			regionInfoText.setText(currentProvince + "  " + currentDistrict);
		} else {
			regionInfoText.setText(currentProvince + "  " + currentCity + "  " + currentDistrict);
		}
	}

	private void updateDistricts() {
		int pCurrent = cityWheel.getCurrentItem();
		currentCity = citiesByProvince.get(currentProvince)[pCurrent];
		String[] areas = districtsByCity.get(currentCity);
		// A city with no district entry gets a single empty item, so areas[0] exists and the wheel
		// is not empty.
		if (areas == null) {
			areas = new String[] { "" };
		}
		districtWheel.setViewAdapter(new WheelArrayAdapter<String>(this, areas));
		// Resets the district to the first item whenever the city changes.
		districtWheel.setCurrentItem(0);
		currentDistrict = areas[0];
	}

	private void updateCities() {
		int pCurrent = provinceWheel.getCurrentItem();
		currentProvince = provinceNames[pCurrent];
		String[] cities = citiesByProvince.get(currentProvince);
		if (cities == null) {
			// Same fallback as for districts: a province with no city entry gets one empty city.
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new WheelArrayAdapter<String>(this, cities));
		cityWheel.setCurrentItem(0);
		updateDistricts();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_region_back:
			finish();
			break;
		case R.id.tv_region_save:
			final String regionInfo=this.regionInfoText.getText().toString().trim();
			// If the trimmed label still equals this prompt, nothing has been picked, so no
			// request is sent.
			if("请选择省市区".equals(regionInfo)){
				ToastUtil.show("您还没有选择!");
				return;
			}
			// The shared dialog is dismissed in both the success and error callbacks.
			ViewUtil.showDialog(RegionActivity.this);
			Map<String, Object> paramMap=EllalorApplication.createParamMap();
			paramMap.put("ssid",EllalorApplication.getSsid());
			paramMap.put("operate","setUserInfo");
			paramMap.put("user_id",userId);
			paramMap.put("fieldName","Province");
			// The value is the whole label (province, city and district joined by two spaces), not
			// just the province.
			paramMap.put("fieldValue", regionInfo);
			ApiClient.updateUserInfo(RegionActivity.this, paramMap, new JsonResponseListener() {
				
				@Override
				public void onSuccess(JSONObject jsonObject) {
					if("success".equals(jsonObject.getString("result"))){
						ToastUtil.show("保存成功");
						// Stored locally and the screen closed only on success. A failure leaves
						// the screen open with a toast.
						PrefsUtils.putString("region", regionInfo);
						RegionActivity.this.finish();
					}else{
						ToastUtil.show("保存失败");
					}
					ViewUtil.dialog.dismiss();
				}
				
				@Override
				public void onError(VolleyError error) {
					// A network error closes the dialog without any message.
					ViewUtil.dialog.dismiss();
				}
			});
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_me_region;
	}

	@Override
	protected String getPageName() {
		return "RegionActivity";
	}

	@Override
	protected void initViews() {
	}

	@Override
	public void onResponse(JSONObject jsonObj, String tag) {
	}

	@Override
	public void onErrorResponse(VolleyError volleyError, String tag) {
	}
}
