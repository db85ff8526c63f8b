/*
 * Offers two ways to move the account to a new phone. The user can open MdyPhoneActivity with the
 * number saved under "phoneNumber" in preferences, or call a service line after confirming in a
 * dialog. All three rows share this activity's onClick, which dispatches on the clicked view's id.
 * intitViews must run before setListeners because the listeners are set on the rows it looks up.
 */
package com.ellalor.company.me.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.DeviceUtils;

/**
 * Description: 绑定新手机号页面
 */
public class BindNewCelephoneActivity extends BasicActivity implements android.view.View.OnClickListener {
	/**
	 * Set to this in onCreate before any listener can run, then used as the Intent context in
	 * onClick.
	 */
	private Context context;
	private RelativeLayout backLayout,changePhoneLayout,manServiceLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_bind_new_celephone);
		context = this;
		intitViews();
		setListeners();
	}
	private void intitViews(){
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		/**
		 * 自己更换手机号布局
		 */
		changePhoneLayout = (RelativeLayout) findViewById(R.id.rl_bindnewcelephoneactivity_changephone);
		/**
		 * 人工服务布局
		 */
		manServiceLayout = (RelativeLayout) findViewById(R.id.rl_bindnewcelephoneactivity_manservice);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("绑定新手机");
	}

	private void setListeners() {
		backLayout.setOnClickListener(this);
		changePhoneLayout.setOnClickListener(this);
		manServiceLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_bindnewcelephoneactivity_changephone:
			// The number comes from the preferences key that BindCelephoneActivity writes after a
			// successful bind. If that key was never written, the default is passed instead.
			startActivity(new Intent(context,MdyPhoneActivity.class).putExtra("phone", PrefsUtils.getString("phoneNumber", "")));
			break;
		case R.id.rl_bindnewcelephoneactivity_manservice:
			AlertDialog.Builder builder = new AlertDialog.Builder(BindNewCelephoneActivity.this);
			View view =View.inflate(BindNewCelephoneActivity.this, R.layout.dialog_bindphone_dial, null);
			builder.setView(view);
			// The buttons and the dialog are final so the inner click listeners can use them.
			// Setting the listeners after show works because they only act on later taps.
			final Button bt_dial_cancel = (Button) view.findViewById(R.id.bt_dial_cancel);
			final Button bt_dial_confirm = (Button) view.findViewById(R.id.bt_dial_confirm);
			final AlertDialog  dialog = builder.create();
			dialog.show();
			bt_dial_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancel only closes the dialog; the page underneath stays open.
					dialog.dismiss();
				}
			});
			bt_dial_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// ACTION_CALL places the call directly; without the CALL_PHONE permission
					// the dialer opens instead.
					Intent intent1 = new Intent(DeviceUtils.getCallAction(v.getContext()), Uri.parse("tel:4000000000"));
					startActivity(intent1);
				}
			});
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bind_new_celephone;
	}

	@Override
	protected String getPageName() {
		return "BindNewCelephoneActivity";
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
