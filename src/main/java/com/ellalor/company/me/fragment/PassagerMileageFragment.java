/*
 * Shows the passenger's balance and mileage from stored preferences, loads one advertisement for
 * the signed-in user, and sends the withdraw button through a chain of account checks. The amounts
 * are only read locally and formatted with ViewUtil's decimal format. The ad request runs on every
 * onCreateView through refreshDisplay, and the parsed response is kept in adEntity for the ad
 * click handler. When only the WeChat binding check fails, a dialog is shown while user details
 * are fetched from the server. The reply then opens either a WeChat prompt or the withdraw screen,
 * and its fields are saved back to preferences.
 */
package com.ellalor.company.me.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.AdStatistics;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.util.JsonUtils;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ToastUtil;
import com.network.callback.JsonResponseListener;
import com.ellalor.company.entities.AdEntity;
import com.ellalor.company.entities.UserInfoDetailEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.happycar.activity.OfficialWebsiteActivity;
import com.ellalor.company.me.activity.AccountBillsActivity;
import com.ellalor.company.me.activity.BindCelephoneActivity;
import com.ellalor.company.me.activity.CertificateActivity;
import com.ellalor.company.car.activity.RouteHistoryActivity;
import com.ellalor.company.me.activity.TradepwdSettingActivity;
import com.ellalor.company.me.activity.WithdrawActivity;
import com.ellalor.company.view.RatioImageView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户里程
 */

public class PassagerMileageFragment extends Fragment {

	/**
	 * Kept across onCreateView calls, so the layout is inflated and wired only once; later calls
	 * detach it from its old parent before returning it again.
	 */
	private View rootView;
	private TextView balanceText;
	private TextView mileageText;
	private ImageView accountImage;
	private TextView countMilesText;
	private ImageView historyImage;
	private Context hostActivity;
	private RatioImageView adImage;
	private String requestJson;
	/**
	 * Last parsed ad response, which stays null until the first reply arrives; the ad click
	 * handler reads only its first entry.
	 */
	private AdEntity adEntity;
	private Button withdrawButton;
	/**
	 * Read again from preferences on each onCreateView (0 when no user is stored) and sent as
	 * user_id by fetchUserInfo.
	 */
	private long currentUserId;
	/**
	 * The only reference to the loading dialog, so showLoginDialog can dismiss an earlier one and
	 * the fetch callback can close the current one.
	 */
	private Dialog loginDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		hostActivity = getActivity();
		// A fragment brought back from the back stack calls this again with the same field values,
		// so the cached view is reused instead of inflating a second copy.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_passager_mileage, container, false);
			findViews();
			bindClickListeners();
		} else {
			ViewUtil.removeFromParent(rootView);
		}

		// Refreshed before refreshDisplay so that a user change since the last view creation is
		// seen.
		currentUserId = PrefsUtils.get("userId", 0l);
		refreshDisplay();

		return rootView;
	}

	private void bindClickListeners() {
		// The count text and the history image open the same route history screen, both with
		// userType 2.
		countMilesText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(hostActivity, RouteHistoryActivity.class);
				intent.putExtra("userType", 2);
				startActivity(intent);
			}
		});
		historyImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(hostActivity, RouteHistoryActivity.class);
				intent.putExtra("userType", 2);
				startActivity(intent);
			}
		});
		accountImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(hostActivity, AccountBillsActivity.class));
			}
		});
		adImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The tap does nothing unless a response has been parsed, it has at least one
				// entry and that entry has a non-empty link.
				if (adEntity != null && adEntity.data.size() != 0 && !TextUtils.isEmpty(adEntity.data.get(0).adverturl)) {
					Intent intent = new Intent(hostActivity, OfficialWebsiteActivity.class);
					intent.putExtra("officalWebUrl", adEntity.data.get(0).adverturl);
					intent.putExtra("imageCode", adEntity.data.get(0).advertid);
					startActivity(intent);
					AdStatistics.reportClick(hostActivity, adEntity);
				}
			}
		});
		// The checks run in a fixed order and stop at the first unmet one, so the user fixes
		// certification, then phone, then pay password, then WeChat. The withdraw screen opens
		// directly only when all four local flags pass.
		withdrawButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//判断是否实名认证
				if (!ViewUtil.isCertified()) {
					Intent intent = new Intent(hostActivity, CertificateActivity.class);
					startActivity(intent);
					//判断是否绑定手机号码
				} else if (!ViewUtil.isPhoneBound()) {
					Intent intent = new Intent(hostActivity, BindCelephoneActivity.class);
					startActivity(intent);
					//判断是否设置支付密码
				} else if (!ViewUtil.isPayPasswordSet()) {
					Intent intent = new Intent(hostActivity, TradepwdSettingActivity.class);
					startActivity(intent);
				} else if(!ViewUtil.isWxBound()){
					// The local flag says WeChat is not bound, so the server state is read again;
					// the success callback closes this dialog and picks the next screen.
					showLoginDialog();
					fetchUserInfo();
				}else {
					openWithdraw();
				}
			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after onCreateView's refreshDisplay and writes the same two amounts again, without
		// an ad request.
		refreshAmounts();
	}

	/**
	 * 刷新显示的合计金额
	 */
	public void refreshAmounts() {
		// Public and free of network calls, so it can be called on its own to repaint the amounts
		// after the stored values change.
		DecimalFormat fnum = ViewUtil.getDecimalFormat();
		balanceText.setText(fnum.format(PrefsUtils.get("passenger_balance", 0f)) + " 元");
		mileageText.setText(fnum.format(PrefsUtils.get("passenger_mileage", 0f)) + " 公里");
	}

	private void findViews() {
		balanceText = (TextView) rootView.findViewById(R.id.tv_passenger_balance);
		mileageText = (TextView) rootView.findViewById(R.id.tv_passenger_miles);
		countMilesText = (TextView) rootView.findViewById(R.id.tv_count_miles);
		accountImage = (ImageView) rootView.findViewById(R.id.iv_passenger_account);
		historyImage = (ImageView) rootView.findViewById(R.id.iv_countmiles_history);
		adImage = (RatioImageView) rootView.findViewById(R.id.riv_framentpassagermieage_avd);
		withdrawButton = (Button) rootView.findViewById(R.id.btn_passenger_withdraw);

	}

	/**
	 * Repaints both amounts like refreshAmounts, then starts a new ad request each time it is
	 * called.
	 */
	public void refreshDisplay() {
		DecimalFormat fnum = ViewUtil.getDecimalFormat();
		mileageText.setText(fnum.format(PrefsUtils.get("passenger_mileage", 0f)) + " 公里");
		Logger.debug("zqikai+ceshi yue", fnum.format(PrefsUtils.get("passenger_balance", 0f)) + " 元");
		balanceText.setText(fnum.format(PrefsUtils.get("passenger_balance", 0f)) + " 元");

		loadAdvert();
	}

	/**
	 * 加载广告
	 */
	private void loadAdvert() {

		// A stored userId of 0 means nobody is signed in: no request is sent and a login prompt
		// toast is shown instead.
		long  userId = PrefsUtils.get("userId", 0l);
		Logger.debug("balanceavduserid==:", userId + "");
		if (userId != 0) {
			Map<String, Object> paramMap = EllalorApplication.getBaseParams();
			paramMap.put("operate", "getMylichengAdvert");
			paramMap.put("user_id", userId);
			paramMap.put("ssid", EllalorApplication.getSsid());
			paramMap.put("areaid", EllalorApplication.getAreaId());
			requestJson = JSON.toJSONString(new JSONObject(paramMap));

			ApiClient.getMileageAdvert(getActivity(), paramMap, new JsonResponseListener() {
				@Override
				public void onSuccess(JSONObject jsonObject) {
					Logger.debug("tzhwidthdrawAvd返回的数据:", jsonObject.toJSONString());
					//解析广告
					adEntity = JsonUtils.parseObject(jsonObject.toJSONString(), AdEntity.class);
					if (adEntity != null) {
						// Only the first entry of a successful reply is used; a reply that is
						// neither success nor fail changes nothing.
						if ("success".equals(adEntity.result) && adEntity.data.size() > 0) {
							PrefsUtils.put("adUrl", adEntity.data.get(0).url);
							// The image address is the stored cdnUrl prefix joined to the entry's
							// url, and the host check avoids loading with a null context.
							if (hostActivity != null && !TextUtils.isEmpty(PrefsUtils.getObject("cdnUrl", "") + adEntity.data.get(0).url))
								Picasso.with(hostActivity).load(PrefsUtils.getObject("cdnUrl", "") + adEntity.data.get(0).url).into(adImage);

							if (adEntity.data.get(0).advertid != null) {
								AdStatistics.reportDisplay(hostActivity, adEntity.data.get(0).advertid);
							}
							// The link and id of the shown ad are also saved to preferences under
							// adverturl and imageCode.
							PrefsUtils.put("adverturl", adEntity.data.get(0).adverturl);
							PrefsUtils.put("imageCode", adEntity.data.get(0).advertid);
						} else if ("fail".equals(adEntity.result)) {
							ToastUtil.show("加载广告数据失败");
						}
					}
				}
				@Override
				public void onError(VolleyError volleyError) {

				}
			});
		}else{
			ToastUtil.show("请先去登录");
		}
	}

	/**
	 * Any earlier dialog is closed first, so repeated taps leave one dialog. The content view is
	 * set on the window after show(), which replaces the empty builder layout with the loading
	 * view.
	 */
	private void showLoginDialog() {
		dismissLoginDialog();
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		loginDialog = builder.create();
		loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		loginDialog.show();
		View view = View.inflate(hostActivity, R.layout.view_userinfo_login, null);
		TextView tvDesc = (TextView) view.findViewById(R.id.tv_dialog_des);
		tvDesc.setText("");
		loginDialog.getWindow().setContentView(view);
	}

	private void dismissLoginDialog() {
		if (loginDialog != null) {
			loginDialog.dismiss();
		}
	}

	private void fetchUserInfo() {
		Map<String, Object> paramMap = EllalorApplication.getBaseParams();
		paramMap.put("ssid", EllalorApplication.getSsid());
		paramMap.put("operate", "getUserInfoDetail");
		paramMap.put("user_id", currentUserId);
		JSONObject jsonObject = new JSONObject(paramMap);
		requestJson = JSON.toJSONString(jsonObject);
		Logger.debug("judgeIsWxBindedOnline", requestJson);
		ApiClient.getUserInfoDetail(hostActivity, paramMap, new JsonResponseListener() {

			// Binding state from the latest reply: 0 means not bound, any other value counts as
			// bound.
			private int wxBind;

			@Override
			public void onSuccess(JSONObject parse) {
				String result = parse.getString("result");
				if ("success".equals(result)) {
					String data = parse.getString("data");
					Logger.debug("tzh", "返回的所有用户信息" + data);
					HashMap<String, Object> dataMap = new HashMap<>();

					//保存用户信息
					UserInfoDetailEntity userInfoDetailEntity = JSON.parseObject(data, UserInfoDetailEntity.class);

					dataMap.put("nickName", userInfoDetailEntity.getNickname());
					dataMap.put("sex", userInfoDetailEntity.getSex());
					dataMap.put("job", userInfoDetailEntity.getOccupation());
					dataMap.put("region", userInfoDetailEntity.getProvince());
					dataMap.put("wxBindNickname", userInfoDetailEntity.getWxBindNickname());

					wxBind = userInfoDetailEntity.getWxBind();
					dataMap.put("wxBind", wxBind);


					// The next screen is chosen from the fresh server value, not the local flag
					// that sent the user here.
					if(wxBind == 0){
						showOpenWxDialog();
					}else{
						openWithdraw();
					}

					//实名认证
					if (!TextUtils.isEmpty(userInfoDetailEntity.getRealName())) {
						dataMap.put("realName", userInfoDetailEntity.getRealName());
						dataMap.put("isCertificate", true);
						Logger.debug("tzh", String.valueOf(PrefsUtils.get("isCertificate", false) + "展示当前状态"));
					}
					dismissLoginDialog();
					// All fetched fields are written in one call after the next screen has been
					// opened.
					PrefsUtils.putAll(dataMap);
				} else if ("fail".equals(result)) {
					// A fail reply only closes the loading dialog, leaving the stored user fields
					// unchanged.
					dismissLoginDialog();
				}
			}

			@Override
			public void onError(VolleyError volleyError) {

			}
		});
	}

	private void openWithdraw() {
		Intent intent = new Intent(hostActivity, WithdrawActivity.class);
		// Tells the withdraw screen it was opened from the mileage page.
		intent.putExtra("isFromMileage", true);
		startActivity(intent);
	}

	/**
	 * A new dialog is built on each call and is not stored, so only its own back-key handler
	 * closes it.
	 */
	private void showOpenWxDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View dialog_View = View.inflate(hostActivity, R.layout.dialog_open_wx, null);
		builder.setView(dialog_View);
		AlertDialog dialog = builder.create();
		dialog.show();
		TextView tv_wx_entry = (TextView) dialog_View.findViewById(R.id.tv_wx_entry);
		tv_wx_entry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opening WeChat leaves this dialog showing.
				EllalorApplication.getInstance().openWXApp();
			}
		});
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// The back key dismisses the dialog and returns true so the event is consumed;
				// other keys fall through to default handling.
				if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
					dialog.dismiss();
					return true;
				}
				return false;
			}
		});
	}
}
