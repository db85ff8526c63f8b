/*
 * Shows a car's last reported position on a Baidu map, polls the server for it every 5 seconds and
 * animates the car marker from the previous position to the new one. onResume starts a Timer. Each
 * tick sends an asynchronous request that fills locationParts, and 500 ms later the handler passes
 * whatever locationParts holds to updateCarPosition. The first fix places a pin and a car marker
 * and centres the map. Later fixes go to startSmoothMove, which stores per-step deltas in volatile
 * fields and runs MoveRunnable on a TaskExecutor. lastLatLng, currentLatLng and stopped are shared
 * between the UI thread and that worker, and onPause resets them so the animation exits and
 * markers are rebuilt after resuming.
 */
package com.ellalor.company.me.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.network.http.JsonResponseListener;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ellalor.company.R;
import com.ellalor.company.util.ApiClient;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.util.ScreenUtils;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.TaskExecutor;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.global.EllalorApplication;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MyCarLocationFragment extends Fragment{

    private View rootView;
    private MapView mapView;
    private BaiduMap baiduMap;
    private View popView;
    private TextView descriptionView;
    private CheckBox trafficCheckBox;
    /**
     * Initialised from the "isOpen" preference; the checkbox listener writes the same key, so the
     * choice survives view recreation.
     */
    private Boolean trafficOpen;


    private double carLat, carLng;
    /**
     * Latest car fix. It is volatile because MoveRunnable reads it on a worker thread, and it
     * stays null until the first valid response arrives.
     */
    private volatile LatLng currentLatLng;
    /**
     * Both markers are created only on a fix where lastLatLng is null; baiduMap.clear() in onPause
     * removes them from the map.
     */
    private Marker carMarker;
    private Marker pinMarker;

    BitmapDescriptor pinIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding);
    BitmapDescriptor carIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_my_car);

    /**
     * Four strings, in the order latitude, longitude, direction and description. The response
     * callback writes it and the delayed runnable in startRefresh reads it; it stays null until a
     * successful response.
     */
    private String[] locationParts;
    /**
     * A value of 0 is the preference default and makes requestCarLocation show a login toast
     * instead of sending a request.
     */
    private long userId;
    /**
     * Set in onPause and cleared in onResume. MoveRunnable checks it on every step so a running
     * animation stops once the fragment pauses.
     */
    private volatile boolean stopped;

    private Timer refreshTimer;
    private TimerTask refreshTask;
    /**
     * The no-arg Handler uses the looper of the thread that constructs the fragment. It is used
     * only for postDelayed, so updateCarPosition runs on that thread rather than on the Timer
     * thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.activity_mycar_location, null);
        userId = PrefsUtils.getLong("userId", 0L);
        Logger.d("位置改变", "onCreateView");
        initMap();
        return rootView;
    }

    @Override
    public void onStart() {
        Logger.d("TAG", "onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        Logger.d("TAG", "onStop");
        super.onStop();
    }

    private void initMap() {
        // Must be set before startSmoothMove can run. initMap runs from onCreateView, which comes
        // before the onResume that starts polling.
        moveScheduler = TaskExecutor.getInstance();
        trafficCheckBox = (CheckBox) rootView.findViewById(R.id.rbtn_traffic);
        trafficOpen = PrefsUtils.getBoolean("isOpen", true);
        trafficCheckBox.setChecked(trafficOpen);
        trafficCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (trafficCheckBox.isChecked()) {
                    baiduMap.setTrafficEnabled(true);
                    PrefsUtils.put("isOpen", true);
                } else if (!trafficCheckBox.isChecked()) {
                    baiduMap.setTrafficEnabled(false);
                    PrefsUtils.put("isOpen", false);
                }
            }
        });

        mapView = (MapView) rootView.findViewById(R.id.mapView);
        baiduMap = mapView.getMap();
        // The checkbox was just set from the stored preference, so the map starts in the saved
        // traffic state.
        baiduMap.setTrafficEnabled(trafficCheckBox.isChecked());//设置成是否显示交通拥堵情况

        //去掉缩放键
        mapView.showZoomControls(false);
        //设置固定不动的俯视角度
        UiSettings mUiSetting = baiduMap.getUiSettings();
        mUiSetting.setRotateGesturesEnabled(true);
        mUiSetting.setOverlookingGesturesEnabled(false);
        // Initial zoom. The first car fix later switches to zoom 17.
        MapStatusUpdate up  = MapStatusUpdateFactory.zoomTo(16);
        //设置地图中的我的位置
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMapStatus(up);
        // 重新定位按钮的监听
        ImageView iv_relocation = (ImageView) rootView.findViewById(R.id.iv_relocation);
        iv_relocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until a first fix exists.
                if (currentLatLng != null) {
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(currentLatLng));
                }
            }
        });
    }

    // 启动定时刷新
    private void startRefresh() {
        // A new Timer is made on every call because a cancelled Timer cannot be rescheduled.
        // onResume calls stopRefresh first so two timers never poll together.
        refreshTimer = new Timer();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                Logger.d("carlocation", "获取测得位置5秒一次");
                // Returns before the response arrives.
                requestCarLocation();
                // After 500 ms, locationParts may still hold the previous response if this request
                // has not answered yet, or null before any success, which leads to the failure
                // toast.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateCarPosition(locationParts);
                    }
                }, 500);
            }
        };
        // 5000毫秒刷新一次
        refreshTimer.schedule(refreshTask, 50, 5000);
    }

    /**
     * 显示车辆位置描述
     */
    private void showDescription(LatLng llcar, String str) {
        MapViewLayoutParams params = buildLayoutParams(llcar);
        // onPause and onResume both reset popView to null, so the first description after resuming
        // inflates and adds a new view.
        if (popView == null) {
            //存放所要显示的view
            popView = View.inflate(getActivity(), R.layout.pop_mycar_description, null);
            descriptionView = (TextView) popView.findViewById(R.id.tv_description);
            descriptionView.setText(str);
            mapView.addView(popView, params);
        } else {
            // This branch only moves the existing view; its text is not changed.
            try {
                mapView.updateViewLayout(popView, params);
            } catch (IllegalArgumentException e1) {
                Logger.d("jdoe", "报了一个异常,这个孩子不是百度map的孩子");
                ViewUtil.removeFromParent(popView);
                popView = View.inflate(getActivity(), R.layout.pop_mycar_description, null);
                descriptionView = (TextView) popView.findViewById(R.id.tv_description);
                descriptionView.setText(str);
                mapView.addView(popView, params);
            }
        }
    }

    /**
     * 创建布局摆放参数
     */
    private MapViewLayoutParams buildLayoutParams(LatLng llcar) {
        // mapMode ties the view to a geographic coordinate, so it follows the map as it pans and
        // zooms.
        MapViewLayoutParams params = new MapViewLayoutParams.Builder()
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .width(ViewGroup.LayoutParams.WRAP_CONTENT)
                .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                .position(llcar)
                .build();
        return params;
    }
    /**
     * 获取坐标点
     */
    private void requestCarLocation() {
        if (userId != 0) {
            Map<String, Object> params = EllalorApplication.getBaseParams();
            params.put("ssid", EllalorApplication.getSsid());
            params.put("operate", "routeLastPositionPad");
            params.put("user_id", userId);
            ApiClient.requestLastPosition(getActivity(), params, new JsonResponseListener() {
                @Override
                public void onResponse(JSONObject obj) {
                    Logger.d("getMyCarLocation+onResponse", obj.toJSONString());
                    if (obj != null) {
                        try {
                            String result = obj.getString("result");
                            // On a non-"success" result locationParts is left as is, so the
                            // delayed update repeats the previous position.
                            if (!"success".equals(result)) {
                                return;
                            }
                            String data = obj.getString("data");
                            try {
                                JSONObject jsonObj = JSONObject.parseObject(data);
                                String pointDesc = jsonObj.getString("pointDesc");
                                Double direction = jsonObj.getDouble("direction");
                                Double lng = jsonObj.getDouble("lng");
                                Double lat = jsonObj.getDouble("lat");
                                // If any numeric field is missing, nothing is stored. pointDesc
                                // may be null; updateCarPosition filters that out with
                                // TextUtils.isEmpty.
                                if (direction == null || lng == null || lat == null) {
                                    return;
                                }
                                // Example: lat 31.2, lng 121.5 and direction 90.0 give {"31.2",
                                // "121.5", "90.0", pointDesc}.
                                locationParts = new String[]{
                                        lat + "",
                                        lng + "",
                                        direction + "",
                                        pointDesc
                                };
                            } catch (JSONException e) {

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }
                @Override
                public void onError(VolleyError volleyError) {}
            });
        } else {
            ToastUtil.show("您还未登录");
        }
    }

    /**
     * 更新车辆的位置信息
     */
    private void updateCarPosition(String[] msg) {
        // The length check guards against arrays of the wrong shape. A null array only occurs
        // before the first successful response.
        if (msg != null && msg.length == 4) {
            Logger.i("现在的地理位置", EllalorApplication.getLongitude() + "     " + EllalorApplication.getLatitude());
            Logger.d("msmith", msg[0] + msg[1] + msg[2] + msg[3] + "传递过来的参数");
            carLat = Double.parseDouble(msg[0]);
            carLng = Double.parseDouble(msg[1]);
            Logger.d("坐标", carLng + "    " + carLat);
            currentLatLng = new LatLng(carLat, carLng);
            // lastLatLng is null on the first fix and after onPause, which also cleared the map,
            // so markers are rebuilt here in both cases.
            if (lastLatLng == null) {
                try {
                    MarkerOptions pinMarkerOptions = new MarkerOptions().position(currentLatLng).icon(pinIcon).zIndex(9).draggable(true);
                    pinMarker = (Marker) (baiduMap.addOverlay(pinMarkerOptions)); //定位起点出现图标也是大头针
                    Logger.d("oldLatLng为空", "我的车位置不变");
                    MarkerOptions locationMarkerOptions = new MarkerOptions().position(currentLatLng).icon(carIcon).anchor(0.5f, 0.5f)//锚点设置为中间
                            .zIndex(9).draggable(true);
                    // The server direction is negated before being used as the marker's rotation.
                    locationMarkerOptions.rotate(-Float.parseFloat(msg[2]));
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(currentLatLng));
                    baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17));
                    carMarker = (Marker) (baiduMap.addOverlay(locationMarkerOptions));  //定位起点出现车标
                    // Records this fix as the start point for the next animation.
                    saveLastLocation();
                    // The description is shown unless it is empty, the literal "null", or "未知".
                    if (!(TextUtils.isEmpty(msg[3]) || "null".equals(msg[3]) || "未知".equals(msg[3]))) {
                        showDescription(currentLatLng, msg[3]);
                    }
                } catch (NullPointerException e1) {

                }
            } else {
                // From the second fix on, only the car marker stays visible; the description and
                // pin are hidden.
                if (popView != null) {
                    popView.setVisibility(View.INVISIBLE);
                }
                if (pinMarker != null) {
                    pinMarker.setVisible(false);
                }
                if (baiduMap != null) {
                    startSmoothMove();
                }
            }
        } else {
            ToastUtil.show("定位车的位置失败,请检查您的网络连接");
            Logger.d("MyCarLocationSetMyLocation", "返回的坐标信息有误");
        }
    }      //平滑移动

    private void startSmoothMove() {
        // Distance is in metres. Because lastLatLng is not updated here, small moves add up until
        // the car is 15 m from the last saved point.
        if (DistanceUtil.getDistance(currentLatLng, lastLatLng) < 15) { // 如果两点距离小于15米,不做处理
            return;
        }
        /**
         * 车标不在可视范围内
         */
        Point currentLatLngScreenPosition = baiduMap.getProjection().toScreenLocation(currentLatLng);
        // True when the new car point lies outside the screen bounds in either axis.
        boolean isPointOffScreen = (currentLatLngScreenPosition.x > ScreenUtils.getScreenWidth(getActivity()) || currentLatLngScreenPosition.y > ScreenUtils
                .getScreenHeight(getActivity())) || ((currentLatLngScreenPosition.x < 0) || (currentLatLngScreenPosition.y < 0));
        // The map is animated over 1000 ms to the start point, not the new one, so the move is
        // watched from where it begins.
        if (isPointOffScreen) { // 当没有点在当前屏幕中时，将地图状态更新到起始点位置
            MapStatus mapStatus = new MapStatus.Builder().target(lastLatLng).build();
            MapStatusUpdate mapStatusUpdata = MapStatusUpdateFactory.newMapStatus(mapStatus);
            baiduMap.animateMapStatus(mapStatusUpdata, 1000); // 动画过度到起始点位置
        }
        // Example: a latitude change from 31.0000 to 31.0020 gives a step of 0.00001 per frame.
        latStep = (currentLatLng.latitude -  lastLatLng.latitude) / 200;  // 将小车移动过程分成200步
        lngStep = (currentLatLng.longitude - lastLatLng.longitude) / 200;
        // These flags record which way each coordinate grows; the loop uses them to detect when it
        // has passed the target.
        movingDown = currentLatLng.latitude > lastLatLng.latitude;
        movingLeft = currentLatLng.longitude > lastLatLng.longitude;
        carMarker.setRotate((float) calculateBearing(lastLatLng, currentLatLng)); // 需要的方向
        // Only one MoveRunnable instance exists, and its lock makes a second submission wait for
        // the running one to finish.
        moveScheduler.execute(moveRunnable);
    }

    private class MoveRunnable implements Runnable {
        private final Object lock = new Object();

        @Override
        public void run() {
            synchronized (lock) {
                // Shared fields are copied into locals so one run keeps the same parameters. A run
                // waiting on the lock picks up the newest values when it starts.
                LatLng start = lastLatLng;
                LatLng target = currentLatLng;
                double stepLat = latStep;
                double stepLng = lngStep;
                boolean down = movingDown;
                boolean left = movingLeft;
                if (start != null && target != null) {
                    // Zero latitude step means an east-west move, so the second loop steps along
                    // longitude at a fixed latitude.
                    if (stepLat != 0) {
                        int i = 0;
                        // With down true the loop runs while lat is at or below the target and
                        // stops once it passes. About 200 frames of 18 ms each take roughly 3.6 s,
                        // which is within the 5 s poll interval.
                        for (double lat = start.latitude; down ^ (lat > target.latitude); lat += stepLat) {
                            i++;
                            // onPause sets lastLatLng to null and stopped to true, and either one
                            // ends the animation early.
                            if (lastLatLng == null || stopped) {
                                break;
                            }
                            // Longitude advances by i steps in parallel, so the marker follows a
                            // straight line from start to target.
                            LatLng latLng = new LatLng(lat, start.longitude + i * stepLng);
                            moveMarker(latLng);
                        }
                    } else {
                        for (double lng = start.longitude; left ^ (lng > target.longitude) && !stopped
                                && lastLatLng != null; lng += stepLng) {
                            if (stopped) {
                                break;
                            }
                            LatLng latLng = new LatLng(target.latitude, lng);
                            moveMarker(latLng);
                        }
                    }
                    // Stores currentLatLng as read at this moment, which may be newer than this
                    // run's target if another fix arrived during the animation.
                    if (!stopped && lastLatLng != null) {
                        saveLastLocation();
                    }
                }
            }
        }
    }

    /**
     * Runs on the TaskExecutor thread. The 18 ms sleep sets the frame rate of the animation.
     */
    private void moveMarker(LatLng latLng) {
        carMarker.setPosition(latLng);
        carMarker.setToTop();
        try {
            Thread.sleep(18);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Start point for the next animation. Null means no markers exist on the map yet.
     */
    private volatile LatLng lastLatLng;

    private void saveLastLocation() {
        lastLatLng = currentLatLng;
    }

    private volatile double latStep, lngStep;
    private volatile boolean movingDown, movingLeft;

    /**
     * Returns degrees. Same longitude gives 0 when heading north and 180 when heading south; same
     * latitude gives -90 when heading east and 90 when heading west. Otherwise the result is
     * atan(k) in degrees, minus 90, plus 180 when longitude decreases. Example: (0,0) to (1,1)
     * gives k=1 and 45-90 = -45, while (0,0) to (1,-1) gives k=-1 and -45+180-90 = 45.
     */
    private double calculateBearing(LatLng oldLatLng, LatLng newLatLng) {
        float bearing = 0;
        if (oldLatLng == null || newLatLng == null) {
            return bearing;
        }
        double k = calculateSlope(oldLatLng, newLatLng);
        if (k == Double.MAX_VALUE) {
            return (newLatLng.latitude > oldLatLng.latitude) ? 0 : 180;
        }
        // (Δlat)·k equals Δlat²/Δlng, so this is negative only when longitude decreases.
        if ((newLatLng.latitude - oldLatLng.latitude) * k < 0) {
            bearing = 180;
        }
        // 纬度相同时直接返回水平方向
        if (newLatLng.latitude == oldLatLng.latitude) {
            return newLatLng.longitude > oldLatLng.longitude ? -90 : 90;
        }
        return 180 * (Math.atan(k) / Math.PI) + bearing - 90;
    }
    /**
     * Returns Δlat/Δlng, with Double.MAX_VALUE as a marker for a north-south move that would
     * divide by zero.
     */
    private double calculateSlope(LatLng oldLatLng, LatLng newLatLng) {
        if (newLatLng.longitude == oldLatLng.longitude) {
            return Double.MAX_VALUE;
        }
        return (newLatLng.latitude - oldLatLng.latitude) / (newLatLng.longitude - oldLatLng.longitude);
    }

    private MoveRunnable moveRunnable = new MoveRunnable();
    private TaskExecutor moveScheduler;

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("位置改变", "onPause");
        Logger.d("TAG", "onPause");
        // Together with baiduMap.clear() below, this makes the first fix after resuming rebuild
        // the markers rather than animate a marker that no longer exists.
        lastLatLng = null;
        stopped = true;
        popView = null;
        if (baiduMap != null) {
            baiduMap.clear();
        }
        mapView.onPause();
        mapView.setVisibility(View.INVISIBLE);
        stopRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("TAG", "onDestroy");
        mapView.onDestroy();
        // Calling stopRefresh again after onPause has no further effect, because Timer.cancel may
        // be called more than once.
        stopRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.setVisibility(View.VISIBLE);
        mapView.onResume();
        Logger.d("TAG", "onResume");
        stopped = false;
        popView = null;
        Logger.d("位置改变", "onResume");
        // Recentres on the last known car position, since popView and the markers were cleared in
        // onPause.
        if (currentLatLng != null) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(currentLatLng));
        }
        // Cancels any timer still running before a new one is started.
        stopRefresh();
        startRefresh();
    }

    private void stopRefresh() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            if (refreshTask != null) {
                refreshTask.cancel();
            }
        }
    }

}
