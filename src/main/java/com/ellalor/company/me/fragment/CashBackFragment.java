/*
 * Shows a paged list of route-history records and opens a detail screen when a row is tapped.
 * initData registers its click listener on the adapter that loadData creates, so loadData has to
 * have run first. onRetry resets the list to page 1 and requests it, and reaching the end of the
 * list requests the next page through the same requestPage call. onResponse appends each non-empty
 * page and advances currentPage. It also switches contentPage between 0 loading, 1 content, 2
 * error and 3 empty, and sets the list footer to Normal or TheEnd.
 */
package com.ellalor.company.me.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.entities.RouteHistoryEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.activity.AccountDetailActivity;
import com.ellalor.company.me.adapter.CashBackAdapter;
import com.ellalor.company.me.listener.IndexListener;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DividerItemDecoration;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.view.recyclerview.EndlessRecyclerOnScrollListener;
import com.ellalor.company.view.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.ellalor.company.view.recyclerview.LoadingFooter;
import com.ellalor.company.view.recyclerview.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CashBackFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CashBackAdapter adapter;
    /**
     * After loadData this list is only cleared or appended to, never replaced, so the adapter
     * built on it keeps seeing every loaded page.
     */
    private List<RouteHistoryEntity.Data> cashBackList;
    /**
     * Holds the next page to request: onRetry sets it to 1, and only a non-empty reply increments
     * it, so a failed load retries the same page. Example: after pages 1 and 2 have loaded, it
     * holds 3.
     */
    private int currentPage;
    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter = null;

    @Override
    protected String getPageName() {
        return "CashBackFragment";
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.fragment_withdraw, null);
        return view;
    }

    @Override
    public void loadData() {
        cashBackList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        adapter = new CashBackAdapter(context, cashBackList);
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(headerFooterAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter.setOnItemClickListener(new IndexListener() {
            @Override
            public void onIndexSelected(int index) {
                RouteHistoryEntity.Data cashBackItem = cashBackList.get(index);
                Intent intent = new Intent(context, AccountDetailActivity.class);
                Bundle bundle = new Bundle();
                // The whole tapped item is passed as a Serializable extra under the key
                // "accountItem".
                bundle.putSerializable("accountItem", cashBackItem);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onRetry() {
        // With no logged-in user (userId 0), only a toast is shown and no request is sent.
        if (userId == 0) {
            ToastUtil.showToast("请先去登录");
        } else {
            // 0: loading
            contentPage.showPage(0);
            // Clearing the rows and resetting to page 1 makes onResponse treat the reply as the
            // first page, so an empty reply shows the empty state rather than the end footer.
            cashBackList.clear();
            currentPage = 1;
            requestPage(currentPage);
            Log.e(tag, "requestData");
        }
    }

    private void requestPage(int page) {
        // Starts from the shared common parameters and adds session, user and paging fields. The
        // reply comes back to this fragment's onResponse or onErrorResponse.
        Map<String, Object> map = EllalorApplication.getCommonParams();
        map.put("ssid", EllalorApplication.getSsid());
        map.put("user_id", userId);
        map.put("operate", "routeGetHistory");
        map.put("userType", 2);
        map.put("pageNum", page);
        ApiRequest.request(context, map, tag, this);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        if (contentPage != null) {
            // 2: error
            contentPage.showPage(2);
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        LogUtil.error(tag, JSON.toJSONString(jsonObject));
        try {
            if ("success".equals(jsonObject.getString("result"))) {
                // Round-trips the JSONObject through a string so fastjson can map it onto
                // RouteHistoryEntity.
                RouteHistoryEntity cashBackModel = JSON.parseObject(JSON.toJSONString(jsonObject), RouteHistoryEntity.class);
                LogUtil.error("withdrawModel", cashBackModel.toString());
                List<RouteHistoryEntity.Data> cashbackModels = cashBackModel.data;
                // An empty page after the first means the list is exhausted, so the end footer is
                // shown and the loaded rows stay. Example: pages 1 and 2 loaded, currentPage is 3,
                // page 3 has no data, so TheEnd is shown.
                if (cashbackModels.size() == 0 && currentPage != 1) {
                    // The footer call takes the context as an Activity, so it is skipped once that
                    // Activity is finishing.
                    if (mRecyclerView != null && context != null && !((Activity)context).isFinishing()) {
                        RecyclerViewStateUtils.setFooterViewState((Activity) context, mRecyclerView, 10, LoadingFooter.State.TheEnd, null);
                    }
                    if (contentPage != null) {
                        // 1: content
                        contentPage.showPage(1);
                    }
                } else {
                    if (cashbackModels.size() > 0) {
                        if (mRecyclerView != null) {
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        }
                        // Appending and then advancing currentPage makes the next end-of-list
                        // scroll ask for the following page.
                        cashBackList.addAll(cashbackModels);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        currentPage++;
                        if (contentPage != null) {
                            contentPage.showPage(1);
                        }
                    } else {
                        // Reached only when page 1 itself comes back empty, so the empty state is
                        // shown.
                        if (mRecyclerView != null) {
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        }
                        if (contentPage != null) {
                            // 3: empty
                            contentPage.showPage(3);
                        }
                    }
                }
            } else if ("fail".equals(jsonObject.getString("result")) && "-2".equals(jsonObject.getString("data"))) {
                // A fail result whose data is "-2" is handled as no more data: the empty state if
                // nothing is loaded yet, otherwise the end footer below the existing rows.
                if (cashBackList.size() == 0) {
                    if (contentPage != null) {
                        contentPage.showPage(3);
                    }
                } else {
                    if (mRecyclerView != null && context != null && !((Activity)context).isFinishing()) {
                        RecyclerViewStateUtils.setFooterViewState((Activity) context, mRecyclerView, 10, LoadingFooter.State.TheEnd, null);
                    }
                    if (contentPage != null) {
                        contentPage.showPage(1);
                    }
                }
            } else {
                // Any other result resets the footer so a later scroll can try again. The error
                // page replaces the list only when no rows are loaded.
                if (mRecyclerView != null) {
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                }
                if (contentPage != null) {
                    // 2: error, 1: content
                    contentPage.showPage(cashBackList.size() == 0 ? 2 : 1);
                }
            }
        } catch (JSONException e) {
            // A parse failure shows the error page even if earlier pages are already on screen.
            if (contentPage != null) {
                contentPage.showPage(2);
            }
        }
    }

    /**
     * Called when the list is scrolled to its end. It requests currentPage, which onResponse has
     * already moved past the last loaded page.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            // While the footer reads Loading, a request is taken to be pending, so the same page
            // is not requested twice.
            if (state == LoadingFooter.State.Loading) {
                Log.d("@Paging", "the state is Loading, just wait..");
                return;
            }
            // The footer is marked Loading before the request so that the check above blocks
            // repeats; onResponse later sets it to Normal or TheEnd.
            RecyclerViewStateUtils.setFooterViewState((Activity) context, mRecyclerView, 10, LoadingFooter.State.Loading, null);
            requestPage(currentPage);
        }
    };
}
