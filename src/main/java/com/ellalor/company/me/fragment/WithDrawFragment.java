/*
 * Shows a user's withdrawal records as a list that loads one page per request and grows on
 * scrolling. loadData creates the shared items list, the adapter over it and a header/footer
 * wrapper; initData uses that adapter, so it must run after loadData. onRetry clears the list and
 * asks for page 1, the scroll listener asks for pageNum at the list's end, and onResponse appends
 * each non-empty page, advances pageNum and sets the footer and content page state. Tapping a row
 * opens the account detail screen with that record.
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
import com.ellalor.company.entities.WithdrawModel;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.activity.AccountDetailActivity;
import com.ellalor.company.me.adapter.WithDrawAdapter;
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

/**
 * 提现记录列表页
 */
public class WithDrawFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private boolean isLoading = false;
    private WithDrawAdapter adapter;
    /**
     * Number of the next page to request: set to 1 by onRetry and increased by one only after a
     * page with records arrives.
     */
    private int pageNum;
    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter = null;

    /**
     * The same list object the adapter shows, so adding to it and calling notifyDataSetChanged
     * updates the rows.
     */
    private List<WithdrawModel.Data> items;

    @Override
    protected String getPageName() {
        return "WithDrawFragment";
    }

    @Override
    public View createView() {
        return View.inflate(context, R.layout.fragment_withdraw, null);
    }

    @Override
    public void loadData() {
        items = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        adapter = new WithDrawAdapter(context, items);
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(headerFooterAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter.setOnItemClickListener(new IndexListener() {
            @Override
            public void onIndexSelected(int position) {
                // The tapped position indexes items directly, so row order must match list order.
                WithdrawModel.Data withDrawItem = items.get(position);
                Intent intent = new Intent(context, AccountDetailActivity.class);
                Bundle bundle = new Bundle();
                // The record travels as a Serializable extra under the key "accountItem".
                bundle.putSerializable("accountItem", withDrawItem);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onRetry() {
        // With userId 0 only a toast is shown and no request is made, so the list keeps what it
        // held.
        if (userId == 0) {
            ToastUtil.showToast("\u8bf7\u5148\u53bb\u767b\u5f55");
        } else {
            // Clearing before asking for page 1 keeps records from an earlier load from appearing
            // twice once page 1 is appended.
            contentPage.setState(0);
            items.clear();
            pageNum = 1;
            loadPage(pageNum);
        }
    }

    /**
     * The parameter shadows the pageNum field, so the page sent is the one passed in; this
     * fragment goes to ApiRequest as the listener whose callbacks below handle the result.
     */
    private void loadPage(int pageNum) {
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("ssid", EllalorApplication.getSsid());
        paramMap.put("operate", "userWithListByUserId");
        paramMap.put("user_id", userId);
        paramMap.put("pageNum", pageNum);
        ApiRequest.requestWithdrawList(context, paramMap, tag, this);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        if (contentPage != null) contentPage.setState(2);
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        LogUtil.error("withdraw", JSON.toJSONString(jsonObject));
        try {
            // A result other than "success" or "fail" falls through both tests and changes
            // nothing.
            if ("success".equals(jsonObject.getString("result"))) {
                // The JSONObject is written back to a string and parsed again to get a typed
                // WithdrawModel.
                WithdrawModel withdrawModel = JSON.parseObject(JSON.toJSONString(jsonObject), WithdrawModel.class);
                LogUtil.error("withdrawModel", withdrawModel.toString());
                List<WithdrawModel.Data> withdrawModels = withdrawModel.getData();
                // Traced: page 1 with ten records takes the second branch, appends them and moves
                // pageNum to 2; a later page with zero records shows the end footer; page 1 with
                // zero records falls to the last branch and sets state 3.
                if (withdrawModels.size() == 0 && pageNum != 1) {
                    // The cast and isFinishing check assume context is an Activity; the end footer
                    // is skipped once it is finishing.
                    if (mRecyclerView != null && context != null && !((Activity) context).isFinishing())
                        RecyclerViewStateUtils.setFooterViewState((Activity) context, mRecyclerView,
                                10, LoadingFooter.State.TheEnd, null);
                    if (contentPage != null) contentPage.setState(1);
                } else if (withdrawModels.size() > 0) {
                    if (mRecyclerView != null)
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    items.addAll(withdrawModels);
                    if (adapter != null) adapter.notifyDataSetChanged();
                    // Advanced only here, so a failed or empty response leaves the same page to be
                    // asked for again.
                    pageNum++;
                    isLoading = false;
                    if (contentPage != null) contentPage.setState(1);
                } else {
                    if (mRecyclerView != null)
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    if (contentPage != null) contentPage.setState(3);
                }
            } else if ("fail".equals(jsonObject.getString("result"))) {
                // With "fail" and data "-2", an empty list gives state 3; otherwise the end footer
                // is shown. Any other failure resets the footer and shows the error or the list.
                if ("-2".equals(jsonObject.getString("data"))) {
                    if (items.size() == 0) {
                        if (contentPage != null) contentPage.setState(3);
                    } else {
                        if (mRecyclerView != null && context != null && !((Activity) context).isFinishing())
                            RecyclerViewStateUtils.setFooterViewState((Activity) context, mRecyclerView,
                                    10, LoadingFooter.State.TheEnd, null);
                        if (contentPage != null) contentPage.setState(1);
                    }
                } else {
                    if (mRecyclerView != null)
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    if (contentPage != null) contentPage.setState(items.size() == 0 ? 2 : 1);
                }
            }
        } catch (JSONException e) {
            // A parse failure keeps the rows already shown and only changes the page state.
            if (contentPage != null) contentPage.setState(2);
        }
    }

    /**
     * Called for the next page; while the footer shows Loading it requests nothing, so one page is
     * not fetched twice at once, since pageNum moves only when that page's response arrives.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            if (state == LoadingFooter.State.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }
            // Setting Loading before the request arms the guard above for later calls.
            RecyclerViewStateUtils.setFooterViewState((Activity) context, mRecyclerView, 10, LoadingFooter.State.Loading, null);
            loadPage(pageNum);
        }
    };
}
