/*
 * Click listener that passes every click, with the clicked view, to the SplashActivity's
 * openNetworkSettings. Instances come only from create, because the constructor is private.
 */
package com.ellalor.company.main;

import android.view.View;

final class SplashClickListener implements View.OnClickListener{
    private final SplashActivity activity;

    private SplashClickListener(SplashActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create(SplashActivity activity){
        return new SplashClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.openNetworkSettings(v);
    }
}
