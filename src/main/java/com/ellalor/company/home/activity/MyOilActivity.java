/*
 * Shows the user's oil records as two swipeable tabs, one per fragment class, with a title-bar
 * history button that opens OilHistoryActivity. initViews fills the bound TabLayout and gives the
 * ViewPager a FragmentClassPagerAdapter built from the class and title arrays. It then links the
 * two so that tab taps and swipes stay in step.
 */
package com.ellalor.company.home.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity;
import com.ellalor.company.home.adapter.FragmentClassPagerAdapter;
import com.ellalor.company.home.fragment.BackOilFragment;
import com.ellalor.company.usertypeb.fragment.DiscountInfoFragment;

public class MyOilActivity extends BasicFragmentActivity {

    @BindView(R.id.tab_fragment_title)
    TabLayout tab_fragment_title;
    @BindView(R.id.vp_fragment_pager)
    ViewPager vp_fragment_pager;

    /**
     * Index i titles the fragment at fragmentClasses[i]; both arrays must keep the same length and
     * order.
     */
    private String[] tabTitles = new String[]{"兑换油量", "折扣优惠"};

    private Class[] fragmentClasses = new Class[]{BackOilFragment.class, DiscountInfoFragment.class};

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.title_my_oil);
        tvHeadExtend.setVisibility(View.VISIBLE);
        tvHeadExtend.setText(R.string.history);
        tab_fragment_title.setTabMode(TabLayout.MODE_FIXED);
        tab_fragment_title.addTab(tab_fragment_title.newTab().setText(tabTitles[0]));
        tab_fragment_title.addTab(tab_fragment_title.newTab().setText(tabTitles[1]));
        FragmentClassPagerAdapter oilRecordAdapter = new FragmentClassPagerAdapter(getSupportFragmentManager(), fragmentClasses, tabTitles);
        vp_fragment_pager.setAdapter(oilRecordAdapter);
        tab_fragment_title.setupWithViewPager(vp_fragment_pager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_oil;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Only tv_head_extend is bound to this method; initViews makes it visible.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_head_extend:
                startActivity(new Intent(this, OilHistoryActivity.class));
                break;
        }
    }
    @Override
    public int getTitleBarColor(){
        return R.color.color_title_black;
    }
}
