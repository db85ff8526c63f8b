/*
 * Shows the outcome of an oil exchange or purchase passed in through the launching intent.
 * initViews swaps the back button for a finish label and titles the page by the purchaseOil flag.
 * It then adds one of two result fragments based on the exchange status, handing them the result,
 * the flag and the saved amount. Leaving by the finish label or the back key follows the same
 * rule: when fromPurchaseOil was set, the application's tracked activities are finished too.
 */
package com.ellalor.company.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.ExchangeOilResult;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.fragment.ExchangeDealedFragment;
import com.ellalor.company.home.fragment.ExchangePassFragment;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.ShareUtil;

public class ExchangeResultActivity extends BasicActivity {

    private boolean fromPurchaseOil = false;

    @Override
    protected void initViews() {
        // Back is both hidden and disabled, so the only ways out are the finish label and the back
        // key, and both apply the fromPurchaseOil rule.
        rlBack.setVisibility(View.GONE);
        rlBack.setEnabled(false);

        tvHeadExtend.setVisibility(View.VISIBLE);
        tvHeadExtend.setText("完成");

        // The exchangeResult extra and its data must be present, since getData() is read below
        // without a null check.
        ExchangeOilResult exchangeOilResult = getIntent().getParcelableExtra("exchangeResult");
        boolean isPurchaseOil = getIntent().getBooleanExtra("purchaseOil", false);

        // Decides whether leaving this page also closes the rest of the flow through
        // EllalorApplication.finishActivities().
        fromPurchaseOil = getIntent().getBooleanExtra("fromPurchaseOil", false);

        if (isPurchaseOil) {
            tvTitle.setText("购买结果");
        } else {
            tvTitle.setText("兑换结果");
        }

        int exchangeStatus = exchangeOilResult.getData().getExchangeStatus();
        LogUtil.error("ExchangeResultActivity", exchangeStatus + "==status");

        // A fragment restored after recreation already fills the container.
        if (getFragmentManager().findFragmentById(R.id.fl_container) != null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", exchangeOilResult);
        bundle.putBoolean("purchaseOil", isPurchaseOil);
        bundle.putDouble("economizeAmount", exchangeOilResult.getData().getEconomizeAmount());
        // Status 1 adds ExchangeDealedFragment and status 2 adds ExchangePassFragment. Any other
        // value, say 0, adds nothing and leaves the container empty.
        if (1 == exchangeStatus) {
            ExchangeDealedFragment exchangeDealedFragment = new ExchangeDealedFragment();
            exchangeDealedFragment.setArguments(bundle);
            getFragmentManager().beginTransaction().add(R.id.fl_container, exchangeDealedFragment).commit();

        } else if (2 == exchangeStatus) {
            ExchangePassFragment exchangePassFragment = new ExchangePassFragment();
            exchangePassFragment.setArguments(bundle);
            getFragmentManager().beginTransaction().add(R.id.fl_container, exchangePassFragment).commit();
        }
    }

    @OnClick
    public void finishPage(View view) {
        if (fromPurchaseOil) {
            EllalorApplication.finishActivities();
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_text_black;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_result;
    }

    @Override
    public void onResponse(JSONObject response, String operateCode) {

    }

    @Override
    public void onErrorResponse(VolleyError error, String operateCode) {

    }


    /**
     * The back key is checked through event.getKeyCode() and consumed by returning true, so the
     * base activity never sees it. Other keys fall through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (fromPurchaseOil) {
                EllalorApplication.finishActivities();
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to ShareUtil after the base handling.
        ShareUtil.onActivityResult(requestCode, resultCode, data);
    }
}
