/*
 * Swipe-menu RecyclerView adapter for a mixed list of ViewTypeBean entries: month header rows and
 * route-oil rows. getItemViewType maps each bean to row type 1 or 2, onCreateContentView inflates
 * the matching layout, onCompatCreateViewHolder wraps it in the matching holder, and
 * onBindViewHolder fills it. The bean list is a static field shared by every adapter instance and
 * its static holders, so all of them read the list from the most recent constructor call. Click
 * and long-click listeners are set on the adapter and copied into each oil holder at bind time.
 */
package com.ellalor.company.home.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellalor.company.R;
import com.ellalor.company.entities.RouteOilEntity;
import com.ellalor.company.entities.ViewTypeBean;
import com.ellalor.company.home.listener.IndexCallback;
import com.ellalor.company.home.listener.ViewTypeListener;
import com.ellalor.company.utils.LogUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class MenuViewTypeAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {

    private IndexCallback itemClickListener;
    private ViewTypeListener itemLongClickListener;
    /**
     * Static so the static nested RouteOilViewHolder can read it in onLongClick; each constructor
     * call replaces it for all instances.
     */
    private static List<ViewTypeBean> viewTypes;

    public MenuViewTypeAdapter(List<ViewTypeBean> viewTypeBeanList) {
        MenuViewTypeAdapter.viewTypes = viewTypeBeanList;
        // The list must not be null here, since size() is called on it first.
        LogUtil.error("MenuViewTypeAdapter", viewTypes.size() + ":size");
    }

    public void setItemClickListener(IndexCallback onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setItemLongClickListener(ViewTypeListener onItemLongClickListener) {
        this.itemLongClickListener = onItemLongClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RouteOilViewHolder) {
            RouteOilViewHolder routeHolder = (RouteOilViewHolder) holder;
            // Listeners are reassigned on every bind, so a recycled holder reports to the
            // adapter's current listeners.
            routeHolder.setClickListener(itemClickListener);
            routeHolder.setLongClickListener(itemLongClickListener);
            routeHolder.bind(viewTypes.get(position));
        } else if (holder instanceof MonthViewHolder) {
            MonthViewHolder monthHolder = (MonthViewHolder) holder;
            monthHolder.bind(viewTypes.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Only bean view type 1 becomes row type 1 (month); every other value, including 3,
        // becomes row type 2. For example, a bean of type 3 is an oil row whose divider is hidden
        // in bind.
        if (viewTypes.get(position).getViewType() == 1) {
            viewType = 1;
            LogUtil.error(MenuViewTypeAdapter.class.getSimpleName(), "month不存在");
        } else {
            viewType = 2;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here.
        return viewTypes == null ? 0 : viewTypes.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View item;
        // The layout choice must agree with onCompatCreateViewHolder: type 1 gets the month layout
        // that MonthViewHolder binds, and any other type gets the oil layout.
        if (viewType == 1) {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_month, parent, false);
        } else {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_oil, parent, false);
        }
        return item;
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 2 gets the oil holder and everything else gets the month holder; because
        // getItemViewType returns only 1 or 2, these branches line up with the layouts.
        if (viewType == 2) {
            holder = new RouteOilViewHolder(realContentView);
        } else {
            holder = new MonthViewHolder(realContentView);
        }
        return holder;
    }

    // month viewHolder part
    static class MonthViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_oil_month)
        TextView tvOilMonth;


        public MonthViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ViewTypeBean viewTypeBean) {
            String month = viewTypeBean.getMonth();
            tvOilMonth.setText(month);
        }
    }

    //oil viewHolder part
    static class RouteOilViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.tv_backoil_des)
        TextView tvBackoilDes;
        @BindView(R.id.tv_oil_date)
        TextView tvOilDate;
        @BindView(R.id.tv_oil_added)
        TextView tvOilAdded;
        @BindView(R.id.tv_oil_count)
        TextView tvOilCount;
        @BindView(R.id.tv_exchange_status)
        TextView tv_exchange_status;
        @BindView(R.id.ll_divider_container)
        LinearLayout llDividerContainer;

        IndexCallback clickListener;
        ViewTypeListener longClickListener;

        public RouteOilViewHolder(View itemView) {
            super(itemView);
            //将this(也就是View.OnClickListener)传入
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        public void setClickListener(IndexCallback onItemClickListener) {
            this.clickListener = onItemClickListener;
        }

        public void setLongClickListener(ViewTypeListener onItemLongClickListener) {
            this.longClickListener = onItemLongClickListener;
        }

        @Override
        public void onClick(View v) {
            if (null != clickListener) {
                // getAdapterPosition is the holder's current position, which RecyclerView reports
                // as -1 when the holder is no longer tied to an item.
                clickListener.onIndex(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (null != longClickListener) {
                int position = getAdapterPosition();
                if (viewTypes != null) {
                    ViewTypeBean viewTypeBean = viewTypes.get(position);
                    // Rows whose entity has delFlag 1 ignore the long press; returning true below
                    // still consumes it, so no normal click follows.
                    if (viewTypeBean.getRouteOilEntity().getDelFlag() != 1)
                        longClickListener.onViewTypeSelected(viewTypeBean);
                }
            }
            return true;
        }

        public void bind(ViewTypeBean viewTypeBean) {
            RouteOilEntity routeOilEntity = viewTypeBean.getRouteOilEntity();
            tvBackoilDes.setText(routeOilEntity.getNote());
            tvOilDate.setText(routeOilEntity.getEndTime());
            // An income of 5 shows as "+5L".
            tvOilAdded.setText("+" + routeOilEntity.getIncome() + "L");
            tvOilCount.setText(routeOilEntity.getNote2());
            String note2 = routeOilEntity.getNote2();
            // The color follows the prefix of note2: one prefix shows amount and count in #d93417
            // and the other in #36a650. Null or other text falls back to #323232 for the amount
            // and #999999 for the count.
            if (note2 != null && note2.startsWith("里程")) {
                tvOilAdded.setTextColor(Color.parseColor("#d93417"));
                tvOilCount.setTextColor(Color.parseColor("#d93417"));
            } else if (note2 != null && note2.startsWith("折扣")) {
                tvOilAdded.setTextColor(Color.parseColor("#36a650"));
                tvOilCount.setTextColor(Color.parseColor("#36a650"));
            } else {
                tvOilAdded.setTextColor(Color.parseColor("#323232"));
                tvOilCount.setTextColor(Color.parseColor("#999999"));
            }
            // The status label is always hidden for these rows.
            tv_exchange_status.setVisibility(View.GONE);
            // Bean type 3 rows reach this holder through row type 2 and are drawn without the
            // divider.
            if (viewTypeBean.getViewType() == 3) {
                llDividerContainer.setVisibility(View.GONE);
            } else {
                llDividerContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
