/*
 * Wraps SystemBarTintManager for an activity and adds setTintEnabled, which turns status-bar
 * tinting on or off.
 */
package com.ellalor.company.utils;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 沉浸式状态栏着色
 */
public class SystemStatusManager extends SystemBarTintManager {

    public SystemStatusManager(Activity activity) {
        super(activity);
    }

    public void setTintEnabled(boolean enabled) {
        setStatusBarTintEnabled(enabled);
    }
}
