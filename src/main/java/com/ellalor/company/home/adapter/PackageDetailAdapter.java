/*
 * RecyclerView adapter that shows one item_aver_detail row per PackageDetailEntity, filling in the
 * average money and the date. onCreateViewHolder and onBindViewHolder delegate to createHolder and
 * bindHolder. createHolder inflates the row through the context's inflater service, and bindHolder
 * copies the entity at that position into the holder.
 */
package com.ellalor.company.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

public class PackageDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PackageDetailEntity> packageDetails;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place holders are made, and it always
        // returns a PackageOilHolder.
        bindHolder((PackageOilHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PackageDetailAdapter(Context context, ArrayList<PackageDetailEntity> packageLists) {
        this.context = context;
        // A null list throws NullPointerException on size() before it is stored; getItemCount also
        // relies on the list being non-null.
        LogUtil.error(PackageDetailAdapter.class.getSimpleName(), packageLists.size() + ":size");
        this.packageDetails = packageLists;
    }

    public PackageOilHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent here.
        View handleView = inflater.inflate(R.layout.item_aver_detail, parent, false);
        return new PackageOilHolder(handleView);
    }

    public void bindHolder(PackageOilHolder holder, int position) {
        holder.bind(packageDetails.get(position));
    }

    @Override
    public int getItemCount() {
        return packageDetails.size();
    }

    static class PackageOilHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_aver_money)
        TextView tvAverMoney;
        @BindView(R.id.tv_aver_date)
        TextView tvAverDate;

        public PackageOilHolder(View itemView) {
            super(itemView);
            // Fills the two @BindView fields through the generated binder.
            ButterKnife.bind(this, itemView);
        }

        public void bind(PackageDetailEntity packageDetailEntity) {
            tvAverMoney.setText(packageDetailEntity.getAverMoney());
            tvAverDate.setText(packageDetailEntity.getDate());
        }
    }
}
