/*
 * Loads the user's oil card recharge records of type 1 and shows them in a plain ListView.
 * loadData does nothing; the request goes out from onRetry. onResponse parses the reply into
 * OilChargeHistoryEntity and switches contentPage to page 1. It then either sets a new
 * OilChargeHistoryAdapter on the list or, for an empty record list, switches to page 3. A network
 * error switches contentPage to page 2.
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
import com.ellalor.company.car.adapter.OilChargeHistoryAdapter;
import com.ellalor.company.entities.OilChargeHistoryEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;

import java.util.List;
import java.util.Map;

public class WaitingPayFragment extends BaseFragment {

    @BindView(R.id.lv_fragment_waitpay)
    ListView lv_fragment_waitpay;

    private List<OilChargeHistoryEntity.DataEntity> dataList;

    @Override
    protected String getPageName() {
        return WaitingPayFragment.class.getSimpleName();
    }

    @Override
    public void loadData() {
    }

    @Override
    public View createContentView() {

        return View.inflate(context, R.layout.fragment_waiting_pay, null);
    }

    @Override
    public void onRetry() {
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("user_id", userId);
        params.put("operate", "getUserRechangeOilCards");
        params.put("type", 1);
        // Uses the fixed string "WaitingPayFragment" as the request tag, not the inherited tag
        // field that the other two fragments pass.
        ApiRequest.requestOilCardRecharges(context, params, "WaitingPayFragment", this);
    }

    @Override
    public void onErrorResponse(VolleyError error, String tag) {
        if (contentPage != null)
            contentPage.showPage(2);
    }

    @Override
    public void onResponse(JSONObject result, String tag) {

        OilChargeHistoryEntity entity = JSON.parseObject(result.toString(), OilChargeHistoryEntity.class);
        LogUtil.error("WaitingPayFragment", result.toJSONString() + "shuju ");
        if (entity != null) {
            if (entity.getResult().equals("success")) {
                if (contentPage != null)
                    contentPage.showPage(1);
                //提取出数据集合
                dataList = entity.getData();
                // Each non-empty reply installs a fresh adapter instead of appending to the old
                // one. A null data list leaves the view on page 1 with the adapter unchanged. The
                // view null check covers replies that arrive after the unbinder has cleared the
                // field.
                if (dataList != null && dataList.size() > 0) {
                    if (lv_fragment_waitpay != null)
                        lv_fragment_waitpay.setAdapter(new OilChargeHistoryAdapter("WaitingPayFragment", context, dataList));
                } else if (dataList != null && dataList.size() == 0) {
                    if (contentPage != null)
                        contentPage.showPage(3);
                }
            }
        }
    }


}
