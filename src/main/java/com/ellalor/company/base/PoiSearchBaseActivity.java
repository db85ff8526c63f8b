/*
 * Abstract map activity that puts POI search results on the map as markers and lets the user pick
 * one and navigate to it. onMapReady creates a PoiOverlayManager that routes marker taps to
 * onPoiMarkerClick, installs it as the map's marker listener, and then calls the subclass's
 * searchPois. Subclasses pass results through checkSearchResult and showPoiResult. A marker tap
 * highlights it, fills the detail panel and stores selectedPoi and selectedLocation; tapping the
 * panel runs goThere, which offers the installed navigation apps in a bottom dialog.
 */
package com.ellalor.company.base;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.ellalor.company.R;
import com.ellalor.company.entities.MyPoiInfo;
import com.ellalor.company.main.viewholder.GasStationNavigatorDialogViewHolder;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.utils.overlay.PoiOverlayManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public abstract class PoiSearchBaseActivity extends GasBaseActivity implements BaiduMap.OnMarkerClickListener {

    private GasStationNavigatorDialogViewHolder navigatorHolder;
    protected PoiOverlayManager poiOverlay;

    /**
     * Selected and unselected icon pairs for the two keywords, loaded once for each activity
     * instance.
     */
    private BitmapDescriptor selectedGasIcon = BitmapDescriptorFactory.fromResource(R.mipmap.gas_station_selected);
    private BitmapDescriptor unselectedGasIcon = BitmapDescriptorFactory.fromResource(R.mipmap.gas_station_unselected);
    private BitmapDescriptor unselectedZsyIcon = BitmapDescriptorFactory.fromResource(R.mipmap.zsy_unselected);
    private BitmapDescriptor selectedZsyIcon = BitmapDescriptorFactory.fromResource(R.mipmap.zsy_selected);
    /**
     * The currently highlighted marker; null until the first tap.
     */
    private Marker selectedMarker;
    protected LatLng selectedLocation;

    /**
     * Final, so the map click listener is always installed before subclasses continue in
     * searchPois.
     */
    @Override
    protected final void onMapReady() {
        //初始化poi覆盖物管理工具
        poiOverlay = new PoiOverlayManager(baiduMap) {
            @Override
            public boolean onPoiClick(int index, Marker marker, List<OverlayOptions> markerList) {
                return PoiSearchBaseActivity.this.onPoiMarkerClick(index ,marker,markerList);
            }
        };
        baiduMap.setOnMarkerClickListener(poiOverlay);
        searchPois();
    }

    protected abstract void searchPois();

    public boolean onPoiMarkerClick(int index, Marker marker, List<OverlayOptions> markerList) {
        // index is the tapped marker's position in the overlay's POI list; the cast assumes that
        // list holds MyPoiInfo entries.
        selectedPoi = (MyPoiInfo) poiOverlay.getPoiInfos().get(index);
        // The marker's "keyWord" extra picks the icon pair; any other keyword leaves the icons
        // unchanged.
        String keyWord = marker.getExtraInfo().getString("keyWord");
        // The first tap only records the marker; tapping a different one resets the old marker to
        // its unselected icon, and tapping the same marker again skips the reset.
        if (selectedMarker == null){
            selectedMarker = marker;
        }else if (selectedMarker != marker){
            String preKeyword = selectedMarker.getExtraInfo().getString("keyWord");
            if ("中石化".equals(preKeyword)) {
                selectedMarker.setIcon(unselectedGasIcon);
            } else if ("中石油".equals(preKeyword)) {
                selectedMarker.setIcon(unselectedZsyIcon);
            }
            selectedMarker = marker;
        }

        if ("中石化".equals(keyWord)) {
            marker.setIcon(selectedGasIcon);
        } else if ("中石油".equals(keyWord)) {
            marker.setIcon(selectedZsyIcon);
        }
        // Closes any open dialog so it does not sit on top of the detail panel.
        DialogUtil.dismissCurrentDialog();

        viewGas.setVisibility(View.VISIBLE);
        // index+1 is summed before the string is joined, so index 0 shows as "1. name".
        tvGasName.setText(index+1 + ". " + selectedPoi.name);
        tvGasAddress.setText(selectedPoi.address);
        // A null or empty phone number hides the line instead of showing an empty label.
        if (TextUtils.isEmpty(selectedPoi.phoneNum)) {
            tvGasPhone.setVisibility(View.GONE);
        } else {
            tvGasPhone.setVisibility(View.VISIBLE);
            tvGasPhone.setText("电话: " + selectedPoi.phoneNum);
        }
        selectedLocation = selectedPoi.location;
        double distance = DistanceUtil.getDistance(myLocation, selectedLocation);
        // Locale.US keeps '.' as the decimal separator that Double.parseDouble needs. For 1500 m:
        // 1.5 is formatted as "1.50", parsed back to 1.5, and shown as "1.5公里", so trailing zeros
        // are lost.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
        tvGasDistance.setText("距离: " + Math.abs(Double.parseDouble(decimalFormat.format(distance / 1000))) + "公里");
        // Returning true consumes the tap.
        return true;
    }

    @OnClick
    public void goThere(View view) {
        // The detail panel is hidden before the navigation dialog opens.
        viewGas.setVisibility(View.GONE);

        View contentView = View.inflate(getApplicationContext(), R.layout.dialog_gas_navigation, null);

        // The holder is created on each click, with the POI selected at that moment.
        navigatorHolder = new GasStationNavigatorDialogViewHolder(context, selectedPoi);

        // With both apps installed the full dialog is shown; with only one, the other app's option
        // and the divider are hidden; with neither, only a toast appears.
        if (isGaodeMapInstalled() && isBaiduMapInstalled()){
            Dialog dialog = DialogUtil.showPositionedDialog(context, contentView, Gravity.BOTTOM, 0.9d);
            bindDialog(dialog);
        }else if (isGaodeMapInstalled()){
            Dialog dialog = DialogUtil.showPositionedDialog(context, contentView, Gravity.BOTTOM, 0.9d);
            bindDialog(dialog);
            // Holder views are bound only when a dialog was returned, so they are touched only in
            // that case.
            if (dialog != null) {
                navigatorHolder.viewBaiduLine.setVisibility(View.GONE);
                navigatorHolder.tvBaiduMap.setVisibility(View.GONE);
            }
        }else if (isBaiduMapInstalled()){
            Dialog dialog = DialogUtil.showPositionedDialog(context, contentView, Gravity.BOTTOM, 0.9d);
            bindDialog(dialog);
            if (dialog != null) {
                navigatorHolder.tvGaodeMap.setVisibility(View.GONE);
                navigatorHolder.viewBaiduLine.setVisibility(View.GONE);
            }
        }else {
            ToastUtil.showToast("请先安装百度或高德地图");
        }
    }

    private void bindDialog(Dialog dialog) {
        if (dialog != null) {
            // ButterKnife fills the holder's fields from the dialog's views.
            ButterKnife.bind(navigatorHolder, dialog);
        }
    }

    private boolean isBaiduMapInstalled() {

        int mapVersion = OpenClientUtil.getBaiduMapVersion(this);
        // A version of 0 counts as not installed.
        return mapVersion != 0;
    }

    private boolean isGaodeMapInstalled() {
        boolean isHave = false;
        PackageManager manager = this.getPackageManager();
        // Every installed package is scanned on each call, and goThere may call this twice.
        List<PackageInfo> installPackages = manager.getInstalledPackages(0);
        int count = 0;
        for (PackageInfo pn : installPackages) {
            String pkgName = pn.packageName;
            // This is the Gaode Map package name.
            if (pkgName.equals("com.autonavi.minimap")) {
                isHave = true;
                break;
            }
            count++;
        }
        // count equals the list size only when the loop finished without a match, including an
        // empty list (0 == 0), so the result is false in that case.
        if (count == installPackages.size()) {
            isHave = false;
        }
        return isHave;
    }

    protected boolean checkSearchResult(SearchResult poiResult) {
        // A null result or any error code counts as failure and shows a toast.
        boolean searchResult = poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR;
        if (!searchResult) {
            showToast("没有搜索到结果");
        }
        return searchResult;
    }

    protected void showPoiResult(PoiResult poiResult, String keyWord) {
        // A null result is ignored; zoomToFit runs after showOverlays so the view takes in the
        // newly added markers.
        if (poiResult != null) {
            poiOverlay.addPoiResult(poiResult, keyWord);
            poiOverlay.showOverlays();
            poiOverlay.zoomToFit();
        }

    }


}
