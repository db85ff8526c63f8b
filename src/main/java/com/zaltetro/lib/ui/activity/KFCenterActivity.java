/*
 * Opens a customer-service screen whose layout and back button are looked up by resource name
 * through KFResUtil at runtime. It closes when the back button is clicked and stores the
 * "workgroupname" extra from the launching intent.
 */
package com.zaltetro.lib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zaltetro.lib.ui.widgets.KFResUtil;

/**
 * 联系客服UI入口
 */

public class KFCenterActivity extends Activity implements View.OnClickListener {
	private Button backButton;
	private String workgroupName;

	@Override
	public void onClick(View v) {
		// The back button is matched by a resource id resolved by name at runtime, so the layout
		// must define zaltetro_titlebar_back_btn.
		if (v.getId() == KFResUtil.getResofR(this).getId("zaltetro_titlebar_back_btn")) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(KFResUtil.getResofR(this).getLayout("zaltetro_activity_kfcenter"));

		backButton = (Button) findViewById(KFResUtil.getResofR(this).getId("zaltetro_titlebar_back_btn"));
		backButton.setOnClickListener(this);


		findViewById(KFResUtil.getResofR(this).getId("zaltetro_titlebar_back_btn")).setOnClickListener(this);
		
		
		//接收Extra信息
        Intent intent = getIntent();
        // Intent.getStringExtra returns null when the launcher did not supply this extra.
        workgroupName = intent.getStringExtra("workgroupname");		
	}
}
