/*
 * Shows RouteHistoryEntity.Data records as cash-back rows in a RecyclerView. Each row shows the
 * record's end time, its income formatted through NumberUtils, a fixed type label and a plus sign,
 * with the amount and the sign tinted with color_dialog_greeninput. The constructor keeps the list
 * by reference, and every bind reads from it. An optional IndexListener receives the layout
 * position of a tapped row.
 */
package com.ellalor.company.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellalor.company.R;
import com.ellalor.company.entities.RouteHistoryEntity;
import com.ellalor.company.me.listener.IndexListener;
import com.ellalor.company.utils.NumberUtils;

import java.util.List;

public class CashBackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RouteHistoryEntity.Data> cashBackList;
    private LayoutInflater inflater;
    private Context context;
    private IndexListener itemClickListener;

    public CashBackAdapter(Context mContext, List<RouteHistoryEntity.Data> mWithDrawList) {
        this.context = mContext;
        this.cashBackList = mWithDrawList;
        inflater = LayoutInflater.from(mContext);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder vh;
            // Every view type gets the same layout and holder, so viewType is ignored.
            // attachToRoot is false because RecyclerView attaches the row itself.
            view = inflater.inflate(R.layout.item_withdraw_normal, parent, false);
            vh = new ItemWithdrawViewHolder(view);


        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final RouteHistoryEntity.Data withDraw = cashBackList.get(position);

        // Always true, since onCreateViewHolder creates only ItemWithdrawViewHolder.
        if (holder instanceof ItemWithdrawViewHolder) {
            ItemWithdrawViewHolder newHolder = (ItemWithdrawViewHolder) holder;
            newHolder.tv_cashback_date.setText(withDraw.endTime);
            newHolder.tv_cashback_money.setTextColor(context.getResources().getColor(R.color.color_dialog_greeninput));
            // income must be non-null because doubleValue is called on it. The second argument is
            // passed to NumberUtils as is.
            String format = NumberUtils.formatNumber(withDraw.income.doubleValue(), 2.0);
            // String.valueOf turns a null format result into the text "null" rather than throwing.
            newHolder.tv_cashback_money.setText(String.valueOf(format));
            newHolder.tv_type.setText("乘车红包");
            newHolder.tv_cashback_des.setTextColor(context.getResources().getColor(R.color.color_dialog_greeninput));
            newHolder.tv_cashback_des.setText("+");
            // The click handler is attached only when a listener is already set at bind time. A
            // listener set later reaches only the rows bound after it.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the row is clicked, not taken from the bind
                        // call, so it follows the row if items move without a rebind.
                        int pos = holder.getLayoutPosition();
                        itemClickListener.onIndexSelected(pos);
                    }
                });

            }

        }

    }

    public void setOnItemClickListener(IndexListener mOnItemClickLitener) {
        this.itemClickListener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound against it.
        return cashBackList != null ? cashBackList.size() : 0;
    }

    class ItemWithdrawViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_cashback_date)
        TextView tv_cashback_date;
        @BindView(R.id.tv_cashback_money)
        TextView tv_cashback_money;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_cashback_des)
        TextView tv_cashback_des;


        public ItemWithdrawViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
