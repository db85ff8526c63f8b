/*
 * Runnable that calls showCroppedImage on the InstalmentActivity passed to create, so that call
 * can be handed around as a task.
 */
package com.ellalor.company.home.activity;

final class InstalmentRunnable implements Runnable {
  private final InstalmentActivity activity;

  private InstalmentRunnable(InstalmentActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(InstalmentActivity activity) {
    return new InstalmentRunnable(activity);
  }

  @Override
  public void run() {
    activity.showCroppedImage();
  }
}
