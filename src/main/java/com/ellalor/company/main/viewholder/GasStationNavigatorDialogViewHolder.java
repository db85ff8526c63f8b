/*
 * Handles the buttons of a navigation dialog for one point of interest: onClick either launches an
 * external map app with a route to the point or just closes the current dialog through DialogUtil.
 * The Baidu branch sends the current position from EllalorApplication as origin and the point's
 * stored coordinates as destination. The Gaode branch first passes the point's coordinates through
 * bd09ToGcj02Lat and bd09ToGcj02Lon. The context and poi come from the constructor, and the views
 * come from the view binder.
 */
package com.ellalor.company.main.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.entities.MyPoiInfo;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.DialogUtil;

import java.net.URISyntaxException;

/**
 * 导航poi点dialog viewHolder
 */
public class GasStationNavigatorDialogViewHolder {

    public Context context;

    @BindView(R.id.tv_baidu_map)
    public TextView tvBaiduMap;
    @BindView(R.id.view_baidu_line)
    public View viewBaiduLine;
    @BindView(R.id.tv_gaode_map)
    public TextView tvGaodeMap;
    @BindView(R.id.tv_nav_cancel)
    public TextView tvNavCancel;

    protected MyPoiInfo poi;

    public GasStationNavigatorDialogViewHolder(Context context, MyPoiInfo poi) {
        this.context = context;
        this.poi = poi;
    }

    @OnClick({R.id.tv_baidu_map, R.id.tv_gaode_map, R.id.tv_nav_cancel})
    public void onClick(View view) {
        // Without a context no activity can be started, so every button, cancel included, does
        // nothing and the dialog stays open.
        if (null == context) return;
        switch (view.getId()) {
            case R.id.tv_baidu_map:
                //百度地图
                try {
                    // Intent.getIntent parses this intent URI, and the part after #Intent sets the
                    // scheme and target package. A malformed string throws URISyntaxException,
                    // which is only printed, leaving the dialog open.
                    Intent intent = Intent.getIntent("intent://map/direction?" +
                            "origin=latlng:"
                            + EllalorApplication.getLatitude()
                            + ","
                            + EllalorApplication.getLongitude()
                            + "|name:我的位置"
                            +// 终点
                            "&destination=latlng:"
                            + poi.location.latitude
                            + ","
                            + poi.location.longitude
                            + "|" + poi.name
                            + "&mode=driving"
                            + "&region="
                            + EllalorApplication.getMyCity()
                            +
                            "&src=示例应用" +
                            "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                    // The dialog closes only after the start call returns, so an exception from it
                    // leaves the dialog showing.
                    context.startActivity(intent); //启动调用
                    DialogUtil.dismissCurrentDialog();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_gaode_map:
                //高德地图
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("androidamap://navi?sourceApplication=示例应用&poiname="
                                + poi.name + "&lat=" + bd09ToGcj02Lat(poi.location.latitude, poi.location.longitude) + "&lon=" + bd09ToGcj02Lon(poi.location.latitude, poi.location.longitude) + "&dev=0&style=2"));
                // Setting the package limits the VIEW intent to that one app instead of letting
                // the system pick a handler.
                intent.setPackage("com.autonavi.minimap");
                context.startActivity(intent);
                DialogUtil.dismissCurrentDialog();
                break;
            case R.id.tv_nav_cancel:
                DialogUtil.dismissCurrentDialog();
                break;
        }
    }

    /**
     * 高德 实现BD-09坐标系转换成GCJ-02坐标系
     */
    private double bd09ToGcj02Lat(double bd_lat, double bd_lon) {
        // Both helpers share these steps and differ only in the final sin or cos. For bd_lat
        // 0.0060 and bd_lon 0.0065, x and y are 0, so z is 0 and both helpers return 0.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.0060;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000 / 180);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000 / 180);
        double gg_lat = z * Math.sin(theta);
        return gg_lat;
    }

    /**
     * 高德 实现BD-09坐标系转换成GCJ-02坐标系
     */
    private double bd09ToGcj02Lon(double bd_lat, double bd_lon) {
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.0060;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000 / 180);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000 / 180);
        double gg_lon = z * Math.cos(theta);
        return gg_lon;
    }

}
