/*
 * Hosts two record pages behind fixed tabs: DiscountOilGiveFragment first and
 * DiscountOilExchangeFragment second. initView hides the bound title view. loadData adds the two
 * tabs, sets a pager adapter built from the child fragment manager and the two arrays, and then
 * links the TabLayout to the pager.
 */
package com.ellalor.company.usertypeb.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.BindView;

import com.ellalor.company.R;
import com.ellalor.company.home.adapter.FragmentClassPagerAdapter;
import com.ellalor.company.view.NoScrollViewPager;

public class DiscountOilRecordFragment extends BaseDiscountFragment {

    /**
     * titles and fragments are read by the same index, so both arrays must keep the same length
     * and order.
     */
    private String[] titles = {"提油", "购买中"};
    private Class[] fragments = {DiscountOilGiveFragment.class, DiscountOilExchangeFragment.class};
    @BindView(R.id.rl_title)
    View mTitleView;
    @BindView(R.id.tab_fragment_title)
    TabLayout tab_fragment_title;
    @BindView(R.id.vp_fragment_pager)
    NoScrollViewPager vp_fragment_pager;

    @Override
    protected void initView(View view) {
        mTitleView.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_oil_record;
    }

    @Override
    protected void loadData(View view) {
        vp_fragment_pager.setNoScroll(false);
        tab_fragment_title.setTabMode(TabLayout.MODE_FIXED);
        tab_fragment_title.addTab(tab_fragment_title.newTab().setText(titles[0]));
        tab_fragment_title.addTab(tab_fragment_title.newTab().setText(titles[1]));
        // The child fragment manager ties the paged fragments to this fragment rather than to the
        // activity.
        FragmentClassPagerAdapter oilRecordAdapter = new FragmentClassPagerAdapter(getChildFragmentManager(), fragments, titles);
        vp_fragment_pager.setAdapter(oilRecordAdapter);
        // This runs after the adapter is set, so the TabLayout is linked to a pager that already
        // has its pages.
        tab_fragment_title.setupWithViewPager(vp_fragment_pager);
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
