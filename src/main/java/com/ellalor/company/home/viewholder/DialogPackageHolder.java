/*
 * Shows an instalment schedule in a dialog. The constructor binds the views. bindPackage turns a
 * PackageOil into one row per month, each carrying the same average amount and a due-date label,
 * and hands the rows to a PackageDetailAdapter.
 */
package com.ellalor.company.home.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.entities.PackageDetailEntity;
import com.ellalor.company.entities.PackageOil;
import com.ellalor.company.home.adapter.PackageDetailAdapter;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.NumberUtils;

import java.util.ArrayList;

/**
 * 加油卡预计的ViewHolder
 */
public class DialogPackageHolder {
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.rcv_package)
    RecyclerView mRecyclerView;

    private ArrayList<PackageDetailEntity> details = new ArrayList<>();
    private Context context;

    public DialogPackageHolder(Context context, View view) {
        this.context = context;
        // Binding in the constructor means the views are ready as soon as the holder exists, so
        // bindPackage can be called right after construction.
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        DialogUtil.dismissCurrentDialog();
    }

    public void bindPackage(PackageOil packageOil) {
        tvMonth.setText("共" + packageOil.getMonths() + "期");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // getOilAmount must hold a parseable number, or parseDouble throws NumberFormatException.
        // For example, with 1000 over 3 months the share 1000/3 is passed to formatMoney, and the
        // rows read that text followed by (1/3), (2/3) and (3/3).
        double totalPrice = Double.parseDouble(packageOil.getOilAmount());
        String averMoney = NumberUtils.formatMoney(totalPrice / (double) packageOil.getMonths(), 2.0);
        int months = packageOil.getMonths();

        for (int i = 0; i < months; i++) {
            PackageDetailEntity packageDetailEntity = new PackageDetailEntity();
            packageDetailEntity.setAverMoney(averMoney + "元(" + (i + 1) + "/" + months + ")");
            packageDetailEntity.setDate(NumberUtils.formatMonthsBefore(i) + "前");
            // Rows are appended to the details field, so calling bindPackage again adds to the
            // rows already present.
            details.add(packageDetailEntity);
        }
        mRecyclerView.setAdapter(new PackageDetailAdapter(context, details));
    }
}
