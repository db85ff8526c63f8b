/*
 * Shows short toasts through one shared Toast object, posting each update through
 * NumberUtils.execute. Reusing the object replaces the visible message instead of queueing a new
 * toast.
 */
package com.ellalor.company.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.ellalor.company.global.EllalorApplication;

public class ToastUtil {

    private static Toast toast;

    public static void showToast(final String text) {
        NumberUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    // The first text passed creates the toast, and later calls only change its
                    // text.
                    toast = Toast.makeText(EllalorApplication.getAppContext(), text, Toast.LENGTH_SHORT);
                }
                toast.setText(text);
                toast.show();
            }
        });
    }

    public static void show(String text) {
        showToast(text);
    }

    public static void showCenterToast(final String text) {
        NumberUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(EllalorApplication.getAppContext(), text, Toast.LENGTH_SHORT);
                }
                toast.setText(text);
                // This gravity stays on the shared toast, so later showToast calls also appear
                // centred.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

}
