/*
 * Runs an identity-card licence check on a pool thread and reports the outcome on the main thread
 * to one registered listener. authenticate shows a progress dialog, builds the licence objects
 * from the given context, and reads a numeric result from the identity-card licence object. That
 * result travels through notifyResult, which posts to the main thread, and then to dispatchResult,
 * which picks onSuccess or onFailure. dispatchResult calls the listener directly, so setListener
 * must be called before the check finishes.
 */
package com.ellalor.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.ThreadPoolManager;

/**
 * 身份证授权管理类
 */

public class AuthManager {
    /**
     * Created lazily by getInstance and reused for every later call, so the listener set on it is
     * shared app-wide.
     */
    private static AuthManager instance;
    /**
     * Single slot: setListener replaces any earlier listener, and the result goes to whichever
     * listener is set when dispatchResult runs.
     */
    private IdCardAuthListener idCardListener;

    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    public void authenticate(Context context) {
        DialogUtil.showProgressDialog(context, "");
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final com.megvii.a.b licenseManager = new com.megvii.a.b(context);
                com.megvii.idcardquality.b idCardLicenseManager = new com.megvii.idcardquality.b(context);
                licenseManager.a(idCardLicenseManager);
                String uuid = com.megvii.livenesslib.a.a.b(context);
                licenseManager.c(uuid);

                String contextStr = licenseManager.a(uuid);
                Log.w("ceshi", "contextStr====" + contextStr);
                Log.w("ceshi", "idCardLicenseManager.checkCachedLicense()===" + idCardLicenseManager.a());
                // Only a value above zero counts as authorised; zero or any negative value takes
                // the failure path.
                if (idCardLicenseManager.a() > 0) {
                    //授权成功
                    notifyResult(true);
                } else {
                    //授权失败
                    notifyResult(false);
                }
            }
        });
    }

    /**
     * 通知结果前往主线程
     */
    public void notifyResult(final boolean isSuccess) {
        // The check runs on a pool thread, so the result is posted here so that listener callbacks
        // run on the main thread instead.
        NumberUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dispatchResult(isSuccess);
            }
        });
    }

    /**
     * 分发授权结果
     */
    public void dispatchResult(boolean isSuccess) {
        if (isSuccess) {
            idCardListener.onSuccess();
        } else {
            idCardListener.onFailure();
        }
    }

    /**
     * Returns this so calls chain, e.g. getInstance().setListener(l).authenticate(context).
     */
    public AuthManager setListener(IdCardAuthListener idCardAuthListener) {
        this.idCardListener = idCardAuthListener;
        return this;
    }

    public static void launchForResult(Activity activity, Intent in, int requestCode) {
        activity.startActivityForResult(in, requestCode);
    }


    public interface IdCardAuthListener {
        void onSuccess();

        void onFailure();
    }
}
