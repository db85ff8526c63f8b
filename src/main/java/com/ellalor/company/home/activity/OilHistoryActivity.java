/*
 * A two-tab screen of oil records. The tabs are a trip-record page and an oil-card-record page,
 * shown in a pager. initViews sets the title, builds a class-based pager adapter from the parallel
 * title and fragment-class arrays, and links the tab strip to the pager.
 */
package com.ellalor.company.home.activity;

import android.support.design.widget.TabLayout;

import butterknife.BindView;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity;
import com.ellalor.company.home.adapter.FragmentClassPagerAdapter;
import com.ellalor.company.home.fragment.ExchangeOilFragment;
import com.ellalor.company.home.fragment.OilGiveFragment;
import com.ellalor.company.view.NoScrollViewPager;

/**
 *  		油的记录
 */

public class OilHistoryActivity extends BasicFragmentActivity {

    @BindView(R.id.tab_fragment_title)
    TabLayout tab_fragment_title;
    @BindView(R.id.vp_fragment_pager)
    NoScrollViewPager vp_fragment_pager;
    /**
     * Kept parallel with fragmentClasses by index: titles[0] labels the OilGiveFragment page and
     * titles[1] labels the ExchangeOilFragment page.
     */
    private String[] titles = {"行程记录", "油卡记录"};
    private Class[] fragmentClasses = new Class[]{OilGiveFragment.class, ExchangeOilFragment.class};
    @Override
    protected void initViews() {
        tvTitle.setText(R.string.title_oil_record);
        vp_fragment_pager.setNoScroll(false);
        tab_fragment_title.setTabMode(TabLayout.MODE_FIXED);
        tab_fragment_title.addTab(tab_fragment_title.newTab().setText(titles[0]));
        tab_fragment_title.addTab(tab_fragment_title.newTab().setText(titles[1]));
        FragmentClassPagerAdapter oilRecordAdapter = new FragmentClassPagerAdapter(getSupportFragmentManager(), fragmentClasses, titles);
        vp_fragment_pager.setAdapter(oilRecordAdapter);
        // setupWithViewPager rebuilds the tab strip from the adapter's page titles, so the tabs
        // shown follow the titles passed to the adapter.
        tab_fragment_title.setupWithViewPager(vp_fragment_pager);
    }

    @Override
    public String getPageName() {
        // No page name is reported for this screen.
        return null;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_oil_record;
    }
}
