package com.ellalor.company.me.activity;

import android.os.Bundle;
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
import com.ellalor.company.me.fragment.MyMessageFragment;
import com.ellalor.company.me.fragment.SystemMessageFragment;

public class MessageCenterActivity extends FragmentActivity
		implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	public static int unreadNum = 0;
	private RadioGroup radioGroup;
	private RadioButton myMsgButton, sysMsgButton;

	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	private RelativeLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messageceter);
		// unreadNum is static, so the value from the last launch stays visible to other classes
		// after this screen closes.
		unreadNum = getIntent().getIntExtra("unReadNum", 0);

		EllalorApplication.register(this);
		ActivityHelper.setup(this, this);
		initViews();

		bindListeners();

	}

	private void bindListeners() {

		backLayout.setOnClickListener(this);
		radioGroup.setOnCheckedChangeListener(this);
		// Checking the button after the listener is attached makes onCheckedChanged load the first
		// fragment.
		myMsgButton.setChecked(true);

	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroupId);
		myMsgButton = (RadioButton) radioGroup.findViewById(R.id.rb_messagecenter_mymsg);
		sysMsgButton = (RadioButton) radioGroup.findViewById(R.id.rb_messagecenter_sysmsg);
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("消息中心");
		findViewById(R.id.rl_shadow).setVisibility(View.GONE);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.rl_back: {// 返回按钮
			finish();
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Every tab change builds a new transaction and puts a fragment from FragmentFactory into
		// the same container.
		fragmentManager = getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();

		switch (checkedId) {
		case R.id.rb_messagecenter_mymsg: {
			transaction.a(R.id.fl_fragment_message, FragmentFactory.create(MyMessageFragment.class));
			myMsgButton.setBackgroundResource(R.mipmap.bg_message_selected);
			sysMsgButton.setBackgroundResource(0);
			break;
		}
		case R.id.rb_messagecenter_sysmsg: {
			transaction.a(R.id.fl_fragment_message, FragmentFactory.create(SystemMessageFragment.class));

			sysMsgButton.setBackgroundResource(R.mipmap.bg_message_selected);
			myMsgButton.setBackgroundResource(0);
			break;
		}
		default:
			break;
		}
		transaction.a();
	}

	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the instance that onCreate registered, keeping the application's set of
		// activities balanced.
		EllalorApplication.unregister(this);
	}

}
