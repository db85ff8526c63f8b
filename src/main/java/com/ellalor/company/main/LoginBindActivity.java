/*
 * Links a third-party identity, passed in the launching intent, to an existing phone-and-password
 * account. The intent supplies a nickname, an avatar URL and two open ids, and which id is set
 * decides the visible login label, the operate value sent and the id forwarded to
 * UnionForgetPwdActivity. On submit the phone is checked locally, a loading dialog is shown and
 * ApiClient.bindThirdParty sends the form. A success response is parsed into a UserModel, saved,
 * linked-provider flags are stored and MainActivity is started.
 */
package com.ellalor.company.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.network.callback.JsonResponseListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.UserModel;
import com.ellalor.company.global.EllalorApplication;

import java.util.Map;

/**
 * @ClassName LoginBindActivity 第三方登录绑定页面
 */
public class LoginBindActivity extends BasicActivity implements View.OnClickListener{
	
	private RelativeLayout backLayout;

	private EditText phoneEdit, pwdEdit;

	/**
	 * Values read from the launching intent in onCreate; initViews tests weiboOpenId, while
	 * onClick and bindAccount test openId first and fall back to weiboOpenId.
	 */
	private String nickName, headUrl, openId, weiboOpenId;

	private AlertDialog loadingDialog;

	private Button entryButton;

	/**
	 * Trimmed copies of the inputs, captured when the entry button is clicked and read later by
	 * bindAccount.
	 */
	private String phone, password;

	private TextView forgetPwdText, wxLoginText, wbLoginText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_bind);
		Intent intent = getIntent();
		nickName = intent.getStringExtra("nickName");
		headUrl = intent.getStringExtra("headUrl");
		openId = intent.getStringExtra("");
		weiboOpenId = intent.getStringExtra("");
		// initViews must run before bindListeners, which dereferences the views it looks up.
		initViews();
		bindListeners();
	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
		entryButton.setOnClickListener(this);
		forgetPwdText.setOnClickListener(this);
	}

	/**
	 * 初始化View
	 */
	protected void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_loginbind_back);
		phoneEdit = (EditText) findViewById(R.id.et_loginbind_phone);
		pwdEdit = (EditText) findViewById(R.id.et_loginbind_pwd);
		entryButton = (Button) findViewById(R.id.btn_loginbind_entry);
		forgetPwdText = (TextView) findViewById(R.id.tv_loginbind_forget);

		wxLoginText = (TextView) findViewById(R.id.tv_loginbind_wx);
		wbLoginText = (TextView) findViewById(R.id.tv_loginbind_wb);
		
		// A null or empty weiboOpenId shows the WeChat label; any other value shows the Weibo
		// label instead.
		if(TextUtils.isEmpty(weiboOpenId)){
			wxLoginText.setVisibility(View.VISIBLE);
			wbLoginText.setVisibility(View.GONE);
		}else {
			wxLoginText.setVisibility(View.GONE);
			wbLoginText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_loginbind_back: // 点击返回
			
			finish();
			
			break;
		case R.id.btn_loginbind_entry: // 点击登录
			
			phone = phoneEdit.getText().toString().trim();
			password = pwdEdit.getText().toString().trim();
			// The dialog is shown before validation and dismissed at once if ViewUtil.isValidPhone
			// rejects the phone, so no request is sent; the password is not checked here.
			showLoadingDialog();
			if(ViewUtil.isValidPhone(phone)) bindAccount();
			else dismissLoadingDialog();
			
			break;
		case R.id.tv_loginbind_forget: // 点击忘记密码
			
			Intent intent = new Intent(LoginBindActivity.this, UnionForgetPwdActivity.class);
			intent.putExtra("nickName", nickName);
			intent.putExtra("headUrl", headUrl);
			// Forwards whichever id is set, preferring openId, so the next screen keeps the same
			// third-party identity.
			if(!TextUtils.isEmpty(openId)){
				intent.putExtra("", openId);
			}else {
				intent.putExtra("", weiboOpenId);
			}
			startActivity(intent);
			
			break;
		}
	}
	
	/**
	 * 第三方登录绑定已有账户
	 */
	private void bindAccount() {
		// Starts from the shared base parameters plus the session id, then adds the id and the
		// operate value for the provider that openId selects, followed by profile and credentials.
		Map<String, Object> paramMap = EllalorApplication.getBaseParams();
		paramMap.put("ssid", EllalorApplication.getSsid());
		if(!TextUtils.isEmpty(openId)){
			paramMap.put("", openId);
			paramMap.put("operate", "registerByWeixin");
		}else {
			paramMap.put("", weiboOpenId);
			paramMap.put("operate", "registerByWeibo");
		}
		paramMap.put("wx_url", headUrl);
		paramMap.put("wx_nickname", nickName);
		paramMap.put("phone", phone);
		paramMap.put("loginpassword", password);
		paramMap.put("action", 10);
		ApiClient.bindThirdParty(getApplicationContext(), paramMap, new JsonResponseListener() {
			
			@Override
			public void onError(VolleyError arg0) {
				// On a network failure the dialog is closed and the generic failure string is
				// shown.
				dismissLoadingDialog();
				ToastUtil.show(getString(R.string.network_fail));
			}
			@Override
			public void onResponse(JSONObject jsonObject) {
				Logger.debug("loginbind", jsonObject.toString());
				dismissLoadingDialog();
				String result = jsonObject.getString("result");
				// Only the result values "fail" and "success" are handled; any other value only
				// closes the dialog, with no message.
				if("fail".equals(result)){
					ToastUtil.show("手机号或密码错误");
				}else if("success".equals(result)){
					ToastUtil.show("");
					UserModel userModel = JSON.parseObject(jsonObject.getString("data"), UserModel.class);
					// The user is saved first; then a non-null WeChat or Weibo id on the returned
					// model stores that provider's flag in preferences.
					ViewUtil.saveUserInfo(userModel, false);
					if(userModel.getWxId() != null){
						PrefsUtils.put("weixin", true);
					}
					if(userModel.getWbId() != null){
						PrefsUtils.put("weibo", true);
					}
					// This screen is not finished, so it stays on the back stack beneath
					// MainActivity.
					startActivity(new Intent(LoginBindActivity.this, MainActivity.class));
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
		// A fully transparent window background, so only the custom content layout is visible.
		loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		loadingDialog.show();
		loadingDialog.getWindow().setContentView(R.layout.view_userinfo_login);
	}

	/**
	 * 取消加载Dialog
	 */
	private void dismissLoadingDialog() {
		// The null check covers calls made before any dialog has been created.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login_bind;
	}

	@Override
	protected String getPageName() {
		return "LoginBindActivity";
	}

	/**
	 * The base-class callbacks are left empty; this screen gets its response through the anonymous
	 * listener in bindAccount instead.
	 */
	@Override
	public void onResponse(JSONObject response, String operate) {
	}

	@Override
	public void onErrorResponse(VolleyError error, String operate) {
	}
}
