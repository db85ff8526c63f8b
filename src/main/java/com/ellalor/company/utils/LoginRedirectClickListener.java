/*
 * Login link of the multi-login dialog. It closes the tracked dialog, opens LoginActivity with the
 * isOpenHappyCar extra set to true, then has the application finish its main activities.
 */
package com.ellalor.company.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.main.LoginActivity;

final class LoginRedirectClickListener implements View.OnClickListener {
        private final Context context;

        private LoginRedirectClickListener(Context context) {
            this.context = context;
        }


        static View.OnClickListener create(Context context) {
            return new LoginRedirectClickListener(context);
        }

        @Override
        public void onClick(View v) {
            // currentDialog is dismissed but not cleared, so the field still refers to the closed
            // dialog.
            DialogUtil.currentDialog.dismiss();

            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("isOpenHappyCar", true);
            context.startActivity(intent);
            EllalorApplication.finishMainActivities();
        }
    }
