/*
 * Shows a ListView of thaw stages, with each row coloured by whether the stage's transferFlag is
 * set and covered when an untransferred stage is overdue. The four colours are resolved once from
 * resources in the constructor and reused by getView. markFirstOverdue edits the shared items in
 * place and then asks the list to redraw, so the overdue cover appears on the next getView pass.
 */
package com.ellalor.company.usertypeb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.usertypeb.domain.EachThawItemInfo;
import com.ellalor.company.utils.LogUtil;

import java.util.List;

public class StageReturnAdapter extends BaseAdapter {

    List<EachThawItemInfo> thawItems = null;
    private Context context;

    private int notThawedBackground;
    private int thawedBackground;
    private int notThawedTextColor;
    private int thawedTextColor;

    public StageReturnAdapter(Context context, List<EachThawItemInfo> thawList) {
        this.context = context;
        this.thawItems = thawList;
        this.notThawedBackground = this.context.getResources().getColor(R.color.bg_return_plan_notthraw);
        this.thawedBackground = this.context.getResources().getColor(R.color.bg_return_plan_thraw);
        this.notThawedTextColor = this.context.getResources().getColor(R.color.tc_return_plan_notthraw);
        this.thawedTextColor = this.context.getResources().getColor(R.color.tc_return_plan_thraw);
    }

    @Override
    public int getCount() {
        return this.thawItems.size();
    }

    @Override
    public Object getItem(int i) {
        return this.thawItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply its position.
        return i;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        EachThawItemInfo thawItemInfo = this.thawItems.get(position);
        View view = View.inflate(this.context, R.layout.item_stage_return, null);
        View containerLL = view.findViewById(R.id.ll_thaw_container);
        TextView dateTV = (TextView) view.findViewById(R.id.tv_thaw_date);
        TextView coverTV = (TextView) view.findViewById(R.id.tv_thaw_cover);

        // Transferred stages get the thawed colours and leave the cover's visibility as the
        // freshly inflated layout sets it. Only untransferred stages decide the cover from
        // isOverdue.
        if (thawItemInfo.transferFlag) {
            containerLL.setBackgroundColor(this.thawedBackground);
            dateTV.setTextColor(this.thawedTextColor);
        } else {
            if (thawItemInfo.isOverdue) {
                coverTV.setVisibility(View.VISIBLE);
            } else {
                coverTV.setVisibility(View.GONE);
            }
            containerLL.setBackgroundColor(this.notThawedBackground);
            dateTV.setTextColor(this.notThawedTextColor);
        }
        dateTV.setText(thawItemInfo.date);
        LogUtil.error("StageReturnAdapter", "date:" + thawItemInfo.date);
        return view;
    }

    public void markFirstOverdue() {
        // Marks only the first stage without transferFlag. With flags true, true, false, false,
        // the third item gets isOverdue and the loop stops.
        if (thawItems != null && thawItems.size() > 0) {
            for (EachThawItemInfo thawInfo : this.thawItems) {
                if (thawInfo.transferFlag) continue;
                thawInfo.isOverdue = true;
                break;
            }
        }
        // Runs even for a null or empty list, so the view refreshes either way.
        this.notifyDataSetChanged();
    }
}
