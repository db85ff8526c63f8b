/*
 * Binds one Context into a dialog click listener. The constructor is private, so instances come
 * only from createListener, and each instance holds its context for as long as the dialog keeps
 * the listener.
 */
package com.ellalor.company.utils;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Forwards dialog button clicks, together with the given context, to NumberUtils.
 */
final class ContextCancelListener implements DialogInterface.OnClickListener {

    private final Context context;

    private ContextCancelListener(final Context context) {
        this.context = context;
    }

    public static DialogInterface.OnClickListener createListener(final Context context) {
        return new ContextCancelListener(context);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        NumberUtils.onContextCancelClick(context, dialog, which);
    }
}
