/*
 * Runnable whose run dismisses the A-role fragment's start dialog. It lets that call be handed to
 * anything that accepts a Runnable.
 */
package com.ellalor.company.home.fragment;

final class HomeDriverAInitRunnable implements Runnable {
    private final HomeDriverARoleFragment fragment;

    private HomeDriverAInitRunnable(HomeDriverARoleFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(HomeDriverARoleFragment fragment) {
        return new HomeDriverAInitRunnable(fragment);
    }

    @Override
    public void run() {
        this.fragment.dismissStartDialog();
    }
}
