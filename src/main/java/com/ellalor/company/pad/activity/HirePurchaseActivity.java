/*
 * Shows instalment repayment status and drives paying an instalment through WeChat or Alipay.
 * Loading sends a detail request, and onResponse parses the reply into RepayDetails, filling views
 * according to the stored instalment type and the overdue flag. Paying opens a dialog that is
 * given orderParams; the genInstallOrder reply saves orderNo and launches the payment app chosen
 * by the static payMode. An Alipay result returns on payHandler, and status 9000 starts
 * queryPayResult, which queries the order by orderNo; the static needQueryPayResult flag can also
 * start it from onResume. buildRequestParams, called from initTitle, fills the two parameter maps
 * that the dialog and polling read.
 */
package com.ellalor.company.pad.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseActivity;
import com.ellalor.company.entities.PayResult;
import com.ellalor.company.entities.RepayDetails;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.me.viewholder.PurchasePayDialogViewHolder;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ThreadPoolManager;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.view.RoundProgressBarWithNumAndDesc;
import com.ellalor.network.HttpUtils;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class HirePurchaseActivity extends BaseActivity {
	@BindView(R.id.rgb_numanddesc)
	RoundProgressBarWithNumAndDesc rgbNumanddesc;
	@BindView(R.id.tv)
	TextView tv;

	@BindView(R.id.iv_bank_icon)
	ImageView ivBankIcon;
	@BindView(R.id.tv_bank_name)
	TextView tvBankName;
	@BindView(R.id.tv_bank_des)
	TextView tvBankDes;
	@BindView(R.id.tv_hirepurchase_repay_dateordesc)
	TextView tvHirepurchaseRepayDateordesc;
	@BindView(R.id.tv_hirepurchase_repay_amount)
	TextView tvHirepurchaseRepayAmount;
	@BindView(R.id.tv_hirepurchase_captital)
	TextView tvHirepurchaseCaptital;
	@BindView(R.id.tv_hirepurchase_interests)
	TextView tvHirepurchaseInterests;
	@BindView(R.id.tv_hirepurchase_immediate_repay)
	TextView tvHirepurchaseImmediateRepay;
	@BindView(R.id.tv_hirepurchase_bank_number)
	TextView tvHirepurchaseBankNumber;
	@BindView(R.id.tv_hirepurchase_change_bankcard)
	TextView tvHirepurchaseChangeBankcard;
	@BindView(R.id.tv_hirepurchase_pastdata_desc)
	TextView tvHirepurchasePastdataDesc;

	@BindView(R.id.tv_hirepurchase_already_period)
	TextView tvHirepurchaseAlreadyPeriod;
	@BindView(R.id.tv_hirepurchase_to_period)
	TextView tvHirepurchaseToPeriod;
	@BindView(R.id.rl_hirepurchase_captital)
	RelativeLayout rlHirepurchaseCaptital;
	@BindView(R.id.rl_hirepurchase_interests)
	RelativeLayout rlHirepurchaseInterests;
	@BindView(R.id.view_one)
	View viewOne;
	@BindView(R.id.vie_wtwo)
	View vieWtwo;
	@BindView(R.id.view_three)
	View viewThree;
	@BindView(R.id.ll_jinshang_repay)
	LinearLayout llJinshangRepay;

	@BindView(R.id.tv_chemao_repay)
	TextView tvChemaoRepay;
	@BindView(R.id.hirepurchase_success)
	ScrollView hirepurchaseSuccess;
	private Map<String, Object> orderParams;
	private ProgressDialog progressDialog;
	private Map<String, Object> queryOrderParams;

	/**
	 * Static and public, so code outside this activity can set it. It is read only in the
	 * genInstallOrder branch; a value other than 1 or 2 launches no payment app.
	 */
	public static int payMode = 1;// 支付方式 1:微信支付 2:支付宝支付

	private String resultStatus;
	private String breachClauseUrl;// 违约责任连接地址
	private String orderNo;// 下单接口的参数
	private IWXAPI wxApi;
	/**
	 * Each queryPayResult call spends one unit. The call that finds it at 0 sends nothing,
	 * dismisses the progress dialog and restores 15.
	 */
	private int remainingPolls = 15;// 剩余轮询次数
	/**
	 * onResume clears this before polling, so one setting triggers at most one query, however
	 * often the screen resumes.
	 */
	public static boolean needQueryPayResult = false;
	/**
	 * Amount handed to the pay dialog. It takes the regular or the overdue return amount depending
	 * on isPast, and stays null until a detail reply arrives with installMentType 1.
	 */
	private String payAmount;
	private String payableMoney;
	private RepayDetails repayDetails;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so any RESULT_OK reply, including from the change-card
		// screen started with code 1, reloads the details.
		if (resultCode == RESULT_OK) {
			showLoadingView();
			requestRepayDetails();
		}
	}

	@Override
	protected void initTitle() {
		tvTitle.setText("分期还款");
		tvHeadExtend.setVisibility(View.VISIBLE);
		tvHeadExtend.setText("违约责任");
		tvHeadExtend.setTextColor(getResources().getColor(R.color.colorWhite));
		// The URL defaults to an empty string when it is not stored; the header click then shows a
		// toast instead of opening the page.
		breachClauseUrl = SpUtil.getAppValue("jinshang_breach_clause_page", "");
		buildRequestParams();
	}

	@Override
	public void loadData() {
		showLoadingView();
		requestRepayDetails();
	}

	private void buildRequestParams() {
		// orderParams is handed to the pay dialog. queryOrderParams gets order_no added on each
		// poll. Both capture userId and the ssid as they are at this call.
		orderParams = EllalorApplication.getCommonParams();
		orderParams.put("ssid", EllalorApplication.getSsid());
		orderParams.put("operate", "genInstallOrder");
		orderParams.put("user_id", userId);

		queryOrderParams = EllalorApplication.getCommonParams();
		queryOrderParams.put("operate", "queryInstallOrder");
		queryOrderParams.put("user_id", userId);
		queryOrderParams.put("ssid", EllalorApplication.getSsid());
	}

	/**
	 * 请求网络-->分期还款详情获取
	 */
	private void requestRepayDetails() {
		Map<String, Object> paramMap = EllalorApplication.getCommonParams();
		paramMap.put("operate", "queryInstalmentDetailInfo");
		paramMap.put("user_id", userId);
		// The reply reaches onResponse or onErrorResponse, which select this case by the operate
		// string queryInstalmentDetailInfo.
		ApiRequest.requestInstalmentDetail(tag, paramMap, "HirePurchaseActivity", this);
	}

	@Override
	protected String getPageName() {
		return "HirePurchaseActivity";
	}

	@Override
	public int getTitleBarColor() {
		return R.color.color_title_black;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_hirepurchase;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needQueryPayResult) {
			// The flag is reset before the query starts, so a later resume does not repeat it
			// unless something sets the flag again.
			needQueryPayResult = false;
			showProgressDialog();
			queryPayResult();
		}
	}

	@OnClick({ R.id.tv_hirepurchase_immediate_repay, R.id.tv_hirepurchase_change_bankcard, R.id.tv_chemao_repay,
			R.id.tv_head_extend })
	public void click(View view) {
		switch (view.getId()) {
		case R.id.tv_hirepurchase_immediate_repay:
			Intent intent = new Intent(tag, HirePurchaseInstructionActivity.class);
			// repayDetails is whatever the last detail reply parsed, or null before the first one
			// arrives.
			intent.putExtra("repayDetails", repayDetails);
			startActivity(intent);
			break;
		case R.id.tv_hirepurchase_change_bankcard:
			// The result comes back through onActivityResult, where RESULT_OK triggers a fresh
			// detail request.
			startActivityForResult(new Intent(tag, ChangeBankCardActivity.class), 1);
			break;
		case R.id.tv_chemao_repay:
			// 弹出支付对话框
			showPayDialog();
			break;
		case R.id.tv_head_extend:
			if (TextUtils.isEmpty(breachClauseUrl)) {
				ToastUtil.showToast("未获取到连接地址");
			} else {
				// 违约责任
				Intent intent2 = new Intent(tag, HelpCenterActivity.class);
				// Only a boolean flag is passed; the help screen receives no URL from here.
				intent2.putExtra("jinshang_breach_clause_page", true);
				startActivity(intent2);
			}
			break;
		}
	}

	/**
	 * 显示支付对话框
	 */
	private void showPayDialog() {
		View payDialogView = View.inflate(this, R.layout.pay_install_dialog, null);
		// The holder receives orderParams, whose operate is genInstallOrder, and this activity as
		// listener; the genInstallOrder branch of onResponse handles the reply.
		new PurchasePayDialogViewHolder(tag, payAmount, "HirePurchaseActivity", this, payDialogView,
				orderParams);
		DialogUtil.showActionSheetDialog(tag, payDialogView).setCancelable(true);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError, String operate) {
		// Only a detail failure replaces the screen with the error view. A failed repayment shows
		// a toast, and every other operate is ignored.
		switch (operate) {
		case "queryInstalmentDetailInfo":
			showErrorView();
			break;
		case "returnMoneyAtOnce":
			ToastUtil.showCenterToast("还款失败");
			break;

		default:
			break;
		}
	}

	@Override
	public void onResponse(JSONObject response, String operate) {
		LogUtil.error("HirePurchaseActivity", response.toString());
		JSONObject orderResult;
		switch (operate) {
		case "queryInstalmentDetailInfo":
			try {
				// A reply whose result is not "success" shows the error view. A JSONException is
				// swallowed, leaving the views as they were.
				repayDetails = JSON.parseObject(response.toJSONString(), RepayDetails.class);
				if ("success".equals(repayDetails.getResult())) {
					showSuccessView();
					RepayDetails.DataBean data = repayDetails.getData();
					rgbNumanddesc.setProgress(Double.valueOf(data.getReturnProgress()));
					tvHirepurchaseAlreadyPeriod.setText(data.getAlreadyPeriod() + "");
					tvHirepurchaseToPeriod.setText(data.getToPreiod() + "");
					// The type defaults to 0. Type 1 shows the single repay button, while types 2
					// and 3 show the bank-card block; any other value leaves both at their layout
					// defaults.
					Integer installMentType = SpUtil.getUserValue("installMentType", 0);

					if (installMentType == 1) {
						llJinshangRepay.setVisibility(View.GONE);
						tvChemaoRepay.setVisibility(View.VISIBLE);
						// With an isPast value other than 0 or 1, payAmount keeps its previous
						// value and the button text is not updated.
						if (data.getIsPast() == 0) {
							// 未逾期
							tvChemaoRepay.setText("立即还款   (¥" + data.getReturnAmount() + ")");
							payAmount = data.getReturnAmount();
						} else if (data.getIsPast() == 1) {
							payAmount = data.getPastReturnAmount();
							tvChemaoRepay.setText("立即还款   (¥" + data.getPastReturnAmount() + ")");
						}

					} else if (installMentType == 2 || installMentType == 3) {
						llJinshangRepay.setVisibility(View.VISIBLE);
						tvChemaoRepay.setVisibility(View.GONE);

						String returanBankName = data.getReturnBankName();
						if (!TextUtils.isEmpty(returanBankName)) {

							tvBankName.setText(returanBankName);
						}
						String returnBankCard = data.getReturnBankCard();
						if (!TextUtils.isEmpty(returnBankCard)) {
							// Masks all but the last four characters. For example,
							// "6222021234567890" has length 16, so substring(12) yields "7890" and
							// the text becomes "****  ****  ****  7890". A card of four or fewer
							// characters is shown whole after trimming.
							if (returnBankCard.length() > 4) {
								String substring = returnBankCard.substring(returnBankCard.trim().length() - 4);
								tvHirepurchaseBankNumber.setText("****  ****  ****  " + substring);
							} else {
								tvHirepurchaseBankNumber.setText(returnBankCard.trim());
							}
						}
						// Type 3 differs from type 2 only in left-aligning the bank description.
						if (installMentType == 3) {
							tvBankDes.setGravity(Gravity.LEFT);
						}
					}
					// The logo loads for every instalment type. The launcher icon shows while
					// loading and replaces the image if loading fails.
					String returnBankLogoUrl = data.getReturnBankLogoUrl();
					if (!TextUtils.isEmpty(returnBankLogoUrl)) {
						Picasso.with(tag)
								.load(returnBankLogoUrl)
								.error(R.mipmap.ic_launcher)
								.placeholder(R.mipmap.ic_launcher)
								.into(ivBankIcon);
					}

					// isPast 0 hides the overdue rows and dividers. isPast 1 shows them with the
					// note in red, and the displayed amounts switch to the overdue figures.
					if (data.getIsPast() == 0) {
						// 未逾期
						tvHirepurchaseRepayDateordesc.setText(data.getReturnDate());
						tvHirepurchaseRepayAmount.setText(data.getReturnAmount() + "元");
						hidePastDataViews();
						tvHirepurchaseImmediateRepay.setText("还款说明   (¥" + data.getReturnAmount() + ")");
					} else if (data.getIsPast() == 1) {
						// 已逾期
						showPastDataViews();
						tvHirepurchaseRepayDateordesc.setText(data.getPastNote());
						tvHirepurchaseRepayDateordesc.setTextColor(getResources().getColor(R.color.color_red));
						tvHirepurchaseRepayAmount.setText(data.getPastReturnAmount() + "");
						tvHirepurchaseCaptital.setText(data.getPastAmount() + "");
						tvHirepurchaseInterests.setText(data.getPastPenalty() + "");
						tvHirepurchaseImmediateRepay.setText("还款说明   (¥" + data.getPastReturnAmount() + ")");
						tvHirepurchasePastdataDesc.setText(getString(R.string.hirepurchase_pastNote));
					}

				} else {
					showErrorView();
				}
			} catch (JSONException e) {
			}

			break;
		case "returnMoneyAtOnce":
			// On success, opens the same instruction screen as the immediate-repay button.
			String result = response.getString("result");
			if ("success".equals(result)) {
				Intent intent = new Intent(tag, HirePurchaseInstructionActivity.class);
				intent.putExtra("repayDetails", repayDetails);
				startActivity(intent);
			} else {
				ToastUtil.showCenterToast("还款失败");
			}
			break;

		case "genInstallOrder":
			LogUtil.error("HirePurchaseActivity", response.toJSONString());
			result = response.getString("result");
			if ("success".equals(result)) {
				JSONObject dataJSONObject = response.getJSONObject("data");
				if (dataJSONObject != null) {
					Integer code = dataJSONObject.getInteger("code");
					// code 0 means the order was created. Any other code closes the current dialog
					// and shows the server's msg. The payment fields are read from data.result.
					if (code == 0) {
						orderResult = dataJSONObject.getJSONObject("result");
						if (orderResult != null) {
							// orderNo is kept for queryPayResult, which adds it to the order query
							// on each poll.
							orderNo = orderResult.getString("orderNo");
							payableMoney = orderResult.getString("payableMoney");

							if (payMode == 1) {
								// 微信支付
								LogUtil.error("HirePurchaseActivity", "微信支付返回的参数" + response.toJSONString());
								// The WeChat payInfo arrives as a JSON string and is parsed here
								// into the object that startWxPay reads.
								JSONObject payInfoJson = JSONObject.parseObject(orderResult.getString("payInfo"));

								startWxPay(payInfoJson);

							} else if (payMode == 2) {
								// 支付宝支付
								String payInfo = orderResult.getString("payInfo");
								startAlipay(payInfo);
							}

						}
					} else {
						DialogUtil.dismissCurrentDialog();
						ToastUtil.showToast(dataJSONObject.getString("msg"));
					}
				}

			}

			break;

		default:
			break;
		}
	}

	private void hidePastDataViews() {
		rlHirepurchaseCaptital.setVisibility(View.INVISIBLE);
		rlHirepurchaseInterests.setVisibility(View.INVISIBLE);
		viewOne.setVisibility(View.INVISIBLE);
		vieWtwo.setVisibility(View.INVISIBLE);
		viewThree.setVisibility(View.INVISIBLE);
		tvHirepurchasePastdataDesc.setVisibility(View.GONE);
	}

	private void showPastDataViews() {
		rlHirepurchaseInterests.setVisibility(View.VISIBLE);
		rlHirepurchaseCaptital.setVisibility(View.VISIBLE);
		viewOne.setVisibility(View.VISIBLE);
		vieWtwo.setVisibility(View.VISIBLE);
		viewThree.setVisibility(View.VISIBLE);
		tvHirepurchasePastdataDesc.setVisibility(View.VISIBLE);
	}

	/**
	 * 启动微信支付
	 */
	private void startWxPay(JSONObject payInfoJson) {
		String appId = payInfoJson.getString("appid");
		// The API object is created and registered once, with the app id from the first order;
		// later orders reuse it.
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(tag, appId);
			wxApi.registerApp(appId);
		}
		if (wxApi != null && wxApi.isWXAppInstalled()) {
			PayReq request = new PayReq();
			request.appId = appId;
			request.partnerId = payInfoJson.getString("partnerid");
			request.prepayId = payInfoJson.getString("prepayid");
			request.nonceStr = payInfoJson.getString("noncestr");
			request.timeStamp = payInfoJson.getString("timestamp");
			request.packageValue = "Sign=WXPay";
			request.sign = payInfoJson.getString("sign");
			request.extData = "app data";
			wxApi.sendReq(request);
		} else {
			Toast.makeText(tag, "不好意思您未安装微信", Toast.LENGTH_SHORT).show();
		}
	}

	private void startAlipay(final String payInfo) {
		// PayTask.pay blocks until the Alipay flow ends, so it runs on a pool thread. The raw
		// result is posted to payHandler so that the views are touched only on the main thread.
		ThreadPoolManager.getInstance().execute(new Runnable() {

			@Override
			public void run() {

				PayTask alipay = new PayTask((Activity) tag);
				String result = alipay.pay(payInfo, true);

				Message msg = new Message();
				// what = 1 is the only value payHandler acts on.
				msg.what = 1;
				Bundle bundle = new Bundle();
				bundle.putString("result", result);
				msg.setData(bundle);

				payHandler.sendMessage(msg);
			}
		});
	}

	private void showProgressDialog() {
		// A new dialog is created on every call, replacing the previous reference.
		progressDialog = new ProgressDialog(HirePurchaseActivity.this);
		progressDialog.setMessage(getString(R.string.query_pay_result));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	private void dismissProgressDialog() {
		// Dismissing only while the dialog is showing and the activity is not finishing avoids
		// touching a window that is being torn down.
		if (progressDialog != null && progressDialog.isShowing() && !HirePurchaseActivity.this.isFinishing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 查询支付结果
	 */
	private void queryPayResult() {
		// Each call sends at most one order query. For example, starting from 15, calls one to
		// fifteen each send a query, and the sixteenth dismisses the dialog and resets the count.
		// A null queryOrderParams still spends a unit without sending anything.
		if (remainingPolls > 0) {
			--remainingPolls;
			if (queryOrderParams != null) {
				queryOrderParams.put("order_no", orderNo);
				HttpUtils.postSigned(tag, queryOrderParams, "HirePurchaseActivity", this);
			}
		} else {
			dismissProgressDialog();
			remainingPolls = 15;
		}
	}

	/**
	 * The handler is created while the activity is constructed, so it is tied to the main thread
	 * and runs handleMessage there.
	 */
	private Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String result = msg.getData().getString("result");
				// Only resultStatus is taken from the parsed result. It is kept in a field, and
				// only this handler reads it.
				PayResult payResult = new PayResult(result);
				resultStatus = payResult.getResultStatus();

				// Status 9000 starts polling the order under a progress dialog. 8000 and 6001 each
				// show their own toast, and any other status shows the failure toast.
				if (TextUtils.equals(resultStatus, "9000")) {
					showProgressDialog();
					queryPayResult();
				} else {
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(tag, "支付结果确认中", Toast.LENGTH_SHORT).show();

					} else if (TextUtils.equals(resultStatus, "6001")) {
						Toast.makeText(tag, "支付取消!", Toast.LENGTH_SHORT).show();
						// 用户中途取消 给用户提示 取消
					} else {
						ToastUtil.showToast("支付失败");
					}
				}
				break;
			default:
				break;
			}
		}
	};
}
