/*
 * Click listener that hands each click, with its view, to the SplashActivity's onRetryClick.
 * Create is the only way to build one, because the constructor is private.
 */
package com.ellalor.company.main;

import android.view.View;

final class SplashSkipListener implements View.OnClickListener{
    private final SplashActivity activity;

    private SplashSkipListener(SplashActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create(SplashActivity activity){
        return new SplashSkipListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onRetryClick(v);
    }
}
