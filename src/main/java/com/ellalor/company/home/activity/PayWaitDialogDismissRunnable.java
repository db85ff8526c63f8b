/*
 * Wraps one ChoosePayFullWayActivity so dismissPayWaitDialog can be passed around as a plain
 * Runnable; create is the only way to build one, and the activity is held for as long as the
 * runnable is.
 */
package com.ellalor.company.home.activity;

/**
 * Runnable that calls dismissPayWaitDialog on the activity when run.
 */
final class PayWaitDialogDismissRunnable implements Runnable {
  private final ChoosePayFullWayActivity activity;

  private PayWaitDialogDismissRunnable(ChoosePayFullWayActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ChoosePayFullWayActivity activity) {
    return new PayWaitDialogDismissRunnable(activity);
  }

  @Override
  public void run() {
    activity.dismissPayWaitDialog();
  }
}
