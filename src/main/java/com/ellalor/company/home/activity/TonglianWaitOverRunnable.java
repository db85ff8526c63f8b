/*
 * Wraps one ChoosePayFullWayActivity so onTonglianWaitOver can be passed around as a plain
 * Runnable; create is the only way to build one, and the activity is held for as long as the
 * runnable is.
 */
package com.ellalor.company.home.activity;

/**
 * Runnable that calls onTonglianWaitOver on the activity when run.
 */
final class TonglianWaitOverRunnable implements Runnable {
  private final ChoosePayFullWayActivity activity;

  private TonglianWaitOverRunnable(ChoosePayFullWayActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ChoosePayFullWayActivity activity) {
    return new TonglianWaitOverRunnable(activity);
  }

  @Override
  public void run() {
    activity.onTonglianWaitOver();
  }
}
