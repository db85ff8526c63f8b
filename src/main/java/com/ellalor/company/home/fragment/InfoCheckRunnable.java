/*
 * Runnable whose run calls retrySubmit on the info-check fragment it was created with.
 */
package com.ellalor.company.home.fragment;

final class InfoCheckRunnable implements Runnable {
    private final InfoCheckFragment fragment;

    private InfoCheckRunnable(InfoCheckFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(InfoCheckFragment fragment) {
        return new InfoCheckRunnable(fragment);
    }

    @Override
    public void run() {
        this.fragment.retrySubmit();
    }
}
