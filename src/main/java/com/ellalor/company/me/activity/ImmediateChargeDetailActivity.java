/*
 * Shows the details of an immediate fuel-card top-up and starts the payment for it. initViews
 * reads the amount, shows the price after any discount, and may store a card type in preferences.
 * The pay button later reads the same preferences, recomputes the price into an OilChargeModel and
 * passes it to OilPayUtil. The payment outcome arrives in onActivityResult, and a reported success
 * is confirmed with the server through queryPayResult and delayRetry, which share the retryCount
 * budget.
 */
package com.ellalor.company.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.net.http.JsonResponseListener;
import com.net.http.NetworkUtil;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.util.OilPayUtil;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.OilChargeModel;
import com.ellalor.company.global.EllalorApplication;

import java.util.Map;

public class ImmediateChargeDetailActivity extends BasicActivity
{

	private RelativeLayout backLayout;

	private Button payButton;
	private CheckBox agreeCheck;
	private TextView oilTypeView;
	private TextView amountView;
	private TextView protocolView;
	private double immediateAmount;
	private TextView realPayView;
	private TextView icCardView;
	private TextView deadlineView;
	/**
	 * Number of confirmation queries left. Each queryPayResult call that sends a request uses one,
	 * and nothing resets it, so one screen instance sends at most three queries.
	 */
	private int retryCount = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_immediate_paydetail);

		initViews();

		bindListeners();
	}

	private void bindListeners()
	{
		payButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// The checkbox starts checked in initViews, so this branch runs only after the
				// user unchecks it.
				if (!agreeCheck.isChecked())
				{
					ToastUtil.show("请选择同意协议后再付款!");
				}
				else
				{
					String icCard = PrefsUtils.get("icCard", "");
					String cardType = PrefsUtils.get("cardType", "");
					// Card number and card type come from preferences. The type may have been
					// written by initViews from the card number prefix.
					if ((TextUtils.isEmpty(icCard)))
					{
						ToastUtil.show("未能获取到油卡卡号,请重新登录获取");
					}
					else if (TextUtils.isEmpty(cardType))
					{
						ToastUtil.show("未能获取到油卡类型,请重新登录获取");
					}
					else
					{
						OilPayUtil oilPayUtil = new OilPayUtil();
						OilChargeModel oilChargeModel = new OilChargeModel();
						oilChargeModel.setType(1);
						oilChargeModel.setIccard(icCard);
						oilChargeModel.setIccard_type(cardType);
						oilChargeModel.setPackage_id(0);
						oilChargeModel.setTrade_amount(immediateAmount);
						// Applies the same discount rule as the price shown in initViews. At or
						// above the threshold the amount is multiplied by the rate: 200 with a
						// threshold of 100 and a rate of 0.95 gives 190.0. Below the threshold the
						// full amount is paid.
						if (immediateAmount >= Double.parseDouble(PrefsUtils.getString(
								"oilDiscountAmount", "")))
						{
							double realMoney = immediateAmount
									* Double.parseDouble(PrefsUtils.getString(
											"oilDiscountRate", ""));
							oilChargeModel.setReal_pay_amount(realMoney);
						}
						else
						{
							oilChargeModel.setReal_pay_amount(immediateAmount);
						}
						oilPayUtil.pay(oilChargeModel, ImmediateChargeDetailActivity.this);
					}
				}
			}
		});
		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				ImmediateChargeDetailActivity.this.finish();
			}
		});
		protocolView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(ImmediateChargeDetailActivity.this,
						HelpCenterActivity.class);
				intent.putExtra("isOilServiceAgreement", true);
				startActivity(intent);
			}
		});
	}

	protected void initViews()
	{
		Intent intent = getIntent();
		String oilType = intent.getStringExtra("oilType");
		String immdiate_amount = intent.getStringExtra("immediate_amount");
		// The amount arrives as a string extra and is parsed once here. The original string is
		// reused as it stands for the displayed amount texts.
		immediateAmount = Double.parseDouble(immdiate_amount);
		payButton = (Button) findViewById(R.id.btn_immdiate_pay);
		realPayView = (TextView) findViewById(R.id.tv_real_pay);
		icCardView = (TextView) findViewById(R.id.tv_ic_card);
		protocolView = (TextView) findViewById(R.id.tv_service_protocal);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		oilTypeView = (TextView) findViewById(R.id.tv_oil_type);
		deadlineView = (TextView) findViewById(R.id.tv_deadline_account);
		deadlineView.setText(PrefsUtils.getString("transferred_account_time", ""));
		String icCard = PrefsUtils.get("icCard", "");

		// When no oil type is passed, the type is taken from the card number prefix and stored
		// under "cardType" for the pay button: "100011" gives zsh, a leading "9" gives zsy, and
		// anything else gives wz. When a type is passed it is only displayed, and preferences are
		// left unchanged.
		if (TextUtils.isEmpty(oilType))
		{
			if (icCard.startsWith("100011"))
			{
				oilTypeView.setText("中石化");
				PrefsUtils.put("cardType", "zsh");
			}
			else if (icCard.startsWith("9"))
			{
				oilTypeView.setText("中石油");
				PrefsUtils.put("cardType", "zsy");
			}
			else
			{
				oilTypeView.setText("未知");
				PrefsUtils.put("cardType", "wz");
			}
		}
		else
		{
			if ("zsh".equals(oilType))
			{
				oilTypeView.setText("中石化");
			}
			else if ("zsy".equals(oilType))
			{
				oilTypeView.setText("中石油");
			}
		}

		icCardView.setText(PrefsUtils.get("icCard", ""));
		agreeCheck = (CheckBox) findViewById(R.id.cb_charge_agree);
		agreeCheck.setChecked(true);
		amountView = (TextView) findViewById(R.id.tv_immediate_amount);
		amountView.setText(immdiate_amount + "元");
		realPayView.setText("实付金额:" + immdiate_amount + "元");
		String discountAmount = PrefsUtils.getString("oilDiscountAmount", "");
		String discountRate = PrefsUtils.getString("oilDiscountRate", "");
		// The discounted price is shown only when both preference values are present and the
		// amount reaches the threshold; otherwise the full amount is shown.
		if (!TextUtils.isEmpty(discountAmount) && !TextUtils.isEmpty(discountRate)
				&& immediateAmount >= Double.parseDouble(discountAmount))
		{
			double realMoney = Double.parseDouble(immdiate_amount)
					* Double.parseDouble(discountRate);
			realPayView.setText("实付金额:" + realMoney + "元");
		}
		else
		{
			realPayView.setText("实付金额:" + immdiate_amount + "元");
		}
		tv_title.setText("充值详情");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only results that carry data are handled. "success" starts the server confirmation,
		// while "fail" and "cancel" only show a toast.
		if (data != null)
		{
			Logger.log("unionpay", "jinlai le ");
			String str = data.getExtras().getString("pay_result");
			Logger.log("unionpay", str + "银联的结果");

			if (str != null && str.equalsIgnoreCase("success"))
			{
				// The confirmation needs the user id and the trade number stored in preferences.
				// The same map is reused for every retry.
				Map<String, Object> paramMap = EllalorApplication.getRequestParams();
				paramMap.put("operate", "payQueryResult");
				paramMap.put("user_id", PrefsUtils.get("userId", 0L));
				paramMap.put("trade_no", PrefsUtils.get("trade_no", ""));
				queryPayResult(paramMap);

			}
			else if ("fail".equalsIgnoreCase(str))
			{
				ToastUtil.show("支付失败");
			}
			else if ("cancel".equalsIgnoreCase(str))
			{
				ToastUtil.show("用户取消了支付");
			}

		}
	}

	// 查询支付结果，未成功时重试，最多查询 retryCount 次
	private void queryPayResult(final Map<String, Object> paramMap)
	{
		// With the starting value of 3, requests go out while the count is 3, 2 and 1. If none of
		// them confirms success, the call made when the count has reached 0 shows the failure
		// toast instead of sending.
		if (retryCount > 0)
		{
			retryCount--;
			NetworkUtil.post(ImmediateChargeDetailActivity.this,
					"http://gateway.example/server-web/gatewayPortal.do?p=",
					paramMap, new JsonResponseListener() {

						@Override
						public void onResponse(JSONObject responseJson)
						{
							Logger.log("wxpayEntryActivity", responseJson.toJSONString());
							// Success needs both the outer result and the nested data.result to
							// equal "success". An outer result other than "success" also schedules
							// another query.
							if ("success".equals(responseJson.getString("result")))
							{
								JSONObject data = responseJson.getJSONObject("data");
								if ("success".equals(data.getString("result")))
								{
									ToastUtil.show("支付成功");

								}
								else
								{
									// An answer that is not yet "success" triggers another query
									// 2 s later, until retryCount runs out.
									delayRetry(paramMap);
								}
							}
							else
							{
								delayRetry(paramMap);
							}
						}

						@Override
						public void onError(VolleyError error)
						{
							Logger.log("wxpayEntryActivity", "网络请求失败");

						}
					});

		}
		else
		{
			ToastUtil.show("支付失败");
		}
	}

	// 2秒后再次查询支付结果
	private void delayRetry(final Map<String, Object> paramMap)
	{
		// new Handler() binds to the looper of the thread that calls delayRetry, and
		// queryPayResult runs on it after 2000 ms.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run()
			{
				queryPayResult(paramMap);
			}
		}, 2000);
	}

}
