/*
 * Lists the oil packages saved in app preferences and opens a payment-detail screen for the one
 * tapped. initViews parses the stored JSON array of comma-separated package strings into
 * PackageOil objects. It then shows them in a vertical RecyclerView. The click listener indexes
 * the same list the adapter displays, so a tapped position maps to that package.
 */
package com.ellalor.company.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity;
import com.ellalor.company.entities.PackageOil;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.adapter.PackageOilAdapter;
import com.ellalor.company.me.listener.IndexListener;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.SpUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class PackageOilOptionActivity extends BasicFragmentActivity {

    @BindView(R.id.rcv_package_oil)
    RecyclerView mRecyclerView;
    private JSONArray packageArray;
    private ArrayList<PackageOil> packageList = new ArrayList<>();

    @Override
    protected void initViews() {
        // Registers the screen with the application's list of secondary activities.
        EllalorApplication.addSecondaryActivity(this);
        tvTitle.setText(R.string.title_package_oil);
        String strPackage = SpUtil.getAppValue("oilPackageList", "");
        LogUtil.error("PackageOilOptionActivity", strPackage + "套餐的数据");
        // A missing or unparsable array leaves packageList empty, and no layout manager, adapter
        // or click handling is set up.
        packageArray = JSON.parseArray(strPackage);
        if (packageArray != null) {
            for (int i = 0; i < packageArray.size(); i++) {
                // Each element must be a string of at least six comma fields. For example,
                // "12,A,3,1000,8.8,880" gives id 12, month package "A", 3 months, oil amount
                // "1000", discount "8.8折", discount money "880" and saving "120.0". A shorter
                // string or non-integer id or month count throws, because only the saving parse is
                // caught.
                String[] infoArray = ((String) packageArray.get(i)).split(",");
                PackageOil packageOil = new PackageOil();
                packageOil.setPackageID(Integer.parseInt(infoArray[0]));
                packageOil.setMonths(Integer.parseInt(infoArray[2]));
                packageOil.setOilAmount(infoArray[3]);
                packageOil.setDiscountMoney(infoArray[5]);
                try {
                    // Saving is the amount minus the discounted money, e.g. "1000" and "880.5"
                    // give "119.5". An amount or money that cannot be parsed throws here.
                    packageOil.setSaveMoney(Double.parseDouble(infoArray[3]) - Double.parseDouble(infoArray[5]) + "");
                } catch (NumberFormatException e) {
                    // Any unparsable number here is logged and no saving is shown.
                    LogUtil.error("PackageOilOptionActivity", "套餐金额解析失败: " + e.getMessage());
                    packageOil.setSaveMoney("");
                }
                packageOil.setOilMonthPackage(infoArray[1]);
                // The discount field gets the 折 suffix, so "8.8" displays as "8.8折".
                packageOil.setOilDiscount(infoArray[4] + "折");
                packageList.add(packageOil);
            }
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            mRecyclerView.setHasFixedSize(true);
            PackageOilAdapter packageOilAdapter = new PackageOilAdapter(context, packageList);
            mRecyclerView.setAdapter(packageOilAdapter);
            packageOilAdapter.setItemClickListener(new IndexListener() {
                @Override
                public void onIndexSelected(int position) {
                    Intent intent = new Intent(context, PackagePayDetail.class);
                    // PackageOil must be Serializable for this cast. The position indexes
                    // packageList, the same list given to the adapter.
                    intent.putExtra(PackagePayDetail.PAY_DETAIL_EXTRA, (Serializable) packageList.get(position));
                    startActivity(intent);
                }
            });
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_packageoil_option;
    }
    @Override
    public String getPageName() {
        // No page name is reported for this screen.
        return null;
    }
}
