/*
 * Sets up the add-oil-card form: a title, a card number field, a save button and a radio choice
 * whose rb_oilcard_zsh option starts checked. initViews must run before setListeners, since the
 * listeners attach to the views it looks up. backLayout is not declared in this class, so it is an
 * inherited field that initViews assigns.
 */
package com.ellalor.company.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;

/**
 * Description: 添加油卡
 */
public class AddOilcardActivity extends BasicActivity {
	private Button saveButton;
	private EditText cardNumInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_addoil_card);
		initViews();
		setListeners();
	}

	private void setListeners() {
		// The back row only closes this page; nothing typed into the form is kept.
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
	}

	protected void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		cardNumInput = (EditText) findViewById(R.id.et_addoc_cardnum);
		saveButton = (Button) findViewById(R.id.btn_addoc_save);
		tv_title.setText("添加油卡");
		
		// Preselecting this option means one card type is already chosen when the form opens.
		RadioButton rb_oilcard_zsh = (RadioButton) findViewById(R.id.rb_oilcard_zsh);
		rb_oilcard_zsh.setChecked(true);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_addoil_card;
	}

	@Override
	protected String getPageName() {
		return "AddOilcardActivity";
	}

	@Override
	public void onResponse(JSONObject jsonObj, String tag) {
	}

	@Override
	public void onErrorResponse(VolleyError volleyError, String tag) {
	}
}
