/*
 * Runnable that, when run, passes the captured ProgressDialog to InstalmentActivity.access$7100;
 * create is the only way to build one.
 */
package com.ellalor.company.home.activity;

import android.app.ProgressDialog;

final class InstalmentDialogDismissRunnable implements Runnable {
  private final ProgressDialog dialog;

  private InstalmentDialogDismissRunnable(ProgressDialog dialog) {
    this.dialog = dialog;
  }

  public static Runnable create(ProgressDialog dialog) {
    return new InstalmentDialogDismissRunnable(dialog);
  }

  @Override
  public void run() {
    InstalmentActivity.access$7100(dialog);
  }
}
