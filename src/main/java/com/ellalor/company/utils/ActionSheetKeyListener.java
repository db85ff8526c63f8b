/*
 * Key listener shared by every action sheet that DialogUtil shows; the back key closes the dialog
 * DialogUtil currently tracks, not the dialog passed in.
 */
package com.ellalor.company.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ActionSheetKeyListener implements DialogInterface.OnKeyListener {
        private static final ActionSheetKeyListener INSTANCE = new ActionSheetKeyListener();

        private ActionSheetKeyListener() {
        }

        public static DialogInterface.OnKeyListener getInstance() {
            return INSTANCE;
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // There is no repeat-count check, so each back event delivered calls
            // dismissCurrentDialog, both key down and key up. Returning false reports the key as
            // unhandled, unlike the other back-key listeners here.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    DialogUtil.dismissCurrentDialog();
                    break;
            }
            return false;
        }
    }
