/*
 * Feeds a swipe-menu RecyclerView with a mixed list of month headers and route income records, all
 * held in one list of ViewTypeBean. getItemViewType maps each bean's view type to an item type,
 * and the two factory methods turn that item type into a layout and a matching holder.
 * onBindViewHolder then fills the holder from the bean at that position. Record holders report row
 * taps to an IndexCallback as adapter positions.
 */
package com.ellalor.company.usertypeb.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellalor.company.R;
import com.ellalor.company.entities.RouteOilEntity;
import com.ellalor.company.entities.ViewTypeBean;
import com.ellalor.company.home.listener.IndexCallback;
import com.ellalor.company.utils.LogUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

/**
 * 出差记录
 */
public class TravelRecordAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {
    private List<ViewTypeBean> viewTypeBeans;
    private IndexCallback itemClickListener;

    public TravelRecordAdapter(List<ViewTypeBean> viewTypeBeanList) {
        // The list is kept by reference, and a null list gives a count of zero.
        viewTypeBeans = viewTypeBeanList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RouteOilViewHolder) {
            RouteOilViewHolder routeHolder = (RouteOilViewHolder) holder;
            // Passes the adapter's current listener on each bind, so every record holder carries
            // the adapter's latest value.
            routeHolder.setOnItemClickListener(itemClickListener);
            routeHolder.bindData(viewTypeBeans.get(position));
        } else if (holder instanceof MonthViewHolder) {
            MonthViewHolder monthHolder = (MonthViewHolder) holder;
            monthHolder.bindData(viewTypeBeans.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        int mItemViewType = 0;
        // The mapping is the reverse of the discount list: bean type 2 becomes item type 2
        // (record), and any other value becomes item type 1 (month header).
        if (viewTypeBeans.get(position).getViewType() == 2) {
            LogUtil.error("MenuViewTypeAdapter", "month不存在");
            mItemViewType = 2;
        } else {
            mItemViewType = 1;
        }
        return mItemViewType;

    }

    @Override
    public int getItemCount() {
        return viewTypeBeans == null ? 0 : viewTypeBeans.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Item type 1 pairs the month layout with MonthViewHolder, and item type 2 pairs the
        // travel record layout with RouteOilViewHolder. getItemViewType returns only these two
        // values, so the layout and the holder always match.
        return viewType == 1 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_month, parent, false)
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reavel_record, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(View realContentView, int viewType) {
        return viewType == 2 ? new RouteOilViewHolder(realContentView) : new MonthViewHolder(realContentView);
    }

    static class RouteOilViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        IndexCallback onItemClickListener;
        @BindView(R.id.tv_backoil_des)
        TextView tvBackoilDes;
        @BindView(R.id.tv_oil_date)
        TextView tvOilDate;
        @BindView(R.id.tv_oil_added)
        TextView tvOilAdded;

        public RouteOilViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target, and onClick reports the adapter position only
            // when a listener has been set.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        public void setOnItemClickListener(IndexCallback listener) {
            this.onItemClickListener = listener;
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onIndex(getAdapterPosition());
            }
        }

        public void bindData(ViewTypeBean viewTypeBean) {
            RouteOilEntity routeOilEntity = viewTypeBean.getRouteOilEntity();
            tvBackoilDes.setText(routeOilEntity.getNote());
            tvOilDate.setText(routeOilEntity.getEndTime());
            // Income is shown as a gain in litres, so an income of 5 becomes +5L.
            tvOilAdded.setText("+" + routeOilEntity.getIncome() + "L");

        }
    }

    static class MonthViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_oil_month)
        TextView tvOilMonth;

        public MonthViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(ViewTypeBean viewTypeBean) {
            String month = viewTypeBean.getMonth();
            tvOilMonth.setText(month);

        }
    }
}
