/*
 * Runnable whose run calls checkCrashLog on the SplashActivity it was created with. Build it
 * through create, because the constructor is private.
 */
package com.ellalor.company.main;

final  class SplashNextTask implements Runnable{
    private final SplashActivity activity;

    private SplashNextTask(SplashActivity activity){
        this.activity = activity;
    }

    public static Runnable create(SplashActivity activity){
        return new SplashNextTask(activity);
    }

    @Override
    public void run() {
        activity.checkCrashLog();
    }
}
