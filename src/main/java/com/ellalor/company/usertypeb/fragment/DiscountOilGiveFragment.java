/*
 * Shows a user's oil exchange records as a list grouped by month, and opens a result screen for a
 * chosen record. onRetry requests the list, and onResponse flattens each month into oilItems as a
 * header row followed by that month's record rows. Each successful list reply then attaches a new
 * adapter over oilItems. fetchOilResult looks a row up in oilItems by position and requests that
 * record's result; a successful reply starts ExchangeResultActivity. List failures and non-success
 * results switch contentPage to page 2.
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

public class DiscountOilGiveFragment extends BaseFragment {


    /**
     * Filled anew by every successful list response.
     */
    private ArrayList<ExchangeOilTypeBean> oilItems = new ArrayList<>();

    @BindView(R.id.rv_exchange_oil)
    RecyclerView mReclerView;
    /**
     * The listener is built once, at field initialisation, from this fragment and is attached to
     * every adapter created in onResponse.
     */
    private IndexCallback adapterListener = DiscountOilGiveListener.create(this);

    @Override
    protected String getPageName() {
        return "DiscountOilGiveFragment";
    }

    @Override
    public void loadData() {
        // loadData only prepares the RecyclerView; it has no adapter until a list reply arrives in
        // onResponse.
        contentPage.showPage(0);
        mReclerView.setLayoutManager(new LinearLayoutManager(context));
        mReclerView.setHasFixedSize(true);
        mReclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.fragment_exchange_oil, null);

    }

    @Override
    public void onRetry() {
        // The request carries the common parameters plus the user id, the operate name and
        // query_type 2, which is sent as is.
        Map<String, Object> mInfo = EllalorApplication.getCommonParams();
        mInfo.put("user_id", userId);
        mInfo.put("operate", "getUserExchOilListByUserId");
        mInfo.put("query_type", 2);
        // onResponse and onErrorResponse branch on the same operate names that are put into these
        // maps.
        ApiRequest.sendRequest(context, mInfo, "DiscountOilGiveFragment", this);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        // Only a failed list request changes the page; a failed getUserOilResult request falls to
        // default and is ignored.
        switch (operate) {
            case "getUserExchOilListByUserId":
                if (contentPage != null) {
                    contentPage.showPage(2);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        LogUtil.error("DiscountOilGiveFragment", jsonObject.toJSONString());
        // fastjson's getString returns null when the key is absent, and null never equals the
        // success string, so the list case then shows page 2.
        String result = jsonObject.getString("result");
        switch (operate) {
            case "getUserExchOilListByUserId":
                // Any result other than the success string shows the error page.
                if (getResources().getString(R.string.success).equals(result)) {
                    // The reply is written back to a JSON string and parsed again into the typed
                    // entity.
                    ExchangeOilEntity exchangeOilEntity = JSON.parseObject(jsonObject.toJSONString(), ExchangeOilEntity.class);

                    List<ExchangeOilEntity.DataEntity> datas = exchangeOilEntity.getData();
                    // The list is cleared first, so a repeated retry replaces the rows instead of
                    // appending a second copy.
                    oilItems.clear();

                    // 列表类型：1 月份标题，2 记录，3 当月最后一条记录
                    for (int i = 0; i < datas.size(); i++) {

                        ExchangeOilEntity.DataEntity dataEntity = datas.get(i);
                        List<ExchangeOilDetail> exchangeOilDetails = dataEntity.getList();
                        // A month header is added only for months that have details, so empty
                        // months give no rows. For example, months with 2, 0 and 1 details give
                        // view types 1,2,3 and then 1,3.
                        if (exchangeOilDetails.size() > 0) {
                            ExchangeOilTypeBean exchangeOilTypeBean1 = new ExchangeOilTypeBean();
                            exchangeOilTypeBean1.setViewType(1);
                            exchangeOilTypeBean1.setMonth(dataEntity.getMonth());
                            oilItems.add(exchangeOilTypeBean1);
                        }


                        for (int x = 0; x < exchangeOilDetails.size(); x++) {
                            ExchangeOilDetail exchangeOilDetail = exchangeOilDetails.get(x);

                            ExchangeOilTypeBean exchangeOilTypeBean2 = new ExchangeOilTypeBean();
                            // The last detail of a month gets type 3 and the others get type 2, so
                            // a month with one detail has a single type 3 row.
                            if (x == exchangeOilDetails.size() - 1) {
                                exchangeOilTypeBean2.setViewType(3);
                            } else {
                                exchangeOilTypeBean2.setViewType(2);
                            }
                            exchangeOilTypeBean2.setExchangeOilDetail(exchangeOilDetail);

                            oilItems.add(exchangeOilTypeBean2);
                        }


                    }
                    // If the view has been unbound, the rows are still rebuilt but no page or
                    // adapter change is made.
                    if (mReclerView != null) {
                        if (oilItems != null && oilItems.size() > 0) {
                            contentPage.showPage(1);
                        } else {
                            contentPage.showPage(3);
                        }
                        // Each reply creates a new adapter over the same oilItems instance.
                        DiscountOilListAdapter exchangeOilListAdapter = new DiscountOilListAdapter(oilItems);
                        exchangeOilListAdapter.setOnItemClickListener(adapterListener);
                        mReclerView.setAdapter(exchangeOilListAdapter);
                    }
                } else if (contentPage != null) {
                    contentPage.showPage(2);
                }
                break;
            case "getUserOilResult":
                // A non-success result for this request is dropped without any page change.
                if (getResources().getString(R.string.success).equals(result)) {
                    ExchangeOilResult exchangeOilResult = JSON.parseObject(jsonObject.toJSONString(), ExchangeOilResult.class);
                    if (context != null) {
                        Intent intent = new Intent(context, ExchangeResultActivity.class);
                        intent.putExtra("exchangeResult", exchangeOilResult);

                        // An exchange type of 1 sets purchaseOil to false, and any other value
                        // sets it to true.
                        if (1 == exchangeOilResult.getData().getExchangeType()) {
                            intent.putExtra("purchaseOil", false);
                        } else {
                            intent.putExtra("purchaseOil", true);
                        }
                        startActivity(intent);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * 点击的某个end 获取结果
     */
    void fetchOilResult(int position) {
        // position must index a record row of type 2 or 3, because header rows are never given an
        // ExchangeOilDetail.
        int exchangeId = oilItems.get(position).getExchangeOilDetail().getId();
        int exchangeType = oilItems.get(position).getExchangeOilDetail().getExchangeType();
        Map<String, Object> mInfo = EllalorApplication.getCommonParams();
        mInfo.put("user_id", userId);
        mInfo.put("operate", "getUserOilResult");
        mInfo.put("exchange_type", exchangeType);
        mInfo.put("exchange_id", exchangeId); //记录的id
        // This request goes through sendGetRequest, while the list request uses sendRequest.
        ApiRequest.sendGetRequest(context, mInfo, "DiscountOilGiveFragment", this);
    }
}
