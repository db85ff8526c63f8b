/*
 * Adapts a ButterKnife Unbinder into a dialog dismiss listener: when the dialog is dismissed,
 * onDismiss passes the stored unbinder and the dismissed dialog to a static helper on
 * ServiceNetposActivity.
 */
package com.ellalor.company.car.activity;

import android.content.DialogInterface;

import butterknife.Unbinder;

final class UnbinderDismissListener implements DialogInterface.OnDismissListener {
  private final Unbinder unbinder;

  private UnbinderDismissListener(Unbinder unbinder) {
    this.unbinder = unbinder;
  }

  public static DialogInterface.OnDismissListener create(Unbinder unbinder) {
    return new UnbinderDismissListener(unbinder);
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    ServiceNetposActivity.ButterKnife_createOnDismissListener_unbinder(unbinder, dialogInterface);
  }
}
