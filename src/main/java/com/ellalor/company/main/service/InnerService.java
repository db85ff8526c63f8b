/*
 * Starts itself in the foreground with notification id 520 and an empty Notification, then at once
 * leaves the foreground, removing that notification, and stops itself; onBind returns null, so it
 * cannot be bound.
 */
package com.ellalor.company.main.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 与 MyLocationService 使用同一个前台通知id启动后立即停止，使定位服务保持前台而不显示通知
 */
public class InnerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(520, new Notification());
        stopForeground(true);
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
