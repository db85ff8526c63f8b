/*
 * Displays a web page whose address and title come from the "url" and "title" extras. The page is
 * shown in a WebView taken from a WebViewWithProgress container. All setup happens in onCreate,
 * and initViews is left empty. The hardware back key first walks back through the page history and
 * closes the screen only when no earlier page remains.
 */
package com.ellalor.company.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.view.WebViewWithProgress;

/**
 * 活动详情界面
 */
public class MeAdActivity extends BasicActivity
{
	private RelativeLayout backLayout;
	private TextView titleView;
	private String title;
	private WebView webView;
	private String url;
	private WebViewWithProgress webViewWithProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitykekehelper);
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		webViewWithProgress = (WebViewWithProgress) findViewById(R.id.webview_kekehelper);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(title);
		backLayout.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();

			}
		});
		webView = webViewWithProgress.getWebView();
		// A plain WebViewClient keeps link navigation inside this WebView.
		webView.setWebViewClient(new WebViewClient());
		WebSettings webSettings = webView.getSettings();
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// JavaScript, DOM storage and the web database are enabled. The database and the app cache
		// are stored in this app's private "database" and "cache" directories.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		String dbPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE)
				.getPath();
		webSettings.setDatabasePath(dbPath);
		webSettings.setAppCacheEnabled(true);
		String appCaceDir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE)
				.getPath();
		webSettings.setAppCachePath(appCaceDir);
		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The title-bar back button always closes the screen, while the hardware back key goes
		// back through the page history first.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
		{
			// 再往后退一步
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activitykekehelper;
	}

	@Override
	protected String getPageName() {
		return "MeAdActivity";
	}

	@Override
	public void onResponse(com.alibaba.fastjson.JSONObject response, String operate) {
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError e, String operate) {
	}
}
