/*
 * Runs a liveness-detection licence check on a pool thread and reports the outcome to an optional
 * listener. It differs from the identity-card flow in three ways: it shows no progress dialog, it
 * calls the listener directly on the pool thread rather than the main thread, and it skips the
 * callback when no listener is set. The singleton and its listener slot are shared by every
 * caller.
 */
package com.ellalor.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ellalor.company.utils.ThreadPoolManager;
import com.megvii.livenessdetection.LivenessLicenseManager;

/**
 * 活体检测授权管理类
 */

public class LivenessAuthManager {
    private static LivenessAuthManager instance;

    /**
     * Read from the pool thread inside authenticate; while it is null, the outcome of a check is
     * discarded.
     */
    private LivenessAuthListener livenessListener;


    public static LivenessAuthManager getInstance() {
        if (instance == null) {
            synchronized (LivenessAuthManager.class) {
                if (instance == null) {
                    instance = new LivenessAuthManager();
                }
            }
        }
        return instance;
    }

    public void authenticate(Context context) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final com.megvii.a.b licenseManager = new com.megvii.a.b(context);
                LivenessLicenseManager livenessLicenseManager = new LivenessLicenseManager(context);
                licenseManager.a(livenessLicenseManager);
                String uuid = com.megvii.livenesslib.a.a.b(context);
                licenseManager.c(uuid);

                // Same rule as the identity-card check: only a value above zero counts as
                // authorised.
                if (livenessLicenseManager.a() > 0) {
                    // 授权成功
                    if (livenessListener != null) {
                        // Runs on the pool thread, so any UI work in the listener must be posted
                        // to the main thread by the listener itself.
                        livenessListener.livenessAuthSuccess();
                    }
                } else {
                    // 授权失败
                    if (livenessListener != null) {
                        livenessListener.livenessAuthFail();
                    }
                }
            }
        });
    }

    public LivenessAuthManager setListener(LivenessAuthListener livenessAuthListener) {
        this.livenessListener = livenessAuthListener;
        return this;
    }

    public static void launchForResult(Activity activity, Intent in, int requestCode) {
        activity.startActivityForResult(in, requestCode);
    }


    public interface LivenessAuthListener {
        void livenessAuthSuccess();
        void livenessAuthFail();
    }
}
