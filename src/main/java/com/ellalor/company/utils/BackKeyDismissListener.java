/*
 * Shared key listener that dismisses whichever dialog it is attached to when the back key arrives,
 * even a non-cancelable one, and returns false so the key event is never reported as consumed.
 */
package com.ellalor.company.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    private static final BackKeyDismissListener instance = new BackKeyDismissListener();

    private BackKeyDismissListener() {
    }

    public static DialogInterface.OnKeyListener getInstance() {
        return instance;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
        return false;
    }

}
