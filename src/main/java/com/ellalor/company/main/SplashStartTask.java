/*
 * Runnable whose run calls reportAppOpen on the SplashActivity passed to create, and keeps a
 * strong reference to that activity while it exists.
 */
package com.ellalor.company.main;

final class SplashStartTask implements Runnable{
    private final SplashActivity activity;

    private SplashStartTask(SplashActivity activity){
        this.activity = activity;
    }

    public static Runnable create(SplashActivity activity){
        return new SplashStartTask(activity);
    }

    @Override
    public void run() {
        activity.reportAppOpen();
    }
}
