/*
 * Shows the user's route history as a RecyclerView list with month headers; a tap opens a route's
 * detail screen and a long press offers deletion through a dialog. onRetry sends the history
 * request, and onResponse flattens the reply into viewTypeList, which backs a fresh adapter. The
 * delete dialog's callback stores the chosen route in selectedRoute, and the later delete reply
 * marks that same route as deleted. The operate string sent with each request is the key both
 * response handlers switch on.
 */
package com.ellalor.company.home.fragment;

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
 * 描述：加油补助
 * 距离统计
 *
 */

public class OilGiveFragment extends BaseFragment  {

    @BindView(R.id.rv_oil_give)
    RecyclerView mReclerView;
    private ArrayList<ViewTypeBean> viewTypeList = new ArrayList<>();
    /**
     * The adapter is built on viewTypeList itself, so the clicked position is used directly as an
     * index into that list.
     */
    private IndexCallback menuListener = position -> openRouteDetail(position);
    /**
     * Written by deleteListener before the delete request is sent and read when the reply arrives;
     * a newer selection replaces it.
     */
    private RouteOilEntity selectedRoute;

    @Override
    protected String getPageName() {
        return "OilGiveFragment";
    }


    @Override
    public void loadData() {
        // Only sets the state and configures the list here; the history request itself is sent
        // from onRetry.
        contentPage.setState(0);// 加载中

        mReclerView.setLayoutManager(new LinearLayoutManager(context));
        mReclerView.setHasFixedSize(true);
        mReclerView.setItemAnimator(new DefaultItemAnimator());

    }


    @Override
    public View createView() {
        return View.inflate(context, R.layout.fragment_oil_give, null);
    }


    /**
     * 重新数据
     */
    @Override
    public void onRetry() {
        // Common parameters plus the user id; the operate value is echoed back and selects the
        // branch in onResponse and onErrorResponse.
        Map<String, Object> map = EllalorApplication.getCommonParams();
        map.put("user_id", userId);
        map.put("operate", "routeGetHistoryV310");
        ApiRequest.getRouteHistory(context, map, "OilGiveFragment", this);

    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {
        switch (operate) {
            case "routeGetHistoryV310":
                // The page may already be gone when a failed reply arrives, so the state is set
                // only when contentPage still exists.
                if (contentPage != null) {
                    contentPage.setState(2);// 加载失败
                }
                break;
        }

    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        LogUtil.error("OilGiveFragment", jsonObject.toJSONString());
        // Read once for both branches; anything other than "success" skips the list rebuild or
        // shows the failure toast.
        String result = jsonObject.getString("result");
        switch (operate) {

            // Each successful response clears viewTypeList and fills it again, so a second load
            // replaces the earlier rows.
            case "routeGetHistoryV310":
                // With no context the reply is dropped and viewTypeList keeps its previous rows.
                if (context != null) {
                    if ("success".equals(result)) {
                        RouteAndOil routeAndOil = JSON.parseObject(jsonObject.toJSONString(), RouteAndOil.class);
                        List<RouteAndOil.DataEntity> datas = routeAndOil.getData();
                        viewTypeList.clear();
                        for (int i = 0; i < datas.size(); i++) {
                            RouteAndOil.DataEntity dataEntity = datas.get(i);
                            List<RouteOilEntity> routeOilLists = dataEntity.getList();
                            String month = dataEntity.getMonth();
                            ViewTypeBean viewTypeBean = new ViewTypeBean();
                            viewTypeBean.setMonth(month);
                            viewTypeBean.setViewType(1);//控件类型
                            // A month with no routes adds no header, so empty months vanish. For a
                            // month with three routes the list gets a header of type 1 and then
                            // rows of types 2, 2, 3; with one route it is the header and a single
                            // type 3 row.
                            if (routeOilLists.size() > 0) {
                                viewTypeList.add(viewTypeBean);
                            }
                            for (int x = 0; x < routeOilLists.size(); x++) {
                                ViewTypeBean routeBean = new ViewTypeBean();
                                routeBean.setRouteOilEntity(routeOilLists.get(x));
                                // The last route of each month gets type 3 and all others type 2,
                                // which lets the adapter treat a month's final row apart.
                                if (x == routeOilLists.size() - 1) {
                                    routeBean.setViewType(3);
                                } else {
                                    routeBean.setViewType(2);
                                }
                                viewTypeList.add(routeBean);
                            }
                        }
                        if (mReclerView != null) {
                            // viewTypeList is never null here, so only its size picks the state:
                            // any row shows the list, none shows the empty state.
                            if (viewTypeList != null && viewTypeList.size() > 0) {
                                contentPage.setState(1);// 有数据
                            } else {
                                contentPage.setState(3);// 无数据
                            }
                            // A new adapter is set on every successful load, so old item positions
                            // are not reused.
                            MenuViewTypeAdapter menuAdapter = new MenuViewTypeAdapter(viewTypeList);
                            menuAdapter.setItemLongClickListener(bean -> showDeleteDialog(bean));
                            menuAdapter.setItemClickListener(menuListener);
                            mReclerView.setAdapter(menuAdapter);
                        }
                    }
                }
                break;
            case "delRouteByRouteId":
                if ("success".equals(result)) {
                    if (selectedRoute != null) {
                        ToastUtil.showToast("删除成功");
                        // The route is only flagged locally; openRouteDetail then no longer opens
                        // it and deleteListener sends no second delete for it.
                        selectedRoute.setDelFlag(1);
                    }
                } else {
                    ToastUtil.showToast("删除失败");
                }
                break;
        }

    }

    void showDeleteDialog(final ViewTypeBean bean) {
        DialogUtil.showDistanceDelDialog(getActivity(), bean, deleteListener);
    }

    private ViewTypeCallback deleteListener = new ViewTypeCallback() {
        @Override
        public void onViewType(ViewTypeBean bean) {
            // Stored even when the route is already flagged, so a later delete reply still applies
            // to this route.
            selectedRoute = bean.getRouteOilEntity();
            // Routes already flagged as deleted send no request.
            if (selectedRoute.getDelFlag() != 1) {
                int routeId = selectedRoute.getId();
                Map<String, Object> map = EllalorApplication.getCommonParams();
                map.put("user_id", userId);
                map.put("route_id", routeId);
                map.put("operate", "delRouteByRouteId");
                ApiRequest.deleteRoute(context, map, "OilGiveFragment", OilGiveFragment.this);
            }

        }


    };

    void openRouteDetail(int clickPosition) {
        RouteOilEntity routeOilEntity = viewTypeList.get(clickPosition).getRouteOilEntity();
        // Only routes whose flag is 0 open the detail screen.
        if (routeOilEntity.getDelFlag() == 0) {

            Intent intent = new Intent(context, RouteOilDetailActivity.class);
            intent.putExtra("routeDetail", routeOilEntity);
            startActivity(intent);
        }
    }
}
