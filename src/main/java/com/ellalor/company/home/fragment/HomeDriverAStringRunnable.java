/*
 * Runnable that holds one string fixed at creation and, when run, passes it to the A-role
 * fragment's parseUnicomRate.
 */
package com.ellalor.company.home.fragment;

final class HomeDriverAStringRunnable implements Runnable {
    private final HomeDriverARoleFragment fragment;
    private final String text;

    private HomeDriverAStringRunnable(HomeDriverARoleFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    public static Runnable create(HomeDriverARoleFragment fragment, String text) {
        return new HomeDriverAStringRunnable(fragment, text);
    }

    @Override
    public void run() {
        this.fragment.parseUnicomRate(this.text);
    }
}
