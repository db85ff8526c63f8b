/*
 * Shows each oil-charge record's remark in the shared history row layout. The layout's pay button
 * is always hidden.
 */
package com.ellalor.company.car.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.base.BaseListAdapter;
import com.ellalor.company.entities.OilChargeHistoryEntity;
import com.ellalor.company.utils.ViewHolderUtil;

import java.util.ArrayList;

public class OilCardHistoryAdapter extends BaseListAdapter<OilChargeHistoryEntity.DataEntity> {

	public OilCardHistoryAdapter(Context context, ArrayList<OilChargeHistoryEntity.DataEntity> dataLists) {
		super(context, dataLists);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_oilcard_history,null);
		}
		TextView tv_ochisstory_des = (TextView) ViewHolderUtil.findView(convertView, R.id.tv_ochisstory_des);
		TextView btn_ochistory_pay = (TextView) ViewHolderUtil.findView(convertView, R.id.btn_ochistory_pay);

		// The button is hidden on every bind, so a reused row never shows it.
		// OilChargeHistoryAdapter uses the same layout but keeps the button and wires it to
		// payment.
		btn_ochistory_pay.setVisibility(View.GONE);

		OilChargeHistoryEntity.DataEntity dataEntity = dataLists.get(position);

		tv_ochisstory_des.setText(dataEntity.getRemark());
		return convertView;
	}
}
