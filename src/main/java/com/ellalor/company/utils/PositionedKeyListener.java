/*
 * Back-key handler for createPositionedDialog. On the first back press it dismisses the dialog
 * that received the key and reports the key handled; auto-repeats and other keys are passed on.
 */
package com.ellalor.company.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class PositionedKeyListener implements DialogInterface.OnKeyListener {
        private static final PositionedKeyListener INSTANCE = new PositionedKeyListener();

        private PositionedKeyListener() {
        }

        public static DialogInterface.OnKeyListener getInstance() {
            return INSTANCE;
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                // It acts on the dialog passed in because createPositionedDialog never stores its
                // dialog in currentDialog.
                dialog.dismiss();
                return true;
            } else {
                return false;
            }
        }
    }
