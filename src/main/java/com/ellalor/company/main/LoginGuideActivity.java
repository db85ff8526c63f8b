/*
 * Entry screen offering WeChat login, Weibo login, registration or password login. The WeChat path
 * sets the static wxLoginPending flag and sends an auth request; when the activity next resumes
 * with the flag set, a background task fetches a token and a user profile over HTTP and posts the
 * openid to ApiClient.loginByWeixin. The Weibo path hands an SDK object and authListener to the
 * login button and forwards onActivityResult to it; AuthListener's bundle callback issues a
 * request answered by weiboRequestListener, which calls loginByWeibo. Either server call opens
 * MainActivity on success, or UnionLoginActivity with nickname, avatar and id when data is "0".
 */
package com.ellalor.company.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.network.callback.JsonResponseListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.AccessTokenKeeper;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.TaskExecutor;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.utils.http.HttpUtil;
import com.ellalor.company.entities.UserModel;
import com.ellalor.company.global.EllalorApplication;
import com.sina.weibo.sdk.auth.b;
import com.sina.weibo.sdk.b.c;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.d;
import com.sina.weibo.sdk.widget.LoginButton;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Map;

/**
 * @ClassName LoginGuideActivity
 */
public class LoginGuideActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Query text built into the WeChat token URL; this class only reads it, inside loginByWeixin.
	 */
	public static String accessTokenParams = "";
	
	/**
	 * Set when the WeChat request is sent and checked in onResume. It is static, so its value is
	 * not tied to one instance of this activity.
	 */
	public static boolean wxLoginPending = false;
	
	private TextView jumpText, cancelText, newUserText;

	private ImageView weixinLoginIcon; // 微信登录图标

	private LoginButton weiboLoginButton; // 微博登录图标

	/**
	 * Assigned in AuthListener's bundle callback from the values the SDK passes in.
	 */
	private b weiboToken; // 微博通用认证

	private c ssoHandler;

	private com.sina.weibo.sdk.auth.a weiboAuth;

	private AlertDialog loadingDialog;

	/**
	 * Created with the activity so that this one instance is handed to the Weibo button in
	 * setupListeners.
	 */
	private AuthListener authListener = new AuthListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_guide);
		EllalorApplication.registerActivity(this);
		initViews();
		setupListeners();
	}
	
	/**
	 * 初始化Views
	 */
	private void initViews() {
		weiboLoginButton = (LoginButton) findViewById(R.id.login_button_default);
		// The SDK button is given a custom background image.
		weiboLoginButton.setBackgroundResource(R.mipmap.wb_login);
		newUserText = (TextView) findViewById(R.id.tv_new_user);
		jumpText = (TextView) findViewById(R.id.tv_login_jump);
		cancelText = (TextView) findViewById(R.id.tv_login_cancel);
		weixinLoginIcon = (ImageView) findViewById(R.id.iv_weixinlogin);
	}

	/**
	 * 设置监听器
	 */
	private void setupListeners() {
		newUserText.setOnClickListener(this);
		jumpText.setOnClickListener(this);
		weixinLoginIcon.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		
		// The object built here from a redirect address and a scope list is passed, together with
		// authListener, to the Weibo button.
		weiboAuth = new com.sina.weibo.sdk.auth.a(this, "", "https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

		weiboLoginButton.a(weiboAuth, authListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_weixinlogin: // 点击微信登录入口
			
			// The flag is set before sendReq, so the next onResume runs loginByWeixin.
			wxLoginPending = true;
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test";
			EllalorApplication.getWxApi().sendReq(req);
			// This dialog is closed again by onResume before loginByWeixin starts, so no dialog is
			// showing while the background task runs.
			showLoadingDialog();
			
			break;
		case R.id.tv_login_cancel: // 取消登录

			finish();

			break;
		case R.id.tv_new_user: // 新用户注册

			// Registration and password login both finish this screen, so pressing back does not
			// return to it.
			startActivity(new Intent(this, RegistSecAndLoginActivity.class));
			finish();

			break;
		case R.id.tv_login_jump: // 直接登录

			startActivity(new Intent(this, LoginActivity.class));
			finish();

			break;
		
		}
	}
	
	/**
	 * 微博认证回调实现类
	 *
	 */
	class AuthListener implements com.sina.weibo.sdk.auth.c {

		/**
		 * Converts the bundle with b.a. When weiboToken.a() is true, the token is saved through
		 * AccessTokenKeeper, and weiboToken.b() is parsed to a long and passed with
		 * weiboRequestListener to a new c.
		 */
		@Override
		public void a(Bundle values) {
			// 从 Bundle 中解析 Token
			weiboToken = b.a(values);
			if (weiboToken.a()) {
				AccessTokenKeeper.saveAccessToken(LoginGuideActivity.this, weiboToken);
				ssoHandler = new c(LoginGuideActivity.this, "", weiboToken);
				// Long.parseLong throws NumberFormatException if the string is not numeric, and
				// nothing here catches it.
				long uid = Long.parseLong(weiboToken.b());
				ssoHandler.a(uid, weiboRequestListener);
				Toast.makeText(LoginGuideActivity.this, R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();
			} else {
				// In the failure branch the message is only logged, and only when the bundle
				// carries a code; the user sees no toast and the dialog is not touched.
				String code = values.getString("code");
				String message = getString(R.string.weibosdk_demo_toast_auth_failed);
				if (!TextUtils.isEmpty(code)) {
					message = message + "\nObtained the code: " + code;
					Logger.error("", message);
				}
			}
		}

		@Override
		public void a() {
			// Cancels the dialog, if one is showing, before the cancel toast.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.cancel();
			}
			Toast.makeText(LoginGuideActivity.this, R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
		}

		@Override
		public void a(WeiboException e) {
			// Only logged; no dialog is closed and no message is shown.
			Logger.error("WeiboException", e.getMessage());
		}

	}
	
	/**
	 * Handles the string answer of the request made through c. An empty answer is ignored, one for
	 * which com.sina.weibo.sdk.b.a.a.a returns an object goes to loginByWeibo, and one for which
	 * it returns null is shown raw as a toast.
	 */
	private d weiboRequestListener = new d() {

		private com.sina.weibo.sdk.b.a.a parsedResponse;

		@Override
		public void a(String response) {
			if (!TextUtils.isEmpty(response)) {
				com.sina.weibo.sdk.c.d.b("", response);
				parsedResponse = com.sina.weibo.sdk.b.a.a.a(response);
				if (parsedResponse != null) {
					loginByWeibo(parsedResponse);
				} else {
					Toast.makeText(LoginGuideActivity.this, response, Toast.LENGTH_LONG).show();
				}
			}
		}

		@Override
		public void a(WeiboException e) {
			com.sina.weibo.sdk.c.d.c("", e.getMessage());
			ToastUtil.show(e.getMessage());
		}
	};
	
	/**
	 * 微博登录
	 * @param user 微博用户Model
	 */
	private void loginByWeibo(final com.sina.weibo.sdk.b.a.a user) {
		// The same fields j and c sent here as wb_url and wb_nickname also fill the
		// UnionLoginActivity extras below.
		Map<String, Object> paramMap = EllalorApplication.getBaseParams();
		paramMap.put("operate", "loginByWeibo");
		paramMap.put("", user.b);
		paramMap.put("wb_url", user.j);
		paramMap.put("wb_nickname", user.c);
		ApiClient.loginByWeibo(this, paramMap, new JsonResponseListener() {
			@Override
			public void onError(VolleyError error) {
				// A null error message is not logged; the dialog is closed either way.
				if(error.getMessage() != null){
					Logger.debug("registByWb", error.getMessage() + "");
				}
				dismissLoadingDialog();
			}
			@Override
			public void onResponse(JSONObject jsonObject) {
				Logger.debug("registByWb", jsonObject.toString());
				try {
						String result = jsonObject.getString("result");
						String data = jsonObject.getString("data");
						// On success, a parsed user stores the Weibo flag, saves the user and goes
						// to MainActivity; a null model only shows a toast.
						if ("success".equals(result)) {
							UserModel userModel = JSON.parseObject(data, UserModel.class);
							Logger.debug("", "loginbyweibo" + data);
							if(userModel != null){
								PrefsUtils.put("weibo", true);
								ViewUtil.saveUserInfo(userModel, false);
								goToMain();
							}else{
								ToastUtil.show("");
							}
						} else if ("fail".equals(result)) {
							// On fail, data "0" sends the Weibo profile to UnionLoginActivity and
							// finishes this screen, "-1" shows a toast, and any other value only
							// closes the dialog.
							if("-1".equals(data)){
								ToastUtil.show("");
							}
							else if("0".equals(data)){
								Intent intent = new Intent(LoginGuideActivity.this, UnionLoginActivity.class);
								intent.putExtra("headUrl", user.j);
								intent.putExtra("", user.b);
								intent.putExtra("nickName", user.c);
								startActivity(intent);
								finish();
							}
						}
				} catch (JSONException e) {
					e.printStackTrace();
					Logger.debug("registByPhone", "");
				} finally{
					// The finally block closes the dialog for every outcome, including a
					// JSONException thrown while reading the response.
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
				}

			}
		});

	}
	
	/**
	 * 显示加载Dialog
	 */
	private void showLoadingDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		loadingDialog = builder.create();
		dismissLoadingDialog();
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		loadingDialog.show();
		loadingDialog.getWindow().setContentView(R.layout.view_userinfo_login);
	}

	/**
	 * 取消加载Dialog
	 */
	private void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Any dialog still open is closed on every resume, including the one shown when the WeChat
		// request was sent.
		dismissLoadingDialog();
		if (wxLoginPending) {
			loginByWeixin();
		}
	}
	
	/**
	 * Runs the two HttpUtil.get calls, whose return values are used directly, on a TaskExecutor
	 * thread rather than the main thread, then hands the profile to ApiClient.
	 */
	private void loginByWeixin() {
		TaskExecutor threadPool = TaskExecutor.getInstance();
		threadPool.execute(new Runnable() {

			private JSONObject wxUser;

			@Override
			public void run() {
				// The token URL is a fixed prefix plus accessTokenParams and the grant_type; the
				// access_token and openid from its JSON answer then build the profile URL.
				String accessTokenUrl = "" + accessTokenParams + "&grant_type=authorization_code";
				String tokenResult = HttpUtil.get(accessTokenUrl);
				try {
					// Each failure, whether no token answer, no profile object, or a profile
					// missing openid, headimgurl or nickname, cancels the dialog if it is showing,
					// and no server login is attempted.
					if (tokenResult != null) {
						JSONObject tokenObj = JSON.parseObject(tokenResult);
						String accessToken = tokenObj.getString("access_token");
						String openId = tokenObj.getString("openid");
						String userUrl = "" + accessToken + "&openid=" + openId;
						String wxUserInfo = HttpUtil.get(userUrl);
						// The cast throws ClassCastException when the profile parses to something
						// other than a JSON object; that case is caught below with the parse
						// errors.
						wxUser = (JSONObject) JSON.parse(wxUserInfo);
						if (wxUser != null) {
							if (wxUser.getString("openid") != null &&
									wxUser.getString("headimgurl") != null &&
									wxUser.getString("nickname") != null) {
								loginWithUserInfo();
							} else {
								if (loadingDialog != null && loadingDialog.isShowing()) {
									loadingDialog.cancel();
								}
							}
						} else if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.cancel();
						}
					} else if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.cancel();
					}
				} catch (com.alibaba.fastjson.JSONException | ClassCastException e) {
					// WeChat's answer was not the JSON object expected
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.cancel();
					}
				}
			}

			// Only the openid is sent with operate loginByWeixin; the nickname and avatar are
			// logged here and passed on only to UnionLoginActivity.
			private void loginWithUserInfo() {
				Map<String, Object> paramMap = EllalorApplication.getBaseParams();
				paramMap.put("operate", "loginByWeixin");
				paramMap.put("", wxUser.getString("openid"));
				Logger.debug("wxNickName", wxUser.getString("nickname"));
				Logger.debug("headimgurl", wxUser.getString("headimgurl"));
				ApiClient.loginByWeixin(LoginGuideActivity.this, paramMap, new JsonResponseListener() {
					@Override
					public void onError(VolleyError error) {
						if(error.getMessage() != null){
							com.sina.weibo.sdk.c.d.c("registByWx", error.getMessage() + "");
						}
						dismissLoadingDialog();
					}
					@Override
					public void onResponse(JSONObject jsonObject) {
						Logger.debug("registByWx", jsonObject.toString());
						try {
							String result = jsonObject.getString("result");
							String data = jsonObject.getString("data");
							Logger.debug("wxData===", data);
							if ("fail".equals(result)) {
								// On fail, data "0" passes the WeChat profile to
								// UnionLoginActivity and finishes this screen; every other fail
								// value only closes the dialog.
								if("0".equals(data)){
									Intent intent = new Intent(LoginGuideActivity.this, UnionLoginActivity.class);
									intent.putExtra("headUrl", wxUser.getString("headimgurl"));
									intent.putExtra("nickName", wxUser.getString("nickname"));
									String openid = wxUser.getString("openid");
									intent.putExtra("", openid);
									com.sina.weibo.sdk.c.d.c("openId", openid);
									startActivity(intent);
									finish();
								}
								else if("".equals(data)){
								}
							} else if ("success".equals(result)) {
								// On success a parsed user stores the WeChat flag, saves the user
								// and opens MainActivity; a null model leaves this screen open.
								ToastUtil.show("");
								UserModel userModel = JSON.parseObject(data, UserModel.class);
								Logger.debug("", "loginbyweixin" + data);
								if(userModel != null){
									PrefsUtils.put("weixin", true);
									ViewUtil.saveUserInfo(userModel, false);
									goToMain();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Logger.debug("registByPhone", "");
						} finally{
							if (loadingDialog != null) {
								loadingDialog.dismiss();
							}
						}

					}
				});
			}
		});
		// Cleared on the calling thread right after the task is queued, possibly before it has
		// run, so a later onResume does not start a second login.
		wxLoginPending = false;
	}
	
	/**
	 * 跳转到主页
	 */
	private void goToMain() {
		// Finishing removes this screen from the back stack once MainActivity is started.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The activity result is passed to the Weibo button with its three arguments unchanged;
		// only a found button receives it.
		if (weiboLoginButton != null) {
			weiboLoginButton.a(requestCode, resultCode, data);
		}
	}
}
