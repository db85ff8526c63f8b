/*
 * Shows the oil package choices. Each row gets the package name, its discount text and a two-state
 * background picked by list position. Every call inflates a new view. Enabled state is set from
 * each item's isSelect flag.
 */
package com.ellalor.company.car.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.base.BaseListAdapter;
import com.ellalor.company.entities.PackageOil;
import com.ellalor.company.utils.StateDrawableUtil;

import java.util.List;

/**这是选择套餐的adapter
 */
public class OilPackageAdapter extends BaseListAdapter<PackageOil> {

	public OilPackageAdapter(Context context, List<PackageOil> dataLists) {
		super(context, dataLists);
	}

	/*
	 * 对应position的view
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN) @Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// TargetApi(JELLY_BEAN) covers View.setBackground, which was added in API level 16.
		PackageOil item = dataLists.get(position);
		View view = View.inflate(context, R.layout.item_oilpackage_charge, null);
		TextView tv_package_type = (TextView) view.findViewById(R.id.tv_package_type);
		TextView tv_package_discount = (TextView) view.findViewById(R.id.tv_package_discount);
		tv_package_type.setText(item.getOilMonthPackage());
		tv_package_discount.setText(item.getOilDiscount());
		// Backgrounds depend on position, not on the item. Positions 0 to 3 each get a normal and
		// pressed drawable pair from StateDrawableUtil. Position 4 and beyond keep the layout's
		// default background.
		switch (position) {
		case 0:
			view.setBackground(StateDrawableUtil.createStateDrawable(context.getResources().getDrawable(R.mipmap.package_three), context.getResources().getDrawable(R.mipmap.package_three_pressed)));
			break;
			
		case 1:
			view.setBackground(StateDrawableUtil.createStateDrawable(context.getResources().getDrawable(R.mipmap.package_six), context.getResources().getDrawable(R.mipmap.package_six_pressed)));
			break;
			
		case 2:
			view.setBackground(StateDrawableUtil.createStateDrawable(context.getResources().getDrawable(R.mipmap.package_twe), context.getResources().getDrawable(R.mipmap.package_twe_pressed)));
			break;
			
		case 3:
			view.setBackground(StateDrawableUtil.createStateDrawable(context.getResources().getDrawable(R.mipmap.package_twefour), context.getResources().getDrawable(R.mipmap.package_twefour_pressed)));
			break;

		default:
			break;
		}
		
		// Items whose isSelect returns false are bound as disabled views.
		view.setEnabled(item.isSelect());
		return view;
	}

}
