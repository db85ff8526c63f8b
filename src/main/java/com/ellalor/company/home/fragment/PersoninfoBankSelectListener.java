/*
 * Adapts SelectBankDialogViewHolder's confirm callback to PersoninfoFragment, passing the chosen
 * name string to its onBankSelected.
 */
package com.ellalor.company.home.fragment;

import com.ellalor.company.pad.SelectBankDialogViewHolder;

final class PersoninfoBankSelectListener implements SelectBankDialogViewHolder.OnCertainListener {
    private final PersoninfoFragment fragment;

    private PersoninfoBankSelectListener(PersoninfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only entry point.
     */
    public static SelectBankDialogViewHolder.OnCertainListener create(PersoninfoFragment fragment) {
        return new PersoninfoBankSelectListener(fragment);
    }

    @Override
    public void onCertain(String s) {
        this.fragment.onBankSelected(s);
    }
}
