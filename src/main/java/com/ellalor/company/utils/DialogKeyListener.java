/*
 * Stateless key listener shared through a single instance: whenever the back key is reported it
 * dismisses the dialog it is attached to, then returns false so the key event is never marked as
 * consumed and normal handling still runs.
 */
package com.ellalor.company.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * <p>
 * 返回键关闭Dialog的按键监听器
 * </p>
 */
final class DialogKeyListener implements DialogInterface.OnKeyListener {

    private static final DialogKeyListener INSTANCE = new DialogKeyListener();

    private DialogKeyListener() {
    }

    public static DialogInterface.OnKeyListener getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            default:
                break;
        }

        return false;
    }

}
