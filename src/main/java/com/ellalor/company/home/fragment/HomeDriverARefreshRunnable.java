/*
 * Runnable that, when run, asks the A-role fragment to dismiss its dialog and open its panel, both
 * in one fragment call.
 */
package com.ellalor.company.home.fragment;

final class HomeDriverARefreshRunnable implements Runnable {
    private final HomeDriverARoleFragment fragment;

    private HomeDriverARefreshRunnable(HomeDriverARoleFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(HomeDriverARoleFragment fragment) {
        return new HomeDriverARefreshRunnable(fragment);
    }

    @Override
    public void run() {
        this.fragment.dismissDialogAndOpenPanel();
    }
}
