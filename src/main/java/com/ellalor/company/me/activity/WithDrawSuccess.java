/*
 * Shows the confirmation screen after a withdrawal: the title, the bound account nickname read
 * from preferences, and the amount passed in the launching intent. The intent's "isFromMileage"
 * flag decides where the user goes next. The next button and the back bar both lead to that page
 * through goToNextPage. The network callbacks are empty, so this screen sends no requests.
 */
package com.ellalor.company.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.base.BasicActivity;

/**
 * 提现成功
 * 
 */
public class WithDrawSuccess extends BasicActivity {

	private TextView titleView, nextButton,nicknameView,moneyView;
	private RelativeLayout backLayout;
	/**
	 * Read from the intent extra, defaulting to false when absent; it picks the mileage page or
	 * the balance page.
	 */
	private boolean isFromMileage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_success);
		initViews();
	}

	protected void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("提现");
		nextButton = (TextView) findViewById(R.id.tv_next);
		nicknameView = (TextView) findViewById(R.id.tv_nickname);
		moneyView = (TextView) findViewById(R.id.tv_count);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		// Falls back to the failure text when no nickname is stored under this key.
		nicknameView.setText(PrefsUtils.getString("wxBindNickname", "获取账户名失败"));
		moneyView.setText(getIntent().getStringExtra("money"));
		isFromMileage = getIntent().getBooleanExtra("isFromMileage", false);
		nextButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goToNextPage();
			}
		});
		
		// The back bar does not finish this screen; it goes forward to the same page as the next
		// button.
		backLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goToNextPage();
			}
		});
	}
	

	/**
	 * Example: isFromMileage true opens MyMileageActicity; false or a missing extra opens
	 * MyBalanceActivity. finish() is not called, so this screen stays on the back stack.
	 */
	private void goToNextPage() {
		if (isFromMileage) {
			startActivity(new Intent(this,MyMileageActicity.class));
		}else {
			startActivity(new Intent(this,MyBalanceActivity.class));
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_withdraw_success;
	}

	@Override
	protected String getPageName() {
		return "WithDrawSuccess";
	}

	@Override
	public void onResponse(JSONObject jsonObject, String operate) {
	}

	@Override
	public void onErrorResponse(VolleyError error, String operate) {
	}
}
