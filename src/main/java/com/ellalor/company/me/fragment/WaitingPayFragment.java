/*
 * Lists the user's unpaid oil-card recharge orders, requested with type 1 through
 * ApiClient.getRechargeOilCards, and lets each one be paid. onCreateView looks up the list and
 * starts the request. A successful, non-empty answer replaces cards and sets a new PayCardAdapter.
 * Each row's pay button rebuilds an OilChargeModel from the order's extend JSON and passes it to
 * OilPayUtil.pay.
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
import com.ellalor.company.utils.OilPayUtil;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ViewHolder;
import com.ellalor.company.entities.OilChargeHistoryEntity;
import com.ellalor.company.entities.OilChargeModel;
import com.ellalor.company.global.EllalorApplication;

import java.util.List;
import java.util.Map;

/**
 * 待支付
 */
public class WaitingPayFragment extends Fragment {
    /**
     * Inflated once and reused on later onCreateView calls after being detached from its old
     * parent.
     */
    private View rootView;
    private Context context;
    private ListView listView;
    /**
     * Stays null until the first non-empty success, and the adapter that reads it is attached only
     * then, so getCount never sees null.
     */
    private List<OilChargeHistoryEntity.DataEntity> cards;
    private long userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_waiting_pay, container, false);
        } else {
            ViewUtil.detachFromParent(rootView);
        }
        // Both calls run on every view creation, so returning to this page always fetches the list
        // again.
        findViews();
        loadCards();
        return rootView;
    }

    /*
     * 加载待支付列表
     * */
    private void loadCards() {
        userId = PrefsUtils.getLong("userId", 0L);
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("user_id", userId);
        paramMap.put("operate", "getUserRechangeOilCards");
        paramMap.put("type", 1); //未支付
        ApiClient.getRechargeOilCards(context, paramMap, new JsonResponseListener() {
            @Override
            public void onError(VolleyError volleyError) {
                // A failure is only logged, and the list keeps whatever it showed before.
                Logger.log("asmith===", "失败了,废物...");
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                Logger.log("asmith===", jsonObject.toString());
                OilChargeHistoryEntity oilChargeHistoryEntity = JSON.parseObject(jsonObject.toString(), OilChargeHistoryEntity.class);
                if (oilChargeHistoryEntity != null && oilChargeHistoryEntity.getResult().equals("success")) {
                    List<OilChargeHistoryEntity.DataEntity> data = oilChargeHistoryEntity.getData();
                    // An empty or missing list leaves cards and the current adapter untouched, so
                    // rows from an earlier load stay visible.
                    if (data != null && data.size() > 0) {
                        cards = data;
                        listView.setAdapter(new PayCardAdapter());
                    }
                }
            }
        });
    }


    /*
     * 初始化视图控件
     * */
    private void findViews() {
        listView = (ListView) rootView.findViewById(R.id.lv_fragment_waitpay);

    }

    /*
     * 待支付适配器
     * */
    class PayCardAdapter extends BaseAdapter {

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
            OilChargeHistoryEntity.DataEntity dataEntity = cards.get(position);
            String extend = dataEntity.getExtend();
            int tradeNo = dataEntity.getId();
            // extend is a JSON string that holds the order's payment fields, and it is parsed
            // again each time the row is bound.
            final com.alibaba.fastjson.JSONObject oilExtend = JSON.parseObject(extend);
            String iccard_type = oilExtend.getString("iccard_type");
            String trade_amount = oilExtend.getString("trade_amount");
            final String finalIccard_type = iccard_type;
            // A new listener is set on every bind because rows are recycled. It captures this
            // position's extend object and id, so a reused row pays for the order it now shows.
            btn_ochistory_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OilPayUtil oilPayUtil = new OilPayUtil();
                    OilChargeModel oilChargeModel = new OilChargeModel();
                    // The model is filled at click time from extend. type, package_id and
                    // trade_amount are read as integers and real_pay_amount as a double, and the
                    // record id becomes the trade number.
                    oilChargeModel.setType(oilExtend.getInteger("type"));
                    oilChargeModel.setIccard(oilExtend.getString("iccard"));
                    oilChargeModel.setIccard_type(finalIccard_type);
                    oilChargeModel.setPackage_id(oilExtend.getInteger("package_id"));
                    oilChargeModel.setTrade_amount(oilExtend.getInteger("trade_amount"));
                    oilChargeModel.setReal_pay_amount(oilExtend.getDouble("real_pay_amount"));
                    oilChargeModel.setTradeNo(tradeNo);
                    oilPayUtil.pay(oilChargeModel, context);
                }
            });

            if (iccard_type.equals("zsy")) {
            } else if (iccard_type.equals("zsh")) {
            }

            // The row text is the server's remark for the order.
            tv_ochisstory_des.setText(dataEntity.getRemark());
            return convertView;
        }
    }
}
