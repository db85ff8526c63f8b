/*
 * Hosts two recharge modes in one container, switched by a radio group. Checking a radio swaps
 * fl_container to the fragment that FragmentFactory returns for that mode's class. onCreate
 * registers the activity with the application and ActivityHelper before building the views.
 * bindListeners then checks the immediate option, so the first fragment appears through the same
 * listener.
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
import com.ellalor.company.me.fragment.PackageChargeFragment;
import com.ellalor.company.me.fragment.RightNowChargeFragment;

public class RechargeActivity extends FragmentActivity {
	private RelativeLayout backLayout;
	private FragmentManager fragmentManager;
	private RadioGroup chargeTypeGroup;
	private RadioButton rightNowRadio;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mileage_recharge);
		fragmentManager = getSupportFragmentManager();
		EllalorApplication.addActivity(this);
		ActivityHelper.init(this, this);
		initViews();
		bindListeners();
	}

	private void bindListeners() {
		chargeTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				FragmentTransaction transaction= fragmentManager.beginTransaction();
				// Both fragments are fetched on every change. Only the one for the checked id is
				// used, and replace is skipped when it is already added.
				Fragment fragmentChargenow=FragmentFactory.getFragment(RightNowChargeFragment.class);
				Fragment fragmentPackageCharge=FragmentFactory.getFragment(PackageChargeFragment.class);
				switch (checkedId) {
					case R.id.rb_charge_rightnow:
						if(!fragmentChargenow.isAdded()){
							transaction.replace(R.id.fl_container, fragmentChargenow, "fragmentChargenow");
						}
						
						break;
					case R.id.rb_charge_package:
						if(!fragmentPackageCharge.isAdded()){
							transaction.replace(R.id.fl_container, fragmentPackageCharge, "fragmentPackageCharge");
						}
						break;
					default:
						break;
				}
				// Committed even when nothing was queued, for example when the chosen fragment was
				// already added.
				transaction.commit();
			}
		});
		// Must follow setting the listener, so that this check fires it and shows the first
		// fragment.
		rightNowRadio.setChecked(true);
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void initViews() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		chargeTypeGroup = (RadioGroup) findViewById(R.id.rg_oil_recharge);
		rightNowRadio = (RadioButton) findViewById(R.id.rb_charge_rightnow);
		tv_title.setText("充值套餐");
	}

}
