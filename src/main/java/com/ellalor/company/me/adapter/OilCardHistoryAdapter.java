/*
 * Renders OilPayFinishModel.DataEntity items as rows that show each item's reject reason. It
 * reuses convertView when one is given and otherwise inflates item_oilcard_history. context and
 * dataLists are inherited from BaseListAdapter.
 */
package com.ellalor.company.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.base.BaseListAdapter;
import com.ellalor.company.entities.OilPayFinishModel;
import com.ellalor.company.utils.ViewHolderUtil;

import java.util.List;

public class OilCardHistoryAdapter extends BaseListAdapter<OilPayFinishModel.DataEntity> {
    public OilCardHistoryAdapter(Context context, List<OilPayFinishModel.DataEntity> dataLists) {
        super(context, dataLists);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            // The view is inflated without a parent, so the ListView supplies its layout
            // parameters.
            convertView= View.inflate(context,R.layout.item_oilcard_history,null);
        }
        TextView tv_ochisstory_des=(TextView) ViewHolderUtil.get(convertView, R.id.tv_ochisstory_des);
        TextView btn_ochistory_pay=(TextView) ViewHolderUtil.get(convertView, R.id.btn_ochistory_pay);
        // The pay button is set GONE on every call, so recycled rows keep it hidden as well.
        btn_ochistory_pay.setVisibility(android.view.View.GONE);
        OilPayFinishModel.DataEntity dataEntity = dataLists.get(position);
        // The view is fetched for the given position on every call, whether the row is new or
        // recycled.
        tv_ochisstory_des.setText(dataEntity.getRejectReason());
        return convertView;
    }


}
