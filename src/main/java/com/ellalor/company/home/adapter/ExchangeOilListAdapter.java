/*
 * Drives a swipe-menu list that mixes month header rows with oil exchange records. Each
 * ExchangeOilTypeBean carries its own view type. getItemViewType maps bean type 1 to row type 1
 * and everything else to row type 2. onCreateContentView inflates the month or record layout from
 * that row type, and onCompatCreateViewHolder wraps the view in a MonthViewHolder or
 * RouteOilViewHolder. A click on a record row reports its adapter position through
 * IndexCallback.onIndex.
 */
package com.ellalor.company.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellalor.company.R;
import com.ellalor.company.entities.ExchangeOilDetail;
import com.ellalor.company.entities.ExchangeOilTypeBean;
import com.ellalor.company.home.listener.IndexCallback;
import com.ellalor.company.utils.LogUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class ExchangeOilListAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {


    private List<ExchangeOilTypeBean> viewTypeBeans;

    private IndexCallback onItemClickListener;

    /**
     * Takes effect on each holder only at its next bind, since onBindViewHolder copies the
     * listener into record holders.
     */
    public void setOnItemClickListener(IndexCallback onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list is stored as given and must be non-null, since its size is logged here.
     */
    public ExchangeOilListAdapter(List<ExchangeOilTypeBean> viewTypeBeanList) {
        this.viewTypeBeans = viewTypeBeanList;
        LogUtil.error("ExchangeOilListAdapter", viewTypeBeans.size() + ":size");
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than view type, so it matches whichever holder
        // onCompatCreateViewHolder built.
        if (holder instanceof RouteOilViewHolder) {
            RouteOilViewHolder routeHolder = (RouteOilViewHolder) holder;
            routeHolder.setItemClickListener(onItemClickListener);
            routeHolder.bindData(viewTypeBeans.get(position));
        } else if (holder instanceof MonthViewHolder) {
            MonthViewHolder monthHolder = (MonthViewHolder) holder;
            monthHolder.bindData(viewTypeBeans.get(position));
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Only bean type 1 becomes a month row. For example, a bean of type 3 keeps the default 2
        // and is shown as a record row, where bindData then hides its divider.
        int viewType = 2;
        if (viewTypeBeans.get(position).getViewType() == 1) {
            LogUtil.error("ExchangeOilListAdapter", "month不存在");
            viewType = 1;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return viewTypeBeans == null ? 0 : viewTypeBeans.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_route_month, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_exchange_oil, parent, false);
        }
        return view;
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        // Type 2 is the record row, and every other type, here only 1, becomes a month header,
        // matching the layout chosen in onCreateContentView.
        if (viewType == 2) {
            return new RouteOilViewHolder(realContentView);
        }
        return new MonthViewHolder(realContentView);
    }

    static class RouteOilViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        IndexCallback itemClickListener;

        @BindView(R.id.tv_backoil_des) TextView tvBackoilDes;
        @BindView(R.id.tv_oil_date) TextView tvOilDate;
        @BindView(R.id.tv_oil_added) TextView tvOilAdded;
        @BindView(R.id.tv_oil_count) TextView tvOilCount;
        @BindView(R.id.tv_exchange_status) TextView tv_exchange_status;
        @BindView(R.id.ll_divider_container) LinearLayout llDividerContainer;

        public RouteOilViewHolder(View view) {
            super(view);
            // The whole item view is the click target.
            view.setOnClickListener(this);
            ButterKnife.bind(this, view);
        }

        public void setItemClickListener(IndexCallback onItemClickListener) {
            this.itemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition gives the row's current place in the adapter and can be
                // RecyclerView.NO_POSITION while an update is pending. It is passed on unchanged.
                itemClickListener.onIndex(getAdapterPosition());
            }
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public void bindData(ExchangeOilTypeBean exchangeOilTypeBean) {
            ExchangeOilDetail exchangeOilDetail = exchangeOilTypeBean.getExchangeOilDetail();
            tvBackoilDes.setText(exchangeOilDetail.getNote());
            tvOilDate.setText(exchangeOilDetail.getTime());
            tvOilAdded.setText(exchangeOilDetail.getChange());
            tvOilCount.setText(exchangeOilDetail.getNote2());
            // Both branches set visibility because holders are recycled: a row that showed a
            // status label would otherwise keep it when rebound to a record whose status is not 1.
            if (exchangeOilDetail.getStatus() == 1) {
                tv_exchange_status.setVisibility(View.VISIBLE);
                // Exchange type 1 gets one in-progress label and any other type gets the other.
                if (exchangeOilDetail.getExchangeType() == 1) {
                    tv_exchange_status.setText("兑换中");
                } else {
                    tv_exchange_status.setText("购买中");
                }
            } else {
                tv_exchange_status.setVisibility(View.GONE);
            }
            // Bean type 3 hides the divider and every other record type shows it, again setting
            // both states for recycled holders.
            if (exchangeOilTypeBean.getViewType() == 3) {
                llDividerContainer.setVisibility(View.GONE);
            } else {
                llDividerContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    static class MonthViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_oil_month) TextView tvOilMonth;

        public MonthViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(ExchangeOilTypeBean exchangeOilTypeBean) {
            String month = exchangeOilTypeBean.getMonth();
            tvOilMonth.setText(month);
        }
    }
}
