/*
 * Lets the user pick a service location by dragging a Baidu map under a fixed marker. initViews
 * centres the map on the position held by EllalorApplication, shows that position on the location
 * layer, and seeds currentLat and currentLng from it. Each finished map movement copies the new
 * map centre into those fields and bounces the marker. Tapping the title-bar extension returns the
 * stored pair as a result, while back just finishes. The activity forwards its pause, resume and
 * destroy calls to the map view.
 */
package com.ellalor.company.me.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.LogUtil;

/**
 * @描述 服务地点 选择地址
 */

public class ServicePosSelectActivity extends BasicActivity {
	@BindView(R.id.mv_mMapView) MapView mvMMapView;
	@BindView(R.id.iv_marker) ImageView ivMarker;
	
	/** 地图管理器 */
	private BaiduMap baiduMap;
	
	/** 当前经纬度 */
	private double currentLat, currentLng;
	
	
	@Override
	public int getTitleBarColor() {
		return R.color.color_title_black;
	}
	
	@Override
	protected String getPageName() {
		return "ServicePosSelectActivity";
	}
	
	@Override
	protected void initViews() {
		tvTitle.setText("取点");
		tvHeadExtend.setVisibility(View.VISIBLE);
		tvHeadExtend.setText("完成");
		// The marker's height is known only after layout, so its top margin is set from a one-shot
		// global layout listener.
		ivMarker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Each branch first removes the listener, so the margin is applied only once;
				// before API 16 only the older removeGlobalOnLayoutListener name is available.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					removeLayoutListener(ivMarker.getViewTreeObserver(), this);
				} else {
					removeLayoutListenerApi16(ivMarker.getViewTreeObserver(), this);
				}
				LogUtil.error(tag, "ivMarker.getMeasuredHeight()" + ivMarker.getMeasuredHeight() + "ivMarker.getHeight()" + ivMarker.getHeight());
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivMarker.getLayoutParams();
				// The cast needs the marker's parent to be a FrameLayout. A negative margin of
				// half the height lifts the image by that much; an 80-pixel marker gets topMargin
				// -40.
				lp.topMargin = -ivMarker.getHeight() / 2;
				ivMarker.setLayoutParams(lp);
			}
		});
		// 动画
		final com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(ivMarker, "translationY", new float[]{0f, -30f,
				0f});
		animator.setDuration(1000L);
		
		baiduMap = mvMMapView.getMap();
		// The map starts centred on the fix held by EllalorApplication, zoomed to level 19.
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(EllalorApplication.getLatitude(), EllalorApplication.getLongitude()));
		baiduMap.setMapStatus(msu);
		//设置缩放
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(19f));
		// 初始化定位图标
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);
		// 构造定位数据
		MyLocationData locData = new MyLocationData.Builder().accuracy(EllalorApplication.getAccuracy()).direction((float) EllalorApplication.getDirection()).latitude(EllalorApplication.getLatitude()).longitude(EllalorApplication.getLongitude()).build();
		// 设置定位数据
		baiduMap.setMyLocationData(locData);
		// These seed the comparison in onMapStatusChangeFinish and are what "完成" returns if the
		// map is never moved.
		currentLat = EllalorApplication.getLatitude();
		currentLng = EllalorApplication.getLongitude();
		
		baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			/**
			 * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
			 *
			 * @param status 地图状态改变开始时的地图状态
			 */
			@Override
			public void onMapStatusChangeStart(MapStatus status) {
				// Stops the bounce as soon as a map change begins.
				animator.cancel();
				ivMarker.clearAnimation();
			}
			/**
			 * 地图状态变化中
			 *
			 * @param status 当前地图状态
			 */
			@Override
			public void onMapStatusChange(MapStatus status) {
			
			}
			/**
			 * 地图状态改变结束
			 *
			 * @param status 地图状态改变结束后的地图状态
			 */
			@Override
			public void onMapStatusChangeFinish(MapStatus status) {
				LatLng newlatlng = status.target;
				// A change whose end centre exactly equals the stored pair leaves the fields
				// unchanged and does not start the bounce.
				if (newlatlng.latitude != currentLat || newlatlng.longitude != currentLng) {
					currentLat = newlatlng.latitude;
					currentLng = newlatlng.longitude;
					LogUtil.error(tag, currentLat + "===>" + currentLng);
					animator.start();
				}
			}
		});
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_servicepos_select;
	}
	
	@Override
	public void onErrorResponse(VolleyError error, String operate) {
		
	}
	
	@Override
	public void onResponse(JSONObject response, String operate) {
		
	}
	
	private void removeLayoutListener(ViewTreeObserver obs, ViewTreeObserver.OnGlobalLayoutListener victim) {
		obs.removeGlobalOnLayoutListener(victim);// 在 API 16 及以上，该方法已过时
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void removeLayoutListenerApi16(ViewTreeObserver obs, ViewTreeObserver.OnGlobalLayoutListener victim) {
		obs.removeOnGlobalLayoutListener(victim);
	}
	
	/**
	 * 地址选择
	 */
	@OnClick protected void getPosition(View view) {
		switch (view.getId()) {
			//返回
			case R.id.rl_back:
				// Finishing without setResult leaves the caller's result as RESULT_CANCELED.
				finish();
				break;
			
			//完成
			case R.id.tv_head_extend:
				Intent intent = new Intent();
				// Both values are stored as doubles, so the caller must read them with
				// getDoubleExtra under the keys "my_lat" and "my_lng".
				intent.putExtra("my_lat", currentLat);
				intent.putExtra("my_lng", currentLng);
				setResult(RESULT_OK, intent);
				finish();
				
				break;
		}
	}
	
	@Override
	protected void onPause() {
		// MapView must receive the activity's pause and resume; here it is paused and resumed
		// before the superclass call.
		mvMMapView.onPause();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		mvMMapView.onResume();
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		// The location layer is switched off just above, while baiduMap's view still exists;
		// destroy then releases the map view, and the field is cleared.
		mvMMapView.onDestroy();
		mvMMapView = null;
		super.onDestroy();
	}
}
