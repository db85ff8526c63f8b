/*
 * Dialog dismiss listener that keeps the Unbinder given to create and, on each dismissal, passes
 * it together with the dismissed dialog to InstalmentActivity.access$7000.
 */
package com.ellalor.company.home.activity;

import android.content.DialogInterface;

import butterknife.Unbinder;

final class InstalmentDismissListener implements DialogInterface.OnDismissListener {
  private final Unbinder unbinder;

  private InstalmentDismissListener(Unbinder unbinder) {
    this.unbinder = unbinder;
  }

  public static DialogInterface.OnDismissListener create(Unbinder unbinder) {
    return new InstalmentDismissListener(unbinder);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    InstalmentActivity.access$7000(unbinder, dialog);
  }
}
