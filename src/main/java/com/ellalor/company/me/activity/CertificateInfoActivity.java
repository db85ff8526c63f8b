package com.ellalor.company.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.base.BasicActivity;

/**
 * 已经实名认证界面
 */
public class CertificateInfoActivity extends BasicActivity{

	private String maskedName;
	private String maskedId;

	private TextView nameView;
	private TextView idView;

	private RelativeLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certificateinfo);

		Intent intent = getIntent();
		String name = intent.getStringExtra("realName");
		String id = intent.getStringExtra("id");
		if (name != null && name.length() > 1) {
			maskedName = name.substring(0, 1) + "**";
		} else {
			maskedName = name + "**";
		}
		Logger.info("dev:身份证", id);
		if (id == null || id.length() < 18) {
			id = "******************";
		}
		maskedId = id.replace(id.substring(6, 14), "********");

		initViews();
	}

	private void initViews() {
		nameView = (TextView) findViewById(R.id.tv_certificateinfo_name);
		idView = (TextView) findViewById(R.id.tv_certificateinfo_id);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		((TextView) findViewById(R.id.tv_title)).setText("实名认证");

		nameView.setText("真实姓名: " + maskedName);
		idView.setText("身份证号: " + maskedId);

		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

}
