/*
 * Click listener that hands every click, with its view, to the purchase fragment's onIntroClick.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

final class DriverPurchaseClickListener implements View.OnClickListener {
    private final DriverAutherAndPurchaseFragment fragment;

    private DriverPurchaseClickListener(DriverAutherAndPurchaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to create one.
     */
    public static View.OnClickListener create(DriverAutherAndPurchaseFragment fragment) {
        return new DriverPurchaseClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        this.fragment.onIntroClick(v);
    }
}
