/*
 * Confirm button of the plain update dialog. It starts UpdateService with the app name and the
 * download URL, then dismisses the exact dialog it was created with.
 */
package com.ellalor.company.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ellalor.company.main.service.UpdateService;

final class UpdateClickListener implements View.OnClickListener {
        private final Context context;
        private final String downUrl;
        private final Dialog dialog;

        private UpdateClickListener(Context context, String downUrl, Dialog dialog) {
            this.context = context;
            this.downUrl = downUrl;
            this.dialog = dialog;
        }

        static View.OnClickListener create(Context context, String downUrl, Dialog dialog) {
            return new UpdateClickListener(context, downUrl, dialog);
        }

        @Override
        public void onClick(View v) {
            // The app name comes from DialogUtil.appName, computed once at class load; the URL is
            // the one passed to showUpdateDialog.
            Intent updataService = new Intent(context, UpdateService.class);
            updataService.putExtra("Key_App_Name", DialogUtil.appName);
            updataService.putExtra("Key_Down_Url", downUrl);
            context.startService(updataService);
            dialog.dismiss();
        }
    }
