/*
 * Password-reset screen: the user requests an SMS code for a phone number, then submits the code
 * and a new trade password. onClick reads all four inputs on each click. It then either checks the
 * phone and requests a code, or checks the phone, a 4-character code and two matching passwords
 * before calling resetPassword. A successful code request starts a background loop that decrements
 * the shared countdown field once a second and posts messages to countdownHandler. The handler
 * updates the button label, and at the end it re-enables the button and resets the count to 60.
 * After a successful reset, the new password is saved locally in encrypted form and the screen
 * closes.
 */
package com.ellalor.company.me.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.network.callback.JsonResponseListener;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.EncryptUtil;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.TaskExecutor;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.global.EllalorApplication;

import java.util.Map;

/**
 * 忘记密码界面
 */
public class ForgetSecretActivity extends BasicActivity implements View.OnClickListener {

	/**
	 * Stored phone number, pre-filled into the phone field; it is empty when none is stored.
	 */
	private String savedPhone;
	/**
	 * These four hold the inputs as read at the latest click; the request methods read them from
	 * here instead of from the views.
	 */
	private String phone;
	private String code;
	private String newPassword;
	private String confirmPassword;

	/**
	 * Is -1 when no id is stored, and is still sent as user_id.
	 */
	private Long userId;

	private TaskExecutor taskExecutor;

	/**
	 * Seconds left before another code can be requested. The background loop decrements it, and
	 * the handler reads it and resets it to 60.
	 */
	private int countdown = 60;
	
	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;

	private Button sendCodeButton;

	private Button nextButton;
	
	private RelativeLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_secret);

		taskExecutor = TaskExecutor.getInstance();
		userId = PrefsUtils.getLong("userId", -1L);
		savedPhone = PrefsUtils.getString("phoneNumber", "");

		((TextView) findViewById(R.id.tv_title)).setText("忘记密码");

		phoneEdit = (EditText) findViewById(R.id.et_activity_ChangeBindedCelephone_InputCelephoneNumber);
		codeEdit = (EditText) findViewById(R.id.et_activity_ChangeBindedCelephone_InputSecurityCode);
		sendCodeButton = (Button) findViewById(R.id.btn_activity_ChangeBindedCelephone_CertifidCode);
		nextButton = (Button) findViewById(R.id.btn_acvitity_ChangeBindedCelephone_next);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		newPasswordEdit = (EditText) findViewById(R.id.et_activity_forgetSecret_inputnewpassword);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_activity_forgetSecret_reinputnewpassword);

		phoneEdit.setText(savedPhone);

		sendCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Inputs are read before the switch, so the back button reads them too.
		phone = phoneEdit.getText().toString().trim();
		code = codeEdit.getText().toString().trim();
		newPassword = newPasswordEdit.getText().toString().trim();
		confirmPassword = confirmPasswordEdit.getText().toString().trim();

		switch (v.getId()) {
		case R.id.btn_activity_ChangeBindedCelephone_CertifidCode:
			// The 11-digit regex check shows its own toast on failure; the next button uses
			// ViewUtil.isPhoneNumber instead.
			if (isPhoneValid(phone)) {
				sendAuthCode();
			}
			break;

		case R.id.btn_acvitity_ChangeBindedCelephone_next:

			// 先验证手机和验证码

			if (!(ViewUtil.isPhoneNumber(phone))) {
				ToastUtil.show("您输入的手机号格式不正确");
				return;
			}
			if (TextUtils.isEmpty(code)) {
				ToastUtil.show("验证码不能为空");
				return;
			}

			// Only the length is checked here, so any 4 characters pass.
			if (code.length() != 4) {
				ToastUtil.show("验证码为4位");
				return;
			}

			// Checks run in order: both fields non-empty, both pass the ViewUtil rule, then equal.
			// Each failure shows one toast and sends no request.
			if (!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmPassword)) {
				// 判断密码格式
				if (ViewUtil.isValidPassword(newPassword) && ViewUtil.isValidPassword(confirmPassword)) {
					if (!newPassword.equals(confirmPassword)) {
						ToastUtil.show("两次输入的密码不一致");
						return;
					}
					resetPassword();
				} else {
					ToastUtil.show("密码不符合规则");
				}
			} else {
				ToastUtil.show("密码不能为空");
			}
			break;

		case R.id.rl_back:
			finish();
			break;
		}
	}

	/**
	 * 发起请求，重置密码
	 */
	private void resetPassword() {
		Map<String, Object> paramMap = EllalorApplication.getBaseParams();
		paramMap.put("operate", "forgetTradePassword");
		paramMap.put("ssid", EllalorApplication.getSsid());
		paramMap.put("authcode", code);
		paramMap.put("phone", phone);
		paramMap.put("user_id", userId);
		paramMap.put("newpassword", newPassword);

		ApiClient.resetTradePassword(this, paramMap, new JsonResponseListener() {

			@Override
			public void onError(VolleyError error) {
			}

			@Override
			public void onResponse(JSONObject jsonObject) {
				Logger.debug("forgetPayPassword++++onResponse", jsonObject.toString());
				try {
					String result = jsonObject.getString("result");
					// On "fail", data carries the message that is shown to the user.
					String data = jsonObject.getString("data");
					if ("success".equals(result)) {
						// The local copy goes through EncryptUtil before it is stored.
						PrefsUtils.putString("payPassword", EncryptUtil.encrypt(newPassword));
						ToastUtil.show("重置密码成功");

						finish();
					} else if ("fail".equals(result)) {
						ToastUtil.show(data);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Logger.info("forgetPayPassword", "返回的数据json格式异常");
				}
			}
		});
	}

	// 发送验证码请求
	private void sendAuthCode() {
		Map<String, Object> paramMap = EllalorApplication.getBaseParams();
		paramMap.put("ssid", EllalorApplication.getSsid());
		paramMap.put("operate", "sendCode");
		paramMap.put("phone", phone);
		// type 2：忘记密码
		paramMap.put("type", "2");

		ApiClient.sendAuthCode(this, paramMap, new JsonResponseListener() {

			@Override
			public void onError(VolleyError error) {
			}

			@Override
			public void onResponse(JSONObject jsonObject) {
				Logger.debug("requestAuthCode++++onResponse", jsonObject.toString());
				try {
					String result = jsonObject.getString("result");
					String data = jsonObject.getString("data");
					if ("success".equals(result)) {
						ToastUtil.show("验证码发送成功");
						// The button is disabled and labelled with the starting count before the
						// loop posts its first tick.
						sendCodeButton.setClickable(false);
						sendCodeButton.setText("重新发送(" + countdown + ")");
						taskExecutor.execute(new Runnable() {
							@Override
							public void run() {
								// Each pass posts -9 to show the current count, sleeps one second,
								// then decrements. Starting from 60, the labels 60 down to 1 are
								// shown, the loop exits at 0, and -8 is posted.
								while (countdown > 0) {
									countdownHandler.sendEmptyMessage(-9);
									if (countdown <= 0) {
										break;
									}
									try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									countdown--;
								}
								countdownHandler.sendEmptyMessage(-8);
							}
						});

					} else if ("fail".equals(result)) {
						// "-1" means a bad phone format and "-2" means an unknown number; any
						// other fail value is only logged.
						if ("-1".equals(data)) {
							ToastUtil.show("手机格式错误");
						} else if ("-2".equals(data)) {
							ToastUtil.show("该手机号不存在");
						} else {
							Logger.info("registByPhone", "服务器返回的数据异常");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Logger.info("requestAuthCode", "返回的数据json格式异常");
				}
			}

		});
	}

	/**
	 * The handler is created when the activity is constructed, so its messages run on that thread,
	 * where the button can be updated.
	 */
	Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == -9) {
				sendCodeButton.setText("重新发送(" + countdown + ")");
			} else if (msg.what == -8) {
				sendCodeButton.setText("获取验证码");
				sendCodeButton.setClickable(true);
				// Resetting here lets the next successful send count down from 60 again.
				countdown = 60;
			}
		}
	};

	/**
	 * 校验电话号码
	 * 
	 * @param phoneNums
	 */
	private boolean isPhoneValid(String phoneNums) {
		boolean isValid = true;
		// For example, an 11-character number starting with 1 and then 3 passes. One whose second
		// digit is 2 fails the regex and shows the toast.
		if (!isLengthEqual(phoneNums, 11) || !isMobileNumber(phoneNums)) {
			ToastUtil.show("请输入正确的手机号");
			isValid = false;
		}
		return isValid;
	}

	/**
	 * 返回str的长度是否为length
	 */
	public static boolean isLengthEqual(String str, int length) {
		// Returns false for null or empty input, whatever length is asked for.
		return !TextUtils.isEmpty(str) && str.length() == length;
	}

	/**
	 * 是否是手机号
	 */
	public static boolean isMobileNumber(String mobileNums) {
		String telRegex = "[1][3578]\\d{9}";// "[1]"代表第1位为数字1，"[3578]"代表第二位可以为3、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
		// matches() must cover the whole string, so only exactly 11 digits pass.
		return !TextUtils.isEmpty(mobileNums) && mobileNums.matches(telRegex);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_forget_secret;
	}

	@Override
	protected String getPageName() {
		return "ForgetSecretActivity";
	}

	@Override
	protected void initViews() {
	}

	@Override
	public void onResponse(JSONObject jsonObject, String operate) {
	}

	@Override
	public void onErrorResponse(VolleyError error, String operate) {
	}
}
