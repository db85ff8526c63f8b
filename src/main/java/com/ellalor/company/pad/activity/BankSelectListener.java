/*
 * Adapter that passes the bank name chosen in the bank selection dialog to
 * ChangeBankCardActivity's setOpenBankName; create is the only way to build one, because the
 * constructor is private.
 */
package com.ellalor.company.pad.activity;

import com.ellalor.company.pad.SelectBankDialogViewHolder;

final class BankSelectListener implements SelectBankDialogViewHolder.OnCertainListener {

    private final ChangeBankCardActivity activity;

    private BankSelectListener(ChangeBankCardActivity activity) {
        this.activity = activity;
    }

    public static SelectBankDialogViewHolder.OnCertainListener create(ChangeBankCardActivity activity) {
        return new BankSelectListener(activity);
    }

    @Override
    public void onCertain(String bankName) {
        activity.setOpenBankName(bankName);
    }
}
