/*
 * Shows a step before the trade password is changed: it sets the title and the title bar colour,
 * and a tap on the bound view opens ModifyTradepwdActivity.
 */
package com.ellalor.company.me.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;

public class PreMdyTradepwdActivity extends BasicActivity {
	@Override
	protected String getPageName() {
		return "PreMdyTradepwdActivity";
	}
	
	@Override
	protected void initViews() {
		tvTitle.setText(R.string.title_modify_tradepwd);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_pre_mdtradepwd;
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
	
	@OnClick public void onClick() {
		startActivity(new Intent(this, ModifyTradepwdActivity.class));
		// Because this screen closes, pressing back on the next screen does not come back here.
		finish();
	}
}
