/*
 * Loads the user's oil card recharge records of type 3 and lists them. It follows the same steps
 * as the waiting-pay fragment: onRetry sends the request, and onResponse parses OilPayFinishModel,
 * switches to page 1, then either sets an OilCardHistoryAdapter or switches to page 3 for an empty
 * list. Errors switch to page 2.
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
import com.ellalor.company.entities.OilPayFinishModel;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.adapter.OilCardHistoryAdapter;
import com.ellalor.company.utils.ApiRequest;

import java.util.List;
import java.util.Map;

public class WaitingSaveFragment extends BaseFragment {

    @BindView(R.id.lv_fragment_completed)
    ListView lv_fragment_completed;

    private List<OilPayFinishModel.DataEntity> dataList;

    @Override
    protected String getPageName() {
        return WaitingSaveFragment.class.getSimpleName();
    }

    @Override
    public void loadData() {
    }

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.fragment_oil_completed, null);
    }

    @Override
    public void onRetry() {
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("user_id", userId);
        params.put("operate", "getUserRechangeOilCards");
        // The request matches the waiting-pay one except for type, which is 3 here instead of 1.
        params.put("type", 3);
        ApiRequest.requestOilCardRecharges(context, params, tag, this);
    }

    @Override
    public void onErrorResponse(VolleyError error, String tag) {
        if (contentPage != null)
            contentPage.showPage(2);
    }

    @Override
    public void onResponse(JSONObject result, String tag) {

        OilPayFinishModel entity = JSON.parseObject(result.toString(), OilPayFinishModel.class);
        if (entity != null) {
            if (entity.getResult().equals("success")) {
                if (contentPage != null)
                    contentPage.showPage(1);
                //提取出数据集合
                dataList = entity.getData();
                // A new adapter replaces the old one on every non-empty reply. A null data list
                // leaves page 1 showing with no adapter change, and the view null check covers
                // replies that come after unbind.
                if (dataList != null && dataList.size() > 0) {
                    if (lv_fragment_completed != null)
                        lv_fragment_completed.setAdapter(new OilCardHistoryAdapter(context, dataList));
                } else if (dataList != null && dataList.size() == 0) {
                    if (contentPage != null)
                        contentPage.showPage(3);
                }
            }
        }
    }
}
