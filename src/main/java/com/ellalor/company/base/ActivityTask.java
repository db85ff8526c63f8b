/*
 * Runnable that calls checkForeground on the BasicActivity it wraps; instances come only from
 * create.
 */
package com.ellalor.company.base;

final class ActivityTask implements Runnable {

    private final BasicActivity activity;

    private ActivityTask(BasicActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(BasicActivity activity) {
        return new ActivityTask(activity);
    }

    @Override
    public void run() {
        activity.checkForeground();
    }

}
