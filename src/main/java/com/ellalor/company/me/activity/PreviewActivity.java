/*
 * Displays one image in a zoomable PhotoView. The image address arrives as the intent extra
 * "imgUrl". initViews shows a progress dialog, hands the address to Picasso, and dismisses the
 * dialog from whichever load callback fires, adding a toast when the load fails. The network
 * callbacks from BasicActivity are left empty.
 */
package com.ellalor.company.me.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.ToastUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoView;

/**
 * @描述 相片预览
 */

public class PreviewActivity extends BasicActivity {

	/** 显示的图片 */
	@BindView(R.id.pv_display) PhotoView pvDisplay;
	
	@Override
	protected String getPageName() {
		return "PreviewActivity";
	}
	@Override
	protected void initViews() {
		tvTitle.setText("预览");
		// getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats null
		// like an empty string, so both cases skip the Picasso load.
		String imgUrl = getIntent().getStringExtra("imgUrl");
		LogUtil.error("PreviewActivity", "图片地址:" + imgUrl);
		// The dialog is shown even when imgUrl is empty; in that case no callback runs, so it is
		// dismissed right away.
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载...");
		progressDialog.show();
		if(!TextUtils.isEmpty(imgUrl)) {
			Picasso.with(this).load(imgUrl).into(pvDisplay, new Callback() {
				@Override
				public void onSuccess() {
					progressDialog.dismiss();
				}
				
				@Override
				public void onError() {
					progressDialog.dismiss();
					ToastUtil.showToast("预览失败");
				}
			});
		} else {
			progressDialog.dismiss();
		}
	}
	
	@Override
	public int getTitleBarColor() {
		return R.color.color_title_black;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_photo_preview;
	}
	
	@Override
	public void onErrorResponse(VolleyError error, String operate) {
		
	}
	
	@Override
	public void onResponse(JSONObject response, String operate) {
		
	}
}
