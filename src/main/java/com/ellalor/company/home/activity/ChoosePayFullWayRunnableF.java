package com.ellalor.company.home.activity;

/**
 * Runnable that reports the activity as gone to the background when it runs.
 */
final class ChoosePayFullWayRunnableF implements Runnable {
  private final ChoosePayFullWayActivity activity;

  private ChoosePayFullWayRunnableF(ChoosePayFullWayActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ChoosePayFullWayActivity activity) {
    return new ChoosePayFullWayRunnableF(activity);
  }

  @Override
  public void run() {
    activity.reportAppBackground();
  }
}
