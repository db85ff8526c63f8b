/*
 * Screen that shows one route's refuel details under a black title bar. initViews fills it once
 * from a RouteOilEntity passed in the starting Intent.
 */
package com.ellalor.company.home.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.RouteOilEntity;

/**
 * 该类的作用:路由加油详情
 */
public class RouteOilDetailActivity extends BasicActivity {

    @BindView(R.id.tv_give_oil)
    TextView tvGiveOil;//赠送加油
    @BindView(R.id.tv_route_distance)
    TextView tvRouteDistance;//导航距离
    @BindView(R.id.tv_time)
    TextView tvTime;//时间
    @BindView(R.id.tv_start_point)
    TextView tvStartPoint;//起点
    @BindView(R.id.tv_end_point)
    TextView tvEndPoint;//终点

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_detail;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.titile_route_detail);
        // Precondition: the starting Intent must carry a RouteOilEntity under the key
        // "routeDetail". The entity is read here with no null check, so it must be present.
        RouteOilEntity routeOilEntity = getIntent().getParcelableExtra("routeDetail");
        // Units are added as plain text: an income of 20 shows as "20L", and a distance of 35
        // shows as "35km".
        tvGiveOil.setText(routeOilEntity.getIncome() + "L");
        tvRouteDistance.setText(routeOilEntity.getDistance() + "km");
        // The time row shows only the route's end time.
        tvTime.setText(routeOilEntity.getEndTime());
        tvStartPoint.setText(routeOilEntity.getStartPointName());
        tvEndPoint.setText(routeOilEntity.getEndPointName());
    }

    @Override
    public void onResponse(JSONObject response, String url) {

    }

    @Override
    public void onErrorResponse(VolleyError error, String url) {

    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }
}
