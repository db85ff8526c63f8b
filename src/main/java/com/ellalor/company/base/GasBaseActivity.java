/*
 * Abstract activity built on the activity_gas_station layout. initViews takes the BaiduMap from
 * the bound MapView, moves the view to myLocation at zoom 12, turns on the location layer using
 * accuracy, direction and coordinates read from EllalorApplication, and only then calls the
 * subclass's onMapReady. Lifecycle calls are forwarded to the MapView. Both network callbacks are
 * empty, so subclasses override them for their own requests.
 */
package com.ellalor.company.base;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.ellalor.company.R;
import com.ellalor.company.entities.MyPoiInfo;
import com.ellalor.company.global.EllalorApplication;

/**
 * Map page base class that centres the map on the position stored in EllalorApplication. Subclasses
 * finish their setup through onMapReady.
 */
public abstract class GasBaseActivity extends BasicActivity {

    @BindView(R.id.bmapView)
    protected MapView mapView;
    //加油站详情
    @BindView(R.id.tv_gas_name)
    TextView tvGasName, tvGasAddress, tvGasPhone, tvGasDistance,tvGoThere;
    @BindView(R.id.rl_go_there)
    RelativeLayout rlGoThere;
    @BindView(R.id.view_gas)
    LinearLayout viewGas;

    /**
     * Null until initViews runs, so anything using it must run from onMapReady or later.
     */
    protected BaiduMap baiduMap;
    /**
     * Holds the POI the user last chose; PoiSearchBaseActivity sets it on marker clicks and reads
     * it when opening navigation.
     */
    protected MyPoiInfo selectedPoi;
    /**
     * Captured once when the activity is constructed; later position changes in EllalorApplication
     * move neither this value nor the distances computed from it.
     */
    protected LatLng myLocation = new LatLng(EllalorApplication.getLatitude(), EllalorApplication.getLongitude());

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.title_gas_navigation);
        baiduMap = mapView.getMap();

        //定位到我的位置
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(myLocation);
        baiduMap.setMapStatus(status);
        //设置缩放级别
        status = MapStatusUpdateFactory.zoomTo(12f);  ////变化的越小，看到的范围越大
        // Centring and zoom are separate updates; a lower zoom level shows a wider area.
        baiduMap.setMapStatus(status);
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        //定位配置信息
        MyLocationConfiguration configuration =
                new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                        true, null);
        // NORMAL mode, direction display on, and no custom marker icon.
        baiduMap.setMyLocationConfigeration(configuration);
        //构造定位数据
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(EllalorApplication.getAccuracy())
                .direction((float) EllalorApplication.getDirection())
                .latitude(EllalorApplication.getLatitude())
                .longitude(EllalorApplication.getLongitude()).build();
        //设置定位数据
        baiduMap.setMyLocationData(locationData);

        // Called last, so subclasses see a map that is already centred, zoomed and showing
        // location.
        onMapReady();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gas_station;
    }

    protected abstract void onMapReady();

    protected void showToast(String hint) {
        Toast toast;
        toast = Toast.makeText(this, hint, Toast.LENGTH_SHORT);
        // Shows a short toast centred on screen instead of at the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onResponse(JSONObject response, String operate) {

    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {

    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before the activity's own teardown; on resume and pause it
        // follows the superclass call.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
}
