/*
 * Shows a static page of exchange steps whose only behaviour is a back button that finishes the
 * activity. All view setup happens in onCreate, so initViews and the network callbacks are left
 * empty.
 */
package com.ellalor.company.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;

public class ExchangeStepActivity extends BasicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_steps);

		// This layout uses its own back-button id rather than the rl_back id used by the other
		// pages.
		RelativeLayout rl_exchangestep_back = (RelativeLayout) findViewById(R.id.rl_exchangestep_back);
		rl_exchangestep_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}

		});

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_exchange_steps;
	}

	@Override
	protected String getPageName() {
		return "ExchangeStepActivity";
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
