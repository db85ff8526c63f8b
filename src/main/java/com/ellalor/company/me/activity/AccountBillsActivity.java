/*
 * Shows the bill page as two tabs, cashback and withdrawal, that swap a fragment inside the
 * fl_container frame. onCreate gets the support fragment manager before initListeners runs,
 * because the radio-group listener opens its transactions on that manager. initListeners attaches
 * the tab listener first and only then checks the cashback button. The listener therefore fires
 * once at startup and loads the cashback fragment as the first content. Each tab change also moves
 * the selected background image onto the chosen button and clears it from the other.
 */
package com.ellalor.company.me.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.utils.ActivityHelper;
import com.ellalor.company.utils.FragmentFactory;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.fragment.CashBackFragment;
import com.ellalor.company.me.fragment.WithDrawFragment;

/**
 * Description: 账单页面
 */
public class AccountBillsActivity extends FragmentActivity {
	private RadioGroup balanceGroup;
	private RadioButton cashbackButton;
	private RadioButton withdrawButton;
	private RelativeLayout backLayout;
	/**
	 * Support fragment manager, set in onCreate and used by every tab switch to open a
	 * transaction.
	 */
	private FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_account_bill);
		fragmentManager = getSupportFragmentManager();
		EllalorApplication.addActivity(this);
		ActivityHelper.init(this,this);
		initViews();
		initListeners();
	}

	private void initViews() {
		balanceGroup = (RadioGroup) findViewById(R.id.rg_my_balance);
		cashbackButton = (RadioButton) findViewById(R.id.rb_cashback);
		withdrawButton = (RadioButton) findViewById(R.id.rb_withdraw);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("账单");
	}
	private void initListeners() {
		//给radioButton设置点击监听
		balanceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// 开启一个Fragment事务
				FragmentTransaction transcation = fragmentManager.beginTransaction();
				switch (checkedId) {
					case R.id.rb_cashback:
						// Background resource 0 removes the highlight image from the tab that is
						// no longer selected.
						withdrawButton.setBackgroundResource(0);
						cashbackButton.setBackgroundResource(R.mipmap.bg_message_selected);
						//获得CashbackFragment
						Fragment tempFragment = FragmentFactory.getFragment(CashBackFragment.class);
						// The replace is skipped when the fragment returned by the factory is
						// already attached, so a fragment already on screen is not put in again.
						// The commit at the end then runs with nothing queued.
						if (!tempFragment.isAdded()) {
							transcation.replace(R.id.fl_container, tempFragment, "CashbackFragment");
						}
						break;
					case R.id.rb_withdraw:
						withdrawButton.setBackgroundResource(R.mipmap.bg_message_selected);
						cashbackButton.setBackgroundResource(0);
						//获得WithdrawFragment
						Fragment tempFragment_withdraw = FragmentFactory.getFragment(WithDrawFragment.class);
						if (!tempFragment_withdraw.isAdded()) {
							transcation.replace(R.id.fl_container, tempFragment_withdraw, "WithdrawFragment");
						}
						break;
					default:
						break;
				}
				transcation.commit();
			}
		});
		// This must come after the listener is set: checking the button here is what triggers the
		// first fragment load.
		cashbackButton.setChecked(true);
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
