/*
 * Broadcasts an unread count for the home-screen icon. It looks up the app's launch activity and
 * sends a BADGE_COUNT_UPDATE intent carrying the count, the package name and that activity's class
 * name.
 */
package com.ellalor.company.utils;

import android.content.Context;
import android.content.Intent;

import com.ellalor.company.global.EllalorApplication;

/**
 * 桌面图标未读角标：发送启动器的角标广播
 */
public class BadgeUtils {

    public static void setBadgeCount(int count) {
        Context context = EllalorApplication.getAppContext();
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch activity there is no class name to send, so nothing is broadcast.
        if (launchIntent == null || launchIntent.getComponent() == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launchIntent.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
