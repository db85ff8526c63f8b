/*
 * Confirm button of the tip dialog; one shared, stateless instance closes whichever dialog
 * DialogUtil.currentDialog holds at click time.
 */
package com.ellalor.company.utils;

import android.view.View;

final class TipConfirmClickListener implements View.OnClickListener {
        private static final TipConfirmClickListener INSTANCE = new TipConfirmClickListener();

        private TipConfirmClickListener() {
        }

        public static View.OnClickListener getInstance() {
            return INSTANCE;
        }

        @Override
        public void onClick(View v) {
            // The field is not cleared after dismissing.
            DialogUtil.currentDialog.dismiss();
        }
    }
