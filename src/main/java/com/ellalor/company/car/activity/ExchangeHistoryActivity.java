/*
 * Hosts the exchange-history screen: it sets the title, places ExchangeHistoryFragment into the
 * content container and supplies the layout that BasicFragmentActivity inflates.
 */
package com.ellalor.company.car.activity;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity;
import com.ellalor.company.car.fragment.ExchangeHistoryFragment;

/**
 * description：历史兑换记录Activity
 */

public class ExchangeHistoryActivity extends BasicFragmentActivity {
    @Override
    public String getPageName() {
        // Returns no page name; any caller of getPageName gets null for this screen.
        return null;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("历史兑换记录");
        // Shows ExchangeHistoryFragment in R.id.content, only when the content area
        // holds no fragment yet.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content,
                    new ExchangeHistoryFragment()).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_history;
    }


}
