/*
 * RecyclerView adapter that shows one item_package_oil card per PackageOil. Each card shows the
 * discounted price, a struck-through original price, the month count and a per-period amount.
 * Holders are inner classes, so they share the adapter's context and item click listener. Tapping
 * a card reports its position to the listener, while tapping tv_package_detail, bound through the
 * generated binder, opens a positioned dialog for the package last bound to that holder.
 */
package com.ellalor.company.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.entities.PackageOil;
import com.ellalor.company.home.viewholder.DialogPackageHolder;
import com.ellalor.company.me.listener.IndexListener;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.NumberUtils;

import java.util.List;

public class PackageOilAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PackageOil> packageOils;
    /**
     * May stay null; clicks are then ignored.
     */
    private IndexListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PackageOilHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PackageOilHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View handleView = inflater.inflate(R.layout.item_package_oil, parent, false);
        return new PackageOilHolder(handleView);
    }

    public void setItemClickListener(IndexListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void bindHolder(PackageOilHolder holder, int position) {
        holder.bind(packageOils.get(position));
    }

    public PackageOilAdapter(Context context, List<PackageOil> list) {
        this.context = context;
        // Fails fast on a null list, so getItemCount and bindHolder can use the list without
        // checks.
        if (null == list) {
            throw new RuntimeException("list cannot be null");
        }
        this.packageOils = list;
    }

    @Override
    public int getItemCount() {
        return packageOils.size();
    }

    /**
     * Not static, so showDialog and onClick can read the outer context and itemClickListener.
     */
    class PackageOilHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_package_discount)
        TextView tvPackageDiscount;
        @BindView(R.id.tv_discount_money)
        TextView tvDiscountMoney;
        @BindView(R.id.tv_undiscount_money)
        TextView tvUndiscountMoney;
        @BindView(R.id.tv_package_month)
        TextView tvPackageMonth;
        @BindView(R.id.tv_package_instrc)
        TextView tvPackageInstrc;
        private PackageOil packageOil;

        public PackageOilHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole card reports its position; the detail view has its own click bound in the
            // binder, so a tap there opens the dialog instead.
            itemView.setOnClickListener(this);
        }

        @OnClick(R.id.tv_package_detail)
        public void showDialog() {
            DialogUtil.dismissCurrentDialog();
            View dialogView = View.inflate(context, R.layout.dialog_package_detail, null);
            DialogUtil.showPositionedDialog(context, dialogView, 0, 0.8);
            DialogPackageHolder dialogPackageHolder = new DialogPackageHolder(context, dialogView);
            // Uses the package from the most recent bind, so the dialog matches what the card
            // shows.
            dialogPackageHolder.bindPackage(packageOil);
        }

        public void bind(PackageOil packageOil) {
            this.packageOil = packageOil;
            tvPackageDiscount.setText(packageOil.getOilDiscount());
            tvDiscountMoney.setText("￥" + packageOil.getDiscountMoney()); //折扣金额
            tvUndiscountMoney.setText("￥" + packageOil.getOilAmount());// 折扣原价
            // setFlags replaces all paint flags with strike-through alone, so the next line turns
            // anti-aliasing back on.
            tvUndiscountMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvUndiscountMoney.getPaint().setAntiAlias(true);
            tvPackageMonth.setText(packageOil.getMonths() + "个月油量套餐");

            try {
                // The amount text is parsed as a number; for example "1200" over 12 months gives
                // 100 per period before NumberUtils.round.
                double totalPrice = Double.parseDouble(packageOil.getOilAmount());
                double averMoney = NumberUtils.round(totalPrice / packageOil.getMonths(), 2.0);
                tvPackageInstrc.setText("每期");
                tvPackageInstrc.append(NumberUtils.styleText(NumberUtils.formatDecimal(averMoney, 2.0) + "元")); //每月该赠送的金额
                tvPackageInstrc.append("，共" + packageOil.getMonths() + "期，首期48小时内到账"); //月份
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            if (null != itemClickListener) {
                // Passes the holder's adapter position, which RecyclerView reports as -1 if the
                // holder is not tied to an item.
                itemClickListener.onIndexSelected(getAdapterPosition());
            }
        }
    }
}
