/*
 * Lists oil-charge records with a pay button per row. On each bind, the record's extend text is
 * parsed as JSON with fastjson. The parsed object, its card type and the record id are captured in
 * a PayClickListener. A click calls back into payOil, which copies the JSON fields into an
 * OilChargeModel and passes it to OilPayUtil2.startPay together with tag and the adapter's
 * context.
 */
package com.ellalor.company.car.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseListAdapter;
import com.ellalor.company.entities.OilChargeHistoryEntity;
import com.ellalor.company.entities.OilChargeModel;
import com.ellalor.company.utils.OilPayUtil2;
import com.ellalor.company.utils.ViewHolderUtil;

import java.util.List;

public class OilChargeHistoryAdapter extends BaseListAdapter<OilChargeHistoryEntity.DataEntity> {
	/**
	 * Set once in the constructor and passed unchanged to startPay on every payment.
	 */
	private String tag;

	public OilChargeHistoryAdapter(String tag, Context context, List<OilChargeHistoryEntity.DataEntity> dataLists) {
		super(context, dataLists);

		this.tag = tag;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_oilcard_history,null);
		}
		TextView tv_ochisstory_des = (TextView) ViewHolderUtil.findView(convertView, R.id.tv_ochisstory_des);
		TextView btn_ochistory_pay = (TextView) ViewHolderUtil.findView(convertView, R.id.btn_ochistory_pay);

		OilChargeHistoryEntity.DataEntity dataEntity = dataLists.get(position);
		final String extend = dataEntity.getExtend();
		final int tradeNo = dataEntity.getId();
		// The JSON is parsed again on every bind. The click listener holds this parsed object, not
		// the raw string.
		final JSONObject oilExtend = JSON.parseObject(extend);
		String iccard_type = oilExtend.getString("iccard_type");
		final String finalIccard_type = iccard_type;
		// A new listener replaces the old one on each bind, so a reused row pays for the record it
		// currently shows.
		btn_ochistory_pay.setOnClickListener(PayClickListener.create(this,oilExtend, finalIccard_type,tradeNo));

		tv_ochisstory_des.setText(dataEntity.getRemark());
		return convertView;
	}

	/**
	 * Package-private so that PayClickListener can reach it. It reads the type, iccard,
	 * package_id, trade_amount and real_pay_amount keys, and uses the record id as the trade
	 * number.
	 */
	void payOil(JSONObject oilExtend, String finalIccard_type, int tradeNo, View v) {

		OilPayUtil2 oilPayUtil = new OilPayUtil2();
		final OilChargeModel oilChargeModel = new OilChargeModel();
		oilChargeModel.setType(oilExtend.getInteger("type"));
		oilChargeModel.setIccard(oilExtend.getString("iccard"));
		oilChargeModel.setIccard_type(finalIccard_type);
		oilChargeModel.setPackage_id(oilExtend.getInteger("package_id"));
		oilChargeModel.setTrade_amount(oilExtend.getInteger("trade_amount"));
		oilChargeModel.setReal_pay_amount(oilExtend.getDouble("real_pay_amount"));
		oilChargeModel.setTradeNo(tradeNo);
		// 支付
		oilPayUtil.startPay(tag, oilChargeModel, context);
	}
}
