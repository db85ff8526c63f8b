/*
 * Back-key handler for showKeyDialog. On the first back press, not on auto-repeats, it closes the
 * dialog held in DialogUtil.currentDialog and consumes the key; other keys pass through.
 */
package com.ellalor.company.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DismissOnBackKeyListener implements DialogInterface.OnKeyListener {
        private static final DismissOnBackKeyListener INSTANCE = new DismissOnBackKeyListener();

        private DismissOnBackKeyListener() {
        }

        public static DialogInterface.OnKeyListener getInstance() {
            return INSTANCE;
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                // Closing through DialogUtil also clears currentDialog, unless the owner Activity
                // is finishing.
                DialogUtil.dismissCurrentDialog();
                return true;
            } else {
                return false;
            }
        }
    }
