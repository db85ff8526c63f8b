/*
 * Lists the user's oil card recharge history. onRetry sends a getUserRechangeOilCards request, and
 * onResponse parses the whole reply into OilChargeHistoryEntity, then shows its data through an
 * OilCardHistoryAdapter or shows the empty page.
 */
package com.ellalor.company.car.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.car.adapter.OilCardHistoryAdapter;
import com.ellalor.company.entities.OilChargeHistoryEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ApiRequest;

import java.util.ArrayList;
import java.util.Map;

public class OilPayedFragment extends BaseFragment {
    @BindView(R.id.lv_fragment_oilpayed)
    ListView lv_fragment_oilpayed;
    private ArrayList<OilChargeHistoryEntity.DataEntity> oilCardList;

    protected String getPageName() {
        return "OilPayedFragment";
    }

    /**
     * No request here; in this class the fetch is sent only by onRetry.
     */
    @Override
    public void loadData() {
    }

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.fragment_oil_payed, null);
    }

    @Override
    public void onRetry() {
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("user_id", userId);
        params.put("operate", "getUserRechangeOilCards");
        params.put("type", 2);
        ApiRequest.getRechargeOilCards(context, params, tag, this);
    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {
        if (contentPage != null) {
            contentPage.setState(2);
        }
    }

    @Override
    public void onResponse(JSONObject response, String operate) {
        // The operate argument is not checked, so every reply routed here is parsed as recharge
        // history.
        OilChargeHistoryEntity historyEntity = JSON.parseObject(response.toString(), OilChargeHistoryEntity.class);
        // A result other than success leaves the page state unchanged.
        if (historyEntity != null && historyEntity.getResult().equals("success")) {
            if (contentPage != null) {
                contentPage.setState(1);
            }
            oilCardList = (ArrayList<OilChargeHistoryEntity.DataEntity>) historyEntity.getData();
            // A non-empty list gets a new adapter and an empty list shows state 3, the empty page.
            // A null data field leaves the page in state 1 with no adapter set.
            if (oilCardList != null && oilCardList.size() > 0) {
                if (lv_fragment_oilpayed != null)
                    lv_fragment_oilpayed.setAdapter(new OilCardHistoryAdapter(context, oilCardList));
            } else if (oilCardList != null && oilCardList.size() == 0) {
                if (contentPage != null) {
                    contentPage.setState(3);
                }
            }
        }
    }
}
