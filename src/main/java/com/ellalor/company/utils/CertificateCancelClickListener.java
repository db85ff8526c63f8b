/*
 * Cancel button of the certificate dialog: it saves the offered version under the user value key
 * "version" and then closes that dialog.
 */
package com.ellalor.company.utils;

import android.app.Dialog;
import android.view.View;

final class CertificateCancelClickListener implements View.OnClickListener {
        private final String version;
        private final Dialog dialog;

        private CertificateCancelClickListener(final String version, final Dialog dialog) {
            this.version = version;
            this.dialog = dialog;
        }

        static View.OnClickListener create(String version, Dialog dialog) {
            return new CertificateCancelClickListener(version, dialog);
        }

        @Override
        public void onClick(View v) {
            // Only this cancel path stores the version; CertificateUpdateClickListener, used on
            // the same dialog, does not.
            SpUtil.putUserValue("version", version);
            dialog.dismiss();
        }
    }
