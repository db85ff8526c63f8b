package com.ellalor.company.home.activity;

/**
 * Runnable that calls reportAppResume on the activity when run.
 */
final class ChoosePayFullWayRunnableE implements Runnable {
  private final ChoosePayFullWayActivity activity;

  private ChoosePayFullWayRunnableE(ChoosePayFullWayActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ChoosePayFullWayActivity activity) {
    return new ChoosePayFullWayRunnableE(activity);
  }

  @Override
  public void run() {
    activity.reportAppResume();
  }
}
