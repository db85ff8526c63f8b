/*
 * Renders data package options: getView reuses or inflates an item_ds_type row and styles it from
 * the DsType's selected flag. Selected rows get white text, a visible check and the selected
 * background; the others get accent text, a hidden check and the unselected background.
 */
package com.ellalor.company.pad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.base.BaseListAdapter;
import com.ellalor.company.entities.DsType;
import com.ellalor.company.utils.ViewHolderUtil;

import java.util.List;

public class DsTypeAdapter extends BaseListAdapter<DsType>{
    /**
     * Accepts a raw List; getView reads each element as a DsType.
     */
    public DsTypeAdapter(Context context, List dataLists) {
        super(context, dataLists);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their last style, so both branches set every view, including
        // visibility and background.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_ds_type, null);
        }

        TextView tv_ds_str = ViewHolderUtil.get(convertView, R.id.tv_ds_str);
        TextView tv_ds_amount = ViewHolderUtil.get(convertView, R.id.tv_ds_amount);
        ImageView iv_ds_selected = ViewHolderUtil.get(convertView, R.id.iv_ds_selected);
        LinearLayout ll_ds_container = ViewHolderUtil.get(convertView,R.id.ll_ds_container);

        
        DsType dsType = dataLists.get(position);
        if (dsType.isSelected()){
            tv_ds_str.setText(dsType.getDsStr());
            tv_ds_str.setTextColor(Color.WHITE);
            iv_ds_selected.setVisibility(View.VISIBLE);
            // The selected amount has no ￥ prefix while the unselected one does, so an amount of
            // 30 shows as 30 when selected and ￥30 otherwise.
            tv_ds_amount.setText(dsType.getDsAmount());
            tv_ds_amount.setTextColor(Color.WHITE);

            ll_ds_container.setBackgroundResource(R.mipmap.buy_data_stream_selected);
        }else {
            tv_ds_str.setText(dsType.getDsStr());
            tv_ds_str.setTextColor(Color.parseColor("#fc6579"));
            iv_ds_selected.setVisibility(View.INVISIBLE);
            tv_ds_amount.setText("￥"+dsType.getDsAmount());
            tv_ds_amount.setTextColor(Color.parseColor("#fc6579"));

            ll_ds_container.setBackgroundResource(R.mipmap.buy_data_stream_unselected);
        }
        
        return convertView;
    }
}
