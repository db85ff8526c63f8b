/*
 * Shows and edits the signed-in user's profile: nickname, real name, sex, occupation, region and
 * head image. Text fields are filled from preferences on each start. Sex, occupation and region
 * are chosen on bottom wheel popups, whose wheels feed the selected* fields and the inherited
 * current* fields through onChanged. Each confirm sends one setUserInfo field to the server and
 * writes the preference and label only on a "success" result. The head image follows a chain of
 * activity results: gallery (1) or camera (2) leads to crop (3), and the cropped file is then
 * compressed, shown, saved as head.jpg, uploaded to OSS and its object key reported to the server.
 */
package com.ellalor.company.me.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.TaskExecutor;
import com.ellalor.company.utils.ToastUtil;
import com.network.callback.JsonResponseListener;
import com.ellalor.company.base.RegionBaseActivity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.libs.widget.WheelView;
import com.ellalor.company.libs.widget.OnWheelChangedListener;
import com.ellalor.company.libs.widget.adapter.WheelArrayAdapter;
import com.ellalor.company.main.SplashActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

/**
 * 个人信息
 *
 */
public class UserDetailsActivity extends RegionBaseActivity implements OnClickListener, OnWheelChangedListener {
	/**
	 * Same object as this, kept so anonymous listeners and the background decode can reach it.
	 */
	private Context context;
    private TaskExecutor taskExecutor = TaskExecutor.getInstance();
	
	private ImageView headImage;
	private LinearLayout headLayout,nicknameLayout,sexLayout,occupationLayout,regionLayout,interestingLayout;
	private TextView nicknameText,realNameText,sexText,occupationText,regionText;
	private long userId;
	private  RelativeLayout backLayout;
	
	/**
	 * OSS client and bucket taken from the application; both may stay null until uploadHeadToOss
	 * sets them up on demand.
	 */
	private OSSService ossClient;
    private OSSBucket ossBucket;
    /**
     * Names the uploaded object; the upload success callback reads this field again to rebuild the
     * same key.
     */
    private long uploadTimestamp;
	/**
	 * Current head bitmap, written by background decode and compress tasks and read on the UI
	 * thread to display it.
	 */
	private Bitmap headBitmap;
	private File headFile;
	private Dialog photoDialog;
	/**
	 * Where the crop activity writes its result; set in startCrop and read when request code 3
	 * returns.
	 */
	private Uri cropOutputUri;

    /**
     * Values picked on the wheels; each confirm sends one of these, so each popup primes its value
     * when it opens.
     */
    private String selectedSex,selectedRegion,selectedJob;
	private WheelView sexWheel,jobWheel;
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	/**
	 * Wheel items; the wheel position indexes straight into these arrays, so their order decides
	 * what is sent.
	 */
	private String[] sexNames = new String[] {"男", "女"};
	private String[] jobNames = new String[] {"销售", "客服", "市场", "财务", "人力资源", 
			"行政", "项目质量", "高级管理", "IT互联网", "通信", "房产建筑", 
			"物业管理", "金融贸易", "采购物流", "交通", "生产制造", "传媒印刷", 
			"艺术设计", "咨询", "法律", "教育", "翻译", "服务业", 
			"能源环保", "农业科研", "兼职实习", "其他"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        taskExecutor = TaskExecutor.getInstance();

		setContentView(R.layout.activity_user_details);
		context = this;
		
		// The bucket is only looked up when the shared client exists; otherwise both stay null and
		// uploadHeadToOss retries the set-up later.
		ossClient = EllalorApplication.ossService;
		if (ossClient != null) {
			ossBucket = ossClient.getOssBucket(PrefsUtils.getSetting("ossBucketName", ""));
		}
		 
		// Views must be found before listeners are bound to them.
		initViews();
		bindClickListeners();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Read on every start, not once in onCreate, so the id and labels reflect the preferences
		// as they stand each time the page becomes visible; 0 is the default when no id is stored,
		// and it blocks the head upload.
		userId = PrefsUtils.get("userId", 0L);
		loadUserInfo();
	}
	
	private void loadUserInfo(){
		// Each label falls back to an empty string when its preference is missing.
		nicknameText.setText(PrefsUtils.get("nickName",""));
		sexText.setText(PrefsUtils.get("sex",""));
		occupationText.setText(PrefsUtils.get("job",""));
		regionText.setText(PrefsUtils.get("region",""));
		realNameText.setText(PrefsUtils.get("realName",""));
	}
	
	private void bindClickListeners() {
		headLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		occupationLayout.setOnClickListener(this);
		regionLayout.setOnClickListener(this);
		interestingLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		// The head row and the head image have separate cases: the row opens the photo sheet, the
		// image opens the enlarged view.
		headImage.setOnClickListener(this);
	}

	protected void initViews() {
		headImage = (ImageView) findViewById(R.id.iv_userdetail_head);
		
		nicknameLayout = (LinearLayout) findViewById(R.id.ll_userdetail_nickname);
		headLayout = (LinearLayout) findViewById(R.id.ll_userdetail_headportait);
		sexLayout = (LinearLayout) findViewById(R.id.ll_userdetail_sex);
		occupationLayout = (LinearLayout) findViewById(R.id.ll_userdetail_occupation);
		interestingLayout = (LinearLayout) findViewById(R.id.ll_userdetail_interestings);
		regionLayout = (LinearLayout) findViewById(R.id.ll_userdetail_region);
		nicknameText = (TextView) findViewById(R.id.tv_userdetail_nickname);
		
		realNameText = (TextView) findViewById(R.id.tv_userdetail_realname);
		occupationText = (TextView) findViewById(R.id.tv_userdetail_occupation);
		regionText = (TextView) findViewById(R.id.tv_userdetail_region);
		sexText = (TextView) findViewById(R.id.tv_userdetail_sex);
		
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		((TextView) findViewById(R.id.tv_title)).setText("我的信息");
		
		// The head is loaded once per creation here, not on every start like the text fields.
		loadHeadImage();
	}
	
	private void loadHeadImage() {
		// A local head.jpg takes priority over the stored URL; it is the same path the crop writes
		// to.
		headFile = new File(EllalorApplication.imageDir + "head.jpg");
		if (headFile.exists()) {
			taskExecutor.execute(new Runnable() {
				public void run() {
					try {
						// Full decode runs off the UI thread; on OutOfMemoryError a sampled decode
						// of the same file is tried instead.
						headBitmap = BitmapFactory.decodeFile(EllalorApplication.imageDir +"head.jpg");
					} catch (OutOfMemoryError e) {
						headBitmap = ViewUtil.decodeSampledBitmap(headFile.getAbsolutePath(), context);
					}
					
					// Views may only be touched on the UI thread, so the decoded bitmap is handed
					// back there.
					ViewUtil.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							headImage.setImageBitmap(headBitmap);
						}

					});
				}
			});
		} else {
			String imageurl = PrefsUtils.get("imageurl", "");
			Logger.debug("imageurl--------", imageurl);
			if (!TextUtils.isEmpty(imageurl)) {
				// Absolute URLs load as they are; anything else is treated as a path under the
				// cdnUrl setting, so "client/42/head_123456.jpg" becomes cdnUrl followed by that
				// path. Both show the default head while loading and on error.
				if (imageurl.startsWith("http")) {
					Picasso.with(this).load(imageurl).placeholder(R.mipmap.head_me).error(R.mipmap.head_me).into(headImage);
				} else {
					Picasso.with(this).load(PrefsUtils.getSetting("cdnUrl", "") + imageurl).placeholder(R.mipmap.head_me).error(R.mipmap.head_me).into(headImage);
				}
			} else headImage.setImageResource(R.mipmap.head_me);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Routes every bound view by id; ids without a case do nothing.
		switch (v.getId()) {
		case R.id.rl_back://返回我的
			finish();
			break;
		case R.id.ll_userdetail_headportait://选择照片
			showPhotoDialog();
			break;
		case R.id.iv_userdetail_head://查看头像
			// Passes the stored imageurl preference, which may be empty, rather than the local
			// file.
			Intent intent = new Intent(UserDetailsActivity.this,ScaleImageActivity.class);
			intent.putExtra("url", PrefsUtils.get("imageurl", ""));
			startActivity(intent);
			overridePendingTransition(R.anim.activity_scale_open, 0);
			break;
		case R.id.ll_userdetail_nickname://昵称
			Intent intentNickName = new Intent(this, NickNameActivity.class);
			intentNickName.putExtra("NickName", nicknameText.getText().toString().trim());
			startActivity(intentNickName);
			break;
		case R.id.ll_userdetail_sex://性别
			Intent intentSex = new Intent(this, SexActivity.class);
			intentSex.putExtra("Sex", sexText.getText().toString());
			showSexPicker();
			break;
		case R.id.ll_userdetail_occupation://职业
			Intent intentOccupation = new Intent(this, OccupationActivity.class);
			intentOccupation.putExtra("Occupation", occupationText.getText().toString());
			showJobPicker();
			break;
		case	R.id.ll_userdetail_interestings://兴趣标签	
			startActivity(new Intent(this,MyInterestingActivity.class));
			break;
		case R.id.ll_userdetail_region://区域
			Intent intentRegion = new Intent(this, RegionActivity.class);
			intentRegion.putExtra("region", regionText.getText().toString());
			showRegionPicker();
			break;
		}
	}
	
	private   void showRegionPicker(){
		// Builds a new three-level province, city and district popup on each call and replaces the
		// wheel fields, so onChanged compares against the latest popup's wheels.
		View contentPopWindow = View.inflate(this, R.layout.wheel_pop_region,null);
		RelativeLayout rl = (RelativeLayout) contentPopWindow.findViewById(R.id.rl_pop);
		provinceWheel = (WheelView) contentPopWindow.findViewById(R.id.id_province);
		cityWheel = (WheelView) contentPopWindow.findViewById(R.id.id_city);
		districtWheel = (WheelView) contentPopWindow.findViewById(R.id.id_district);
			
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
		
		// Province data must be loaded before provinceNames is handed to the adapter.
		initProvinceData("province_data.xml");
		provinceWheel.setViewAdapter(new WheelArrayAdapter<String>(this, provinceNames));
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
	
		
		// Primes currentProvince, currentCity and currentDistrict from position 0, so a confirm
		// without scrolling still sends a full region.
		updateRegionCities();
		
		TextView tv_cancel = (TextView) contentPopWindow.findViewById(R.id.tv_cancel);
		TextView tv_confirm = (TextView) contentPopWindow.findViewById(R.id.tv_confirm);
		
		// Focusable popup, full width and as tall as its content, shown at the bottom of the
		// screen; the nickname row only supplies the window to attach to.
		final PopupWindow popupWindow = new PopupWindow(contentPopWindow, ViewGroup.LayoutParams.FILL_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT, true); 
		popupWindow.setTouchable(true);    
		popupWindow.setBackgroundDrawable(new BitmapDrawable()); 
		popupWindow.setOutsideTouchable(false);

		popupWindow.showAtLocation((View) findViewById(R.id.ll_userdetail_nickname), Gravity.BOTTOM, 0, 0);
		
		rl.setFocusable(true); 
		rl.setFocusableInTouchMode(true); 
		// Back on the focused root closes the popup; returning false lets the key event carry on.
		rl.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				break;
			}
			return false;
		}
		});
		
		tv_cancel.setOnClickListener(new OnClickListener() {//取消按钮
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		tv_confirm.setOnClickListener(new OnClickListener() {//确认按钮
			@Override
			public void onClick(View v) {
				Map<String, Object> map = EllalorApplication.getCommonParams();
				map.put("ssid", EllalorApplication.getSsid());
				map.put("operate", "setUserInfo");
				map.put("user_id", userId);
				map.put("fieldName", "Province");
			    // The three names are joined with two spaces, so province A, city B and district C
			    // give "A  B  C"; this string is sent under the field name "Province" and stored
			    // as the region preference.
			    selectedRegion = currentProvince + "  " + currentCity + "  " + currentDistrict;
				map.put("fieldValue", selectedRegion);
				
				ApiClient.setUserInfo(UserDetailsActivity.this, map, new JsonResponseListener() {
					@Override
					public void onResponse(JSONObject response) {
						// The preference and label change only on a success result; the popup
						// closes on every response and on error, and a network error shows no
						// message.
						if ("success".equals(response.getString("result"))) {
							ToastUtil.show("保存成功");
							PrefsUtils.put("region", selectedRegion);
							regionText.setText(selectedRegion);
						} else {
							ToastUtil.show("保存失败");
						}
						popupWindow.dismiss();
					}

					@Override
					public void onError(VolleyError error) {
						popupWindow.dismiss();
					}
				});
			}
		});
	}
	
	
	/**
	 * Same popup pattern with a single occupation wheel.
	 */
	private   void showJobPicker(){
		View contentPopWindow = View.inflate(this, R.layout.wheel_pop_job,null);
		RelativeLayout rl = (RelativeLayout) contentPopWindow.findViewById(R.id.rl_pop);
		jobWheel = (WheelView) contentPopWindow.findViewById(R.id.id_job);
			
		jobWheel.addChangingListener(this);
		
		jobWheel.setViewAdapter(new WheelArrayAdapter<String>(this, jobNames));
		jobWheel.setVisibleItems(7);
		
		// Sets selectedJob from the wheel's current item ("销售" before any scroll), so confirming
		// straight away still sends a value.
		updateSelectedJob();
		
		TextView tv_cancel = (TextView) contentPopWindow.findViewById(R.id.tv_cancel);
		TextView tv_confirm = (TextView) contentPopWindow.findViewById(R.id.tv_confirm);
		
		final PopupWindow popupWindow = new PopupWindow(contentPopWindow, ViewGroup.LayoutParams.FILL_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT, true); 
		popupWindow.setTouchable(true);    
		popupWindow.setBackgroundDrawable(new BitmapDrawable()); 
		popupWindow.setOutsideTouchable(false);

		popupWindow.showAtLocation((View) findViewById(R.id.ll_userdetail_nickname), Gravity.BOTTOM, 0, 0);
		
		rl.setFocusable(true); 
		rl.setFocusableInTouchMode(true); 
		rl.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				break;
			}
			return false;
		}
		});
		
		tv_cancel.setOnClickListener(new OnClickListener() {//取消按钮
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		tv_confirm.setOnClickListener(new OnClickListener() {//确认按钮
			@Override
			public void onClick(View v) {
				Map<String, Object> map = EllalorApplication.getCommonParams();
				map.put("ssid", EllalorApplication.getSsid());
				map.put("operate", "setUserInfo");
				map.put("user_id", userId);
				// Sent as field "occupation" but stored locally under "job", the key loadUserInfo
				// reads.
				map.put("fieldName", "occupation");
				map.put("fieldValue", selectedJob);
				
				ApiClient.setUserInfo(UserDetailsActivity.this, map, new JsonResponseListener() {
					@Override
					public void onResponse(JSONObject response) {
						if ("success".equals(response.getString("result"))) {
							ToastUtil.show("保存成功");
							PrefsUtils.put("job", selectedJob);
							occupationText.setText(selectedJob);
						} else {
							ToastUtil.show("保存失败");
						}
						popupWindow.dismiss();
					}

					@Override
					public void onError(VolleyError error) {
						popupWindow.dismiss();
					}
				});
			}
		});
	}
	
	/**
	 * Same popup pattern for sex; unlike the other two, a network error here also shows the
	 * failure toast.
	 */
	private   void showSexPicker(){
		View contentPopWindow = View.inflate(this, R.layout.wheel_pop,null);
		RelativeLayout rl = (RelativeLayout) contentPopWindow.findViewById(R.id.rl_pop);
		sexWheel = (WheelView) contentPopWindow.findViewById(R.id.id_sex);
		
		sexWheel.addChangingListener(this);
		
		sexWheel.setViewAdapter(new WheelArrayAdapter<String>(this, sexNames));
		sexWheel.setVisibleItems(7);
		
		// Primes selectedSex, which is "男" until the wheel moves.
		updateSelectedSex();
		
		TextView tv_cancel = (TextView) contentPopWindow.findViewById(R.id.tv_cancel);
		TextView tv_confirm = (TextView) contentPopWindow.findViewById(R.id.tv_confirm);
		
		final PopupWindow popupWindow = new PopupWindow(contentPopWindow, ViewGroup.LayoutParams.FILL_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT, true); 
		popupWindow.setTouchable(true);    
		popupWindow.setBackgroundDrawable(new BitmapDrawable()); 
		popupWindow.setOutsideTouchable(false);

		popupWindow.showAtLocation((View) findViewById(R.id.ll_userdetail_nickname), Gravity.BOTTOM, 0, 0);
		
		rl.setFocusable(true); 
		rl.setFocusableInTouchMode(true); 
		rl.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				break;
			}
			return false;
		}
		});
	
		tv_cancel.setOnClickListener(new OnClickListener() {//取消按钮
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		tv_confirm.setOnClickListener(new OnClickListener() {//确认按钮
			@Override
			public void onClick(View v) {
				Map<String, Object> map = EllalorApplication.getCommonParams();
				map.put("ssid", EllalorApplication.getSsid());
				map.put("operate", "setUserInfo");
				map.put("user_id", userId);
				map.put("fieldName", "sex");
				map.put("fieldValue", selectedSex);
				
				ApiClient.setUserInfo(UserDetailsActivity.this, map, new JsonResponseListener() {
					@Override
					public void onResponse(JSONObject response) {
						if ("success".equals(response.getString("result"))) {
							ToastUtil.show("保存成功");
							PrefsUtils.put("sex", selectedSex);
							sexText.setText(selectedSex);
						} else {
							ToastUtil.show("保存失败");
						}
						popupWindow.dismiss();
					}

					@Override
					public void onError(VolleyError error) {
						ToastUtil.show("保存失败");
						popupWindow.dismiss();
					}
				});
			}
		});
	}
	
	 	private void updateSelectedSex() {
	 		// The wheel position is used as an index into sexNames, the array its adapter was
	 		// built from.
	 		int pCurrent = sexWheel.getCurrentItem();
	 		selectedSex = sexNames[pCurrent];
	 	}
	
	
	/**
	 * 弹出选择照片或者拍照对话框
	 */
	private void showPhotoDialog() {		
		// Builds a fresh bottom action sheet on each call and keeps it in photoDialog, so
		// onActivityResult and onStop can close it.
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		View dialogview = LayoutInflater.from(this).inflate(
				R.layout.activity_selectphoto_dialog, null);
		final Button buttonLocal = (Button) dialogview
				.findViewById(R.id.tv_album);
		final Button buttonCamera = (Button) dialogview
				.findViewById(R.id.tv_camera);
		final Button buttonCancel = (Button) dialogview
				.findViewById(R.id.tv_cancel);
		// Minimum width equals the display width, so the sheet spans the screen.
		dialogview.setMinimumWidth(display.getWidth());
		photoDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		photoDialog.setContentView(dialogview);
		Window dialogWindow = photoDialog.getWindow();
		// Left and bottom gravity with zero offsets pin the sheet to the bottom-left corner.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		// Not cancelable, so outside touches do nothing; the key listener below still closes it on
		// back.
		photoDialog.setCancelable(false);
		buttonLocal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickFromGallery();
			}
		});

		buttonCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				takePhoto();
			}
		});
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				photoDialog.dismiss();
			}
		});
		photoDialog.setOnKeyListener(new OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog,
							int keyCode, KeyEvent event) {
						switch (keyCode) {
						case KeyEvent.KEYCODE_BACK:
							if (dialog != null) {
								dialog.dismiss();
							}
							break;
						}
						return false;
					}
				});
		photoDialog.show();
	}
	
	/**
	 * 调用系统相册
	 */
	private void pickFromGallery() {
		 ViewUtil.prepareImageDir();
			Intent intent1 = new Intent(Intent.ACTION_PICK, null);
			intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			// Request code 1; the picker returns a content URI in the result data, and that URI
			// goes to the crop.
			startActivityForResult(intent1, 1);
	}
	
	/**
	 * 调用系统相机
	 */
	private void takePhoto() {
		ViewUtil.prepareImageDir();
		Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full picture to temphead.jpg, so request code 2 reads that file
		// rather than the result intent.
		intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
				EllalorApplication.imageDir, "temphead.jpg")));
		startActivityForResult(intent2, 2);
	}
	
	/**
	 * 裁减图片（调用系统裁减图片功能）
	 */
	public void startCrop(Uri uri) {
		// Asks the system crop activity for a square 1:1 cut scaled to 480 by 480 and written as
		// JPEG.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 480);
		intent.putExtra("outputY", 480);
		// Kept in a field because the crop result (request code 3) is read from this URI, not from
		// the returned intent.
		cropOutputUri = Uri.parse("file:///" + EllalorApplication.imageDir + "head.jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
		intent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		
		startActivityForResult(intent, 3);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Closes the photo sheet for any result, including cancellations.
		if (photoDialog != null) photoDialog.dismiss();
		// Cancelled or failed results are ignored, so a cancelled crop leaves the shown head
		// unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1 :// 相册
				startCrop(data.getData());
				break;
			case 2 :// 拍照
				File temp = new File(EllalorApplication.imageDir + "temphead.jpg");
				startCrop(Uri.fromFile(temp));
				break;
			case 3 :// 裁剪
				try {
					// An unopened file only prints its stack trace.
					headBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropOutputUri));// 加载图片
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				if (headBitmap != null) {
					// Compression runs off the UI thread; showing, saving and starting the upload
					// then happen on the UI thread in that order, so the upload reads the freshly
					// saved head.jpg.
					taskExecutor.execute(new Runnable() {
						public void run() {
							headBitmap = ViewUtil.compressBitmap(headBitmap);
							ViewUtil.runOnUiThread(new Runnable() {
								public void run() {
									headImage.setImageBitmap(headBitmap);
									ViewUtil.saveBitmap("head.jpg", headBitmap);
									
									// A user id of 0 keeps the image local and shows a
									// not-logged-in toast instead of uploading.
									if (userId != 0) {
										uploadHeadToOss();
									} else {
										ToastUtil.show("您还没有登录！");
									}
								}
							});
						}
					});
				}
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * 上传头像到OSS
	 */
	private void uploadHeadToOss() {
	    File file = new File(EllalorApplication.imageDir + "head.jpg");
        // Uploads only when head.jpg exists.
        if (file.exists()) {
            // Retries OSS set-up lazily; if the client is still missing, the upload is skipped
            // with a toast and the new head stays local only.
            if (ossClient == null) {
                SplashActivity.initOssService();
                ossClient = EllalorApplication.ossService;
                if (ossClient == null) {
                    ToastUtil.show("头像保存失败,为您本地替换");
                    return;
                }
                ossBucket = ossClient.getOssBucket(PrefsUtils.getSetting("ossBucketName", ""));
            }
            
            // The timestamp makes every upload a new object: user 42 at 123456 gives
            // "client/42/head_123456.jpg", a relative key of the kind loadHeadImage prefixes with
            // cdnUrl.
            uploadTimestamp = System.currentTimeMillis();
            OSSFile ossFile = ossClient.getOssFile(ossBucket, "client/" + userId + "/head_" + uploadTimestamp + ".jpg");
            try {
                ossFile.setUploadFilePath(file.getAbsolutePath(), "image/jpeg");
                ossFile.uploadInBackground(new SaveCallback()  {
					@Override
					public void onSuccess(String objectKey) {
						Logger.debug("MeFragment", "[onSuccess] - " + objectKey + " upload success!");
						ToastUtil.show("图片上传成功");
						// Reports the key just uploaded, rebuilt from userId and the
						// uploadTimestamp field.
						submitHeadUrl("client/" + userId + "/head_" + uploadTimestamp + ".jpg");
					}
					
					@Override
					public void onProgress(String objectKey, int byteCount, int totalSize) {
					}

					@Override
					public void onFailure(String objectKey, OSSException ossException) {
						// Failure only logs and shows a toast; the server is not told.
						Logger.debug("MeFragment", "[onFailure] - upload " + objectKey + " failed!\n" + ossException.toString());
						ToastUtil.show("图片上传失败");
					}
                });
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
	}
	
	/**
	 * 通知服务器头像上传完毕
	 * @param imgUrl
	 */
	private void submitHeadUrl(String imgUrl) {
        // Sends the new object key with the common parameters and session id; the key goes under
        // "imgeUrl".
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("ssid", EllalorApplication.getSsid());
        paramMap.put("operate", "uploadHeadImg");
        paramMap.put("imgeUrl", imgUrl);
        paramMap.put("user_id", userId);
        
        ApiClient.uploadHeadImage(UserDetailsActivity.this, paramMap, new JsonResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                Logger.info("uploadHeadImg++onResponse", response.toJSONString());
                String result = response.getString("result");
                String data = response.getString("data");
                
                // Success needs no further step here; on "fail" the server's data text becomes the
                // toast, and network errors are ignored.
                if ("success".equals(result)) {
                } else if ("fail".equals(result)){
                	ToastUtil.show(data);
                }
            }
            
            @Override
            public void onError(VolleyError error) {
            }
        });
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == sexWheel) updateSelectedSex();//性别
		if (wheel == jobWheel) updateSelectedJob();//职位
		// A province change cascades to cities and districts, a city change cascades to districts,
		// and a district change only updates the chosen name.
		if (wheel == provinceWheel) {
			updateRegionCities();//地区
		} else if (wheel == cityWheel) {
			updateRegionDistricts();
		} else if (wheel == districtWheel) {
			// newValue indexes the district list of the current city, the list the district wheel
			// was built from.
			currentDistrict = districtMap.get(currentCity)[newValue];
		} 
	}
	
	private void updateSelectedJob() {
		int pCurrent = jobWheel.getCurrentItem();
		selectedJob = jobNames[pCurrent];
	}
	
	private void updateRegionCities() {//地区
		// Takes the province at the wheel position and looks up its cities; a province without a
		// city list gets one empty entry, so the city wheel is never empty.
		int pCurrent = provinceWheel.getCurrentItem();
		currentProvince = provinceNames[pCurrent];
		String[] cities = cityMap.get(currentProvince);
		if (cities == null) {
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new WheelArrayAdapter<String>(this, cities));
		// Resets the city wheel to the top before deriving districts, so the city index is valid
		// for the new list.
		cityWheel.setCurrentItem(0);
		updateRegionDistricts();
	}
	
	private void updateRegionDistricts() {
		int pCurrent = cityWheel.getCurrentItem();
		String[] cities = cityMap.get(currentProvince);
		// An unknown province yields an empty city name, and a city without districts gets one
		// empty district entry.
		currentCity = cities == null ? "" : cities[pCurrent];
		String[] areas = districtMap.get(currentCity);
		if (areas == null) {
			areas = new String[] { "" };
		}
		districtWheel.setViewAdapter(new WheelArrayAdapter<String>(this, areas));
		districtWheel.setCurrentItem(0);
		// Keeps currentDistrict matching the district wheel after its reset to position 0.
		currentDistrict = areas[0];
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

    @Override 
    protected void onStop() {
        super.onStop();
		// Closes the photo sheet when the page leaves the screen.
		if (photoDialog != null && photoDialog.isShowing()) {
			photoDialog.dismiss();
		}
    }

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_details;
	}

	@Override
	protected String getPageName() {
		return "UserDetailsActivity";
	}

	/**
	 * These inherited network callbacks are left empty; requests here use their own
	 * JsonResponseListener instances.
	 */
	@Override
	public void onResponse(JSONObject jsonObj, String tag) {
	}

	@Override
	public void onErrorResponse(VolleyError volleyError, String tag) {
	}
}
