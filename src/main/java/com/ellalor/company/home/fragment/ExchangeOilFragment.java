/*
 * Lists a user's exchange-oil vouchers grouped by month, and opens a result screen for the one
 * tapped. onRetry sends the list request, and onResponse handles both that reply and the per-item
 * result reply, telling them apart by operate. A list reply is flattened into exchangeOilList as
 * header and item rows. A new adapter then shows that list, and its click listener reads the same
 * list by position to build the "getUserOilResult" request. contentPage state is set to 1 when
 * rows exist, 3 when the list is empty and 2 on failure.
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
import com.ellalor.company.entities.ExchangeOilDetail;
import com.ellalor.company.entities.ExchangeOilEntity;
import com.ellalor.company.entities.ExchangeOilResult;
import com.ellalor.company.entities.ExchangeOilTypeBean;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.activity.ExchangeResultActivity;
import com.ellalor.company.home.adapter.ExchangeOilListAdapter;
import com.ellalor.company.home.listener.IndexCallback;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 兑油券列表界面
 */
public class ExchangeOilFragment extends BaseFragment {
    /**
     * The ViewBinder fills this field and nulls it on unbind, which is why onResponse checks it
     * before touching the adapter.
     */
    @BindView(R.id.rv_exchange_oil)
    RecyclerView mReclerView;
    /**
     * The one list shared by the adapter and the click listener, so positions from the adapter
     * index straight into it.
     */
    private ArrayList<ExchangeOilTypeBean> exchangeOilList = new ArrayList<>();
    private IndexCallback itemClickListener = new IndexCallback() {
        // The position comes from the adapter and indexes exchangeOilList. The reply comes back to
        // this fragment's onResponse under operate "getUserOilResult".
        @Override
        public void onIndex(int position) {
            int exchangeId = exchangeOilList.get(position).getExchangeOilDetail().getId();
            int exchangeType = exchangeOilList.get(position).getExchangeOilDetail().getExchangeType();
            Map<String, Object> map = EllalorApplication.getCommonParams();
            map.put("user_id", userId);
            map.put("operate", "getUserOilResult");
            map.put("exchange_type", exchangeType);
            map.put("exchange_id", exchangeId);
            ApiRequest.getUserOilResult(context, map, "ExchangeOilFragment", ExchangeOilFragment.this);

        }
    };

    @Override
    public void loadData() {
        contentPage.setState(0);
        mReclerView.setLayoutManager(new LinearLayoutManager(context));
        mReclerView.setHasFixedSize(true);
        mReclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public View createView() {
        return View.inflate(context, R.layout.fragment_exchange_oil, null);
    }

    @Override
    public void onRetry() {
        Map<String, Object> map = EllalorApplication.getCommonParams();
        map.put("user_id", userId);
        map.put("operate", "getUserExchOilListByUserId");
        map.put("query_type", 1);
        ApiRequest.getExchangeOilList(context, map, "ExchangeOilFragment", this);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        switch (operate) {
            case "getUserExchOilListByUserId":
                if (contentPage != null) {
                    contentPage.setState(2);
                }
                break;
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        LogUtil.error("ExchangeOilFragment", jsonObject.toJSONString());
        // result can be null when the key is missing. The equality tests put the constant first,
        // so a null result takes the failure branch.
        String result = jsonObject.getString("result");
        switch (operate) {
            case "getUserExchOilListByUserId":
                // Any result other than the success string shows the error page.
                if (getResources().getString(R.string.success).equals(result)) {
                    // The JSONObject is written back to a string and parsed again into the typed
                    // entity.
                    ExchangeOilEntity exchangeOilEntity = JSON.parseObject(jsonObject.toJSONString(),
                            ExchangeOilEntity.class);
                    List<ExchangeOilEntity.DataEntity> datas = exchangeOilEntity.getData();
                    // exchangeOilList is cleared first, so a repeated successful load replaces the
                    // rows instead of duplicating them.
                    exchangeOilList.clear();
                    // Each month becomes one header row of view type 1, followed by its details.
                    // For a month with three details the rows are 1, 2, 2, 3; one detail gives 1,
                    // 3; zero details add no rows at all.
                    for (int i = 0; i < datas.size(); i++) {
                        ExchangeOilEntity.DataEntity dataEntity = datas.get(i);
                        List<ExchangeOilDetail> exchangeOilDetails = dataEntity.getList();
                        if (exchangeOilDetails.size() > 0) { //代表此月份有兑油数据
                            ExchangeOilTypeBean exchangeOilTypeBean = new ExchangeOilTypeBean();
                            exchangeOilTypeBean.setViewType(1);
                            exchangeOilTypeBean.setMonth(dataEntity.getMonth());
                            exchangeOilList.add(exchangeOilTypeBean);
                        }
                        for (int x = 0; x < exchangeOilDetails.size(); x++) {
                            ExchangeOilDetail exchangeOilDetail = exchangeOilDetails.get(x);
                            ExchangeOilTypeBean exchangeOilTypeBean = new ExchangeOilTypeBean();
                            // View type 3 marks the last detail of a month and 2 marks every
                            // earlier one.
                            if (x == exchangeOilDetails.size() - 1) {
                                exchangeOilTypeBean.setViewType(3);
                            } else {
                                exchangeOilTypeBean.setViewType(2);
                            }
                            exchangeOilTypeBean.setExchangeOilDetail(exchangeOilDetail);
                            exchangeOilList.add(exchangeOilTypeBean);
                        }
                    }
                    // When the view is already unbound the list is still rebuilt, but no adapter
                    // is set and the page state is left unchanged.
                    if (mReclerView != null) {
                        if (exchangeOilList != null && exchangeOilList.size() > 0) {
                            contentPage.setState(1);
                        } else {
                            contentPage.setState(3);
                        }
                        // A new adapter is created on each successful load, wrapping the same list
                        // instance.
                        ExchangeOilListAdapter exchangeOilListAdapter = new ExchangeOilListAdapter(exchangeOilList);
                        exchangeOilListAdapter.setOnItemClickListener(itemClickListener);
                        mReclerView.setAdapter(exchangeOilListAdapter);
                    }
                } else if (contentPage != null) {
                    contentPage.setState(2);
                }
                break;
            case "getUserOilResult":
                // A reply that is not a success is ignored, with no page state change or message.
                if (getResources().getString(R.string.success).equals(result)) {
                    ExchangeOilResult exchangeOilResult = JSON.parseObject(jsonObject.toJSONString(),
                            ExchangeOilResult.class);
                    if (context != null) {
                        Intent intent = new Intent(context, ExchangeResultActivity.class);
                        intent.putExtra("exchangeResult", exchangeOilResult);
                        // exchangeType 1 sets purchaseOil to false and 2 sets it to true. Any
                        // other type starts the activity without that extra.
                        if (1 == exchangeOilResult.getData().getExchangeType()) {
                            intent.putExtra("purchaseOil", false);
                        } else if (2 == exchangeOilResult.getData().getExchangeType()) {
                            intent.putExtra("purchaseOil", true);
                        }
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    protected String getPageName() {
        return "ExchangeOilFragment";
    }
}
