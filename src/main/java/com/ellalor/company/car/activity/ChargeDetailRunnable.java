/*
 * Wraps a PackageChargeDetailActivity in a Runnable whose run calls retryPayQuery on it, so the
 * payment query retry can be posted or scheduled as a task.
 */
package com.ellalor.company.car.activity;

final class ChargeDetailRunnable implements Runnable {
  private final PackageChargeDetailActivity activity;

  private ChargeDetailRunnable(PackageChargeDetailActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(PackageChargeDetailActivity activity) {
    return new ChargeDetailRunnable(activity);
  }

  @Override
  public void run() {
    activity.retryPayQuery();
  }
}
