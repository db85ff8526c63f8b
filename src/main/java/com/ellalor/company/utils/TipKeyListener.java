/*
 * Back-key handler for showTipDialog: the first back press dismisses the dialog that received it
 * and consumes the event. Repeats and other keys are not handled.
 */
package com.ellalor.company.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class TipKeyListener implements DialogInterface.OnKeyListener {
        private static final TipKeyListener INSTANCE = new TipKeyListener();

        private TipKeyListener() {
        }

        public static DialogInterface.OnKeyListener getInstance() {
            return INSTANCE;
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                // currentDialog is not cleared here; a later dismissCurrentDialog call skips it
                // because it is no longer showing.
                dialog.dismiss();
                return true;
            } else {
                return false;
            }
        }
    }
