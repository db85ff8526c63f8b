/*
 * Fragment listing a user's oil exchange records grouped by month, which opens a result screen for
 * a tapped record. loadData shows state 0 and sets up the RecyclerView, and onRetry sends the list
 * request with query_type 3. onResponse flattens the months into one list of rows of three view
 * types and hands it to a new adapter. contentPage shows state 1 when rows exist, 3 when there are
 * none, and 2 on a failed or unsuccessful request. A row tap sends a second request for that
 * record, and a successful response opens ExchangeResultActivity.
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
import com.ellalor.company.entities.ExchangeOilDetail;
import com.ellalor.company.entities.ExchangeOilEntity;
import com.ellalor.company.entities.ExchangeOilResult;
import com.ellalor.company.entities.ExchangeOilTypeBean;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.activity.ExchangeResultActivity;
import com.ellalor.company.home.listener.IndexCallback;
import com.ellalor.company.usertypeb.adapter.DiscountOilListAdapter;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiscountOilExchangeFragment extends BaseFragment {
    @BindView(R.id.rv_exchange_oil)
    RecyclerView mReclerView;
    /**
     * This flat row list is shared by the adapter and the click listener. A tapped index is looked
     * up here, so it must match the adapter's positions.
     */
    private ArrayList<ExchangeOilTypeBean> exchangeItems = new ArrayList<>();


    @Override
    protected String getPageName() {
        return null;
    }


    @Override
    public void loadData() {
        contentPage.showState(0);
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
        Map<String, Object> params = EllalorApplication.getBaseParams();
        // userId and context are inherited from the base class.
        params.put("user_id", userId);
        params.put("operate", "getUserExchOilListByUserId");
        //查询类型
        params.put("query_type", 3);
        ApiRequest.requestUserExchOilList(context, params, "DiscountOilExchangeFragment", this);
    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {
        switch (operate) {
            case "getUserExchOilListByUserId":
                if (null != contentPage) {
                    contentPage.showState(2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(JSONObject response, String operate) {
        LogUtil.error("DiscountOilExchangeFragment", response.toJSONString());
        // The result is read before the switch, so both operations compare it against the success
        // string resource.
        String result = response.getString("result");
        switch (operate) {
            case "getUserExchOilListByUserId":
                if (getResources().getString(R.string.success).equals(result)) {
                    ExchangeOilEntity exchangeOilEntity = JSON.parseObject(response.toJSONString(), ExchangeOilEntity.class);
                    List<ExchangeOilEntity.DataEntity> exchangeDataList = exchangeOilEntity.getData();
                    // Cleared first, so a repeated request replaces the rows.
                    exchangeItems.clear();
                    for (int i = 0; i < exchangeDataList.size(); i++) {
                        ExchangeOilEntity.DataEntity dataEntity = exchangeDataList.get(i);
                        List<ExchangeOilDetail> itemList = dataEntity.getList();
                        // A month with no details gets no month row, so it adds nothing to the
                        // list.
                        if (itemList.size() > 0) {
                            ExchangeOilTypeBean exchangeOilTypeBean = new ExchangeOilTypeBean();
                            //设置条目样式
                            exchangeOilTypeBean.setViewType(1);
                            exchangeOilTypeBean.setMonth(dataEntity.getMonth());
                            exchangeItems.add(exchangeOilTypeBean);
                        }
                        //处理里面详情的item
                        for (int x = 0; x < itemList.size(); x++) {
                            ExchangeOilDetail exchangeOilDetail = itemList.get(x);
                            ExchangeOilTypeBean exchangeOilTypeBean = new ExchangeOilTypeBean();
                            // Type 1 rows carry the month, type 3 marks the last detail of a
                            // month, and type 2 is any other detail. For a month with three
                            // details, the rows are 1, 2, 2, 3; with one detail they are 1, 3.
                            if (x == itemList.size() - 1) {
                                exchangeOilTypeBean.setViewType(3);
                            } else {
                                exchangeOilTypeBean.setViewType(2);
                            }
                            exchangeOilTypeBean.setExchangeOilDetail(exchangeOilDetail);
                            exchangeItems.add(exchangeOilTypeBean);
                        }
                    }
                    // A new adapter is built on every successful response. The page state and
                    // adapter are set only while the view is bound.
                    if (null != mReclerView) {
                        if (null != exchangeItems && exchangeItems.size() > 0) {
                            contentPage.showState(1);
                        } else {
                            contentPage.showState(3);
                        }
                        DiscountOilListAdapter exchangeOilListAdapter = new DiscountOilListAdapter(
                                exchangeItems);
                        exchangeOilListAdapter.setOnItemClickListener(itemClickListener);
                        mReclerView.setAdapter(exchangeOilListAdapter);
                    }
                } else if (null != contentPage) {
                    contentPage.showState(2);
                }
                break;
            case "getUserOilResult":
                if (getResources().getString(R.string.success).equals(result)) {
                    ExchangeOilResult exchangeOilResult = JSON.parseObject(response.toJSONString(), ExchangeOilResult.class);
                    Intent intent = new Intent(context, ExchangeResultActivity.class);
                    intent.putExtra("exchangeResult", exchangeOilResult);

                    // An exchangeType of 1 sets purchaseOil to false; any other value sets it to
                    // true.
                    if (1 == exchangeOilResult.getData().getExchangeType()) {
                        intent.putExtra("purchaseOil", false);

                    } else {
                        intent.putExtra("purchaseOil", true);
                    }
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


    private IndexCallback itemClickListener = new IndexCallback() {
        @Override
        public void onIndex(int index) {
            // The index must be that of a detail row, since month rows carry no detail object.
            int exchangeId = exchangeItems.get(index).getExchangeOilDetail().getId();
            int exchangeType = exchangeItems.get(index).getExchangeOilDetail().getExchangeType();
            Map<String, Object> params = EllalorApplication.getBaseParams();
            params.put("user_id", userId);
            params.put("operate", "getUserOilResult");
            params.put("exchange_type", exchangeType);
            params.put("exchange_id", exchangeId);
            ApiRequest.requestUserOilResult(context, params, "DiscountOilExchangeFragment", DiscountOilExchangeFragment.this);
        }
    };

}
