/*
 * Lets a logged-in user change the transaction password, using three input fields with clear
 * icons, toasts when a field loses focus, and a save button. onResume loads the stored encrypted
 * password into payPassword. The save branch of onClick encrypts the typed old password with
 * EncryptUtil and compares it with that value, or skips the comparison when nothing is stored.
 * validateInputs then checks for empty fields, reuse of the old password and format before
 * requestChangePassword posts to the server. On a "success" result the encrypted new password is
 * written back to preferences and a dialog closes the screen, while the stored "isSetPassword"
 * flag decides whether validation runs at all or a dialog offers to open the setup screen.
 */
package com.ellalor.company.me.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.network.callback.JsonResponseListener;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.EncryptUtil;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.global.EllalorApplication;

import java.util.Map;

/**
 * 
 *@ClassName: ResetPayPasswordActivity
 *@Description: 重置交易密码
 */
public class ResetPayPasswordActivity extends BasicActivity implements View.OnClickListener {

	private RelativeLayout backLayout;
	private Context context;
    private EditText oldPasswordEdit,newPasswordEdit,reNewPasswordEdit;
	private ImageView oldCloseIcon,newCloseIcon,reNewCloseIcon;
	private Button saveButton;
	/**
	 * Read from preferences in onCreate; the default 0 is treated as "not logged in" and blocks
	 * the request in requestChangePassword.
	 */
	private long userId;
	/**
	 * The first three are the trimmed field contents, refreshed by the check and validate methods;
	 * payPassword is the stored encrypted password, so it is compared only with encrypted input.
	 */
	private String oldPassword,newPassword,reNewPassword,payPassword;
	private String passwordRegex;
	private TextView oldPasswordHint;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_pay_password);
		context = this;
		userId = PrefsUtils.get("userId", 0L);
		initViews();
		setListeners();
		// Must run after initViews, because it changes the layout params of saveButton.
		adjustSaveButtonWidth();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume, so a value stored while this screen was in the background is
		// seen by the next save.
		payPassword = PrefsUtils.get("payPassword", "");
		Logger.debug("支付的密码","***");
	}

	protected void initViews(){
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		saveButton = (Button) findViewById(R.id.btn_activity_ResetPayPassword_Save);
		oldPasswordEdit = (EditText) findViewById(R.id.et_activity_ResetPayPassword_OldPassword);
		newPasswordEdit = (EditText) findViewById(R.id.et_activity_ResetPayPassword_NewPassword);
		reNewPasswordEdit = (EditText) findViewById(R.id.et_activity_ResetPayPassword_ReNewPassword);
		oldCloseIcon = (ImageView) findViewById(R.id.iv_activity_ResetPayPassword_OldClose);
		newCloseIcon = (ImageView) findViewById(R.id.iv_activity_ResetPayPassword_NewClose);
		reNewCloseIcon = (ImageView) findViewById(R.id.iv_activity_ResetPayPassword_ReNewClose);
		oldPasswordHint = (TextView) findViewById(R.id.tv_activity_ResetPayPassword_OldPassword_Hint);
		((TextView) findViewById(R.id.tv_title)).setText("重置交易密码");
	}

	private void adjustSaveButtonWidth(){
        Display display = getWindowManager().getDefaultDisplay();
        // Width is the raw display width in pixels minus 40, e.g. a 1080 px wide display gives a
        // 1040 px button.
        int buttonWidth = display.getWidth() - 40;
        LayoutParams buttonLayoutParams = saveButton.getLayoutParams();
        buttonLayoutParams.width = buttonWidth;
        // The layout params were changed in place, so a new layout pass is requested to apply the
        // new width.
        saveButton.requestLayout();
	}
	
	private void setListeners(){
		backLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
        oldCloseIcon.setOnClickListener(this);
        newCloseIcon.setOnClickListener(this);
        reNewCloseIcon.setOnClickListener(this);
		oldPasswordHint.setOnClickListener(this);
        // Validation runs only when focus leaves the field, not on every keystroke.
        oldPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus){
					checkOldPassword();
				}
			}
		});
        newPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    checkNewPassword();
                }
            }
        });
        // Each watcher shows its field's clear icon only while the field has text; INVISIBLE keeps
        // the icon's space so the row does not shift.
        oldPasswordEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(oldPasswordEdit.getText().toString())){
					oldCloseIcon.setVisibility(View.VISIBLE);
				} else {
					oldCloseIcon.setVisibility(View.INVISIBLE);
				}
			}
		});
		newPasswordEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(newPasswordEdit.getText().toString())){
					newCloseIcon.setVisibility(View.VISIBLE);
				} else {
					newCloseIcon.setVisibility(View.INVISIBLE);
				}
			}
		});
		reNewPasswordEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(reNewPasswordEdit.getText().toString())){
					reNewCloseIcon.setVisibility(View.VISIBLE);
				} else {
					reNewCloseIcon.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	@Override
	public void onClick(View view){
		switch (view.getId()){
			case R.id.rl_back:
				finish();
				break;
			case R.id.iv_activity_ResetPayPassword_OldClose:
				oldPasswordEdit.setText("");
				break;
			case R.id.tv_activity_ResetPayPassword_OldPassword_Hint:
				// Leaves this screen for the forgotten-password flow and finishes it, so Back does
				// not return here.
				Intent intent = new Intent(this,ForgetSecretActivity.class);
				startActivity(intent);
				finish();
				break;
            case R.id.iv_activity_ResetPayPassword_NewClose:
                newPasswordEdit.setText("");
                break;
			case R.id.iv_activity_ResetPayPassword_ReNewClose:
				reNewPasswordEdit.setText("");
				break;

			case R.id.btn_activity_ResetPayPassword_Save:
				oldPassword = oldPasswordEdit.getText().toString().trim();
				// With no stored password there is nothing to compare against, so the inputs go
				// straight to validateInputs, which checks "isSetPassword".
				if (TextUtils.isEmpty(payPassword)){
					validateInputs(oldPassword);
				}else {
				if (TextUtils.isEmpty(oldPassword)) {
					ToastUtil.show("请输入当前密码");
				} else {
					Logger.debug("tzh", "strold" + "***");
					Logger.debug("tzh", "***");
					// The typed old password is encrypted and then compared with the stored
					// encrypted string; on a mismatch all three fields are cleared so the user
					// starts over.
					if (!EncryptUtil.encrypt(oldPassword).equals(payPassword)) {
						ToastUtil.show("原密码输入错误 ！");
						oldPasswordEdit.setText("");
						reNewPasswordEdit.setText("");
						newPasswordEdit.setText("");
					} else {
						validateInputs(oldPassword);
					}
				}
			}
				break;
			default:
				break;
		}
	}

	/*获取文本框的内容*/
	private void validateInputs(String spPwd) {
		// Only shows a toast about the confirm field and sets reNewPassword; it does not stop the
		// checks below.
		checkReNewPassword();//检查确认密码的格式
		oldPassword = oldPasswordEdit.getText().toString().trim();
		System.out.println("***"+"-->strOldResetPp");
		newPassword = newPasswordEdit.getText().toString().trim();
		System.out.println("***"+"-->strNewResetPp");
		reNewPassword = reNewPasswordEdit.getText().toString().trim();
		System.out.println("***"+"-->strReNewResetPp");
		// When the flag is false, no field checks run and the setup dialog is shown instead.
		if (PrefsUtils.get("isSetPassword", false)) {
			System.out.println(PrefsUtils.get("isSetPassword", false)+"是否设置过密码");
			if (TextUtils.isEmpty(oldPassword)) {
				ToastUtil.show("旧密码不能为空");
			} else if (TextUtils.isEmpty(newPassword)) {
				ToastUtil.show("新密码不能为空");
			} else if (TextUtils.isEmpty(reNewPassword)) {
				ToastUtil.show("确认密码不能为空");
			} else  if (newPassword.equals(oldPassword)){
				ToastUtil.show("新密码与旧密码输入一致！");
			} else if (reNewPassword.equals(oldPassword)){
				ToastUtil.show("确认密码与旧密码输入一致！");
			} else if (ViewUtil.isValidPassword(oldPassword) && ViewUtil.isValidPassword(newPassword) && ViewUtil.isValidPassword(reNewPassword)&&newPassword.equals(reNewPassword) && !newPassword.equals(oldPassword) && !reNewPassword.equals(oldPassword)) {
				//格式正确，且两次输入的新密码一致
				requestChangePassword(spPwd);
			} else {
				// Any remaining failure, including a format rejection by ViewUtil.isValidPassword,
				// ends here with the "confirm the new passwords match" toast.
				ToastUtil.show("请确认您填写的新密码是否一致！");
			}
		}else {
			// The dialog uses a custom layout; its confirm button opens the password setup screen
			// and its cancel button dismisses the dialog.
			AlertDialog.Builder builderPw = new AlertDialog.Builder(context);
			View viewPw = View.inflate(context, R.layout.dialog_shenfenrenzhen, null);
			TextView tvTitlePw = (TextView)viewPw.findViewById(R.id.dialog_textViewcontent);
			tvTitlePw.setText("亲，您还未设置过密码，是否前去设置密码？");
			builderPw.setView(viewPw);
			final Dialog dialogPw = builderPw.create();
			Button btnCertainPw= (Button)viewPw.findViewById(R.id.dialog_button1);
			Button btnCanclePw= (Button)viewPw.findViewById(R.id.dialog_button_cancle);
			builderPw.setCancelable(false);
			btnCertainPw.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ToastUtil.show("设置交易密码");
					startActivity(new Intent(context, TradepwdSettingActivity.class));
				}
			});
			btnCanclePw.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogPw.dismiss();
				}
			});
			dialogPw.show();
		}
	}

	/**
	 * oldPwd is the plain typed old password; the new value sent is reNewPassword, which
	 * validateInputs has already required to equal newPassword.
	 */
	private void requestChangePassword(String oldPwd) {
		if (userId != 0L) {
			payPassword = PrefsUtils.get("payPassword","");
			Map<String,Object> params = EllalorApplication.getCommonParams();
			params.put("ssid", EllalorApplication.getSsid());
			params.put("operate", "changeTradePassword");
			params.put("user_id", userId);
			params.put("oldPassword", oldPwd);
			params.put("newPassword", reNewPassword);
			ApiClient.changeTradePassword(this, params, new JsonResponseListener() {

				@Override
				public void onSuccess(JSONObject response) {
					String result;
					Logger.debug("resetPayPassword", response.toJSONString());
					try {
						result = response.getString("result");
						String data = response.getString("data");
						// Only "success" updates the stored encrypted password, so later
						// old-password comparisons in onClick use the new value; "fail" shows the
						// server's data text; any other result shows nothing.
						if ("success".equals(result)) {
							ToastUtil.show("重置密码成功");
							PrefsUtils.put("payPassword", EncryptUtil.encrypt(reNewPassword));
							showSuccessDialog();
						} else if ("fail".equals(result)) {
								ToastUtil.show(data+"原密码");
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Logger.debug("requestAuthCode", "返回的数据json格式异常");
					}
				}

				// Network errors give the user no feedback, and the fields keep their contents.
				@Override
				public void onError(VolleyError error) {
				}
			});
		} else {
			ToastUtil.show("您还没有登录！");
		}
	}

	/**
	 * Shows a one-button confirmation dialog; pressing the button dismisses the dialog and
	 * finishes the activity.
	 */
	private void showSuccessDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = View.inflate(context, R.layout.dialog_only_certain, null);
		TextView tvTitle = (TextView)view.findViewById(R.id.tv_content);
		tvTitle.setText("重置交易密码成功");
		builder.setView(view);
		final Dialog dialog = builder.create();
		Button btnCertain= (Button)view.findViewById(R.id.btn_certain);
		builder.setCancelable(false);
		btnCertain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				finish();
			}
		});
		dialog.show();
	}

    /**
     * Shows nothing when the input is exactly six digits. Otherwise, if the encrypted input
     * differs from payPassword it shows the mismatch toast, and if not it shows an empty-field or
     * format toast.
     */
    private void checkOldPassword() {
        oldPassword = oldPasswordEdit.getText().toString().trim();
        passwordRegex = "\\d{6}";
        if (!oldPassword.matches(passwordRegex)){
			if (!EncryptUtil.encrypt(oldPassword).equals(payPassword)){
				ToastUtil.show("当前密码与绑定密码不一致！");
			} else {
				if (oldPassword.matches("")){
					ToastUtil.show("当前密码不能为空");
				} else {
					ToastUtil.show("当前密码格式错误");
				}
			}
		}
    }
	/**
	 * Shows a toast for every outcome, including a valid one, using ViewUtil.isValidPassword for
	 * the format rule.
	 */
	private void checkNewPassword() {
		newPassword = newPasswordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(newPassword)){
			ToastUtil.show("新密码不能为空");
		} else {
			if (ViewUtil.isValidPassword(newPassword)){
				ToastUtil.show("新密码格式正确");
			} else {
				ToastUtil.show("新密码格式错误");
			}
		}
	}

	/**
	 * Same rule as checkNewPassword but for the confirm field; validateInputs calls it first so
	 * that reNewPassword is set.
	 */
	private void checkReNewPassword() {
		reNewPassword = reNewPasswordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(reNewPassword)){
			ToastUtil.show("新密码不能为空");
		} else {
			if (ViewUtil.isValidPassword(reNewPassword)){
				ToastUtil.show("新密码格式正确");
			} else {
				ToastUtil.show("新密码格式错误");
			}
		}
	}

	/**
	 * Returns the same layout that onCreate sets directly with setContentView.
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.activity_reset_pay_password;
	}

	@Override
	protected String getPageName() {
		return "ResetPayPasswordActivity";
	}

	/**
	 * Left empty because this screen handles responses through the per-request
	 * JsonResponseListener passed to ApiClient.
	 */
	@Override
	public void onResponse(JSONObject jsonObject, String operate) {
	}

	@Override
	public void onErrorResponse(VolleyError error, String operate) {
	}
}
