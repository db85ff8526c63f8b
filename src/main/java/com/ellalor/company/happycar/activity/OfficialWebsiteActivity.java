/*
 * Shows a web page whose address arrives in the launch intent, and asks the user to log in first
 * when no user id is stored. onCreate runs the login check, which may show a dialog that cannot be
 * cancelled, then reads the intent, which also records an open event, configures the WebView and
 * loads the URL. The activity's onClick serves both the back control and the dialog buttons. The
 * back key steps through the WebView history before it closes the screen.
 */
package com.ellalor.company.happycar.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.AdStatistics;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.main.LoginGuideActivity;
import com.ellalor.company.view.WebViewWithProgress;

public class OfficialWebsiteActivity extends BasicActivity implements View.OnClickListener{
	private WebView webView;
	private WebViewWithProgress webViewWithProgress;
	private String url;
	private TextView titleView;
	private RelativeLayout backView;
	private String imageCode;
	/**
	 * A stored value of 0, which is also the default when none is stored, means no user is logged
	 * in.
	 */
	private Long userId;
	private android.app.AlertDialog loginDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_officialwebsite);
		// The login dialog is shown before the page loads and stays over it.
		checkLogin();
		titleView =(TextView) findViewById(R.id.tv_title);
		titleView.setText("商品详情");
		backView=(RelativeLayout) findViewById(R.id.rl_back);
		backView.setVisibility(View.VISIBLE);
		webViewWithProgress = (WebViewWithProgress)findViewById(R.id.wb_OfficialWebsite);
		webView = webViewWithProgress.getWebView();
		// Must run before loadUrl, because it sets url.
		readIntent();
		configureWebSettings();
		webView.loadUrl(url);
		backView.setOnClickListener(this);
	}

	private void checkLogin() {
		userId = PrefsUtils.getLong("userId",0L);
		if (userId.longValue() == 0L) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Back presses and outside touches cannot dismiss the dialog; only its cancel button
			// closes it.
			builder.setCancelable(false);
			View view = View.inflate(this, R.layout.dialog_login, null);
			builder.setView(view);
			loginDialog = builder.create();
			loginDialog.show();
			Button bt_login_cancel = (Button) view.findViewById(R.id.bt_login_cancel);
			Button bt_login_confirm = (Button) view.findViewById(R.id.bt_login_confirm);
			bt_login_cancel.setOnClickListener(this);
			// Both buttons go to the activity's onClick, which tells them apart by view id.
			bt_login_confirm.setOnClickListener(this);
		}
	}

	private void configureWebSettings() {
		WebSettings mWebSettings = webView.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setSupportZoom(true);
		mWebSettings.setBlockNetworkImage(false);
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		mWebSettings.setAllowFileAccess(true);
		mWebSettings.setAllowContentAccess(true);
		mWebSettings.setLoadsImagesAutomatically(true);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links not starting with "http" (https passes too) are swallowed, so the WebView
				// does not try to load other schemes.
				if (!url.startsWith("http"))
					return true;
				return super.shouldOverrideUrlLoading(view, url);
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Replaces the failed page with the error page bundled in the app's assets.
				view.loadUrl("file:///android_asset/error.html");
			}
		});
	}

	private void readIntent(){
		Intent intent=getIntent();
		url =intent.getStringExtra("officalWebUrl");
		imageCode = intent.getStringExtra("imageCode");
		// Defaults to 0 when the extra is absent; BombDetailActivity sends the image count + 1.
		int index = intent.getIntExtra("index",0);
		//记录用户进入了官网页面--统计
		AdStatistics.recordOpen(OfficialWebsiteActivity.this,imageCode,index);
	}

	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
		case R.id.rl_back:
			finish();
			break;
		case R.id.bt_login_cancel:
			if (loginDialog != null) {
				loginDialog.dismiss();
			}
			break;
		// The dialog is left open while the login screen starts.
		case R.id.bt_login_confirm:
			startActivity(new Intent(this, LoginGuideActivity.class));
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the page history first and closes the screen only when there is none left.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		// Only back finishes the activity here; other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_officialwebsite;
	}

	@Override
	protected String getPageName() {
		return "OfficialWebsiteActivity";
	}

	@Override
	public void onResponse(JSONObject response, String operate) {
	}

	@Override
	public void onErrorResponse(VolleyError e, String operate) {
	}
}
