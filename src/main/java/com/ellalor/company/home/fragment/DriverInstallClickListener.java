/*
 * Click listener that forwards any click, with its view, to the fragment's
 * openProductIntroduction.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

final class DriverInstallClickListener implements View.OnClickListener {
    private final DriverAutherAndInstallPadFragment fragment;

    private DriverInstallClickListener(DriverAutherAndInstallPadFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static View.OnClickListener create(DriverAutherAndInstallPadFragment fragment) {
        return new DriverInstallClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        this.fragment.openProductIntroduction(v);
    }
}
