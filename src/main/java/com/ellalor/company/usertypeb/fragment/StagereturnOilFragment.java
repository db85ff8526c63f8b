/*
 * Shows the staged return of oil for the signed-in user: a progress bar and figures for the thawed
 * and not-thawed amounts, a grid of planned return dates, and an overdue mark. initView wires the
 * click listeners and the grid adapter over the shared thawItems list, then sends getReturnOilInfo
 * for the stored user. onResponse fills the amounts and user details from the JSON reply. onResult
 * receives a raw string, fills the date list and only then sends validUserIsPast, so the overdue
 * mark is applied after the list items exist. Clicks on the two layout rows open tip dialogs whose
 * text is stored in app preferences.
 */
package com.ellalor.company.usertypeb.fragment;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.usertypeb.adapter.StageReturnAdapter;
import com.ellalor.company.usertypeb.callback.StringCallback;
import com.ellalor.company.usertypeb.domain.EachThawItemInfo;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.network.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StagereturnOilFragment extends BaseDiscountFragment implements View.OnClickListener,ResponseCallback,StringCallback {

	@BindView(R.id.sv_return_stage_container)
	ScrollView mContainerSV;
	@BindView(R.id.gv_stage_return_date)
	GridView mGridView;
	@BindView(R.id.sb_stage_return)
	SeekBar mSeekBar;
	@BindView(R.id.tv_stage_return_currentamount)
	TextView mCurrentAmountTV;
	@BindView(R.id.tv_stage_return_estimatetime)
	TextView mEstimateTimeTV;
	@BindView(R.id.tv_stage_return_notthawamount)
	TextView mNotThawAmountTV;
	@BindView(R.id.tv_stage_return_thawpercent)
	TextView mThawPercentTV;
	@BindView(R.id.tv_stage_return_name)
	TextView mNameTV;
	@BindView(R.id.tv_stage_return_tel)
	TextView mTelTV;
	@BindView(R.id.tv_stage_return_cardtype)
	TextView mCardTypeTV;
	@BindView(R.id.tv_stage_return_cardno)
	TextView mCardNoTV;
	@BindView(R.id.tv_stage_return_overdue_icon)
	TextView mOverdueIconTV;
	@BindView(R.id.tv_stage_return_plan)
	TextView mPlanTV;
	@BindView(R.id.ll_stage_return_plan)
	LinearLayout mPlanLL;
	@BindView(R.id.ll_stage_return_currentamount)
	LinearLayout mReturnLL;

	@BindString(R.string.stage_return_time_to_thaw)
	String mTimeThaw;
	@BindString(R.string.dialog_tip_thraw)
	String mTipTimeThaw;
	@BindString(R.string.dialog_tip_plan)
	String mTipReturnPlan;

	/**
	 * The adapter is given this same list instance, so showThawList refills it in place and
	 * notifies the adapter rather than replacing it.
	 */
	private List<EachThawItemInfo> thawItems = new ArrayList<>();
	private StageReturnAdapter adapter;

	@Override
	protected String getPageName() {
		return StagereturnOilFragment.class.getSimpleName();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_stage_return;
	}

	@Override
	protected void initView(View view) {
		mCurrentAmountTV.setOnClickListener(this);
		mReturnLL.setOnClickListener(this);
		mPlanTV.setOnClickListener(this);
		mPlanLL.setOnClickListener(this);
		adapter = new StageReturnAdapter(getActivity(), thawItems);
		mGridView.setAdapter(adapter);
		// The adapter is set before the request goes out, so a reply never finds the grid without
		// it.
		requestReturnOilInfo();
	}

	@Override
	protected void loadData(View view) {
		// 进度条仅用于展示，拦截所有触摸
		mSeekBar.setOnTouchListener((v, motionEvent) -> true);
	}

	/**
	 * A stored user id of 0 means no user, and then no request is sent.
	 */
	private void requestReturnOilInfo() {
		Long userId = SpUtil.getUserValue("userId", 0L);
		if (userId != 0) {
			Map<String, Object> paramMap = EllalorApplication.getCommonParams();
			paramMap.put("ssid", EllalorApplication.getSsid());
			paramMap.put("operate", "getReturnOilInfo");
			paramMap.put("user_id", userId);
			ApiRequest.request(getActivity(), paramMap, pageName, this, this);
		}
	}

	/**
	 * Sent only from onResult after the plan list is shown, so the adapter has items to mark; like
	 * the info request, it is skipped when the stored user id is 0.
	 */
	private void requestOverdueCheck() {
		Long userId = SpUtil.getUserValue("userId", 0L);
		if (userId != 0) {
			Map<String, Object> paramMap = EllalorApplication.getCommonParams();
			paramMap.put("ssid", EllalorApplication.getSsid());
			paramMap.put("operate", "validUserIsPast");
			paramMap.put("user_id", userId);
			ApiRequest.requestPast(getActivity(), paramMap, pageName, this);
		}
	}

	@Override
	public void onResponse(JSONObject jsonObject, String operate) {
		LogUtil.debug("TRACE", jsonObject.toString());
		FragmentActivity activity = getActivity();
		// A reply can arrive after the fragment has left its activity or after the unbinder has
		// cleared its views; such a reply is dropped.
		if (activity == null || mSeekBar == null) {
			return;
		}
		// Any reply whose top-level result is not "success" is ignored, whichever operation it
		// answers.
		if (!"success".equals(jsonObject.getString("result"))) {
			return;
		}
		switch (operate) {
		case "getReturnOilInfo": {
			JSONObject tempJsonObj = jsonObject.getJSONObject("data");
			if (tempJsonObj != null) {
				int currentAmount = tempJsonObj.getInteger("currentAmount");
				int notThawAmount = tempJsonObj.getInteger("notThawAmount");
				int totalAmount = tempJsonObj.getInteger("totalAmount");
				mSeekBar.setMax(totalAmount);
				mSeekBar.setProgress(currentAmount);
				mCurrentAmountTV.setText("" + currentAmount);
				String result = String.format(mTimeThaw, notThawAmount);
				mNotThawAmountTV.setText(result);
				// An integer percentage, truncated, with 0 when the total is 0 so there is no
				// division by zero. For example, 30 of 120 gives 3000 / 120 = 25, and 1 of 3 gives
				// 33.
				long percent = totalAmount == 0 ? 0 : currentAmount * 100 / totalAmount;
				mThawPercentTV.setText(percent + "%");
				mNameTV.setText(SpUtil.getUserValue("realName", ""));
				mTelTV.setText(SpUtil.getUserValue("phoneNumber", ""));
				String cardType = SpUtil.getUserValue("cardType", "");
				String cardName = "";
				// Only "zsh" and "zsy" get a display name; any other stored type shows an empty
				// card type.
				if ("zsh".equals(cardType)) {
					cardName = "中石化";
				}
				if ("zsy".equals(cardType)) {
					cardName = "中石油";
				}
				mCardTypeTV.setText(cardName);
				mCardNoTV.setText(SpUtil.getUserValue("icCard", ""));
			}
		}
			break;
		case "validUserIsPast": {
			if ("success".equals(jsonObject.getString("result"))) {
				int isPast = jsonObject.getJSONObject("data").getInteger("isPast");
				// Only the value 1 counts as overdue: a message appears, the adapter marks its
				// first overdue item and the overdue icon is shown.
				if (1 == isPast) {
					NumberUtils.showMessage(activity,
							activity.getResources().getString(R.string.tint_oilreturn_msg));
					if (adapter != null) {
						adapter.markFirstOverdue();
					}
					mOverdueIconTV.setVisibility(View.VISIBLE);
				}
				// The container scrolls back to the top after every successful overdue check,
				// overdue or not.
				mContainerSV.fullScroll(ScrollView.FOCUS_UP);
			}
		}
			break;
		}
	}

	@Override
	public void onErrorResponse(VolleyError volleyError, String s) {

	}

	@Override
	public void onResult(String result) {
		// A substring check guards parsing, so a reply that contains "success" anywhere is parsed.
		// Any failure while parsing, such as a missing data object, is caught and also skips the
		// overdue check.
		boolean success = result.contains("success");
		if (success) {
			try {
				JSONObject root = JSON.parseObject(result);
				JSONObject data = root.getJSONObject("data");
				String resultList = data.getString("returnOilplans");
				LogUtil.debug("TRACE", "point list : " + resultList);
				showThawList(resultList);
				requestOverdueCheck();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 初始化解冻列表
	 */
	private void showThawList(String jsonObj) {
		// The estimate time shows the date of the first item whose transferFlag is false, and is
		// cleared if every item has been transferred. For example, flags true, false, false with
		// dates A, B, C show B. An empty string or an empty array leaves the current list and
		// estimate as they were, and so does a string that fails to parse.
		if (!TextUtils.isEmpty(jsonObj)) {
			try {
				List<EachThawItemInfo> dataList = JSON.parseArray(jsonObj, EachThawItemInfo.class);
				if (dataList != null && dataList.size() > 0) {
					boolean estimateInit = false;
					for (EachThawItemInfo thawItem : dataList) {
						if (!thawItem.transferFlag && !estimateInit) {
							mEstimateTimeTV.setText(thawItem.date);
							estimateInit = true;
						}
					}
					if (!estimateInit) {
						mEstimateTimeTV.setText("");
					}
					thawItems.clear();
					thawItems.addAll(dataList);
					adapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the plan row and the current-amount row act on a click; any other id falls through
		// the switch.
		switch (v.getId()) {
		case R.id.ll_stage_return_plan: {
			showReturnPlan();
		}
			break;
		case R.id.ll_stage_return_currentamount: {
			showUnfreezeAmount();
		}
			break;
		}
	}

	private void showReturnPlan() {
		// The tip text comes from app-level preferences, with an empty string when none is stored.
		String tp = SpUtil.getAppValue("return_oil_plan_info", "");
		DialogUtil.showTipDialog(getActivity(), tp);
	}

	private void showUnfreezeAmount() {
		String ta = SpUtil.getAppValue("unfreeze_oil_amount_info", "");
		DialogUtil.showTipDialog(getActivity(), ta);
	}
}
