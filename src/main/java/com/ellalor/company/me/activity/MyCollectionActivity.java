/*
 * Shows the saved-items screen with a title and a back button that closes it; no data is loaded
 * here. The network callbacks and initViews that BasicActivity requires are left empty.
 * getLayoutId names the same layout that onCreate sets.
 */
package com.ellalor.company.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;

public class MyCollectionActivity extends BasicActivity
{

	private RelativeLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_me_collection);
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("我的收藏");
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				finish();

			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_me_collection;
	}

	@Override
	protected String getPageName() {
		return "MyCollectionActivity";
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
