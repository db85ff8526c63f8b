/*
 * Renders rows for a list of data purchase history entries. getView reuses or inflates an
 * item_dspurchase_his row, looks up its children through ViewHolderUtil, and paints it in one of
 * two styles by the entry's status. Status 3 gets an accent colour, its own icon and the label
 * 已生效; any other status gets grey tones, another icon and the label 待审核.
 */
package com.ellalor.company.pad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.base.BaseListAdapter;
import com.ellalor.company.entities.RatePurchaseHistory;
import com.ellalor.company.utils.ViewHolderUtil;

import java.util.List;

public class DatastreamPurchaseAdapter extends BaseListAdapter<RatePurchaseHistory.DataEntity>{
    public DatastreamPurchaseAdapter(Context context, List<RatePurchaseHistory.DataEntity> dataLists) {
        super(context, dataLists);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused when given, so both branches set every view's text, colour and
        // image to overwrite the previous row's look.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_dspurchase_his, null);
        }
        View view_header = ViewHolderUtil.get(convertView, R.id.view_header);

        ImageView iv_rate_wifi = ViewHolderUtil.get(convertView, R.id.iv_rate_wifi);
        TextView tv_ds_amount = ViewHolderUtil.get(convertView, R.id.tv_ds_amount);
        TextView tv_ds_suffix = ViewHolderUtil.get(convertView, R.id.tv_ds_suffix);
        TextView tv_ds_money = ViewHolderUtil.get(convertView, R.id.tv_ds_money);
        TextView tv_ds_state = ViewHolderUtil.get(convertView, R.id.tv_ds_state);
        TextView tv_dspurchase_date = ViewHolderUtil.get(convertView, R.id.tv_dspurchase_date);

        RatePurchaseHistory.DataEntity dataEntity = dataLists.get(position);
        // Status 3 is the only value given the accent style; the null test keeps a null entry out
        // of this branch.
        if (dataEntity != null && dataEntity.getStatus() == 3) {
            view_header.setBackgroundColor(Color.parseColor("#fc6579"));
            iv_rate_wifi.setImageResource(R.mipmap.wifi_big_bg_fen);
            
            tv_dspurchase_date.setText(dataEntity.getPayTime());
            tv_dspurchase_date.setTextColor(Color.parseColor("#fc6579"));
            // The amount gets a G suffix and the price a ￥ prefix, so payNum 5 and payAmount 30
            // show as 5G and ￥30.
            tv_ds_amount.setText(dataEntity.getPayNum() + "G");
            tv_ds_amount.setTextColor(Color.parseColor("#fc6579"));
            tv_ds_suffix.setTextColor(Color.parseColor("#fc6579"));
            tv_ds_money.setText("￥" + dataEntity.getPayAmount());
            tv_ds_money.setTextColor(Color.parseColor("#fc6579"));
            tv_ds_state.setText("已生效");
            tv_ds_state.setTextColor(Color.parseColor("#fc6579"));
        } else {
            // Covers every status other than 3 and sets the same views as the branch above, so a
            // recycled accent row is fully reset.
            view_header.setBackgroundColor(Color.parseColor("#999999"));
            iv_rate_wifi.setImageResource(R.mipmap.wifi_big_bg_hui);
            
            tv_dspurchase_date.setText(dataEntity.getPayTime());
            tv_dspurchase_date.setTextColor(Color.parseColor("#666666"));
            tv_ds_amount.setText(dataEntity.getPayNum() + "G");
            tv_ds_amount.setTextColor(Color.parseColor("#666666"));
            tv_ds_suffix.setTextColor(Color.parseColor("#666666"));
            tv_ds_money.setText("￥" + dataEntity.getPayAmount());
            tv_ds_money.setTextColor(Color.parseColor("#666666"));
            tv_ds_state.setText("待审核");
            tv_ds_state.setTextColor(Color.parseColor("#666666"));
        }
        return convertView;
    }
}
