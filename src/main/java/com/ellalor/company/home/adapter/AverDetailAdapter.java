/*
 * Shows a list of package-detail entries, one row each with an amount and a date.
 * onCreateViewHolder delegates to createItemHolder, which inflates the row layout and builds a
 * PackageOilHolder whose fields ButterKnife binds. onBindViewHolder delegates to bindHolder, which
 * reads the entry at the position and hands it to the holder. The adapter keeps the list it was
 * given, so row count and content follow that list.
 */
package com.ellalor.company.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellalor.company.R;
import com.ellalor.company.entities.PackageDetailEntity;
import com.ellalor.company.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AverDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PackageDetailEntity> packageList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PackageOilHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * The list must be non-null, because its size is logged before it is stored.
     */
    public AverDetailAdapter(Context context, ArrayList<PackageDetailEntity> packageList) {
        this.context = context;
        LogUtil.error("PackageDetailAdapter", packageList.size() + ":size");
        this.packageList = packageList;

    }

    public PackageOilHolder createItemHolder(ViewGroup parent, int viewType) {
        View view;
        // attachToRoot is false so RecyclerView can add the row itself, while passing parent still
        // gives the row its layout params.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.item_package_detail, parent, false);
        return new PackageOilHolder(view);
    }

    /**
     * position must lie within packageList, or get throws.
     */
    public void bindHolder(PackageOilHolder holder, int position) {
        PackageDetailEntity detailEntity = packageList.get(position);
        holder.bindData(detailEntity);
    }

    @Override
    public int getItemCount() {
        return packageList.size();
    }

    static class PackageOilHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_aver_money) TextView tvAverMoney;
        @BindView(R.id.tv_aver_date) TextView tvAverDate;

        public PackageOilHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(PackageDetailEntity detailEntity) {
            tvAverMoney.setText(detailEntity.getAverMoney());
            // Sizes are set on every bind, 16sp for the amount and 12sp for the date, overriding
            // whatever the layout declares.
            tvAverMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvAverDate.setText(detailEntity.getDate());
            tvAverDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }

}
