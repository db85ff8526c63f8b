/*
 * Lists the user's finished oil-card recharges, requested with type 3 through
 * ApiClient.getRechargeOilCards and parsed into OilPayFinishModel. onCreateView looks up the list
 * and starts the request. A successful, non-empty answer becomes cards and gets a new
 * SaveCardAdapter. Rows reuse the layout of the unpaid list with its pay button hidden.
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

import com.network.callback.JsonResponseListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ViewHolder;
import com.ellalor.company.entities.OilPayFinishModel;
import com.ellalor.company.global.EllalorApplication;

import java.util.List;
import java.util.Map;

/**
 * 已支付
 */
public class WaitingSaveFragment extends Fragment {
    private View rootView;
    private Context context;
    /**
     * Null until the first non-empty success, and the adapter that reads it is attached only then.
     */
    private List<OilPayFinishModel.DataEntity> cards;
    private long userId;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_oil_completed, container, false);
        } else {
            ViewUtil.detachFromParent(rootView);
        }
        // Both calls run on each view creation, so the list is fetched again whenever the view is
        // recreated.
        findViews();
        loadCards();
        return rootView;
    }


    /*
     * 加载已支付列表
     * */
    private void loadCards() {
        userId = PrefsUtils.getLong("userId", 0L);
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("user_id", userId);
        paramMap.put("operate", "getUserRechangeOilCards");
        paramMap.put("type", 3);
        ApiClient.getRechargeOilCards(context, paramMap, new JsonResponseListener() {
            @Override
            public void onError(VolleyError volleyError) {
                // A failure is only logged, and the list keeps whatever it showed before.
                Logger.log("asmith===", "失败了,废物...");
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                Logger.log("asmith===", jsonObject.toString());
                OilPayFinishModel oilChargeHistoryEntity = JSON.parseObject(jsonObject.toString(), OilPayFinishModel.class);
                if (oilChargeHistoryEntity != null && oilChargeHistoryEntity.getResult().equals("success")) {
                    List<OilPayFinishModel.DataEntity> data = oilChargeHistoryEntity.getData();
                    // An empty or missing list keeps the adapter and records that were set before.
                    if (data != null && data.size() > 0) {
                        cards = data;
                        listView.setAdapter(new SaveCardAdapter());
                    }
                }
            }
        });
    }


    /*
     * 初始化视图控件
     * */
    private void findViews() {
        listView = (ListView) rootView.findViewById(R.id.lv_fragment_completed);
    }

    /*
     * 已支付适配器
     * */
    class SaveCardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cards.size();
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
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_oilcard_history, null);
            }
            TextView tv_ochisstory_des = (TextView) ViewHolder.get(convertView, R.id.tv_ochisstory_des);
            TextView btn_ochistory_pay = (TextView) ViewHolder.get(convertView, R.id.btn_ochistory_pay);
            // The button is hidden on every bind, because these orders are already paid and the
            // row layout is shared with the unpaid list.
            btn_ochistory_pay.setVisibility(View.GONE);
            OilPayFinishModel.DataEntity dataEntity = cards.get(position);
            dataEntity.getIccard();
            String iccard_type = dataEntity.getCardType();
            dataEntity.getOilCardAmount();
            if (iccard_type.equals("zsy")) {
            } else if (iccard_type.equals("zsh")) {
            }
            // The row text comes from the record's reject reason field rather than from a remark.
            tv_ochisstory_des.setText(dataEntity.getRejectReason());
            return convertView;
        }
    }
}
