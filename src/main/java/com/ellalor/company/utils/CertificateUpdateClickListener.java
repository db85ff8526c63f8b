/*
 * Confirm button of the certificate dialog. It starts UpdateService with the app name and the
 * download URL, then dismisses the exact dialog it was built with. Apart from the dialog it
 * serves, it behaves like UpdateClickListener.
 */
package com.ellalor.company.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ellalor.company.main.service.UpdateService;

final class CertificateUpdateClickListener implements View.OnClickListener {
        private final Context context;
        private final String downUrl;
        private final Dialog dialog;

        private CertificateUpdateClickListener(final Context context, final String downUrl, final Dialog dialog) {
            this.context = context;
            this.downUrl = downUrl;
            this.dialog = dialog;
        }

        static View.OnClickListener create(Context context, String downUrl, Dialog dialog) {
            return new CertificateUpdateClickListener(context, downUrl, dialog);
        }

        @Override
        public void onClick(View v) {
            // The extras match UpdateClickListener's: the app name comes from DialogUtil.appName
            // and the URL is the one given to showCertificateDialog.
            Intent updataService = new Intent(context, UpdateService.class);
            updataService.putExtra("Key_App_Name", DialogUtil.appName);
            updataService.putExtra("Key_Down_Url", downUrl);
            context.startService(updataService);
            // Unlike the cancel button, this path does not store the version through SpUtil.
            dialog.dismiss();
        }
    }
