/*
 * Holds one row's payment data and, when clicked, forwards it to OilChargeHistoryAdapter.payOil.
 * Instances are made only through create, which OilChargeHistoryAdapter calls once per row bind.
 */
package com.ellalor.company.car.adapter;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

final class PayClickListener implements View.OnClickListener {

    /**
     * All four fields are final and fixed when the row is bound.
     */
    private final OilChargeHistoryAdapter adapter;
    private final JSONObject extend;
    private final String iccardType;
    private final int tradeNo;

    private PayClickListener(OilChargeHistoryAdapter adapter, JSONObject extend, String iccardType, int tradeNo) {
        this.adapter = adapter;
        this.extend = extend;
        this.iccardType = iccardType;
        this.tradeNo = tradeNo;
    }

    public static View.OnClickListener create(OilChargeHistoryAdapter adapter, JSONObject extend, String iccardType, int tradeNo) {
        return new PayClickListener(adapter, extend, iccardType, tradeNo);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed along with the captured row data.
        adapter.payOil(extend, iccardType, tradeNo, view);
    }
}
