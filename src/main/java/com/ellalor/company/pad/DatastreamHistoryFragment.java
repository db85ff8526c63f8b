/*
 * Shows the history of data purchases. onRetry sends a getUnicomPayList request for the current
 * user, and the BaseFragment callbacks turn the reply into a content page state. A successful
 * reply is parsed into RatePurchaseHistory, and its entries are given to a
 * DatastreamPurchaseAdapter on lvDsHistory. Network errors show state 2.
 */
package com.ellalor.company.pad;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.entities.RatePurchaseHistory;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.pad.adapter.DatastreamPurchaseAdapter;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;

import java.util.List;
import java.util.Map;

/**
 * Description 购买流量历史的fragment
 */

public class DatastreamHistoryFragment extends BaseFragment {

    @BindView(R.id.lv_ds_history)
    ListView lvDsHistory;

    @Override
    protected String getPageName() {
        return "DatastreamHistoryFragment";
    }

    @Override
    public void loadData() {

    }

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.fragment_ds_history, null);
    }

    @Override
    public void onRetry() {
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("operate", "getUnicomPayList");
        params.put("user_id", userId);
        ApiRequest.getUnicomPayList(context, params, tag, this);
    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {
        contentPage.showState(2);
    }

    @Override
    public void onResponse(JSONObject response, String operate) {
        LogUtil.error(tag, response.toJSONString());
        String result = response.getString("result");
        // Any result other than success leaves the page state unchanged.
        if ("success".equals(result)) {
            // A reply that arrives while contentPage is null is ignored.
            if (null != contentPage) {
                RatePurchaseHistory rateBean = JSON.parseObject(response.toJSONString(), RatePurchaseHistory.class);
                List<RatePurchaseHistory.DataEntity> rateLists = rateBean.getData();
                // A missing data list and an empty one both end in state 3. Only a non-empty list
                // shows state 1 together with the list.
                if (rateLists == null) {
                    contentPage.showState(3);
                } else if (rateLists.size() == 0) {
                    contentPage.showState(3);
                } else {
                    contentPage.showState(1);
                    // The list view may already be unbound, and the state still changes even when
                    // the adapter cannot be set.
                    if (lvDsHistory != null) {
                        lvDsHistory.setAdapter(new DatastreamPurchaseAdapter(context, rateLists));
                    }
                }
            }
        }
    }
}
