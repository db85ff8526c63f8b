/*
 * Shows the details of one recharge package from string extras in the launching Intent, lets the
 * user expand or collapse a per-month breakdown, and starts payment. onCreate calls initViews
 * before bindListeners because the listeners use view fields that initViews assigns. The breakdown
 * container's full height is recorded once after the first layout, and then the container is
 * collapsed to zero. Clicking the header animates between zero and that height. When a result
 * Intent carries a pay_result of success, the server is asked about the trade number stored in
 * preferences, and the answer is shown as a toast.
 */
package com.ellalor.company.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.network.callback.JsonResponseListener;
import com.net.request.RequestHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.ellalor.company.R;
import com.ellalor.company.utils.OilPayUtil;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.OilChargeModel;
import com.ellalor.company.global.EllalorApplication;

import java.util.Map;

public class PackageDetailActivity extends BasicActivity {
	private Button payButton;
	private RelativeLayout backLayout;
	private TextView serviceProtocolText;
	private LinearLayout packageContainer;
	private ImageView expandIcon;
	private RelativeLayout packageDetailLayout;
	/**
	 * Whether the breakdown is open. It changes only when an animation ends, so it holds the
	 * finished state and picks the direction of the next animation.
	 */
	private boolean expanded = false;
	/**
	 * Full natural height of packageContainer in pixels, set by the one-time layout listener. It
	 * stays 0 until that runs, so an earlier click animates from 0 to 0.
	 */
	private int packageHeight;
	private TextView discountText;
	private TextView totalText;
	private TextView amountText;
	private TextView detailText;
	private TextView realPayText;
	private LinearLayout chargeAmountLayout;
	private LinearLayout monthsLayout;
	private TextView monthsText;
	private TextView numText;
	/**
	 * Parsed from the realPay extra and sent as the amount actually paid.
	 */
	private int realPayAmount;
	private long userId;
	/**
	 * Parsed from the amount extra and sent as the trade amount.
	 */
	private int tradeAmount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_package_detail);
		userId = PrefsUtils.getLong("userId", 0L).longValue();
		initViews();
		bindListeners();
	}

	private void bindListeners() {
		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				OilPayUtil oilPayUtil = new OilPayUtil();
				OilChargeModel oilChargeModel = new OilChargeModel();
				
				oilChargeModel.setType(2);
				oilChargeModel.setIccard("123456");
				oilChargeModel.setIccard_type("zsy");
				oilChargeModel.setPackage_id(100);
				// Both amounts come from the Intent extras parsed in initViews.
				oilChargeModel.setTrade_amount(tradeAmount);
				oilChargeModel.setReal_pay_amount(realPayAmount);//实际付款金额
				oilPayUtil.pay(oilChargeModel, PackageDetailActivity.this);
			}
		});
		packageDetailLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ValueAnimator heightAnimator;
				// Open animates from packageHeight down to 0, and closed animates from 0 up to
				// packageHeight.
				if (expanded) {
					heightAnimator = ValueAnimator.ofInt(packageHeight, 0);
				} else {
					heightAnimator = ValueAnimator.ofInt(0, packageHeight);
				}
				heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						// Each frame writes the animated int into the layout height. requestLayout
						// is needed for the new height to take effect on screen.
						packageContainer.getLayoutParams().height = (Integer) animation
								.getAnimatedValue();
						packageContainer.requestLayout();
					}
				});
				heightAnimator.setDuration(300);
				heightAnimator.addListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						// Each started animation toggles the state once, when it ends. A click
						// during the 300 ms run still sees the old state and animates in the same
						// direction again.
						expanded = !expanded;
						expandIcon
								.setImageResource(expanded ? R.mipmap.arrow_up
										: R.mipmap.arrow_down);
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}
				});
				heightAnimator.start();
			}
		});
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		serviceProtocolText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(PackageDetailActivity.this,
						HelpCenterActivity.class);
				intent.putExtra("isOilServiceAgreement", true);
				startActivity(intent);
			}
		});
	}

	protected void initViews() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		serviceProtocolText = (TextView) findViewById(R.id.tv_service_protocal);
		tv_title.setText("充值详情");
		Intent intent = getIntent();
		String months = intent.getStringExtra("months");
		// Integer.parseInt throws NumberFormatException if an extra is missing or not an integer
		// string. months, amount and realPay must all be integer strings, while discount is only
		// displayed.
		int monthsNum = Integer.parseInt(months);
		String amount = intent.getStringExtra("amount");
		tradeAmount = Integer.parseInt(amount);
		String discount = intent.getStringExtra("discount");
		String realPay = intent.getStringExtra("realPay");
		
		realPayAmount = Integer.parseInt(realPay);
		payButton = (Button) findViewById(R.id.btn_immdiate_pay);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		packageContainer = (LinearLayout) findViewById(R.id.ll_package_container);
		expandIcon = (ImageView) findViewById(R.id.iv_charge_expand);
		packageDetailLayout = (RelativeLayout) findViewById(R.id.rl_package_detail);
		discountText = (TextView) findViewById(R.id.tv_package_discount);
		amountText = (TextView) findViewById(R.id.tv_charge_amount);
		detailText = (TextView) findViewById(R.id.tv_charge_detail);
		chargeAmountLayout = (LinearLayout) findViewById(R.id.ll_charge_amount);
		monthsText = (TextView) findViewById(R.id.tv_charge_months);
		numText = (TextView) findViewById(R.id.tv_charge_num);
		totalText = (TextView) findViewById(R.id.tv_charge_total);
		realPayText = (TextView) findViewById(R.id.tv_real_pay);
		monthsLayout = (LinearLayout) findViewById(R.id.ll_charge_months);

		amountText.setText(amount + "元");
		detailText.setText("充值" + Integer.parseInt(months) + "个月  " + discount
				+ "折");
		totalText.setText("总计:" + amount + "元");
		// For example, amount "600" and realPay "540" give 60.0, and the double is shown with its
		// decimal part as 60.0元.
		double discountAmount = Double.parseDouble(amount)
				- Double.parseDouble(realPay);
		discountText.setText("折扣:" + discountAmount + "元");
		realPayText.setText("实付款:" + realPay + "元");
		numText.setText("共" + monthsNum + "期");
		monthsText.setText("分" + monthsNum + "个月到账");
		// Adds one row per month, each showing the literal text amount/months, such as "600/6" for
		// six months, not a computed share.
		for (int i = 0; i < Integer.parseInt(months); i++) {
			TextView tv = new TextView(this);
			tv.setText(amount + "/" + months);
			chargeAmountLayout.addView(tv);
		}
		// Adds one row for each month index from 0 to months-1, with the date text from
		// ViewUtil.formatMonthDate for that index.
		for (int i = 0; i < Integer.parseInt(months); i++) {
			TextView tv = new TextView(this);
			tv.setText(ViewUtil.formatMonthDate(i) + "前");
			monthsLayout.addView(tv);
		}
		// Runs after the rows are added, so the recorded height includes every row.
		measurePackageContainer();
	}

	// 记录套餐详情的完整高度，然后先收起
	private void measurePackageContainer() {
		packageContainer.measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);
		packageContainer.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// The listener removes itself first so it runs only once. Otherwise every
						// later layout, including those caused by the animation, would overwrite
						// packageHeight and reset the height to 0.
						packageContainer.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
						// Read during the layout pass, while the container still has its natural
						// height.
						packageHeight = packageContainer.getMeasuredHeight();
						packageContainer.getLayoutParams().height = 0;
						packageContainer.requestLayout();
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String str = null;
		// A null result Intent shows nothing. Non-null data must carry extras, because getExtras
		// is dereferenced directly.
		if (data != null) {
			Logger.log("unionpay", "jinlai le ");
			str = data.getExtras().getString("pay_result");
			Logger.log("unionpay", str + "银联的结果");
			// All comparisons ignore case. A pay_result that is null or matches none of success,
			// fail or cancel shows no message.
			if (str != null && str.equalsIgnoreCase("success")) {// 支付成功后查询交易结果
				Map<String, Object> paramMap = EllalorApplication.createParamMap();
				paramMap.put("operate", "payQueryResult");
				paramMap.put("user_id",
						PrefsUtils.getLong("userId", 0L));
				// Uses the trade number kept in preferences, with an empty string if none was
				// stored.
				paramMap.put("trade_no",
						PrefsUtils.getString("trade_no", ""));
				RequestHelper.sendRequest(this,
						"http://api.example/server-web/gatewayPortal.do?p=",
						paramMap, new JsonResponseListener() {

							@Override
							public void onError(VolleyError error) {
								Logger.log("unionpay", "查询请求网络失败");
								ToastUtil.show("查询请求网络失败");
							}

							@Override
							public void onSuccess(JSONObject jsonObject) {
								Logger.log("unionpay", jsonObject.toString());
								// On a result of success, only a toast is shown. Otherwise the
								// data field is parsed as a JSON string, and its msg is shown.
								String result = jsonObject.getString("result");
								if ("success".equals(result)) {
									ToastUtil.show("支付成功");
								} else {
									String data = jsonObject.getString("data");
									JSONObject obj = JSON.parseObject(data);
									String msgText = obj.getString("msg");
									ToastUtil.show(msgText);
								}
							}
						});
			} else if ("fail".equalsIgnoreCase(str)) {
				ToastUtil.show("支付失败");
			} else if ("cancel".equalsIgnoreCase(str)) {
				ToastUtil.show("用户取消了支付");
			}

		}
	}

	@Override
	protected int getLayoutId() {
		// Same layout that onCreate sets directly.
		return R.layout.activity_package_detail;
	}

	@Override
	protected String getPageName() {
		return "PackageDetailActivity";
	}

	/**
	 * Left empty; the payment query reports through its own inline JsonResponseListener.
	 */
	@Override
	public void onResponse(JSONObject jsonObj, String tag) {
	}

	@Override
	public void onErrorResponse(VolleyError volleyError, String tag) {
	}
}
