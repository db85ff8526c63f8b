/*
 * Downloads an APK from the URL given in the start intent, shows progress in a notification, and
 * on success hands the file to the package installer. onStartCommand reads the app name and URL,
 * then showNotification builds the builder, the RemoteViews and the manager that the download and
 * the handler later use. After that, startDownload passes a DownloadThread to the shared thread
 * pool. The worker writes to ApkUpdateUtil.apkFile and updates the progress notification in steps
 * of 3 percent. It then sends message 1 (success) or 0 (failure) to the handler, which posts the
 * final notification and stops the service.
 */
package com.ellalor.company.main.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ellalor.company.R;
import com.ellalor.company.utils.ApkUpdateUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.ThreadPoolManager;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {

    /**
     * Static, so the value holds the URL from the most recent start intent and DownloadThread
     * reads it when it runs.
     */
    private static String downloadUrl;

    private String appName;

    private NotificationManager notificationManager;
    private RemoteViews remoteViews;
    private Notification.Builder notificationBuilder;
    private PendingIntent contentIntent;

    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * service, and handleMessage runs there rather than on the download thread.
     */
    private final Handler handler = new Handler() {

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //下载失败
                    notificationBuilder.setContent(null);
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setContentTitle(appName);
                    notificationBuilder.setContentText("下载失败");
                    notificationManager.notify(R.layout.notification_item, notificationBuilder.getNotification());
                    stopSelf();
                    break;

                case 1:
                    //下载成功
                    Uri uri = Uri.fromFile(ApkUpdateUtil.apkFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    // 打开文件的类型
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    // Tapping the success notification opens the installer again for the same
                    // file, while installApk below opens it right away.
                    contentIntent = PendingIntent.getActivity(
                            UpdateService.this, 0, intent, 0);
                    LogUtil.error("UpdateService","下载成功");
                    notificationBuilder.setContent(null);
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setContentTitle(appName);
                    notificationBuilder.setContentText("下载成功");
                    notificationBuilder.setContentIntent(contentIntent);
                    notificationManager.notify(R.layout.notification_item, notificationBuilder.getNotification());
                    installApk();
                    stopSelf();
                    break;
                default:
                    break;
            }
        }
    };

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
        // A null intent keeps the previous appName and the static downloadUrl, so the service
        // retries with the earlier values.
        if (intent != null) {
            appName = intent.getStringExtra("Key_App_Name");
            downloadUrl = intent.getStringExtra("Key_Down_Url");
        }

        ApkUpdateUtil.setAppName(appName);

        // showNotification must run before startDownload, because both downloadFile and the
        // handler dereference notificationBuilder, remoteViews and notificationManager.
        if (ApkUpdateUtil.sdCardAvailable) {
            showNotification();
            startDownload();
        } else {
            Toast.makeText(this, "插入卡", Toast.LENGTH_SHORT).show();
            stopSelf();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void installApk() {
        Uri uri = Uri.fromFile(ApkUpdateUtil.apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // 打开文件的类型
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required because the activity is started from a Service context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Only a positive byte count sends the success message. Any exception, including the one
     * raised for a 404, sends the failure message.
     */
    private class DownloadThread extends Thread {
        @Override
        public void run() {
            Message message = new Message();
            try {
                long downloadSize = downloadFile(downloadUrl, ApkUpdateUtil.apkFile
                        .toString());
                if (downloadSize > 0) {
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

    public void startDownload() {
        ThreadPoolManager pool = ThreadPoolManager.getInstance();
        pool.execute(new DownloadThread());
    }

    public void showNotification() {
        remoteViews = new RemoteViews(getPackageName(),R.layout.notification_item);
        remoteViews.setTextViewText(R.id.notificationTitle, appName + "正在下载");
        remoteViews.setTextViewText(R.id.notificationPercent, "0%");
        remoteViews.setProgressBar(R.id.notificationProgress, 100, 0, false);

        notificationBuilder = new Notification.Builder(this);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setTicker(appName + "正在下载");
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setOngoing(true);
        notificationBuilder.setContent(remoteViews);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(R.layout.notification_item, notificationBuilder.getNotification());
    }

    /**
     * Returns the number of bytes written. The notification moves in steps of 3 percent: the first
     * chunk always shows 3%, and each later step needs the real percentage to reach updateCount +
     * 3. For example, with totalSize 100000, 1024 bytes shows 3%, and 6% appears once
     * downloadCount reaches 6000.
     */
    public long downloadFile(String down_url, String file) throws Exception {
        int down_step = 3;// 提示step
        int totalSize = 0;// 文件总大小
        int downloadCount = 0;// 已经下载好的大小
        int updateCount = 0;// 已经通知的下载百分比

        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;

        URL url = new URL(down_url);
        httpURLConnection = (HttpURLConnection) url.openConnection();
        // Asking for identity encoding stops HttpURLConnection from using gzip transparently, so
        // the content length matches the bytes actually read, which the percentage depends on.
        httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
        httpURLConnection.setConnectTimeout(10000);
        httpURLConnection.setReadTimeout(10000);
        totalSize = httpURLConnection.getContentLength();
        LogUtil.error("totalSizeaa", totalSize+"");
        // Only 404 is checked explicitly. Other error statuses come out as an IOException from
        // getInputStream on the next line.
        if (httpURLConnection.getResponseCode() == 404) {
            throw new Exception("fail!");
        }
        inputStream = httpURLConnection.getInputStream();
        fileOutputStream = new FileOutputStream(file, false);// 文件存在则覆盖掉

        byte buffer[] = new byte[1024];
        int readsize = 0;
        while ((readsize = inputStream.read(buffer)) != -1) {
            fileOutputStream.write(buffer, 0, readsize);
            downloadCount += readsize;// 时时获取下载到的大小
            LogUtil.error("UpdateService", downloadCount + "%");
            /**
             * 每次增张3%
             */
            if (updateCount == 0
                    || (downloadCount * 100 / totalSize - down_step) >= updateCount) {
                updateCount += down_step;

                // 改变通知栏
                remoteViews.setTextViewText(R.id.notificationPercent, updateCount + "%");
                remoteViews.setProgressBar(R.id.notificationProgress, 100, updateCount, false);
                notificationBuilder.setContent(remoteViews);
                LogUtil.error("UpdateService", updateCount + "%");
                notificationManager.notify(R.layout.notification_item, notificationBuilder.getNotification());
            }
        }
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        inputStream.close();
        fileOutputStream.close();

        return downloadCount;
    }
}
