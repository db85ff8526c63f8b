/*
 * Car screen with three tabs. The location tab uses its own map container, while the insurance and
 * maintenance tabs share a second container. TabCheckListener switches the visibility of the two
 * containers and adds, replaces or shows fragments in one transaction per tab change. The location
 * fragment is looked up under the tag "myCarLocationFragment".
 */
package com.ellalor.company.me.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.ellalor.company.R;
import com.ellalor.company.util.ActivityHelper;
import com.ellalor.company.util.FragmentFactory;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.fragment.MyCarLocationFragment;
import com.ellalor.company.me.fragment.MyInsureFragment;
import com.ellalor.company.me.fragment.MyMainTainFragment;

/**
 * 我的车辆界面
 * 
 */
public class MyCarActivity extends FragmentActivity
{
	private RadioButton locationButton;
	private RadioGroup tabGroup;
	private FrameLayout mapContainer;
	private FrameLayout containerLayout;
	/**
	 * Fetched once in onCreate and used by every tab change and by hideLocationFragment.
	 */
	private FragmentManager fragmentManager;
	private RelativeLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mycar);
		fragmentManager = getSupportFragmentManager();

		EllalorApplication.register(this);
		ActivityHelper.setup(this, this);
		// 초기화뷰
		initViews();

		// 이벤트 바인딩
		bindListeners();

	}

	private void initViews()
	{
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		tabGroup = (RadioGroup) findViewById(R.id.rg_mycar);
		locationButton = (RadioButton) findViewById(R.id.rb_mycarlocation);
		mapContainer = (FrameLayout) findViewById(R.id.fl_mapFrameLayout);
		containerLayout = (FrameLayout) findViewById(R.id.fl_mycar_container);

	}

	/**
	 * The tag lookup checks whether a location fragment was ever put into the manager; if none
	 * was, nothing is done for it.
	 */
	private void hideLocationFragment(FragmentTransaction transcation,Fragment myCarLocationFragment)
	{
		Fragment fragment = (Fragment) fragmentManager.findFragmentByTag("myCarLocationFragment");
		if( fragment != null )
		{
			transcation.a(myCarLocationFragment);
		}
	}

	private void bindListeners()
	{
		// 为选项添加点击监听器
		tabGroup.setOnCheckedChangeListener(new TabCheckListener());
		// Checking the location tab after the listener is set opens the map tab when the screen
		// starts.
		locationButton.setChecked(true);
		backLayout.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	class TabCheckListener implements RadioGroup.OnCheckedChangeListener
	{
		public void onCheckedChanged(RadioGroup group, int checkedId)
		{
			FragmentTransaction transcation = fragmentManager.beginTransaction();
			// All three fragments are fetched from FragmentFactory on every tab change, and their
			// isAdded results decide whether a fragment is added or reused.
			Fragment myCarLocationFragment = FragmentFactory
					.create(MyCarLocationFragment.class);
			Fragment myInsureFragment = FragmentFactory.create(MyInsureFragment.class);
			Fragment myMainTainFragment = FragmentFactory.create(MyMainTainFragment.class);
			switch (checkedId)
			{
			case R.id.rb_mycarlocation:
				// The two containers switch between VISIBLE and INVISIBLE, so each keeps its
				// layout space while hidden.
				mapContainer.setVisibility(View.VISIBLE);
				containerLayout.setVisibility(View.INVISIBLE);
				if (!myCarLocationFragment.isAdded()) // 如果当前Fragment未被添加，则加入事务
				{
					transcation.b(R.id.fl_mapFrameLayout, myCarLocationFragment,
							"myCarLocationFragment");
				}
				else
				{
					// hidden when another tab was chosen
					transcation.show(myCarLocationFragment);
				}
				break;
			case R.id.rb_myinsure:
				mapContainer.setVisibility(View.INVISIBLE);
				containerLayout.setVisibility(View.VISIBLE);
				if (!myInsureFragment.isAdded())
				{
					// Insurance and maintenance both use replace in the same container, so
					// choosing one removes the other.
					transcation.replace(R.id.fl_mycar_container, myInsureFragment);
				}
				hideLocationFragment(transcation, myCarLocationFragment);
				break;
			case R.id.rb_mymaintain:
				mapContainer.setVisibility(View.INVISIBLE);
				containerLayout.setVisibility(View.VISIBLE);
				if (!myMainTainFragment.isAdded())
				{
					transcation.replace(R.id.fl_mycar_container, myMainTainFragment);
				}
				hideLocationFragment(transcation, myCarLocationFragment);
				break;
			}
			transcation.a();
		}
	}

}
