/*
 * Shows the settings page and acts on its rows. initViews sets up the two cache folders and the
 * grey cache-size label. onResume runs each time the page comes to the front and refreshes the
 * bound phone number, the password state and the combined cache size from SpUtil and the file
 * system. onClick opens the phone, trade-password or phone-model screens, clears the caches, or
 * shows the logout sheet.
 */
package com.ellalor.company.me.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.main.MobileApiActivity;
import com.ellalor.company.me.viewholder.LogOutDialogViewHolder;
import com.ellalor.company.utils.ApkUpdateUtil;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.view.UserInfoView;

import java.io.File;

/**
 * @描述 设置界面
 */

public class SettingActivity extends BasicActivity {
	/** 设置支付密码 */
	@BindView(R.id.uiv_setup_pwd) UserInfoView uivSetupPwd;
	/** 清理缓存*/
	@BindView(R.id.uiv_clear_cache) UserInfoView uivClearCache;
	/** 绑定手机号*/
	@BindView(R.id.uiv_bind_phone) UserInfoView uivBindPhone;
	/** 手机型号*/
	@BindView(R.id.uiv_mobile) UserInfoView uivMobile;
	
	/**
	 * Set in onResume from the "isSetPassword" preference and read by onClick to choose between
	 * the first-time and the modify password screen.
	 */
	private boolean passwordSet;
	private File appCacheDir, picassoCacheDir;
	private TextView cacheSizeView;
	private LogOutDialogViewHolder logOutDialogHolder;
	@Override
	protected String getPageName() {
		return "SettingActivity";
	}
	
	@Override
	protected void initViews() {
		tvTitle.setText(R.string.title_setting);
		// One folder is on external storage and one is in the app's private cache; both the size
		// shown and the clearing below need both folders to exist.
		appCacheDir = new File(Environment.getExternalStorageDirectory() + "/ellalor/");
		picassoCacheDir = new File(getCacheDir(), "picasso-cache");
		cacheSizeView = uivClearCache.getTv_item_info();
		cacheSizeView.setTextColor(getResources().getColor(R.color.color_text_grey));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		String phoneNumber = SpUtil.getUserValue("phoneNumber", "");
		// With no stored number, the row keeps whatever text the layout gives it.
		if(!TextUtils.isEmpty(phoneNumber)) {
			uivBindPhone.getTv_item_info().setText(NumberUtils.formatPhoneNumber(phoneNumber));
		}
		
		if (!SpUtil.getUserValue("isSetPassword", false)) {
			passwordSet = false;
			uivSetupPwd.getTv_item_info().setText("未设置");
			uivSetupPwd.getTv_item_info().setTextColor(getResources().getColor(R.color.color_text_grey));
		} else {
			passwordSet = true;
			uivSetupPwd.getTv_item_info().setText("已设置");
			uivSetupPwd.getTv_item_info().setTextColor(getResources().getColor(R.color.color_text_black));
			
		}
		// If either folder is missing, the label reads "0B" even when the other holds files.
		// Otherwise the two sizes are summed: 1,048,576 plus 524,288 bytes shows as about 1.5 MB.
		if (appCacheDir.exists() && picassoCacheDir.exists()) {
			cacheSizeView.setText(Formatter.formatFileSize(this, ApkUpdateUtil.getFolderSize(appCacheDir) + ApkUpdateUtil.getFolderSize(picassoCacheDir)));
		} else {
			cacheSizeView.setText("0B");
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_setting;
	}
	
	@Override
	public void onErrorResponse(VolleyError error, String operate) {
		
	}
	
	@Override
	public void onResponse(JSONObject response, String operate) {
		
	}
	
	@Override
	public int getTitleBarColor() {
		return R.color.color_title_black;
	}
	
	@OnClick public void onClick(View view) {
		switch (view.getId()) {
			case R.id.uiv_bind_phone: {
				Intent intent = new Intent(this, PreMdyPhoneActivity.class);
				// Passes the row's displayed text, which is the formatted number when one is
				// stored.
				intent.putExtra("phone", uivBindPhone.getTv_item_info().getText().toString().trim());
				startActivity(intent);
				break;
			}
			
			//设置支付密码
			case R.id.uiv_setup_pwd: {
				if (!passwordSet) {
					Intent intent = new Intent(this, TradepwdSettingActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(this, PreMdyTradepwdActivity.class);
					startActivity(intent);
				}
			}
			break;
			
			//手机型号
			case R.id.uiv_mobile:
			{
				startActivity(new Intent(this, MobileApiActivity.class));
			}
			break;
			
			//清理缓存
			case R.id.uiv_clear_cache:
				if (appCacheDir.exists() && picassoCacheDir.exists()){
					ApkUpdateUtil.deleteFolder(picassoCacheDir);
					ApkUpdateUtil.deleteFolder(appCacheDir);
					// The toast reads the size from the label before it is reset to "0B", so this
					// order matters. If either folder is missing, nothing is deleted and no toast
					// appears.
					ToastUtil.showToast("已清理" + uivClearCache.getTv_item_info().getText().toString().trim() + "缓存");
					cacheSizeView.setText("0B");
				}
				
				break;
			case R.id.exit_current_login:
				showLogoutDialog();
				break;
		}
	}
	
	/**
	 * 弹出退出登录对话框
	 */
	private void showLogoutDialog() {
		View dialogview = View.inflate(context, R.layout.dialog_exitdialog, null);
		Dialog dialog = DialogUtil.showActionSheetDialog(context, dialogview);
		// The holder is built once and reused; each call inflates a new dialog and binds the same
		// holder to it.
		if(logOutDialogHolder==null) {
			logOutDialogHolder = new LogOutDialogViewHolder(context);
		}
		ButterKnife.bind(logOutDialogHolder, dialog);
	}
	
	
}
