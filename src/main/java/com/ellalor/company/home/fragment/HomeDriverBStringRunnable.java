/*
 * Runnable that keeps one string from creation time and, when run, gives it to the B-role
 * fragment's parseUnicomRate.
 */
package com.ellalor.company.home.fragment;

final class HomeDriverBStringRunnable implements Runnable {
    private final HomeDriverBRoleFragment fragment;
    private final String text;

    private HomeDriverBStringRunnable(HomeDriverBRoleFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    public static Runnable create(HomeDriverBRoleFragment fragment, String text) {
        return new HomeDriverBStringRunnable(fragment, text);
    }

    @Override
    public void run() {
        this.fragment.parseUnicomRate(this.text);
    }
}
