/*
 * Back-key handler for the distance dialog. The first back press dismisses the dialog that
 * delivered the key and consumes it; the delete callback is not called.
 */
package com.ellalor.company.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DistanceKeyListener implements DialogInterface.OnKeyListener {
        private static final DistanceKeyListener INSTANCE = new DistanceKeyListener();

        private DistanceKeyListener() {
        }

        public static DialogInterface.OnKeyListener getInstance() {
            return INSTANCE;
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                // The dialog is dismissed directly, so DialogUtil.currentDialog keeps pointing at
                // the closed dialog.
                dialog.dismiss();
                return true;
            } else {
                return false;
            }
        }
    }
