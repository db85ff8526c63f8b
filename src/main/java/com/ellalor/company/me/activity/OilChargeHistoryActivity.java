/*
 * Shows a charge-history screen with three tabs chosen by a radio group, each tied to one fragment
 * from FragmentFactory placed into the fl_container view, and handles the result this screen
 * receives back from a payment flow. onCreate fills the view fields first, then binds listeners
 * and checks the waiting-pay button, so the listener puts the first fragment in place. A
 * pay_result of "success" is confirmed by a server query using the user id and trade number stored
 * in preferences, while "fail" and "cancel" only show a toast.
 */
package com.ellalor.company.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.n;
import android.support.v4.app.p;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.net.request.JsonResponseListener;
import com.net.request.RequestClient;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.util.ActivityHelper;
import com.ellalor.company.util.FragmentFactory;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.fragment.OilPayedFragment;
import com.ellalor.company.me.fragment.WaitingPayFragment;
import com.ellalor.company.me.fragment.WaitingSaveFragment;

import java.util.Map;

/**
 * 加油卡充值记录
 */
public class OilChargeHistoryActivity extends FragmentActivity {
	/**
	 * Set once in onCreate from f(); the radio listener reads it on every tab change, so it must
	 * be assigned before bindListeners runs.
	 */
	private n fragmentManager;
	private RadioGroup historyGroup;
	private RadioButton waitingPayRadio;
	private RelativeLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oilcharge_history);
		fragmentManager = f();
		EllalorApplication.register(this);
		ActivityHelper.init(this, this);
		// initViews must run before bindListeners, which dereferences the view fields it fills.
		initViews();
		bindListeners();
	}

	private void bindListeners() {
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		historyGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// A new transcation is taken on every check change; the matching fragment
						// is handed to its b call only if it is not already added, and a() is
						// called afterwards in every case.
						p transcation = fragmentManager.a();
						Fragment fragmentWaitingpay = FragmentFactory
								.getFragment(WaitingPayFragment.class);
						Fragment fragmentOilPayed = FragmentFactory
								.getFragment(OilPayedFragment.class);
						Fragment fragmentWaitingSave = FragmentFactory
								.getFragment(WaitingSaveFragment.class);
						// An id matching none of the three buttons, such as -1 after a clearCheck,
						// passes nothing to b before a() runs.
						switch (checkedId) {
						case R.id.rb_waiting_pay:
							if (!fragmentWaitingpay.isAdded()) {
								transcation.b(R.id.fl_container,
										fragmentWaitingpay,
										"fragmentWaitingpay");
							}
							break;
						case R.id.rb_history_payed:
							if (!fragmentOilPayed.isAdded()) {
								transcation.b(R.id.fl_container,
										fragmentOilPayed, "fragmentOilPayed");
							}
							break;
						case R.id.rb_waiting_save:
							if (!fragmentWaitingSave.isAdded()) {
								transcation.b(R.id.fl_container,
										fragmentWaitingSave,
										"fragmentWaitingSave");
							}
							break;
						}
						transcation.a();
					}
				});
		// Checked only after the listener is registered, so this first check runs onCheckedChanged
		// and shows the waiting-pay tab on launch.
		waitingPayRadio.setChecked(true);
	}

	private void initViews() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		historyGroup = (RadioGroup) findViewById(R.id.rg_charge_history);
		waitingPayRadio = (RadioButton) findViewById(R.id.rb_waiting_pay);
		tv_title.setText("充值记录");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without an Intent is ignored, so no toast or query happens.
		if (null == data) {
			return;
		}
		Logger.log("unionpay", "jinlai le ");
		String pay_result = data.getExtras().getString("pay_result");
		Logger.log("unionpay", pay_result + "银联的结果");
		// Only a case-insensitive "success" triggers the query; null or any value other than
		// "fail" or "cancel" falls through with no message.
		if (pay_result == null || !pay_result.equalsIgnoreCase("success")) {
			if ("fail".equalsIgnoreCase(pay_result)) {
				ToastUtil.show("支付失败");
			} else if ("cancel".equalsIgnoreCase(pay_result)) {
				ToastUtil.show("用户取消了支付");
			}
		} else {
			// 查询状态
			Map<String, Object> paramMap = EllalorApplication.getCommonParams();
			// The query combines the shared common parameters with user_id and trade_no from
			// preferences; if those were never stored it sends 0 and an empty trade number, so the
			// trade number must be saved before the payment starts.
			paramMap.put("operate", "payQueryResult");
			paramMap.put("user_id", PrefsUtils.getValue("userId", 0L));
			paramMap.put("trade_no", PrefsUtils.getValue("trade_no", ""));
			RequestClient.sendRequest(this,
					"https://pay.example/server-web/gatewayPortal.do?p=",
					paramMap, new JsonResponseListener() {
						@Override
						public void onFailure(VolleyError volleyError) {
							Logger.log("unionpay", "查询请求网络失败");
							ToastUtil.show("查询请求网络失败");
						}

						@Override
						public void onSuccess(JSONObject jsonObject) {
							Logger.log("unionpay", jsonObject.toString());
							String result = jsonObject.getString("result");
							// For any result other than "success", the data field is read as a
							// JSON string and its msg is shown unchanged.
							if ("success".equals(result)) {
								ToastUtil.show("支付成功");
							} else {
								String dataJson = jsonObject
										.getString("data");
								String msg = JSON.parseObject(dataJson)
										.getString("msg");
								ToastUtil.show(msg);
							}
						}
					});
		}
	}
}
