/*
 * Downloads an APK from a URL passed in the start intent, shows progress in an ongoing custom
 * notification, and when done turns that notification into a success or failure message and opens
 * the package installer. onStartCommand prepares the download directory through FileUtil, then
 * either shows the notification and hands DownloadThread to TaskExecutor or stops itself when no
 * SD card is available. The worker writes to FileUtil.apkFile, updating the RemoteViews as it
 * goes, and posts 1 or 0 to handler, which finishes the notification, starts the installer on
 * success and stops the service. showNotification must run before the download because
 * downloadFile uses remoteViews, notificationBuilder and notificationManager.
 */
package com.ellalor.company.happycar.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ellalor.company.R;
import com.ellalor.company.util.FileUtil;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.TaskExecutor;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 更新版本的服务
 */
public class UpdateService extends Service {
    /**
     * Static, so the URL is shared by all instances and read later from the worker thread.
     */
    private static String downloadUrl;
    private String appName;

    private NotificationManager notificationManager;
    private RemoteViews remoteViews;
    private Notification.Builder notificationBuilder;
    private PendingIntent pendingIntent;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A null intent leaves appName and downloadUrl as they were.
            appName = intent.getStringExtra("Key_App_Name");
            downloadUrl = intent.getStringExtra("Key_Down_Url");
        }
        // 目录准备
        FileUtil.createDownloadDir(appName);
        // The flag is checked only after createDownloadDir has been called.
        if (FileUtil.sdCardAvailable) {
            // 显示通知
            showNotification();
            // 开启一个新的子线程进行软件下载
            startDownloadThread();
        } else {
            Toast.makeText(this, "插入卡", Toast.LENGTH_SHORT).show();
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 安装apk文件
     */
    private void installApk() {
        // 通过Intent安装APK文件
        Uri uri = Uri.fromFile(FileUtil.apkFile);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service context
        // rather than an Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void startDownloadThread() {
        System.out.println("createThread");
        TaskExecutor pool = TaskExecutor.getInstance();
        pool.execute(new DownloadThread());
    }

    public void showNotification() {
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_item);
        remoteViews.setTextViewText(R.id.notificationTitle, appName
                + "正在下载");
        remoteViews.setTextViewText(R.id.notificationPercent, "0%");
        // Maximum 100, starting at 0, in determinate mode, matching the percentages set during the
        // download.
        remoteViews.setProgressBar(R.id.notificationProgress, 100, 0, false);
        notificationBuilder = new Notification.Builder(this);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setTicker(appName + "正在下载");
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setOngoing(true);
        notificationBuilder.setContent(remoteViews);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The layout resource id serves as the notification id, so every later notify call
        // replaces this same notification.
        notificationManager.notify(R.layout.notification_item, notificationBuilder.getNotification());
    }

    /**
     * 下载文件到sdcard
     */
    public long downloadFile(String down_url, String file) throws Exception {
        // 每次更新的下载的百分比
        int down_step = 3;
        // downloadCount counts bytes written so far; updateCount is the percentage last shown,
        // moving in steps of down_step.
        int downloadCount = 0;
        int updateCount = 0;
        URL url = new URL(down_url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Requesting identity encoding keeps the content length equal to the number of bytes
        // actually read.
        httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
        httpURLConnection.setConnectTimeout(10000);
        httpURLConnection.setReadTimeout(10000);
        int totalSize = httpURLConnection.getContentLength();
        Logger.error("totalSizeaa", "" + totalSize);
        // Only a 404 is turned into an exception here; other responses go on to getInputStream.
        if (httpURLConnection.getResponseCode() == 404) {
            throw new Exception("fail!");
        }
        InputStream inputStream = httpURLConnection.getInputStream();
        OutputStream outputStream = new FileOutputStream(file, false);
        int readsize;
        byte buffer[] = new byte[1024];
        while ((readsize = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, readsize);
            downloadCount += readsize;
            Logger.error("UpdateService", downloadCount + "%");
            // With a total of 1,000,000 bytes, the first chunk raises updateCount to 3; at 60,000
            // bytes the percentage is 6, and 6 - 3 >= 3 raises it to 6, so the display advances by
            // 3 at a time and only once the real percentage is at least 3 ahead; the long cast
            // keeps downloadCount * 100 from overflowing int on files above about 21 MB.
            if (updateCount == 0
                    || ((long) downloadCount * 100 / totalSize - down_step) >= updateCount) {
                updateCount += down_step;
                // 更新状态栏上的下载进度信息
                remoteViews.setTextViewText(R.id.notificationPercent, updateCount
                        + "%");
                remoteViews.setProgressBar(R.id.notificationProgress, 100, updateCount, false);
                notificationBuilder.setContent(remoteViews);
                Logger.error("UpdateService", updateCount + "%");
                notificationManager.notify(R.layout.notification_item, notificationBuilder.getNotification());
            }
        }
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        inputStream.close();
        outputStream.close();
        // Returns the number of bytes written, which DownloadThread treats as success only when
        // greater than zero.
        return downloadCount;
    }

    private class DownloadThread extends Thread {
        @Override
        public void run() {
            // Any exception, including the 404 one, is reported as message 0; a non-empty download
            // is reported as 1.
            Message message = new Message();
            try {
                long downloadSize = downloadFile(downloadUrl, FileUtil.apkFile.toString());
                if (downloadSize > 0) {
                    // 下载成功
                    message.what = 1;
                    handler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                message.what = 0;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Created without a Looper argument, so it binds to the thread that builds the service, and
     * the notification and installer work in handleMessage runs there.
     */
    private final Handler handler = new Handler() {
        @Override
        @TargetApi(16)
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Clearing the custom view lets the title and text show, and auto-cancel lets
                    // a tap dismiss the notification.
                    notificationBuilder.setContent(null);
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setContentTitle(appName);
                    notificationBuilder.setContentText("下载失败");
                    notificationManager.notify(R.layout.notification_item, notificationBuilder.getNotification());
                    // 停止服务
                    stopSelf();
                    break;
                case 1:
                    Uri uri = Uri.fromFile(FileUtil.apkFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    // Tapping the success notification opens the installer again for the same
                    // file.
                    pendingIntent = PendingIntent.getActivity(UpdateService.this, 0, intent, 0);
                    Logger.error("UpdateService", "下载成功");
                    notificationBuilder.setContent(null);
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setContentTitle(appName);
                    notificationBuilder.setContentText("下载成功");
                    notificationBuilder.setContentIntent(pendingIntent);
                    notificationManager.notify(R.layout.notification_item, notificationBuilder.getNotification());
                    // 安装apk
                    installApk();
                    // 停止服务
                    stopSelf();
                    break;
            }
        }
    };
}
