/*
 * Shows service points on a Baidu map, lets the user pick one, and hands navigation or a phone
 * call off to other apps. initViews sets up the map and the user's location layer, then requests
 * the point list. onResponse parses the list, builds one marker per point through
 * buildMarkerOptions and addMarkers, and recentres the map. Each marker carries its point in an
 * extra-info bundle, which onMarkerClick reads back into selectedNetPos and the details panel.
 * onClick and the inner NavDialogHolder read selectedNetPos and the shown phone text, which
 * onMarkerClick fills in.
 */
package com.ellalor.company.car.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.car.viewholder.CallPadServiceViewHolder;
import com.ellalor.company.entities.ServiceNetPos;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;
import com.squareup.picasso.Picasso;

import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 服务网点界面
 */
public class ServiceNetposActivity extends BasicActivity implements BaiduMap.OnMarkerClickListener {
    @BindView(R.id.service_netpos_mapview)
    MapView serviceNetposMapview;
    @BindView(R.id.tv_servicepos_name)
    TextView tvServiceposName;
    @BindView(R.id.iv_servicepos_thumb)
    ImageView ivServiceposThumb;
    @BindView(R.id.tv_servicepos_address)
    TextView tvServiceposAddress;
    @BindView(R.id.tv_servicepos_phone)
    TextView tvServiceposPhone;
    @BindView(R.id.tv_servicepos_distance)
    TextView tvServiceposDistance;
    @BindView(R.id.tv_go_there)//我要过去
    TextView tvGoThere;
    @BindView(R.id.rl_go_there)//我要过去布局
    LinearLayout rlGoThere;
    @BindView(R.id.view_service_netpos)
    LinearLayout viewServiceNetpos;
    /**
     * Set in initViews from the map view; the null checks in addMarkers, moveToMyLocation and
     * onDestroy guard against calls that come before that.
     */
    private BaiduMap baiduMap;
    /**
     * Marker currently drawn with selectedIcon; onMarkerClick uses it to restore the previous
     * marker's icon.
     */
    private Marker selectedMarker;
    private BitmapDescriptor unselectedIcon = BitmapDescriptorFactory.fromResource(R.mipmap.pos_flag_unselect);
    private BitmapDescriptor selectedIcon = BitmapDescriptorFactory.fromResource(R.mipmap.pos_flag_selected);
    /**
     * Rebuilt by each buildMarkerOptions call and read by addMarkers right after that call.
     */
    private ArrayList<OverlayOptions> overlayOptions;
    /**
     * Grows by one entry per added marker and is never cleared here, so a second response adds its
     * markers alongside the first ones; moveToMyLocation only tests whether it is empty.
     */
    private List<Overlay> markers = new ArrayList<>();
    private ServiceNetPos netPosData;
    /**
     * Read once from the application when the activity object is built, so distances in
     * onMarkerClick use that position even if the application's values change later.
     */
    private LatLng myLocation = new LatLng(EllalorApplication.getLatitude(), EllalorApplication.getLongitude());
    /**
     * Point of the last clicked marker, null until a marker is clicked; the navigation dialog
     * builds its destination from it.
     */
    private ServiceNetPos.DataEntity selectedNetPos;
    /**
     * Last navigation dialog created by onClick, kept so that a new marker click or the dialog's
     * cancel button can dismiss it.
     */
    private Dialog navDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_padpos;
    }

    @Override
    protected String getPageName() {
        return "ServiceNetposActivity";
    }

    @Override
    protected void initViews() {
        tvTitle.setText("Pad服务站");
        tvHeadExtend.setVisibility(View.VISIBLE);
        tvHeadExtend.setText("网点加盟");

        baiduMap = serviceNetposMapview.getMap();
        baiduMap.setOnMarkerClickListener(this);
        // Initial zoom is 15; moveToMyLocation later zooms out to 12 once markers exist.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15.0f);
        baiduMap.setMapStatus(mapStatusUpdate);

        //启动用户定位图层
        baiduMap.setMyLocationEnabled(true);
        // NORMAL mode with direction enabled, and null for the default location icon.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        // The location layer shows the position cached in the application, not a fresh fix.
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(EllalorApplication.getAccuracy())
                .direction((float) EllalorApplication.getDirection())
                .latitude(EllalorApplication.getLatitude())
                .longitude(EllalorApplication.getLongitude())
                .build();
        baiduMap.setMyLocationData(locationData);

        // Common request parameters plus the operation name, the user and the current coordinates;
        // the answer arrives through onResponse or onErrorResponse on this activity.
        Map<String, Object> map = EllalorApplication.getCommonParams();
        map.put("operate", "getserviceOutlets");
        map.put("user_id", userId);
        map.put("longitude", EllalorApplication.getLongitude());
        map.put("latitude", EllalorApplication.getLatitude());
        ApiRequest.requestServiceOutlets(ServiceNetposActivity.this, map, tag, this);
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView follows the activity lifecycle: it resumes after super here, pauses before
        // super in onPause, and is destroyed in onDestroy.
        serviceNetposMapview.onResume();
    }

    @Override
    protected void onPause() {
        serviceNetposMapview.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Turns the location layer off before the map view is destroyed.
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        serviceNetposMapview.onDestroy();
        super.onDestroy();
    }

    /**
     * 地图上添加Marker标记
     *
     * @param netPos
     */
    private void addMarkers(ServiceNetPos netPos) {
        if (baiduMap == null) {
            return;
        }
        // Fills overlayOptions as a side effect; the loop below reads that field, not the returned
        // list.
        buildMarkerOptions(netPos);
        for (OverlayOptions options : overlayOptions) {
            // addOverlay returns the created Overlay, which is a Marker because every option built
            // is a MarkerOptions.
            Marker marker = (Marker) baiduMap.addOverlay(options);
            markers.add(marker);
        }
    }

    /**
     * 有网点标记时，将地图移动到当前位置
     */
    public void moveToMyLocation() {
        // Without markers the map stays where initViews left it.
        if (baiduMap == null || markers.size() <= 0) {
            return;
        }
        // Centres on the application's current coordinates, then applies zoom 12 as a second
        // update.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(EllalorApplication.getLatitude(), EllalorApplication.getLongitude()));
        baiduMap.setMapStatus(update);
        MapStatusUpdate update1 = MapStatusUpdateFactory.zoomTo(12.0F);
        baiduMap.setMapStatus(update1);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // On the first click the marker is only recorded. A different marker first resets the old
        // one to unselectedIcon. Clicking the same marker again leaves selectedMarker as it is. In
        // every case the clicked marker is then drawn with selectedIcon.
        if (selectedMarker == null) {
            selectedMarker = marker;
        } else if (selectedMarker != marker) {
            selectedMarker.setIcon(unselectedIcon);
            selectedMarker = marker;
        }

        marker.setIcon(selectedIcon);
        // Any navigation dialog still open is closed when a marker is picked.
        if (navDialog != null) {
            navDialog.dismiss();
        }
        // The key matches the one buildMarkerOptions stores in each marker's bundle.
        selectedNetPos = (ServiceNetPos.DataEntity) marker.getExtraInfo().getSerializable("netPosInfo");
        viewServiceNetpos.setVisibility(View.VISIBLE);
        if (selectedNetPos != null) {
            tvServiceposName.setText(selectedNetPos.getCompanyName());
            tvServiceposAddress.setText(selectedNetPos.getAddress());
            // With no phone number the line is hidden and emptied, so the contact button in
            // onClick finds empty text and shows its no-contact toast.
            if (TextUtils.isEmpty(selectedNetPos.getPersonMobilePhone())) {
                tvServiceposPhone.setVisibility(View.GONE);
                tvServiceposPhone.setText("");
            } else {
                tvServiceposPhone.setVisibility(View.VISIBLE);
                tvServiceposPhone.setText("电话: " + selectedNetPos.getPersonMobilePhone());
            }
            LatLng servicePos = new LatLng(selectedNetPos.getLatitude(), selectedNetPos.getLongitude());
            // The distance comes in metres; it is divided by 1000, rounded to two decimals and
            // parsed back. Example: 2504.9 m gives 2.5049, formatted as 2.50, parsed to 2.5 and
            // shown as 距离: 2.5公里. Locale.US keeps the decimal separator a dot, so parseDouble
            // accepts it.
            double distance = DistanceUtil.getDistance(myLocation, servicePos);
            DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
            distance = Double.parseDouble(df.format(distance / 1000));
            tvServiceposDistance.setText("距离: " + Math.abs(distance) + "公里");
            // The image URL is the saved cdnUrl prefix (empty if unset) joined with the point's
            // front image path; the default picture shows while loading and on failure.
            Picasso.with(this).load(SpUtil.getAppValue("cdnUrl", "") + selectedNetPos.getImageCompanyFront()).error(R.mipmap.servicepos_defaullt).placeholder(R.mipmap.servicepos_defaullt).into(ivServiceposThumb);
        }
        return false;
    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {

    }

    @Override
    public void onResponse(JSONObject response, String operate) {
        // The raw response is logged at error level before parsing.
        LogUtil.error(tag, response.toJSONString());
        try {
            // Round-trips the JSON text into ServiceNetPos; a parse failure is caught, so no
            // markers are added for that response.
            netPosData = JSON.parseObject(response.toJSONString(), ServiceNetPos.class);
            addMarkers(netPosData);
            moveToMyLocation();
        } catch (JSONException e) {
        }
    }

    /**
     * 构造地图图层覆盖物
     *
     * @param netPos
     * @return
     */
    public final List<OverlayOptions> buildMarkerOptions(ServiceNetPos netPos) {
        // A null input returns null without touching overlayOptions.
        if (netPos == null) {
            return null;
        }
        overlayOptions = new ArrayList<>();
        // Builds one MarkerOptions per entry, in list order. Each starts with unselectedIcon and
        // carries its entry in the bundle under netPosInfo for onMarkerClick.
        for (int i = 0; i < netPos.getData().size(); i++) {
            ServiceNetPos.DataEntity data = netPos.getData().get(i);
            Bundle bundle = new Bundle();
            bundle.putSerializable("netPosInfo", data);
            LatLng point = new LatLng(data.getLatitude(), data.getLongitude());
            OverlayOptions option = new MarkerOptions().icon(unselectedIcon).extraInfo(bundle).animateType(MarkerOptions.MarkerAnimateType.grow).period(20).position(point);
            overlayOptions.add(option);
        }
        return overlayOptions;
    }

    /**
     * 处理网点加盟、导航和联系网点的点击事件
     */
    @OnClick({R.id.tv_go_there, R.id.tv_head_extend, R.id.tv_contact_servicepos})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_head_extend://网点加盟跳转到帮助中心
                Intent intent = new Intent(ServiceNetposActivity.this, HelpCenterActivity.class);
                intent.putExtra("isJoin", true);
                startActivity(intent);
                break;
            case R.id.tv_go_there:
                // The dialog content gets a minimum width of 90% of the display width, e.g. 972 px
                // on a 1080 px wide display.
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                navDialog = new Dialog(ServiceNetposActivity.this, R.style.Theme_dialog);
                View navView = View.inflate(getApplicationContext(), R.layout.dialog_gas_navigation, null);
                navView.setMinimumWidth((int) (display.getWidth() * 0.9));
                // The details panel is hidden while a navigation app is chosen; onMarkerClick
                // shows it again.
                viewServiceNetpos.setVisibility(View.GONE);
                navDialog.setContentView(navView);
                Window dlgWindow = navDialog.getWindow();
                dlgWindow.setGravity(Gravity.BOTTOM);
                dlgWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                NavDialogHolder navDialogHolder = new NavDialogHolder();
                // Binds a fresh holder to this dialog and unbinds it when the dialog is dismissed,
                // so each dialog has its own bindings.
                Unbinder unbinder = ButterKnife.bind(navDialogHolder, navDialog);
                navDialog.setOnDismissListener(dialogInterface -> unbinder.unbind());
                // With both apps installed, both rows show. With only one, the other app's row and
                // the separator line are hidden. With neither, a toast shows and the dialog is not
                // shown.
                if (isGaodeMapInstalled() && isBaiduMapInstalled()) {
                    navDialog.show();
                } else if (isGaodeMapInstalled()) {
                    navDialogHolder.viewBaiduLine.setVisibility(View.GONE);
                    navDialogHolder.tvBaiduMap.setVisibility(View.GONE);
                    navDialog.show();
                } else if (isBaiduMapInstalled()) {
                    navDialogHolder.tvGaodeMap.setVisibility(View.GONE);
                    navDialogHolder.viewBaiduLine.setVisibility(View.GONE);
                    navDialog.show();
                } else {
                    ToastUtil.showToast("请先安装百度或高德地图");
                }
                break;
            case R.id.tv_contact_servicepos://联系网点电话
                // The text is what onMarkerClick wrote, e.g. 电话: 12345. The substring after the
                // first colon is " 12345", keeping the leading space because trim ran before the
                // cut. Without a colon, indexOf gives -1 and the whole text is used.
                String phoneNum = tvServiceposPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.showToast("该网点暂无联系方式");
                    return;
                }
                String layoutNum = phoneNum.substring(phoneNum.indexOf(":") + 1);
                View callCenterView = View.inflate(context, R.layout.dialog_padservice_call, null);
                // showKeyDialog returns the dialog that the holder is then bound to; the number
                // goes both to the holder's constructor and to setDescription.
                Dialog dialog = DialogUtil.showKeyDialog(context, callCenterView);
                CallPadServiceViewHolder callCenterViewHolder = new CallPadServiceViewHolder(context, layoutNum);
                ButterKnife.bind(callCenterViewHolder, dialog);
                callCenterViewHolder.setDescription(layoutNum);
                break;
        }
    }

    /**
     * Treats any non-zero version reported by OpenClientUtil as installed.
     */
    private boolean isBaiduMapInstalled() {
        int version = OpenClientUtil.getBaiduMapVersion(this);
        if (version != 0) {//百度地图存在
            return true;
        } else {
            return false;
        }
    }

    /**
     * Non-static inner class, so its handlers reach the activity's navDialog, selectedNetPos and
     * tag; onClick creates and binds one per dialog.
     */
    public class NavDialogHolder {
        @BindView(R.id.view_navigation)
        public LinearLayout viewNavigation;
        @BindView(R.id.view_baidu_line)
        public View viewBaiduLine;
        @BindView(R.id.tv_baidu_map)//百度地图
        public TextView tvBaiduMap;
        @BindView(R.id.tv_gaode_map)//高德地图
        public TextView tvGaodeMap;

        @OnClick({R.id.tv_baidu_map, R.id.tv_gaode_map, R.id.tv_nav_cancel})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_nav_cancel:
                    navDialog.dismiss();
                    break;
                case R.id.tv_baidu_map://点击打开百度地图
                    try {
                        // Logs the coordinates and a sample URI; the logged URI uses the company
                        // name as destination, while the one launched below uses the point's
                        // coordinates.
                        LogUtil.error(tag, "纬度===>>>>" + EllalorApplication.getLatitude());
                        LogUtil.error(tag, "经度===>>>>" + EllalorApplication.getLongitude());
                        LogUtil.error(tag, "region" + EllalorApplication.getUserLocation() + "intent://map/direction?origin=latlng:" + EllalorApplication.getLatitude() + "," + EllalorApplication.getLongitude()
                                + "|name:我的位置&destination=" + selectedNetPos.getCompanyName() + "&mode=driving&region=" + EllalorApplication.getMyCity() + "&src=ExampleApp#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        // Intent.getIntent parses an intent: URI whose fragment names the bdapp
                        // scheme and the Baidu map package. The origin is the application's
                        // current coordinates, and the destination is the selected point's
                        // coordinates and name, in driving mode with region set to the user's
                        // city. A malformed URI is logged and leaves the dialog open.
                        Intent it = Intent.getIntent("intent://map/direction?origin=latlng:" + EllalorApplication.getLatitude() + "," + EllalorApplication.getLongitude()
                                + "|name:我的位置" + "&destination=latlng:"
                                + selectedNetPos.getLatitude() + "," + selectedNetPos.getLongitude() + "|" + selectedNetPos.getCompanyName() +
                                "&mode=driving&region=" + EllalorApplication.getMyCity() + "&src=ExampleApp#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(it);
                        navDialog.dismiss();
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tv_gaode_map://点击打开高德地图
                    // Opens a VIEW intent for an androidamap navi URI, passing the point's
                    // coordinates through bdToGcjLat and bdToGcjLng; setPackage limits it to the
                    // app that isGaodeMapInstalled looks for.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://navi?sourceApplication=ExampleApp" + "&poiname=" + selectedNetPos.getCompanyName() + "&lat="
                            + bdToGcjLat(selectedNetPos.getLatitude(), selectedNetPos.getLongitude()) + "&lon="
                            + bdToGcjLng(selectedNetPos.getLatitude(), selectedNetPos.getLongitude()) + "&dev=0&style=2"));
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                    navDialog.dismiss();
                    break;
            }
        }
    }

    /**
     * 判断是否安装高德地图
     *
     * @return true 已安装  false 未安装
     */
    private boolean isGaodeMapInstalled() {
        // Scans every installed package for the package name this method looks for; it returns
        // true on the first match and false once the loop ends without one.
        PackageManager packageManager = getPackageManager();
        List<PackageInfo> PackageInfo = packageManager.getInstalledPackages(0);
        int i = 0;
        for (i = 0; i < PackageInfo.size(); i++) {
            PackageInfo pInfo = PackageInfo.get(i);
            if (pInfo.packageName.equals("com.autonavi.minimap")) {
                return true;
            }
        }
        if (i == PackageInfo.size()) {
            return false;
        } else {
            return false;
        }
    }

    /**
     * 根据百度经纬度转换为高德的经纬度
     *
     * @param bd_lat
     * @return 高德纬度
     */
    private double bdToGcjLat(double bd_lat, double bd_lon) {
        // Subtracts fixed offsets from longitude and latitude, then turns the point into a radius
        // z and an angle theta with small sine and cosine corrections. It returns z times
        // sin(theta) as the latitude. Callers pass latitude first.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(Math.PI * y * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(Math.PI * x * 3000.0 / 180.0);
        return z * Math.sin(theta);
    }

    /**
     * Same computation as bdToGcjLat except for the final cosine, which yields the longitude; any
     * change to the constants must be made in both methods.
     */
    private double bdToGcjLng(double bd_lat, double bd_lon) {
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(Math.PI * y * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(Math.PI * x * 3000.0 / 180.0);
        return z * Math.cos(theta);
    }
}
