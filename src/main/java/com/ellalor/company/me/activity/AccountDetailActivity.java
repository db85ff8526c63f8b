/*
 * Shows one account entry passed in the launching intent under "accountItem". A
 * RouteHistoryEntity.Data entry fills in the amount with a plus sign, the time, and the start and
 * end points, and reveals their rows and dividers. A WithdrawModel.Data entry fills in the amount
 * with a minus sign and, when present, its completion time. A null extra or any other type leaves
 * the layout as inflated.
 */
package com.ellalor.company.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.RouteHistoryEntity;
import com.ellalor.company.entities.WithdrawModel;
import com.ellalor.company.utils.NumberUtils;

import java.io.Serializable;

/**
 * 账户明细
 */

public class AccountDetailActivity extends BasicActivity {

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.divider_three)
    View divider_three;

    @BindView(R.id.tv_start_point)
    TextView tv_start_point;

    @BindView(R.id.ll_start_point)
    LinearLayout ll_start_point;

    @BindView(R.id.divider_four)
    View divider_four;

    @BindView(R.id.tv_end_point)
    TextView tv_end_point;

    @BindView(R.id.ll_end_point)
    LinearLayout ll_end_point;
    @BindView(R.id.divider_five)
    View divider_five;

    @Override
    protected String getPageName() {
        return "AccountDetailActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_detail;
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("账单明细");
        rl_title.setBackgroundColor(getResources().getColor(R.color.color_title_black));
        Intent intent = getIntent();
        // getExtras is dereferenced directly, so the launching intent must carry at least one
        // extra.
        Serializable data = intent.getExtras().getSerializable("accountItem");
        if (data == null) return;
        if (data instanceof RouteHistoryEntity.Data) {
            RouteHistoryEntity.Data cashbackItem = (RouteHistoryEntity.Data) data;
            // Route rows and dividers are made visible only in this branch. The withdrawal branch
            // leaves them at their layout visibility.
            ll_end_point.setVisibility(View.VISIBLE);
            ll_start_point.setVisibility(View.VISIBLE);
            divider_three.setVisibility(View.VISIBLE);
            divider_four.setVisibility(View.VISIBLE);
            tv_type.setText("乘车红包");
            tv_money.setText("+" + formatMoney(cashbackItem.income.doubleValue()) + "元");
            tv_time.setText(cashbackItem.createTime);
            tv_start_point.setText(cashbackItem.startPointName);
            tv_end_point.setText(cashbackItem.endPointName);
        } else if (data instanceof WithdrawModel.Data) {
            WithdrawModel.Data withDrawItem = (WithdrawModel.Data) data;
            tv_type.setText("提现");
            tv_money.setText("-" + formatMoney(withDrawItem.getCash()) + "元");
            // A null completion time leaves tv_time with whatever the layout shows.
            if (withDrawItem.getCompletion_time() != null) {
                tv_time.setText(withDrawItem.getCompletion_time());
            }
        }

    }

    /**
     * Passes 2.0 as the second argument to NumberUtils.round and turns the result into text with
     * String.valueOf. Callers add the sign and the 元 unit.
     */
    private String formatMoney(double money) {
        return String.valueOf(NumberUtils.round(money, 2.0));
    }

    @Override
    public void onResponse(JSONObject jo, String operate) {

    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {

    }
}
