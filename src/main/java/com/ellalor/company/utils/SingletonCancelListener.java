/*
 * The private constructor limits the class to the one instance created at class load. getInstance
 * returns that same object every time, so every dialog using it shares it.
 */
package com.ellalor.company.utils;

import android.content.DialogInterface;

/**
 * Shared, stateless listener that forwards dialog button clicks to NumberUtils.
 */
final class SingletonCancelListener implements DialogInterface.OnClickListener {

    private static final SingletonCancelListener INSTANCE = new SingletonCancelListener();

    private SingletonCancelListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return SingletonCancelListener.INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        NumberUtils.onSingletonCancelClick(dialog, which);
    }
}
