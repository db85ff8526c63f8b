/*
 * Specialises the shared BaseLoginActivity screen only by recording its class name in fromActivity
 * after the base onCreate; everything else is inherited.
 */
package com.ellalor.company.main;

import android.os.Bundle;

import com.ellalor.company.base.BaseLoginActivity;

/**
 * @ClassName RegistSecAndLoginActivity
 * 注册第二步界面
 */
public class RegistSecAndLoginActivity extends BaseLoginActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}
	
	/**
	 *  初始化View
	 */
	private void initViews() {
		fromActivity = "RegistSecAndLoginActivity";
	}
}
