/*
 * Runs the launch screen: it shows a static image with an entrance animation, fetches an optional
 * advert and the app configuration, then forwards to login or the main screen. onResume checks
 * connectivity and either starts the advert request and the stay animation or shows a no-network
 * dialog. It also requests the app settings on every resume. When the stay animation ends, the
 * advert is revealed if one was loaded, and a jump is scheduled through jumpHandler three seconds
 * later. Tapping the advert or the skip control navigates at once and cancels that jump. Network
 * replies arrive through the ResponseCallback methods, keyed by operate name, and the settings
 * reply is saved to preferences before OSS is initialised.
 */
package com.ellalor.company.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.nineoldandroids.animation.Animator;
import com.ellalor.company.R;
import com.ellalor.company.entities.AdvBlinkData;
import com.ellalor.company.entities.CountCommonPara;
import com.ellalor.company.entities.ExceptionPara;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.AdReporter;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.OssUploader;
import com.alibaba.sdk.android.oss.OSSService;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ThreadPoolManager;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.network.ResponseCallback;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends Activity implements ResponseCallback {
	
	/**
	 * This is the stored user id, read once in onCreate, and it is 0 when none is stored. It is
	 * sent with both requests.
	 */
	private Long userId;
	/**
	 * These are filled from the first advert entry. While advertPushUrl and advertId stay null,
	 * the advert tap does nothing and no show or click is reported.
	 */
	private String imageUrl;
	private String advertPushUrl;
	private String advertId;
	/**
	 * Both animators are inflated on first use and reused by later runs.
	 */
	private Animator splashAnim;
	private Animator stayAnim;
	
	/**
	 * While this is true, the skip control opens nothing. The timed jump also does nothing unless
	 * no user id is stored, in which case it still goes to login.
	 */
	public static boolean isMultiLogin = false;
	/**
	 * This is cleared once the no-network dialog is shown, so later resumes skip the connectivity
	 * check instead of showing the dialog again. From then on onRestart handles the advert request
	 * and the animation.
	 */
	private boolean shouldCheckNetwork = true;
	/**
	 * This is set only after an advert image is loaded. It is read when the stay animation ends to
	 * decide whether to reveal the advert.
	 */
	private boolean hasSplashImage;

	/**
	 * Message 1 triggers navigation. It is posted with a delay when the stay animation ends and
	 * removed on a tap or in onDestroy. The handler is created on the activity's thread, so
	 * jumpToNext runs there.
	 */
	private Handler jumpHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					jumpToNext();
					break;
			}
		};
	};

	/**
	 * Only the first animation end schedules the jump, even when the stay animation is started
	 * again.
	 */
	boolean jumpPending = true;

	@BindView(R.id.iv_activity_welcome_stayIv )
	ImageView ivActivityWelcomeStayIv;
	@BindView(R.id.iv_activity_welcome_splashIv)
	ImageView ivActivityWelcomeSplashIv;
	@BindView(R.id.ll_jump_into_app)
	LinearLayout llJumpIntoApp;

	@Override
	@SuppressLint("NewApi") public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView to take effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);
		// Binding must happen before anything touches the annotated view fields.
		ButterKnife.bind(this);

		userId = SpUtil.getLong("userId", 0L);
		// The static splash image is shown at once, whether or not an advert arrives.
		Picasso.with(this).load(R.mipmap.splash).into(ivActivityWelcomeStayIv);
	}



	@Override protected void onStart() {
		LogUtil.error("SplashActivity", "SplashActivityOnCreate" + System.currentTimeMillis());
		super.onStart();
		// The start task runs only after the isFirst flag has been cleared, which jumpToNext does
		// when it routes to login.
		if (!SpUtil.getBoolean("isFirst", true)) {
			ThreadPoolManager.getInstance().execute(SplashStartTask.create(this));
		}
	}

	/**
	 * Sends a single count record wrapped in a list and serialised as JSON under the data key.
	 */
	void reportAppOpen(){
		CountCommonPara ccp = new CountCommonPara();
		ccp.setLog_type(200);
		ArrayList<CountCommonPara> list = new ArrayList<>();
		list.add(ccp);
		HashMap<String, String> hm = new HashMap<>();
		hm.put("data", JSON.toJSONString(list));
		LogUtil.error("SplashActivity", "countData===" + JSON.toJSONString(list));
		ApiRequest.uploadCountData(this, hm);
	}

	@Override protected void onRestart() {
		LogUtil.error("SplashActivity", System.currentTimeMillis() + "onRestart");
		// This runs before onResume when the user returns to the activity. Once the dialog has
		// cleared shouldCheckNetwork, this is where the advert is requested again and the
		// animation restarted.
		if(NumberUtils.isNetworkAvailable(this)) {
			requestBlinkAdvert();
		}
		startStayAnimation();
		super.onRestart();
	}

	@Override protected void onResume() {
		super.onResume();
		if (shouldCheckNetwork){
			checkNetwork();
		}
		LogUtil.error("SplashActivity", System.currentTimeMillis() + "onResume");
		// Settings are requested on every resume regardless of connectivity, and a failure shows a
		// toast in onErrorResponse.
		requestAppSetting();
		startResumeTask();
		LogUtil.error("SplashActivity", System.currentTimeMillis() + "onResume");

		try
		{
			// Any exception from creating the WebView is swallowed, so the launch flow continues
			// without a user agent being stored.
			EllalorApplication.setUserAgent(new WebView(this).getSettings().getUserAgentString());
		}
		catch (Exception ignored){}
	}

	private void startResumeTask()
	{
		ThreadPoolManager.getInstance().execute(SplashNextTask.create(this));
	}

	/**
	 * Reads crashHandler.log from the app cache directory line by line, rejoins the lines with
	 * newlines and uploads the whole text. A missing file is only logged.
	 */
	void checkCrashLog(){
		File file = new File(EllalorApplication.cacheDir, "crashHandler.log");
		if (file.exists()) {
			try {
				FileInputStream fileInputStream = new FileInputStream(file);
				BufferedReader br = new BufferedReader(new InputStreamReader(fileInputStream));
				StringBuffer sb = new StringBuffer();
				String line;
				while ((line = br.readLine()) != null) {
					sb.append(line);
					sb.append("\n");
				}
				String errorStack = sb.toString();
				// The upload starts only after the whole file has been read, and the file itself
				// is deleted in the upload callback.
				uploadCrashLog(errorStack, file);
			} catch (FileNotFoundException e) {
				LogUtil.error("SplashActivity", "文件找不到异常");
				e.printStackTrace();
			} catch (IOException e) {
				LogUtil.error("SplashActivity", "io异常");
				e.printStackTrace();
			}
		}else{
			LogUtil.error("SplashActivity", "文件不存在");
		}
	}

	/**
	 * Sends the stack text as one exception record. The file is deleted whether the upload
	 * succeeds or fails, so the same log is not sent again on a later launch.
	 */
	private void uploadCrashLog(String errorStack, final File file)
	{
		LogUtil.error("SplashActivity", "uploadCrashLogToServer\n" + errorStack + " errorStack ");

		ExceptionPara exceptionPara = new ExceptionPara();
		exceptionPara.setException_text(errorStack);
		exceptionPara.setLog_type(900);

		List<CountCommonPara> countCommonParas = new ArrayList<>();
		// ExceptionPara goes into a CountCommonPara list, which the language allows only because
		// it is a subtype.
		countCommonParas.add(exceptionPara);

		String jsonstr = JSON.toJSONString(countCommonParas);
		LogUtil.error("SplashActivity", jsonstr + "jsonstr");
		Map<String, String> paraMap = new HashMap<>();
		paraMap.put("data", jsonstr);

		ApiRequest.uploadExceptionLog(this,paraMap,new ResponseCallback() {
			@Override public void onErrorResponse(VolleyError volleyError, String Operate) {
				LogUtil.error("SplashActivity", "volleyError");
				boolean isSucceed = file.delete();
				LogUtil.error("SplashActivity", "crash日志上传后删除"+isSucceed);
			}

			@Override public void onResponse(JSONObject jsonObject, String Operate) {
				LogUtil.error("SplashActivity", "" + jsonObject.toJSONString());
				boolean isSucceed = file.delete();
				LogUtil.error("SplashActivity", "crash日志上传后删除"+isSucceed);
			}
		});

	}

	/**
	 * Starts the stay animation on the static image and registers an end listener. Each call adds
	 * another listener to the cached animator, and jumpPending keeps the jump from being scheduled
	 * more than once.
	 */
	private void startStayAnimation(){
		if(stayAnim == null) {
			stayAnim = com.nineoldandroids.animation.AnimatorInflater.loadAnimator(this, R.anim.anim_stayones);
		}
		stayAnim.setTarget(ivActivityWelcomeStayIv);

		stayAnim.start();
		stayAnim.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
			@Override public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);

				// The advert and the skip control are revealed only when an advert image was
				// loaded before this point.
				if (hasSplashImage)
				{
					ivActivityWelcomeSplashIv.setVisibility(View.VISIBLE);
					llJumpIntoApp.setVisibility(View.VISIBLE);
					if(splashAnim == null) {
						splashAnim = com.nineoldandroids.animation.AnimatorInflater.loadAnimator(SplashActivity.this, R.anim.anim_file);
					}
					if (splashAnim != null) {
						splashAnim.setTarget(ivActivityWelcomeSplashIv);

						splashAnim.start( );
					}
				}

				LogUtil.error("SplashActivity", "onAnimationEnd");
                if (jumpPending) {
					// Message 1 runs jumpToNext after 3000 ms unless a tap or onDestroy removes it
					// first.
					jumpHandler.sendEmptyMessageDelayed(1, 3000);
					jumpPending = false;
                }
			}
		});
	}

	/**
	 * Routes by the stored user id. With no id it goes to login and clears isFirst; otherwise,
	 * unless isMultiLogin is set, it goes on. The inner id check repeats the outer one, so with a
	 * stored id it always picks MainActivity.
	 */
	private void jumpToNext() {
		LogUtil.error("SplashActivity", "jumpToNext~~~~");
		SpUtil.getBoolean("isFirst", true);
		Long userId = SpUtil.getLong("userId", 0L);
		if (userId == 0L){
			LogUtil.error("SplashActivity", "guideActivity====");
			Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
			startActivity(intent);
			SpUtil.putBoolean("isFirst", false);
			finish();
		}
		else if (!isMultiLogin){
			Intent intent;
			if (SpUtil.getLong("userId", 0L) != 0L){
				intent = new Intent(this, MainActivity.class);
			}else{
				intent = new Intent(SplashActivity.this, LoginActivity.class);
			}
			LogUtil.error("SplashActivity", "isMulti====");
			startActivity(intent);
			finish();
		}
	}

	/////////////////////网络请求部分/////////////////

	private void requestAppSetting() {
		// Parameters start from the application's common set, and user_id is the value read in
		// onCreate, which may be 0.
		Map<String, Object> paramMap = EllalorApplication.getCommonParams();
		paramMap.put("operate", "getAppSetting");
		paramMap.put("user_id", userId);
		// The reply comes back to this activity's onResponse or onErrorResponse.
		ApiRequest.getAppSetting(this, paramMap, "SplashActivity", this);
	}

	private void requestBlinkAdvert() {
		Map<String, Object> paramMap = EllalorApplication.getCommonParams();
		paramMap.put("areaid", EllalorApplication.getLocationId());
		paramMap.put("ssid", EllalorApplication.getSsid());
		paramMap.put("user_id", userId);
		paramMap.put("operate", "getBlinkAdvert");
		ApiRequest.getBlinkAdvert(this, paramMap, "SplashActivity", this);
	}

	/**
	 * With a connection, the advert request and the animation start together, and the advert is
	 * revealed only if its image has loaded by the time the animation ends. Without a connection
	 * only the dialog is shown, so no jump is scheduled.
	 */
	private void checkNetwork(){
		LogUtil.error("SplashActivity", "" + System.currentTimeMillis());
		if(NumberUtils.isNetworkAvailable(this)) {
			requestBlinkAdvert();
			startStayAnimation();
		}else{
			showNoNetworkDialog();
		}
		LogUtil.error("SplashActivity", "" + System.currentTimeMillis());
	}

	private void showNoNetworkDialog()
	{
		// Reuses the certificate dialog layout, relabelling its text and confirm button for the
		// no-network case.
		View dialog_view = View.inflate(this, R.layout.dialog_certificate, null);
		Button btn_cancel = (Button) dialog_view.findViewById(R.id.dialog_button_cancel);
		((TextView) dialog_view.findViewById(R.id.tv_content)).setText("您的手机没有网络连接");
		Button btn_open = (Button) dialog_view.findViewById(R.id.btn_certain);
		btn_open.setText("打开");
		btn_open.setOnClickListener(SplashClickListener.create(this));
		btn_cancel.setOnClickListener(SplashSkipListener.create(this));

		DialogUtil.showPositionedDialog(this, dialog_view, 0, 0.9);
		shouldCheckNetwork = false;
	}

	void openNetworkSettings(View v){
		try
		{
			DialogUtil.dismissCurrentDialog();
			// API levels above 10 open the general settings screen, and older levels open the
			// wireless settings.
			if (Build.VERSION.SDK_INT > 10)
			{
				startActivity(new Intent(Settings.ACTION_SETTINGS));
			}
			else
			{
				startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			}

		}
		catch (Exception e)
		{
			// Any exception, such as a missing settings activity, is printed and the splash stays
			// open.
			e.printStackTrace();
		}
	}

	/**
	 * Restarts the stay animation, which schedules the jump when it ends if none was scheduled
	 * yet. The advert is not requested again here.
	 */
	void onRetryClick(View v){
		startStayAnimation();
		DialogUtil.dismissCurrentDialog();
	}

	@Override
	protected void onDestroy()
	{
		// Drops the pending jump so jumpToNext cannot start an activity after this one is
		// destroyed.
		jumpHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@OnClick(  { R.id.iv_activity_welcome_splashIv,  R.id.ll_jump_into_app }   )
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_activity_welcome_splashIv:
				Intent intent = new Intent(this, HelpCenterActivity.class);
				// Without a target URL the tap is ignored and returns before the pending jump is
				// cancelled, so the timed jump still happens.
				if(advertPushUrl != null){
					intent.putExtra("adverturl", advertPushUrl);
				}else{

                    return;
				}
				startActivity(intent);
				finish();

				// The click is reported after finish, and only when an advert id is known.
				if(advertId != null){
					AdReporter.reportClick(this, advertId);
				}
				break;
			case R.id.ll_jump_into_app:
                // This is the same routing as the second branch of jumpToNext, but isFirst is not
                // touched here. With isMultiLogin set nothing opens, yet the pending jump is still
                // cancelled below.
                if (!isMultiLogin) {
                    Intent intent1;
                    if (SpUtil.getLong("userId", 0L) != 0L) {
                        intent1 = new Intent(this, MainActivity.class);
                    } else {
                        intent1 = new Intent(SplashActivity.this, LoginActivity.class);
                    }
                    LogUtil.error("SplashActivity", "isMulti====");
                    startActivity(intent1);
                    finish();
                }
				break;
		}
		// This is reached after either handled tap, so the timed jump cannot navigate a second
		// time.
		jumpHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * An advert failure is ignored, so the splash simply shows no advert. Only a settings failure
	 * is reported to the user.
	 */
	@Override public void onErrorResponse(VolleyError volleyError, String operate) {
		if (TextUtils.isEmpty(operate)) {
			return;
		}
		switch (operate) {
			case "getBlinkAdvert":
				break;
			case "getAppSetting":
				ToastUtil.showToast("请检查您的网络连接");
				break;
		}
	}

	/**
	 * Dispatches on the operate name, which matches the operate values the two requests put in
	 * their parameters. A reply with an empty name is dropped.
	 */
	@Override public void onResponse(JSONObject jsonObject, String operate) {
		if (TextUtils.isEmpty(operate)) {
			return;
		}
		switch (operate) {
			case "getBlinkAdvert":
				// Only the first entry in the advert list is used. An empty list leaves no advert.
				// A null data list is treated like an empty one.
				if ("success".equals(jsonObject.getString("result"))) {
					LogUtil.error("SplashActivity", jsonObject.toJSONString());
					try {
						// The whole reply is parsed again into the typed advert bean.
						AdvBlinkData advBlinkData = JSON.parseObject(jsonObject.toString(), AdvBlinkData.class);

						List<AdvBlinkData.DataBean> data = advBlinkData.getData();
						if (data == null || data.size() == 0) {
							return;
						} else {
							AdvBlinkData.DataBean dataBean = data.get(0);
							imageUrl = dataBean.getImageUrl();
							advertPushUrl = dataBean.getAdvertPushUrl();
							advertId = dataBean.getAdvertid();
							// The image is loaded only when the URL is present, a non-empty cdnUrl
							// preference exists and the view is bound. hasSplashImage is then set,
							// but it only matters if the stay animation has not ended yet.
							if (imageUrl != null && !TextUtils.isEmpty(SpUtil.getString("cdnUrl", "")) &&
								ivActivityWelcomeSplashIv != null) {
								Picasso.with(this).load(imageUrl).into(ivActivityWelcomeSplashIv);
								hasSplashImage = true;
							}
							// A show is reported whenever an advert id came back, even if its
							// image was not loaded.
							if (advertId != null) {
								AdReporter.reportShow(this, advertId);
							}
						}
					} catch (JSONException e) {
						LogUtil.error("SplashActivity", "json解析异常");
					}
				}
				break;
			case "getAppSetting":
				// the response carries OSS credentials, so its body is not logged
				LogUtil.error("SplashActivity", "getAppSetting+onResponse");
				try {
					saveAppSetting(jsonObject);
					// OSS setup runs only after saveAppSetting returns without throwing.
					OssUploader.initOss();
				} catch (JSONException e) {
					LogUtil.error("SplashActivity", "getAppSetting获取应用常用配置项异常");
				}
				break;
		}
	}

	/**
	 * Flattens the settings reply into one map and stores it in a single putAppValues call. The
	 * data object and its oliPackageList array must be present. unicomRateList and the translate
	 * object are optional, and their keys are left out when absent. Other missing keys are stored
	 * with null values, because fastjson's getters return null for absent keys.
	 */
	private void saveAppSetting(JSONObject jsonObject) {
		HashMap<String, Object> dataMap = new HashMap<>();
		JSONObject data = JSON.parseObject(jsonObject.getString("data"));
		// The array is read as oliPackageList but stored under oilPackageList.
		JSONArray oilPackageList = data.getJSONArray("oliPackageList");
		String s = oilPackageList.toJSONString();
		dataMap.put("oilPackageList", s);
		JSONArray unicomRateList = data.getJSONArray("unicomRateList");
		if (unicomRateList != null) {
			dataMap.put("unicomRateList", unicomRateList.toJSONString());
		}
		dataMap.put("oilDesc", data.getString("oilDesc"));
		dataMap.put("oilDiscountRate", data.getString("oilDiscountRate"));
		dataMap.put("oilDiscountAmount", data.getString("oilDiscountAmount"));
		dataMap.put("registedCardOwner", data.getInteger("registedCardOwner"));
		dataMap.put("withDrawFeeRate", data.getString("withDrawFeeRate"));
		dataMap.put("withDrawMinAmount", data.getString("withDrawMinAmount"));
		dataMap.put("withDrawMaxAmount", data.getString("withDrawMaxAmount"));
		// Several keys are renamed on the way; for example, help30List is stored as helpList.
		dataMap.put("helpList", data.getString("help30List"));
		dataMap.put("helpArticle", data.getString("help30Article"));
		dataMap.put("systemTime", data.getString("systemTime"));
		dataMap.put("ossBucketName", data.getString("ossBucketName"));
		dataMap.put("appClientIntervalSecond", data.getInteger("appClientIntervalSecond"));
		dataMap.put("ossKey", data.getString("ossKey"));
		dataMap.put("ossId", data.getString("ossId"));
		dataMap.put("ossEndPoint", data.getString("ossEndPoint"));
		dataMap.put("cdnUrl", data.getString("cdnUrl"));
		dataMap.put("reportUrl", data.getString("reportUrl"));
		dataMap.put("gasStationSearchKeyword", data.getString("gasStationSearchKeyword"));
		dataMap.put("gasStationSearchRadius", data.getString("gasStationSearchRadius"));
		dataMap.put("gasStationSearchKeywordMore", data.getString("gasStationSearchKeywordMore"));
		dataMap.put("isUseInstallment", data.getBoolean("isUseInstallment"));
		dataMap.put("myOilFaqs", data.getString("myOilFaqs"));
		dataMap.put("buyMethodJinshangPayInfo", data.getString("buyMethodJinshangPayInfo"));
		dataMap.put("ossPathPrefix", data.getString("ossPathPrefix"));
		// Most keys inside translate are stored under camel-case names, but several keep their
		// server names unchanged.
		JSONObject redbagShare = data.getJSONObject("translate");
		if (redbagShare != null) {
			dataMap.put("cardownerRouteRedbagTitle", redbagShare.getString("cardowner_route_redbag_title"));
			dataMap.put("cardownerRouteRedbagContent", redbagShare.getString("cardowner_route_redbag_content"));
			dataMap.put("cardownerRouteRedbagPage", redbagShare.getString("cardowner_route_redbag_page"));
			dataMap.put("passengerRouteRedbagTitle", redbagShare.getString("passenger_route_redbag_title"));
			dataMap.put("passengerRouteRedbagContent", redbagShare.getString("passenger_route_redbag_content"));
			dataMap.put("passengerRouteRedbagPage", redbagShare.getString("passenger_route_redbag_page"));
			dataMap.put("cardownerExchangeOilcardTitle", redbagShare.getString("cardowner_exchange_oilcard_title_v310"));
			dataMap.put("cardownerExchangeOilcardContent", redbagShare.getString("cardowner_exchange_oilcard_content_v310"));
			dataMap.put("cardownerExchangeOilcardPage", redbagShare.getString("cardowner_exchange_oilcard_page_v310"));
			dataMap.put("passengerWithdrawalsTitle", redbagShare.getString("passenger_withdrawals_title"));
			dataMap.put("passengerWithdrawalsContent", redbagShare.getString("passenger_withdrawals_content"));
			dataMap.put("passengerWithdrawalsPage", redbagShare.getString("passenger_withdrawals_page"));
			dataMap.put("helpPadbindPage", redbagShare.getString("help_padbind_page"));
			dataMap.put("help_insurance_page", redbagShare.getString("help_insurance_page"));
			dataMap.put("transferred_account_time", redbagShare.getString("transferred_account_time"));
			dataMap.put("agreement_installment_page", redbagShare.getString("agreement_installment_page"));
			dataMap.put("breach_clause_page", redbagShare.getString("breach_clause_page"));
			dataMap.put("rate_end_notice", redbagShare.getString("rate_end_notice"));
			dataMap.put("product_introduction_page", redbagShare.getString("product_introduction_page"));
			dataMap.put("product_protocol_page", redbagShare.getString("product_protocol_page"));
			dataMap.put("index_mileage_info_v310", redbagShare.getString("index_mileage_info_v310"));
			dataMap.put("user_a_protal_url", redbagShare.getString("user_a_protal_url"));
			dataMap.put("user_b_protal_url", redbagShare.getString("user_b_protal_url"));
			dataMap.put("jinshang_breach_clause_page", redbagShare.getString("jinshang_breach_clause_page"));
			dataMap.put("peccancy_query_url", redbagShare.getString("peccancy_query_url"));
			dataMap.put("andSignContract", redbagShare.getString("andSignContract"));
			dataMap.put("signContractUrl", redbagShare.getString("signContractUrl"));
			dataMap.put("mybank_signContractUrl", redbagShare.getString("mybank_signContractUrl"));
			dataMap.put("mybank_breach_clause_page", redbagShare.getString("mybank_breach_clause_page"));
			dataMap.put("buyPadUrl", redbagShare.getString("buyPadUrl"));
			dataMap.put("mybank_buyPadUrl", redbagShare.getString("mybank_buyPadUrl"));
			dataMap.put("index_upload_car_info", redbagShare.getString("index_upload_car_info"));
			dataMap.put("index_goto_install_info", redbagShare.getString("index_goto_install_info"));
			dataMap.put("mypad_not_intall_info", redbagShare.getString("mypad_not_intall_info"));
			dataMap.put("buy_method_all_pay_info", redbagShare.getString("buy_method_all_pay_info"));
			dataMap.put("return_oil_plan_info", redbagShare.getString("return_oil_plan_info"));
			dataMap.put("unfreeze_oil_amount_info", redbagShare.getString("unfreeze_oil_amount_info"));
			dataMap.put("tonglianLoadUrl", redbagShare.getString("tonglianLoadUrl"));
			dataMap.put("driverAuthUrl", redbagShare.getString("driverAuthUrl"));
		}
		dataMap.put("oilInstructionUrl", data.getString("oilInstructionUrl"));
        dataMap.put("ratePayRateNotice", data.getString("ratePayRateNotice"));
		dataMap.put("oilServiceAgreement", data.getString("oilServiceAgreement"));
		dataMap.put("buyMethodXiaotongStagesPayInfo", data.getString("buyMethodXiaotongStagesPayInfo"));
		SpUtil.putAppValues(dataMap);
	}

	// 旧版头像上传用的 OSS 服务，交给 OssUploader 按应用配置建好的客户端
	public static void initOssService() {
		// The existing service is left untouched when OssUploader has no client yet.
		if (OssUploader.getClient() != null) {
			EllalorApplication.ossService = new OSSService(OssUploader.getClient());
		}
	}
}
