/*
 * Shows a paged trip history in a pull-to-refresh list for the user type taken from the fragment
 * arguments. loadData builds the adapter over the routes list. Pulling past the end, or retrying,
 * calls loadPage with the current pageNum. onResponse appends the returned page to routes,
 * refreshes the adapter and advances pageNum only when that page had items. Both callbacks
 * null-check the list view, because the unbinder sets it to null.
 */
package com.ellalor.company.car.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.car.adapter.RouteHistoryAdapter;
import com.ellalor.company.entities.RouteHistoryEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @功能描述 : 行程历史界面fragment
 */
public class RouteHistoryFragment extends BaseFragment {

    @BindView(R.id.lv_route_history)
    PullToRefreshListView lv_route_history;//行程历史
    private RouteHistoryAdapter adapter;
    /**
     * Next page to request, starting at 1. It only grows after a non-empty page, so an empty or
     * failed request asks for the same page again.
     */
    private int pageNum = 1;
    private int userType;
    /**
     * Shared with the adapter by reference. Pages are appended here in place and become visible
     * after notifyDataSetChanged.
     */
    private List<RouteHistoryEntity.Data> routes = new ArrayList<>();

    @Override
    protected String getPageName() {
        return RouteHistoryFragment.class.getSimpleName();
    }

    @Override
    public void loadData() {
        // getArguments() must be non-null here, so the fragment needs a bundle holding "userType"
        // when it is created.
        userType = getArguments().getInt("userType");
        adapter = new RouteHistoryAdapter(context, routes);
        adapter.setUserType(userType);
        lv_route_history.setAdapter(adapter);
        // Restricts refresh to pulling from the bottom, so each pull means "load the next page"
        // rather than reload.
        lv_route_history.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.fragment_route, null);
    }


    @Override
    public void onRetry() {
        loadPage(pageNum);
    }

    private void loadPage(int num) {
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("ssid", EllalorApplication.getSsid());
        params.put("user_id", userId);
        params.put("operate", "routeGetHistory");
        // userType is the value read in loadData; if that hasn't run, it is still the int default
        // 0.
        params.put("userType", userType);
        params.put("pageNum", num);
        ApiRequest.requestRouteHistory(context, params, tag, this);
    }

    @Override
    protected void initData() {

        super.initData();
        lv_route_history.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPage(pageNum);
            }
        });
    }

    @Override
    public void onErrorResponse(VolleyError error, String tag) {
        if (contentPage != null) {
            contentPage.showPage(2);
        }
        if (lv_route_history != null) {
            lv_route_history.onRefreshComplete();
        }
    }

    @Override
    public void onResponse(JSONObject result, String tag) {
        // Any other result value leaves routes, pageNum and the refresh indicator untouched.
        if ("success".equals(result.getString("result"))) {
            RouteHistoryEntity entity = JSON.parseObject(result.toJSONString(), RouteHistoryEntity.class);
            List<RouteHistoryEntity.Data> data = entity.data;
            routes.addAll(data);
            LogUtil.error("size", "" + routes.size());
            // Example: a first reply with 10 items grows routes to 10 and moves pageNum from 1 to
            // 2. A later reply with 0 items keeps pageNum at 2 and takes this toast branch. An
            // empty reply while pageNum is still 1 falls through to the last branch and switches
            // contentPage to page 3.
            if (data.size() == 0 && pageNum != 1) {
                ToastUtil.showToast("亲,没有更多数据了!");
            } else if (data.size() > 0) {
                LogUtil.error("hahah", "hahahh>>>>>");
                adapter.notifyDataSetChanged();
                pageNum++;
            } else {
                if (contentPage != null) {
                    contentPage.showPage(3);
                }
                ToastUtil.showToast("您还没有行程记录!");
            }
            if (lv_route_history != null) {
                lv_route_history.onRefreshComplete();
            }
        }
    }
}
