/*
 * Relays every global layout pass of a view tree to LoginActivity.checkKeyboardVisibility, so the
 * login screen re-checks keyboard state after each layout.
 */
package com.ellalor.company.main;

import android.view.ViewTreeObserver;

/**
 * Forwards global layout changes to the login screen.
 *
 */

final class LoginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    private final LoginActivity activity;

    private LoginLayoutListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the only way to build one, because the constructor is private.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener create(LoginActivity activity)
    {
        return new LoginLayoutListener(activity);
    }

    @Override public void onGlobalLayout() {
        activity.checkKeyboardVisibility();
    }
}
