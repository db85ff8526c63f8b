/*
 * Shows trip history rows with the end time, start and end place names, distance, and an income
 * line. The income line's wording depends on the user type set through setUserType. Long place
 * labels are truncated so they fit on one line. Row views are reused when the list supplies one.
 */
package com.ellalor.company.car.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.base.BaseListAdapter;
import com.ellalor.company.entities.RouteHistoryEntity;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.ViewHolderUtil;

import java.util.List;

public class RouteHistoryAdapter extends BaseListAdapter<RouteHistoryEntity.Data> {
	
	/**
	 * Defaults to 0. setUserType must be called with 1 or 2 before binding, otherwise the income
	 * text is never set.
	 */
	private int userType;

	public RouteHistoryAdapter(Context context, List<RouteHistoryEntity.Data> dataLists) {
		super(context, dataLists);
	}

	/**设置用户类型，控制“给油”和“攒钱”的显示*/
	public void setUserType(int userType) {
		this.userType = userType;
	}
	
	@SuppressLint({ "ResourceAsColor", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_route_history,null);
		}
		TextView tv_route_endtime = (TextView) ViewHolderUtil.findView(convertView, R.id.tv_route_endtime);
		TextView tv_route_cash = (TextView) ViewHolderUtil.findView(convertView, R.id.tv_route_cash);
		TextView tv_route_distance = (TextView) ViewHolderUtil.findView(convertView, R.id.tv_route_distance);
		TextView tv_start_name = (TextView) ViewHolderUtil.findView(convertView, R.id.tv_start_name);
		TextView tv_end_name = (TextView) ViewHolderUtil.findView(convertView, R.id.tv_end_name);
		RouteHistoryEntity.Data data = dataLists.get(position);
		tv_route_endtime.setText(data.createTime);
		LogUtil.error("time", data.createTime);
		tv_start_name.setText("起点:"+data.startPointName);
		// The length includes the two-character prefix. A label longer than 17 characters keeps
		// its first 16 and gets "...". For example, a 20-character label becomes 19 characters,
		// while a 17-character label is left whole.
		int startLength = tv_start_name.getText().toString().length();
		if (startLength>17) {
			tv_start_name.setText(tv_start_name.getText().toString().substring(0, 16)+"...");
		}
		tv_end_name.setText("终点:"+data.endPointName);
		// The end label follows the same 17-character rule as the start label.
		int endLength = tv_end_name.getText().toString().length();
		if (endLength>17) {
			tv_end_name.setText(tv_end_name.getText().toString().substring(0, 16)+"...");
		}
		tv_route_distance.setText("行驶"+data.distance+"km");
		// Type 1 shows income as litres of oil, and type 2 shows it as money. Any other type
		// leaves the text that a reused row already had.
		if (userType == 1) {
			tv_route_cash.setText("给油"+data.income+"L");
		}else if (userType == 2) {
			tv_route_cash.setText("攒钱"+data.income+"元");
		}
		return convertView;
	}

}
