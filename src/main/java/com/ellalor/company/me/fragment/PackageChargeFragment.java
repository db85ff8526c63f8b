/*
 * Lets the user pick an oil recharge package from a grid and open PackageDetailActivity with that
 * package's terms. The packages are a JSON array of comma-separated strings, stored under the
 * "oilPackageList" preference. initViews parses this array into packageList, and both the adapter
 * and the item click listener index it by grid position. A tap splits the chosen string and keeps
 * fields 2 to 5 as months, amount, discount and realPay. The pay button sends the last picked
 * values as Intent extras.
 */
package com.ellalor.company.me.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ellalor.company.R;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.me.activity.PackageDetailActivity;

public class PackageChargeFragment extends Fragment {

    private View rootView;
    private GridView packageGrid;
    private Context context;
    private long userId;
    /**
     * Each element is a single string of comma-separated fields. Both the adapter and the click
     * listener read it by position.
     */
    private JSONArray packageList;
    private Button payButton;
    /**
     * These four fields are set by the grid click listener and read by the pay button listener, so
     * they carry the last selection between the two.
     */
    private String amount;
    private String discount;
    private String months;
    private String realPay;
    private PackageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        userId = PrefsUtils.get("userId", 0L);
        // The view is inflated once and cached. initViews and bindListeners still run on every
        // call, so the list and adapter are rebuilt from the stored preference each time.
        if (rootView == null) {
            rootView = (View) inflater.inflate(R.layout.fragment_package_charge, container, false);
        }

        initViews();

        bindListeners();

        return rootView;
    }

    private void bindListeners() {

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("months", months);
                intent.putExtra("amount", amount);
                intent.putExtra("discount", discount);
                intent.putExtra("realPay", realPay);
                intent.setClass(context, PackageDetailActivity.class);
                startActivity(intent);
            }
        });

        packageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The string needs at least six comma-separated fields, because indexes 2 to 5 are
                // read. For example, "a,b,3,300,9.5,285" gives months "3", amount "300", discount
                // "9.5" and realPay "285", with spaces around each field trimmed away.
                String info = (String) packageList.get(position);
                String[] infoArray = info.split(",");

                months = infoArray[2].trim();
                amount = infoArray[3].trim();
                discount = infoArray[4].trim();
                realPay = infoArray[5].trim();
                // The grid is redrawn after a pick so its cells reflect the new state.
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initViews() {
        String strPackage = PrefsUtils.getString("oilPackageList", "");
        packageList = JSON.parseArray(strPackage);
        // A null result skips the logging loop, and getCount then reports 0, so the grid stays
        // empty.
        if (packageList != null) {
            for (int i = 0; i < packageList.size(); i++) {
                String element = (String) packageList.get(i);
                Logger.debug("suxm", element);
            }
        }
        packageGrid = (GridView) rootView.findViewById(R.id.gv_package_charge);
        payButton = (Button) rootView.findViewById(R.id.btn_package_charge);
        // The adapter is kept in a field so the item click listener can refresh it.
        adapter = new PackageAdapter();
        packageGrid.setAdapter(adapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    class PackageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // no stored package list yet
            return packageList == null ? 0 : packageList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the raw package string at that position, not a parsed object.
            return packageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call instead of reusing convertView. Only field 4,
            // the discount, is shown, wrapped in a fixed prefix and suffix.
            String info = (String) packageList.get(position);
            String[] infoArray = info.split(",");
            View view = View.inflate(getContext(), R.layout.item_oilpackage_charge, null);
            TextView tv_package_discount = (TextView) view.findViewById(R.id.tv_package_discount);
            tv_package_discount.setText("立享"+ infoArray[4] + "折");
            return view;
        }
    }

}
