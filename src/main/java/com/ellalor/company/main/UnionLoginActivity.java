/*
 * Greets a user who signed in with a social id and offers two paths: create a phone account, or
 * link the id to an existing one. loadUserInfo reads the nickname, avatar URL and wx or wb id from
 * the intent and fills the views, so it must run after initViews. Each button starts the next
 * screen with those values. When the contact-page flag is set, this screen finishes after starting
 * it.
 */
package com.ellalor.company.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.base.BasicActivity;
import com.squareup.picasso.Picasso;

/**
 * 联合登录界面
 */
public class UnionLoginActivity extends BasicActivity implements View.OnClickListener {
	private RelativeLayout backLayout;
	private TextView nicknameText, headNickText;
	private Button registerButton, relationButton;
	private ImageView headImage;
	private String nickName, headUrl, wxId, wbId;
	/**
	 * Read from preferences in onCreate. When true, this screen closes after handing off to the
	 * next one.
	 */
	private Boolean isFromContactUs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_union_login);
		// 判断是否是从联系我们跳转的
		isFromContactUs = PrefsUtils.getBoolean("isComeContactUs", false);
		initViews();
		loadUserInfo();
		bindListeners();
	}

	/**
	 * 加载用户数据
	 */
	private void loadUserInfo() {
		Intent intent = getIntent();
		nickName = intent.getStringExtra("nickName");
		headUrl = intent.getStringExtra("headUrl");
		wxId = intent.getStringExtra("wxId");
		wbId = intent.getStringExtra("wbId");
		// The wx greeting needs both a nickname and a wx id. Otherwise the wb greeting is used, so
		// an empty nickname always gets the wb text.
		if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(wxId)) {
			headNickText.setText(nickName);
			nicknameText.setText("亲爱的微信用户:" + nickName);
		} else {
			headNickText.setText(nickName);
			nicknameText.setText("亲爱的微博用户:" + nickName);
		}
		// Picasso shows the launcher icon while the avatar loads. With no URL, the image view
		// keeps its layout default.
		if (!TextUtils.isEmpty(headUrl)) {
			Picasso.with(this).load(headUrl).placeholder(R.mipmap.ic_launcher)
					.into(headImage);
		}
	}

	/**
	 * 添加各点击监听
	 */
	private void bindListeners() {
		registerButton.setOnClickListener(this);
		relationButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	protected void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_activity_union_back);
		nicknameText = (TextView) findViewById(R.id.tv_loginunion_nickname);
		headNickText = (TextView) findViewById(R.id.tv_loginunion_headnick);
		registerButton = (Button) findViewById(R.id.btn_loginunion_register);
		relationButton = (Button) findViewById(R.id.btn_loginunion_relation);
		headImage = (ImageView) findViewById(R.id.iv_loginunion_head);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rl_activity_union_back: // 返回退出
			finish();
			break;
		case R.id.btn_loginunion_register: // 注册后绑定
			intent = new Intent(UnionLoginActivity.this,
					RegisterBindActivity.class);
			intent.putExtra("nickName", nickName);
			intent.putExtra("headUrl", headUrl);
			// Forwards the wx id when present, otherwise the wb id. RegisterBindActivity picks its
			// request fields by which of the two is empty.
			if (!TextUtils.isEmpty(wxId)) {
				intent.putExtra("wxId", wxId);
			} else {
				intent.putExtra("wbId", wbId);
			}
			// Both branches start the next screen. The flag only decides whether this one also
			// finishes.
			if (isFromContactUs) {
				startActivity(intent);
				UnionLoginActivity.this.finish();
			} else {
				startActivity(intent);
			}
			break;
		case R.id.btn_loginunion_relation: // 登录成功后绑定
			intent = new Intent(UnionLoginActivity.this, LoginBindActivity.class);
			intent.putExtra("nickName", nickName);
			intent.putExtra("headUrl", headUrl);
			intent.putExtra("wxId", wxId);
			if (!TextUtils.isEmpty(wxId)) {
				intent.putExtra("wxId", wxId);
			} else {
				intent.putExtra("wbId", wbId);
			}
			if (isFromContactUs) {
				startActivity(intent);
				UnionLoginActivity.this.finish();
			} else {
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		// Same layout that onCreate sets.
		return R.layout.activity_union_login;
	}

	@Override
	protected String getPageName() {
		return "UnionLoginActivity";
	}

	/**
	 * Left empty. This screen makes no requests of its own.
	 */
	@Override
	public void onResponse(JSONObject response, String operate) {
	}

	@Override
	public void onErrorResponse(VolleyError error, String operate) {
	}
}
