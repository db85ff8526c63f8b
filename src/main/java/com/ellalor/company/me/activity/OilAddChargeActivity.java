/*
 * Shows the fuel card management screen, whose three controls each lead elsewhere: the entry row
 * opens OnlineChargeActivity, the add button opens AddOilcardActivity and the back row closes the
 * screen. onCreate calls initViews and then setListeners, since the listeners are attached to the
 * views that initViews binds.
 */
package com.ellalor.company.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.car.activity.OnlineChargeActivity;

public class OilAddChargeActivity extends BasicActivity {
    private RelativeLayout rlOilAddEntry;
    private TextView tvHeadExtend;
    private Button btnAddOilcard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oiladd_charge);
        initViews();
        setListeners();
    }

    /**
     * Called directly from onCreate after setContentView, as the lookups need the layout inflated
     * first.
     */
    protected void initViews() {
        rlOilAddEntry = (RelativeLayout) findViewById(R.id.rl_oiladd_entry);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tvHeadExtend = (TextView) findViewById(R.id.tv_head_extend);
        // backLayout is not declared in this class, so it is a field inherited from BasicActivity,
        // assigned here.
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        btnAddOilcard = (Button) findViewById(R.id.btn_add_oilcard);
        tv_title.setText("加油卡管理");
    }


    private void setListeners() {
        rlOilAddEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OilAddChargeActivity.this, OnlineChargeActivity.class));
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnAddOilcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OilAddChargeActivity.this, AddOilcardActivity.class));
            }
        });
    }

    /**
     * Returns the same layout that onCreate sets.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_oiladd_charge;
    }

    @Override
    protected String getPageName() {
        return "OilAddChargeActivity";
    }

    /**
     * No requests are sent from this screen, so both response callbacks are empty.
     */
    @Override
    public void onResponse(JSONObject jsonObj, String tag) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String tag) {
    }
}
