/*
 * Hosts a MobileWifiFragment under a fixed title and passes on whether the activity was opened
 * with the pad flag.
 */
package com.ellalor.company.pad.activity;

import android.os.Bundle;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity;
import com.ellalor.company.pad.MobileWifiFragment;

/**
 * 车载Wi-Fi
 */
public class MobileWifiActivity extends BasicFragmentActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_wifi;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("车载Wi-Fi");
        MobileWifiFragment mobileWifiFragment = new MobileWifiFragment();
        // The flag is forwarded as a fragment argument only when it is true; otherwise the
        // fragment gets no arguments bundle at all and sees an absent key rather than false.
        boolean pad = getIntent().getBooleanExtra("pad",false);
        if(pad){
            Bundle bundle = new Bundle();
            bundle.putBoolean("pad",true);
            mobileWifiFragment.setArguments(bundle);
        }
        // The fragment is added only when the container does not already hold one, such as one
        // restored after recreation.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, mobileWifiFragment).commit();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }
}
