/*
 * When a dialog is dismissed, passes the Unbinder given at creation and that dialog to
 * BackOilFragment's static access$3500.
 */
package com.ellalor.company.home.fragment;

import android.content.DialogInterface;

import butterknife.Unbinder;

final class UnbinderDismissListener implements DialogInterface.OnDismissListener {
    private final Unbinder unbinder;

    private UnbinderDismissListener(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    /**
     * The unbinder is fixed here, so every dismissal this listener sees is handled with the same
     * unbinder.
     */
    public static DialogInterface.OnDismissListener create(Unbinder unbinder) {
        return new UnbinderDismissListener(unbinder);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        BackOilFragment.access$3500(this.unbinder, dialog);
    }
}
