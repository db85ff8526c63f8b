/*
 * When a dialog is dismissed, passes the Butter Knife Unbinder captured by create, together with
 * the dismissed dialog, to the static DiscountInfoFragment.onDialogDismissed.
 */
package com.ellalor.company.usertypeb.fragment;

import android.content.DialogInterface;

import butterknife.Unbinder;

final class DiscountInfoDismissListener implements DialogInterface.OnDismissListener {
   private final Unbinder unbinder;

   private DiscountInfoDismissListener(Unbinder unbinder) {
      this.unbinder = unbinder;
   }

   public static DialogInterface.OnDismissListener create(Unbinder unbinder) {
      return new DiscountInfoDismissListener(unbinder);
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      DiscountInfoFragment.onDialogDismissed(this.unbinder, dialog);
   }
}
