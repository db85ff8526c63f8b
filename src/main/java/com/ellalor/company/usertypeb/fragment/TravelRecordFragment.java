/*
 * Requests a user's route history and shows it as a list grouped by month, from which a route can
 * be opened or deleted. onRetry sends the request. onResponse flattens the month groups into
 * items, builds a MenuViewTypeAdapter on that list and wires up click and long-click handling. A
 * click returns to openRouteDetail with an index into items. A long click goes to showMenu, whose
 * dialog callback sends a delete request for the chosen route. A successful delete only sets that
 * route's delete flag, and the flag then blocks opening or deleting the route again.
 */
package com.ellalor.company.usertypeb.fragment;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.entities.RouteAndOil;
import com.ellalor.company.entities.RouteOilEntity;
import com.ellalor.company.entities.ViewTypeBean;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.activity.RouteOilDetailActivity;
import com.ellalor.company.home.adapter.MenuViewTypeAdapter;
import com.ellalor.company.home.listener.IndexCallback;
import com.ellalor.company.home.listener.ViewTypeCallback;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 行驶里程
 */
public class TravelRecordFragment extends BaseFragment {

    @BindView(R.id.rv_oil_give)
    RecyclerView mReclerView;
    /**
     * Holds the route from the most recent delete request. The delRouteByRouteId response flags
     * whichever route this field holds when the response arrives.
     */
    private RouteOilEntity selectedRoute;
    /**
     * The flattened rows behind the adapter: type 1 for month headers, type 2 for routes and type
     * 3 for each month's last route. Adapter positions index straight into this list.
     */
    private ArrayList<ViewTypeBean> items = new ArrayList<>();

    @Override
    protected String getPageName() {
        return "TravelRecordFragment";
    }

    @Override
    public void loadData() {
        // RecyclerView lays out no rows without a layout manager, so one is set here together with
        // the other list settings.
        contentPage.showState(0);
        mReclerView.setLayoutManager(new LinearLayoutManager(context));
        mReclerView.setHasFixedSize(true);
        mReclerView.setItemAnimator(new DefaultItemAnimator());
        mReclerView.setLongClickable(true);
    }

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.fragment_oil_give, null);
    }

    @Override
    public void onRetry() {
        // The common parameters get the user id and an operate value. onResponse and
        // onErrorResponse have switch cases for that same string.
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("user_id", userId);
        params.put("operate", "routeGetHistoryV310");
        ApiRequest.getRouteHistory(context, params, "TravelRecordFragment", this);
    }

    @Override
    public void onErrorResponse(VolleyError error, String tag) {
        // Only a failed history request changes the page, setting state 2. Errors for any other
        // tag, including a delete, are ignored.
        switch (tag) {
            case "routeGetHistoryV310":
                if (contentPage != null) {
                    contentPage.showState(2);
                }
                break;
        }
    }

    @Override
    public void onResponse(JSONObject response, String tag) {
        LogUtil.error("TravelRecordFragment", response.toJSONString());
        // A request succeeds when this result field equals the success string resource. On any
        // other value, the history list stays untouched and a delete shows a failure toast.
        String status = response.getString("result");
        switch (tag) {
            case "routeGetHistoryV310":
                if (getResources().getString(R.string.success).equals(status)) {
                    RouteAndOil routeAndOil = JSON.parseObject(response.toJSONString(), RouteAndOil.class);
                    List<RouteAndOil.DataEntity> datas = routeAndOil.getData();
                    //遍历数据
                    for (int i = 0; i < datas.size(); i++) {

                        // Example: months with 3, 0 and 1 routes produce the rows 1,2,2,3,1,3. The
                        // empty month adds no header, and a month's only route gets type 3 because
                        // index 0 is also its last index.
                        RouteAndOil.DataEntity dataEntity = datas.get(i);
                        List<RouteOilEntity> routeOilLists = dataEntity.getList();
                        String month = dataEntity.getMonth();
                        //填充月份
                        ViewTypeBean viewTypeBean = new ViewTypeBean();
                        viewTypeBean.setMonth(month);
                        viewTypeBean.setViewType(1);
                        if (routeOilLists.size() > 0)
                            items.add(viewTypeBean);

                        //填充行程, 每月最后一条使用类型3
                        for (int routeIndex = 0; routeIndex < routeOilLists.size(); routeIndex++) {
                            ViewTypeBean rOilViewtypeBean = new ViewTypeBean();
                            rOilViewtypeBean.setRouteOilEntity(routeOilLists.get(routeIndex));
                            if (routeIndex == routeOilLists.size() - 1) {
                                rOilViewtypeBean.setViewType(3);
                            } else {
                                rOilViewtypeBean.setViewType(2);
                            }
                            items.add(rOilViewtypeBean);
                        }
                    }

                    // State 1 is shown when at least one row was built and state 3 when none were.
                    // Each successful response creates a new adapter.
                    if (mReclerView != null) {
                        if (items != null && items.size() > 0) {
                            contentPage.showState(1);
                        } else {
                            contentPage.showState(3);
                        }
                        MenuViewTypeAdapter menuAdapter = new MenuViewTypeAdapter(items);
                        menuAdapter.setItemLongClickListener(TravelRecordLongClickListener.create(this));
                        menuAdapter.setItemClickListener(positionListener);
                        mReclerView.setAdapter(menuAdapter);
                    }
                }
                break;
            case "delRouteByRouteId"://删除历史记录
                if (getResources().getString(R.string.success).equals(status)) {
                    // The route is only flagged with delFlag 1 and stays in items. Its row
                    // therefore remains, but openRouteDetail and deleteListener both skip it.
                    if (selectedRoute != null) {
                        ToastUtil.showToast("删除成功");
                        selectedRoute.setDelFlag(1);
                    }
                } else {
                    ToastUtil.showToast("删除失败");
                }
                break;
        }
    }

    private IndexCallback positionListener = TravelRecordPositionListener.create(this);

    void showMenu(ViewTypeBean viewTypeBean) {
        DialogUtil.showDistanceDelDialog(getActivity(), viewTypeBean, deleteListener);
    }

    private ViewTypeCallback deleteListener = new ViewTypeCallback() {
        @Override
        public void onViewType(ViewTypeBean viewTypeBean) {
            // The route is stored before the request so the response can flag it. A route that is
            // already flagged sends no request.
            selectedRoute = viewTypeBean.getRouteOilEntity();
            if (selectedRoute.getDelFlag() != 1) {
                int routeId = selectedRoute.getId();
                Map<String, Object> params = EllalorApplication.getCommonParams();
                params.put("user_id", userId);
                params.put("route_id", routeId);
                params.put("operate", "delRouteByRouteId");
                ApiRequest.deleteRoute(context, params, "TravelRecordFragment", TravelRecordFragment.this);
            }
        }
    };

    //打开行程详情
    void openRouteDetail(int position) {
        // position indexes items directly because the adapter was built on the same list. Only a
        // route with delFlag 0 opens the detail screen, and it is passed under the routeDetail
        // extra.
        RouteOilEntity routeOilEntity = items.get(position).getRouteOilEntity();
        if (routeOilEntity.getDelFlag() == 0) {
            Intent intent = new Intent(context, RouteOilDetailActivity.class);
            intent.putExtra("routeDetail", routeOilEntity);
            startActivity(intent);
        }
    }

}
