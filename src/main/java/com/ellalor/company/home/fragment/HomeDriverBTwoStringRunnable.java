/*
 * Runnable that stores two strings at creation and, when run, passes them in the same order to the
 * B-role fragment's showUnicomRate.
 */
package com.ellalor.company.home.fragment;

final class HomeDriverBTwoStringRunnable implements Runnable {
    private final HomeDriverBRoleFragment fragment;
    private final String firstText;
    private final String secondText;

    private HomeDriverBTwoStringRunnable(HomeDriverBRoleFragment fragment, String firstText, String secondText) {
        this.fragment = fragment;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * The argument order is kept: firstText becomes showUnicomRate's first argument and secondText
     * its second.
     */
    public static Runnable create(HomeDriverBRoleFragment fragment, String firstText, String secondText) {
        return new HomeDriverBTwoStringRunnable(fragment, firstText, secondText);
    }

    @Override
    public void run() {
        this.fragment.showUnicomRate(this.firstText, this.secondText);
    }
}
