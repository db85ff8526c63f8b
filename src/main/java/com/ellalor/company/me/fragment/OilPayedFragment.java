/*
 * Lists the user's paid oil card recharge records (request type 2) in a ListView. onCreateView
 * inflates or reuses the layout, looks up the list and sends the history request. The success
 * callback parses the reply into OilChargeHistoryEntity. When the result is "success" and at least
 * one record came back, it stores the records in oilCardList and installs a new OilHistoryAdapter,
 * which reads its rows from that shared field.
 */
package com.ellalor.company.me.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.http.request.RequestCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.util.ApiClient;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ViewHolder;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.entities.OilChargeHistoryEntity;
import com.ellalor.company.global.EllalorApplication;

import java.util.List;
import java.util.Map;

public class OilPayedFragment extends Fragment {

    /**
     * Inflated once and kept, so later onCreateView calls return the same view tree.
     */
    private View rootView;
    private Context context;
    private ListView listView;
    private Long userId;
    private List<OilChargeHistoryEntity.DataEntity> oilCardList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // When the cached view is reused, it may still be attached to the previous container. A
        // view can have only one parent, so ViewUtil.removeFromParent detaches it before it is
        // returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_oil_payed, container, false);
        } else {
            ViewUtil.removeFromParent(rootView);
        }

        initViews();

        // A request is sent every time the view is created, so coming back to this fragment
        // reloads the list.
        loadOilCards();

        return rootView;
    }

    private void loadOilCards() {

        // userId comes from PrefsUtils with 0L as the fallback, and the request is still sent when
        // the fallback is used.
        userId = PrefsUtils.get("userId", 0L);
        Map<String, Object> paramMap = EllalorApplication.getBaseParams();
        paramMap.put("user_id", userId);
        paramMap.put("operate", "getUserRechangeOilCards");
        paramMap.put("type", 2);
        ApiClient.requestOilCardHistory(context, paramMap, new RequestCallback() {
            @Override
            public void onFailure(VolleyError volleyError) {
                Logger.debug("suxm===", "失败了,废物...");
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                Logger.debug("suxm===", jsonObject.toString());
                OilChargeHistoryEntity oilChargeHistoryEntity = JSON.parseObject(jsonObject.toString(), OilChargeHistoryEntity.class);
                // A reply other than "success", or an empty or null data list, leaves the ListView
                // with the adapter it already had, or with none.
                if(oilChargeHistoryEntity != null && oilChargeHistoryEntity.getResult().equals("success")){
                    List<OilChargeHistoryEntity.DataEntity> data = oilChargeHistoryEntity.getData();
                    if (data != null && data.size() > 0) {
                        // The adapter is created only after this field is assigned, so getCount
                        // never sees it unset.
                        oilCardList = data;
                        listView.setAdapter(new OilHistoryAdapter());
                    }
                }
            }
        });
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.lv_fragment_oilpayed);
    }

    class OilHistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return oilCardList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if(convertView == null){
                // Rows are recycled, so a row is inflated only when the list hands over no
                // convertView.
                convertView = View.inflate(context, R.layout.item_oilcard_history,null);
            }

            TextView tv_ochisstory_des = (TextView) ViewHolder.get(convertView, R.id.tv_ochisstory_des);
            TextView btn_ochistory_pay = (TextView) ViewHolder.get(convertView, R.id.btn_ochistory_pay);
            // Every row hides the pay button, because these records are already paid.
            btn_ochistory_pay.setVisibility(View.GONE);

            OilChargeHistoryEntity.DataEntity dataEntity = oilCardList.get(position);
            String extend = dataEntity.getExtend();
            // extend holds a nested JSON string, and it is parsed again each time the row is
            // bound.
            JSONObject oilExtend = JSON.parseObject(extend);
            String iccard_type = oilExtend.getString("iccard_type");
            String trade_amount = oilExtend.getString("trade_amount");
            if (iccard_type.equals("zsy")) {
            } else if (iccard_type.equals("zsh")) {
            }

            // The visible text of the row is the record's remark.
            tv_ochisstory_des.setText(dataEntity.getRemark());

            return convertView;
        }
    }
}
