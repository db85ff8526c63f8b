/*
 * Specialises the shared BaseLoginActivity screen: after the base setup it records its class name
 * in fromActivity and blanks the description text and password hint, and on back it plays a slide
 * transition before finishing.
 */
package com.ellalor.company.main;

import android.os.Bundle;

import com.ellalor.company.R;
import com.ellalor.company.base.BaseLoginActivity;

/**
 * @ClassName ForgetSecAndLoginActivity
 * 忘记密码界面
 */
public class ForgetSecAndLoginActivity extends BaseLoginActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called after super.onCreate, so the base class setup has already run before these
		// inherited fields are changed.
		initViews();
	}
	
	/**
	 *  初始化View
	 */
	private void initViews() {
		fromActivity = "ForgetSecAndLoginActivity";
		descText.setText("");
		pwdEdit.setHint("");
	}
	
	/**
	 * 重写返回方法
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
		finish();
	}
}
