/*
 * Builds one row per maintenance record, showing the car type and three mileage figures. Each call
 * inflates a new row view and fills it from the item at the given position. The mileage values are
 * formatted to two decimal places.
 */
package com.ellalor.company.car.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.base.BaseListAdapter;
import com.ellalor.company.entities.MyInsureEntity;
import com.ellalor.company.utils.ViewHolderUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MaintainAdapter extends BaseListAdapter<MyInsureEntity> {

	public MaintainAdapter(Context context, ArrayList<MyInsureEntity> dataLists) {
		super(context, dataLists);
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call, so nothing from an earlier row can carry over.
		convertView = View.inflate(context, R.layout.fragment_mymaintain,null);
		TextView tv_mymaintain_carbrand = (TextView) ViewHolderUtil.findView(convertView,R.id.tv_mymaintain_carbrand);
		TextView tv_mymaintain_travledkilo = (TextView) ViewHolderUtil.findView(convertView,R.id.tv_mymaintain_travledkilo);
		TextView tv_mymaintain_currentkilo = (TextView) ViewHolderUtil.findView(convertView,R.id.tv_mymaintain_currentkilo);
		TextView tv_mymaintain_remainderkilo = (TextView) ViewHolderUtil.findView(convertView, R.id.tv_mymaintain_remainderkilo);
		MyInsureEntity myInsureEntity = (MyInsureEntity)dataLists.get(position);
		tv_mymaintain_carbrand.setText(myInsureEntity.getCarType());
		// "#0.00" always gives at least one integer digit and exactly two decimals. For example,
		// 1234.5 becomes "1234.50" and 0.5 becomes "0.50".
		DecimalFormat df = new DecimalFormat("#0.00");
		// The travelled and current mileage get a kilometre unit suffix after a space.
		tv_mymaintain_travledkilo.setText(df.format(Double.valueOf(myInsureEntity.getHistoryMileage()))+" 公里");
		tv_mymaintain_currentkilo.setText(df.format(Double.valueOf(myInsureEntity.getCurrent_mileage()))+" 公里");
		// The remaining mileage is shown as a bare number with no unit suffix.
		tv_mymaintain_remainderkilo.setText(""+df.format(Double.valueOf(myInsureEntity.getRemianMiles())));
		return convertView;
	}
}
