/*
 * Feeds a swipe-menu RecyclerView with a mixed list of month headers and oil exchange records, all
 * taken from one list of ExchangeOilTypeBean. getItemViewType turns each bean's own view type into
 * an item type, and onCreateContentView and onCreateContentViewHolder turn that item type into a
 * layout and a holder. onBindViewHolder then fills the holder from the bean at the same position.
 * Record holders report taps as an adapter position to the listener set through
 * setOnItemClickListener.
 */
package com.ellalor.company.usertypeb.adapter;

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

public class DiscountOilListAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {

    private List<ExchangeOilTypeBean> viewTypeBeans;
    private IndexCallback itemClickListener;

    public void setOnItemClickListener(IndexCallback onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public DiscountOilListAdapter(List<ExchangeOilTypeBean> viewTypeBeanList) {
        super();
        viewTypeBeans = viewTypeBeanList;
        // Reads the size, so the list passed in must be non-null.
        LogUtil.error("ExchangeOilListAdapter", viewTypeBeans.size() + ":size");

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RouteOilViewHolder) {
            RouteOilViewHolder routeHolder = (RouteOilViewHolder) holder;
            // The listener is reattached on every bind, so a listener set after the holders were
            // created reaches each row once it is rebound.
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
        // Bean view type 1 becomes item type 1 (month header); every other value, including 3,
        // becomes item type 2 (oil record).
        if (viewTypeBeans.get(position).getViewType() == 1) {
            LogUtil.error("ExchangeOilListAdapter", "month不存在");
            mItemViewType = 1;
        } else {
            mItemViewType = 2;
        }
        return mItemViewType;

    }

    @Override
    public int getItemCount() {
        return viewTypeBeans == null ? 0 : viewTypeBeans.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return viewType == 1 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_month, parent, false)
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_oil, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(View realContentView, int viewType) {
        // getItemViewType returns only 1 or 2, so this method and onCreateContentView agree. Type
        // 1 pairs the month layout with MonthViewHolder, and type 2 pairs the exchange oil layout
        // with RouteOilViewHolder.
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
        @BindView(R.id.tv_oil_count)
        TextView tvOilCount;
        @BindView(R.id.tv_exchange_status)
        TextView tv_exchange_status;
        @BindView(R.id.ll_divider_container)
        LinearLayout llDividerContainer;

        public RouteOilViewHolder(View itemView) {
            super(itemView);
            // Clicks on the whole row go to onClick, which reports getAdapterPosition to the
            // listener only when one has been set.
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

        public void bindData(ExchangeOilTypeBean exchangeOilTypeBean) {
            ExchangeOilDetail exchangeOilDetail = exchangeOilTypeBean.getExchangeOilDetail();
            tvBackoilDes.setText(exchangeOilDetail.getNote());
            tvOilDate.setText(exchangeOilDetail.getTime());
            tvOilAdded.setText(exchangeOilDetail.getChange());
            // The text is a fixed prefix followed by the oil amount and an L suffix, so an oil
            // value of 20 shows the prefix and then 20L.
            tvOilCount.setText("账户油量: " + exchangeOilDetail.getOil() + "L");
            // The exchange status text is always hidden in this list.
            tv_exchange_status.setVisibility(View.GONE);

            // Bean view type 3 renders as a record row with its divider hidden; any other
            // non-month type shows the divider.
            if (exchangeOilTypeBean.getViewType() == 3) {
                llDividerContainer.setVisibility(View.GONE);
            } else {
                llDividerContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    static class MonthViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_oil_month)
        TextView tvOilMonth;

        public MonthViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(ExchangeOilTypeBean exchangeOilTypeBean) {
            String month = exchangeOilTypeBean.getMonth();
            tvOilMonth.setText(month);

        }
    }
}
