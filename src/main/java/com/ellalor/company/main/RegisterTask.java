/*
 * Adapts a RegisterActivity to Runnable, so running the task calls the activity's runCountdown
 * wherever a Runnable is expected.
 */
package com.ellalor.company.main;

final class RegisterTask implements Runnable{

    private final RegisterActivity activity;

    private RegisterTask(RegisterActivity activity){
        this.activity = activity;
    }

    public static Runnable create(RegisterActivity activity){
        return new RegisterTask(activity);
    }

    @Override
    public void run() {
        activity.runCountdown();
    }
}
