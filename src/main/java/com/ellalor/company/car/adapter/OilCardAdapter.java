/*
 * Fills one row per oil-card exchange with the card count, the verification time and the exchanged
 * amount. It also shows the badge image that matches the amount. Row views are reused when the
 * list supplies one, so each bind resets the fields it controls.
 */
package com.ellalor.company.car.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.base.BaseListAdapter;
import com.ellalor.company.entities.OilCardEntity;
import com.ellalor.company.utils.ViewHolderUtil;

import java.util.List;

public class OilCardAdapter extends BaseListAdapter<OilCardEntity> {

	@SuppressWarnings("deprecation")
	public OilCardAdapter(Context context, List<OilCardEntity> dataLists) {
		super(context, dataLists);
	}

	@SuppressLint({ "ResourceAsColor", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_exchange_history2,null);
		}
		TextView tv_exchange_amount = (TextView) ViewHolderUtil.findView(convertView, R.id.tv_exchange_amount);
		TextView tv_cardNum = (TextView) ViewHolderUtil.findView(convertView, R.id.tv_cardNum);
		TextView tv_verifiedTime = (TextView) ViewHolderUtil.findView(convertView, R.id.tv_verifiedTime);
		// getItem comes from the base adapter. The cast assumes it returns the entity at this
		// position.
		OilCardEntity oilCardEntity = (OilCardEntity) getItem(position);
		tv_cardNum.setText("数量: "+oilCardEntity.getCardNum());
		tv_verifiedTime.setText(oilCardEntity.getVerifiedTime());

		ImageView iv_oil_50 = (ImageView) ViewHolderUtil.findView(convertView, R.id.iv_oil_50);
		ImageView iv_oil_100 = (ImageView) ViewHolderUtil.findView(convertView, R.id.iv_oil_100);
		ImageView iv_oil_20 = (ImageView) ViewHolderUtil.findView(convertView, R.id.iv_oil_20);
		ImageView iv_oil_30 = (ImageView) ViewHolderUtil.findView(convertView, R.id.iv_oil_30);
		
		// Amounts of exactly 20, 30, 50 or 100 make their own badge visible and hide the other
		// three. Any other amount changes no badge visibility, so a reused row keeps whatever
		// badges it had.
		int oilAmount = oilCardEntity.getOilCardAmount();
		if (oilAmount == 50) {
			iv_oil_50.setVisibility(View.VISIBLE);
			iv_oil_100.setVisibility(View.INVISIBLE);
			iv_oil_20.setVisibility(View.INVISIBLE);
			iv_oil_30.setVisibility(View.INVISIBLE);
		} else if (oilAmount == 100) {
			iv_oil_100.setVisibility(View.VISIBLE);
			iv_oil_50.setVisibility(View.INVISIBLE);
			iv_oil_20.setVisibility(View.INVISIBLE);
			iv_oil_30.setVisibility(View.INVISIBLE);
		}else if (oilAmount == 20) {
			iv_oil_100.setVisibility(View.INVISIBLE);
			iv_oil_50.setVisibility(View.INVISIBLE);
			iv_oil_20.setVisibility(View.VISIBLE);
			iv_oil_30.setVisibility(View.INVISIBLE);
		}else if (oilAmount == 30) {
			iv_oil_100.setVisibility(View.INVISIBLE);
			iv_oil_50.setVisibility(View.INVISIBLE);
			iv_oil_20.setVisibility(View.INVISIBLE);
			iv_oil_30.setVisibility(View.VISIBLE);
		}
		// The label uses the raw integer amount. For example, 50 is placed between the exchange
		// prefix and the unit suffix.
		tv_exchange_amount.setText("兑换"+oilAmount+"元油量");
		return convertView;
	}
}
