/*
 * Shows WithdrawModel.Data records as withdrawal rows in a RecyclerView. Each row shows the
 * completion time, the cash amount formatted through NumberUtils and a fixed type label. The
 * constructor keeps the list by reference, and every bind reads from it. An optional IndexListener
 * receives the layout position of a tapped row.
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
import com.ellalor.company.entities.WithdrawModel;
import com.ellalor.company.me.listener.IndexListener;
import com.ellalor.company.utils.NumberUtils;

import java.util.List;

public class WithDrawAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<WithdrawModel.Data> withdrawList;
    private LayoutInflater inflater;
    private Context context;
    private IndexListener itemClickListener;

    public WithDrawAdapter(Context mContext, List<WithdrawModel.Data> mWithDrawList) {
        this.context = mContext;
        this.withdrawList = mWithDrawList;
        inflater = LayoutInflater.from(mContext);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder vh;
            // The same layout as CashBackAdapter's rows. tv_cashback_des is not bound here, so it
            // stays as inflated.
            view = inflater.inflate(R.layout.item_withdraw_normal, parent, false);
            vh = new ItemWithdrawViewHolder(view);


        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final WithdrawModel.Data withDraw = withdrawList.get(position);

        // Always true, because onCreateViewHolder creates only ItemWithdrawViewHolder.
        if (holder instanceof ItemWithdrawViewHolder) {
            ItemWithdrawViewHolder newHolder = (ItemWithdrawViewHolder) holder;
            newHolder.tv_cashback_date.setText(withDraw.getCompletion_time());
            // The amount gets no color or sign here. A null format result becomes the text "null"
            // through String.valueOf.
            String format = NumberUtils.formatNumber(withDraw.getCash(), 2.0);
            newHolder.tv_cashback_money.setText(String.valueOf(format));
            newHolder.tv_type.setText("提现");
            // The handler is attached only if a listener exists at bind time. A listener set later
            // reaches only rows bound afterwards.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The layout position is read at click time, so it stays current if rows
                        // move without a rebind.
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
        return withdrawList != null ? withdrawList.size() : 0;
    }

    class ItemWithdrawViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_cashback_date)
        TextView tv_cashback_date;
        @BindView(R.id.tv_cashback_money)
        TextView tv_cashback_money;
        @BindView(R.id.tv_type)
        TextView tv_type;


        public ItemWithdrawViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
