/*
 * Adapts BankListViewHolder's confirm callback to BankcardFragment, so that a bank picked in the
 * list reaches the fragment's onBankSelected.
 */
package com.ellalor.company.home.fragment;

import com.ellalor.company.entities.BankCardInfoEntity;
import com.ellalor.company.home.viewholder.BankListViewHolder;

final class BankcardBankSelectListener implements BankListViewHolder.OnCertainListener {
    private final BankcardFragment fragment;

    private BankcardBankSelectListener(BankcardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to obtain an instance.
     */
    public static BankListViewHolder.OnCertainListener create(BankcardFragment fragment) {
        return new BankcardBankSelectListener(fragment);
    }

    @Override
    public void onCertain(BankCardInfoEntity.DataBean.BankListBean bankListBean) {
        this.fragment.onBankSelected(bankListBean);
    }
}
