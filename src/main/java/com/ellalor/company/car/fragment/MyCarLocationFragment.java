/*
 * Shows the user's car on a Baidu map while the fragment is resumed, polling the server every 5
 * seconds and sliding the car marker toward each new fix. A Timer thread calls requestLocation,
 * and onResponse unpacks lat, lng, direction and pointDesc into a four-element string array for
 * updateLocation. When lastPosition is null, a fix draws a pin, a rotated car marker and an
 * optional description pop-up and centers the map. Otherwise moveCarMarker computes per-step
 * deltas and hands LocationMoveTask to a thread pool, which moves the marker in 18 ms steps. The
 * volatile fields carry this move state across threads; onPause clears lastPosition and sets
 * paused, which stops a running move and forces the next fix to redraw from scratch.
 */
package com.ellalor.company.car.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.ellalor.network.ResponseCallback;
import com.ellalor.company.R;
import com.ellalor.company.car.viewholder.MyCarInfoPopViewHolder;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ThreadPoolManager;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.DisplayUtil;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MyCarLocationFragment extends Fragment implements ResponseCallback {
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.iv_relocation)
    ImageView ivRelocation;
    @BindView(R.id.rbtn_traffic)
    CheckBox rbtnTraffic;
    private View rootView;
    private BaiduMap baiduMap;
    private Timer refreshTimer;
    /**
     * Hold the most recently parsed fix; a failed parse leaves carPosition at the previous value.
     */
    private double latitude;
    private double longitude;
    //当前在地图上的位置
    private volatile LatLng lastPosition;
    //坐标点
    private volatile LatLng carPosition;
    private BitmapDescriptor pinIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding);
    private BitmapDescriptor carIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_my_car);
    private Marker pinMarker;
    private volatile boolean paused;
    /**
     * One two-hundredth of the latitude and longitude change of the current move, written on the
     * main thread and read by the move task.
     */
    private volatile double latStep;
    private volatile double lngStep;
    /**
     * Direction flags that the move loop combines with XOR to decide when it has passed the
     * target.
     */
    private volatile boolean movingNorth;
    private volatile boolean movingEast;
    private Long userId;
    private Marker carMarker;
    private View popView;
    /**
     * One task instance is reused for every move, so its lock makes a new move wait until a
     * running one finishes.
     */
    private LocationMoveTask moveTask = new LocationMoveTask();
    private TimerTask refreshTask;
    private ThreadPoolManager executor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.activity_mycar_location, null);
        ButterKnife.bind(this, rootView);
        // 0 is the default when no user is stored, and requestLocation treats 0 as not logged in.
        userId = SpUtil.getUserValue("userId", 0L);
        init();
        return rootView;
    }

    public void init() {
        //单例线程池
        executor = ThreadPoolManager.getInstance();
        // The traffic layer defaults to on when no preference has been saved; onClick writes the
        // value back.
        Boolean isOpen = SpUtil.getUserValue("isOpen", true);
        //实时路况开关是否打开
        rbtnTraffic.setChecked(isOpen);
        // initMap reads the checkbox state, so the checkbox must be set before this call.
        initMap();
    }

    private void initMap() {
        baiduMap = mapView.getMap();
        // 开启交通图
        baiduMap.setTrafficEnabled(rbtnTraffic.isChecked());
        // 隐藏缩放控件
        mapView.showZoomControls(false);
        //地图放大级别
        MapStatusUpdate up = MapStatusUpdateFactory.zoomTo(16.0f);
        //左右旋转的手势
        UiSettings mUiSetting = baiduMap.getUiSettings();
        mUiSetting.setRotateGesturesEnabled(true);
        mUiSetting.setOverlookingGesturesEnabled(false);
        baiduMap.setMyLocationEnabled(true);
        //地图显示按照地图放大级别
        baiduMap.setMapStatus(up);
    }

    @OnClick({R.id.rbtn_traffic, R.id.iv_relocation})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rbtn_traffic:
                // The checkbox has already toggled when the click arrives, so isChecked is the new
                // state, both for the map and for the saved preference.
                baiduMap.setTrafficEnabled(rbtnTraffic.isChecked());
                SpUtil.putUserValue("isOpen", rbtnTraffic.isChecked());
                break;
            case R.id.iv_relocation:
                //定位到车辆的位置
                if (carPosition != null) {
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(carPosition));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.error("TAG", "onResume");
        //显示mapview
        mapView.setVisibility(View.VISIBLE);
        mapView.onResume();
        //恢复更新
        paused = false;
        // onPause already removed the pop-up from the map; dropping the reference makes
        // showDescriptionPop inflate a fresh one.
        popView = null;
        if (carPosition != null) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(carPosition));
        }
        //停止定时器
        stopTimer();
        //开启定时器
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.error("TAG", "onPause");
        // baiduMap.clear below removes every marker, so clearing lastPosition sends the next fix
        // through the first-draw branch; paused also stops a move loop that is running.
        lastPosition = null;
        paused = true;
        if (popView != null) {
            mapView.removeView(popView);
        }
        popView = null;
        if (baiduMap != null) {
            //清空所有的标记物
            baiduMap.clear();
        }
        mapView.onPause();
        mapView.setVisibility(View.INVISIBLE);
        stopTimer();
    }

    @Override
    public void onDestroyView() {
        LogUtil.error("TAG", "onDestroyView");
        // The map is destroyed with the view, while the shared icons are kept until onDestroy
        // because they belong to the fragment instance.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.error("TAG", "onDestroy");
        stopTimer();
        pinIcon.recycle();
        carIcon.recycle();
    }

    private void startTimer() {
        refreshTimer = new Timer();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                requestLocation();
            }
        };
        // The first poll comes after 50 ms and then every 5000 ms, on the Timer's own background
        // thread.
        refreshTimer.schedule(refreshTask, 50, 5000);
    }

    private void stopTimer() {
        if (refreshTimer != null) {
            // Cancelling is repeatable, so onPause followed by onDestroy calling this twice does
            // no harm.
            refreshTimer.cancel();
            if (refreshTask != null) {
                refreshTask.cancel();
            }
        }
    }

    /**
     * 请求我的车最新的位置
     */
    private void requestLocation() {
        // userId is unboxed here; with no stored user, every 5-second tick shows the not-logged-in
        // toast and sends no request.
        if (userId != 0) {
            Map<String, Object> params = EllalorApplication.getCommonParams();
            params.put("ssid", EllalorApplication.getSsid());
            params.put("operate", "routeLastPositionPad");
            params.put("user_id", userId);
            ApiRequest.requestLastPosition(getActivity(), params, "MyCarLocationFragment", this);
        } else {
            ToastUtil.showToast("您还未登录");
        }
    }

    /**更新我的车位置
     * @param locations
     */
    private void updateLocation(String[] locations) {
        // The array must hold exactly lat, lng, direction and description, in the order onResponse
        // builds it.
        if (locations == null || locations.length != 4) {
            //返回的坐标为空或不合法
            ToastUtil.showToast("定位车的位置失败,请检查您的网络连接");
            LogUtil.error("MyCarLocationSetMyLocation", "返回的坐标信息有误");
            return;
        } else {
            LogUtil.debug("MyCarLocationFragment","现在的地理位置"+EllalorApplication.getLatitude() + "     " + EllalorApplication.getLongitude());
            LogUtil.error("MyCarLocationFragment","获取我的车位置接口"+locations[0]+locations[1]+locations[2]+locations[3]+"传递过来的参数");
            try {
                // A missing coordinate reaches here as the text "null" and throws, so the method
                // returns without touching the markers.
                latitude = Double.parseDouble(locations[0]);
                longitude = Double.parseDouble(locations[1]);
            } catch (NumberFormatException e) {
                LogUtil.error("MyCarLocationSetMyLocation", "返回的坐标信息有误");
                return;
            }
            LogUtil.error("MyCarLocationFragment", "坐标信息:" + longitude + "    " + latitude);
            //我的车当前的位置
            carPosition = new LatLng(latitude, longitude);
        }
        //画标记
        if (lastPosition == null) {
            try {
                //标记resource的ICON 以及坐标
                MarkerOptions pinMarkerOptions = new MarkerOptions().position(carPosition).icon(pinIcon).zIndex(9).draggable(true);
                pinMarker = (Marker) baiduMap.addOverlay(pinMarkerOptions);
                LogUtil.error("MyCarLocationFragment", "oldLatLng为空,我的车位置不变");
                //车辆标记,图标以中心为锚点
                MarkerOptions locationMarkerOptions = new MarkerOptions().position(carPosition).icon(carIcon).anchor(0.5f, 0.5f).zIndex(9).draggable(true);
                //车辆定位图标的显示，偏转角度的管理
                if (!"null".equals(locations[2])) {
                    // A missing direction arrives as the text "null" and leaves the marker
                    // unrotated; otherwise the server angle is applied negated.
                    locationMarkerOptions.rotate(-Float.parseFloat(locations[2]));
                }
                //此处第一次获取到位置，更新地图位置
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(carPosition));
                // The map is centered on the car first and then zoomed to 17, tighter than the
                // initial 16.
                baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17f));
                //从地图上增加标记利用options将marker添加到地图上 画一个车的图标
                carMarker = (Marker) baiduMap.addOverlay(locationMarkerOptions);
                //把我的车位置赋给上一个我的车位置,
                lastPosition = carPosition;
                // The pop-up is skipped for a null or empty description, the text "null", or "未知".
                if (!TextUtils.isEmpty(locations[3]) && !"null".equals(locations[3])
                        && !("未知").equals(locations[3])) {
                    //在车辆的坐标上显示描述弹窗
                    showDescriptionPop(carPosition, locations[3]);
                }
            } catch (NullPointerException e) {
            }
        } else {
            //移动我的车位置
            if (popView != null) {
                popView.setVisibility(View.INVISIBLE);
            }
            if (pinMarker != null) {
                pinMarker.setVisible(false);
            }
            if (baiduMap != null) {
                moveCarMarker();
            }
        }
    }

    /**移动我的车标记物
     */
    private void moveCarMarker() {
        //防止抖动
        if (DistanceUtil.getDistance(carPosition, lastPosition) < 15) {
            return;
        }
        if (baiduMap != null && baiduMap.getProjection() != null) {
            // When the new fix falls outside the screen bounds, the map animates over 1000 ms to
            // the start of the move (lastPosition), not to the new fix.
            Point screenPoint = baiduMap.getProjection().toScreenLocation(carPosition);
            //车辆位置超出屏幕时移动地图
            if (screenPoint.x > DisplayUtil.getScreenWidth(getActivity())
                    || screenPoint.y > DisplayUtil.getScreenHeight(getActivity()
            ) || screenPoint.x < 0 || screenPoint.y < 0) {
                MapStatus mapStatus = new MapStatus.Builder().target(lastPosition).build();
                MapStatusUpdate mapStatusUpdata = MapStatusUpdateFactory.newMapStatus(mapStatus);
                baiduMap.animateMapStatus(mapStatusUpdata, 1000);
            }
            //计算出每一步 经纬度各自需要增加的大小
            latStep = (carPosition.latitude - lastPosition.latitude) / 200;
            lngStep = (carPosition.longitude - lastPosition.longitude) / 200;
            // Strict comparisons: equal coordinates count as not north or not east.
            movingNorth = carPosition.latitude > lastPosition.latitude;
            movingEast = carPosition.longitude > lastPosition.longitude;
            //设置角度,需要的是两个点坐标 computeAngle 两个参数：第一个点的坐标，第二个点的坐标
            carMarker.setRotate((float) computeAngle(lastPosition, carPosition));
            executor.execute(moveTask);
        }
    }

    /**将marker放在当前点，每次的移动距离使用for循环，每个循环移动的距离很小
     * @param value
     */
    private void moveMarkerTo(LatLng value) {
        //可以多次移动标记点
        carMarker.setPosition(value);
        carMarker.setToTop();
        //睡眠休眠时间以毫秒为单位
        SystemClock.sleep(((Long) 18L).longValue());
    }

    /**计算坐标点之间形成直角三角形的角度
     * @param fromPoint  第一个点的坐标
     * @param toPoint    第二个点的坐标
     * @return
     */
    private double computeAngle(LatLng fromPoint, LatLng toPoint) {
        double slope;
        double angle = 0;
        float deltAngle = 0;
        if (fromPoint == null || toPoint == null) {
            return 0;
        }
        //计算两点之间形成的直角三角形的斜率
        slope = computeSlope(fromPoint, toPoint);
        // Same longitude: the direction comes only from which latitude is larger.
        if (slope == Double.MAX_VALUE) {
            if (toPoint.latitude > fromPoint.latitude) {
                angle = 0;
            } else {
                angle = 180D;
            }
            return angle;
        }
        deltAngle = 0;
        if ((toPoint.latitude - fromPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        angle = 180 * (radio / Math.PI) + deltAngle - 90;
        // With equal latitudes the slope is 0 and the formula gives -90 in both directions, so
        // this check sends westward moves to 90.
        if (toPoint.latitude == fromPoint.latitude) {
            if (toPoint.longitude > fromPoint.longitude) {
                return -90;
            } else {
                return 90;
            }
        }
        return angle;
    }

    /** 计算两点确定的直线的斜率
     * @param fromPoint 第一点坐标
     * @param toPoint   第二点坐标
     * @return
     */
    private double computeSlope(LatLng fromPoint, LatLng toPoint) {
        // Double.MAX_VALUE marks a vertical line, which computeAngle checks for before it calls
        // atan.
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        return ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint
                .longitude));
    }

    /**
     * Places the description pop-up at the car's map coordinate. A first call inflates and adds
     * it, and later calls reposition it. If the map rejects the update because the view is not its
     * child, the view is detached from its current parent and rebuilt.
     */
    private void showDescriptionPop(LatLng carPosition, String description) {

        MapViewLayoutParams params = buildPopParams(carPosition);
        //如果这个视图不存在
        if (popView == null) {
            //弹窗的视图
            popView = View.inflate(getActivity(),
                    R.layout.pop_mycar_description, null);
            //把显示弹窗的布局,封装成一个viewholder把控件对应操作都封装在这个类里面
            MyCarInfoPopViewHolder myCarInfoPopViewHolder = new MyCarInfoPopViewHolder(popView);
            myCarInfoPopViewHolder.tvDescription.setText(description);//文本重新设置值
            mapView.addView(popView, params);//将一个新的View添加到ViewGroup里面并指定一个数值的位置表明MapView布局参数
            //如果视图已经存在
        } else {
            try {
            mapView.updateViewLayout(popView, params);//更新view的布局
            } catch (IllegalArgumentException e) {
                LogUtil.error("MyCarLocationFragment","报了一个异常,这个孩子不是百度map的孩子");
                NumberUtils.removeFromParent(popView);
                popView = View.inflate(getActivity(),
                        R.layout.pop_mycar_description, null);
                MyCarInfoPopViewHolder myCarInfoPopViewHolder = new MyCarInfoPopViewHolder(popView);
                myCarInfoPopViewHolder.tvDescription.setText(description);
                mapView.addView(popView, params);
            }
        }
    }

    /**
     * mapMode anchors the view to a geographic position, so it pans with the map instead of
     * staying fixed on the screen.
     */
    private MapViewLayoutParams buildPopParams(LatLng carPosition) {
        MapViewLayoutParams params = new MapViewLayoutParams
                .Builder().height(MapViewLayoutParams.WRAP_CONTENT)
                .width(MapViewLayoutParams.WRAP_CONTENT)
                //定位在地图上指定位置
                .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                //定位在地图
                .position(carPosition)
                .build();
        return params;
    }

    /**
     * *执行移动
     */
    private class LocationMoveTask implements Runnable {
        //创建了一把锁
        private final Object lock = new Object();

        @Override
        public void run() {
            synchronized (lock) {
                int i = 0;
                // The move is read once, so a fix or a pause on the main thread during the run
                // neither mixes two targets nor empties a position the loop still reads.
                LatLng start = lastPosition;
                LatLng target = carPosition;
                double stepLat = latStep;
                double stepLng = lngStep;
                boolean north = movingNorth;
                boolean east = movingEast;
                if (start != null && target != null) {
                    // A zero latitude step means an east-west move, so only longitude is walked;
                    // any other move walks latitude and derives longitude from the step count i.
                    if (stepLat != 0) {
                        // XOR flips the test for direction: going north the loop runs while j <=
                        // target, going south while j > target. Example: start 30.000, target
                        // 30.002, step 0.00001, north runs about 200 iterations.
                        for (double j = start.latitude; j > target.latitude ^ north; j += stepLat) {
                            i++;
                            //paused是否停止更新
                            if (lastPosition == null || paused) {
                                break;
                            }
                            //每次循环纬度加上latStep,经度加上lngStep
                            LatLng latLng = new LatLng(j, start.longitude + i * stepLng);
                            moveMarkerTo(latLng);
                        }
                    } else {
                        for (double j = start.longitude; j > target.longitude ^ east; j += stepLng) {
                            if (paused) {
                                break;
                            }
                            if (lastPosition == null || paused) {
                                break;
                            }
                            // The latitude is fixed here because this branch runs only when the
                            // latitude did not change.
                            LatLng latLng = new LatLng(target.latitude, j);
                            moveMarkerTo(latLng);
                        }
                    }
                    // A move that was stopped by a pause does not advance lastPosition; a move
                    // that finished does, so the next fix starts from the new spot.
                    if (!paused) {
                        if (lastPosition != null) {
                            //移动完成,更新上一次的位置
                            lastPosition = carPosition;
                        }
                    }
                }
            }
        }
    }

    /**
     * Failed requests are ignored; the timer's next tick simply requests again.
     */
    @Override
    public void onErrorResponse(VolleyError e, String tag) {

    }

    /**
     * Expects "result" set to "success" and a "data" value that is parsed as a second JSON object.
     * Missing fields become the text "null" through string concatenation; updateLocation then
     * rejects the coordinates or skips the rotation or description.
     */
    @Override
    public void onResponse(JSONObject response, String tag) {
        LogUtil.error("MyCarLocationFragment", response == null ? "null" : response.toJSONString());
        try {
            if (response != null) {
                String result = response.getString("result");
                if ("success".equals(result)) {
                    String data = response.getString("data");
                    try {
                        JSONObject jb = JSONObject.parseObject(data);
                        if (jb == null) {
                            return;
                        }
                        String pointDesc = jb.getString("pointDesc");
                        Double direction = jb.getDouble("direction");//朝向
                        Double lng = jb.getDouble("lng");
                        Double lat = jb.getDouble("lat");
                        // The order lat, lng, direction, description must match the indices that
                        // updateLocation reads.
                        String[] locations = {lat + "", lng + "", direction + "", pointDesc};
                        updateLocation(locations);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
