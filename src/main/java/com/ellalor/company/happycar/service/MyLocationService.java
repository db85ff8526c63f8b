/*
 * Keeps the newest location fix from LocationProvider and posts it to the server on a Timer, then
 * turns the server's reply into a RouteEntity and pushes it to every client registered through the
 * IRouteService binder. onCreate registers a connectivity receiver that stores a network label in
 * EllalorApplication, adds this service as a location listener, starts the shared LocationClient
 * and goes foreground. onStartCommand restarts the timer. The location callback replaces
 * lastLocation and the timer thread reads it, so the same fix is uploaded again on each tick until
 * a newer one arrives. onDestroy undoes the registrations, stops the timer and client and clears
 * the fields.
 */
package com.ellalor.company.happycar.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.network.request.ResponseListener;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.baidu.location.LocationClient;
import com.ellalor.company.IRouteCallback;
import com.ellalor.company.IRouteService;
import com.ellalor.company.RouteEntity;
import com.ellalor.company.util.ApiClient;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.util.NotifyUtils;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.entities.LocationInfo;
import com.ellalor.company.entities.SingleRoute;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.happycar.location.LocationProvider;
import com.ellalor.company.happycar.location.LocationProvider.LocationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONException;

/**
 * 定位与推送路线的服务
 */
public class MyLocationService extends Service implements
        LocationListener {

    /**
     * Taken from the LocationProvider singleton; started in onCreate when not already running and
     * stopped in onDestroy.
     */
    private LocationClient locationClient;

    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;
    /**
     * One listener instance serves every upload, so the RouteEntity it holds carries over from one
     * response to the next.
     */
    private UploadResponseListener uploadListener;
    private WifiManager wifiManager;
    /**
     * Written by onLocationChanged and read from the Timer thread; while it is null the timer tick
     * uploads nothing.
     */
    private LocationInfo lastLocation;

    /**
     * Replaced together with timerTask by startReporting and cancelled by stopReporting.
     */
    private Timer timer;

    private TimerTask timerTask;
    /**
     * 监听网络状态变化广播接收器
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                Logger.info("BroadcastReceiver", "网络状态已经改变");
                // Fetched again on every broadcast; getActiveNetworkInfo gives null when there is
                // no active network, which takes the else branch.
                connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    String name = networkInfo.getTypeName();
                    Logger.info("BroadcastReceiver", name);
                    // Wi-Fi stores the SSID reported by WifiManager, while Ethernet and mobile
                    // store fixed tags; any other type leaves the previously stored label
                    // unchanged.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        try {
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            EllalorApplication.setSsid(wifiInfo.getSSID());
                            Logger.info("wifiInfo", wifiInfo.toString());
                            Logger.info("SSID", EllalorApplication.getSsid());
                        } catch (NullPointerException e) {
                            Logger.error("MyLocationService", e.getMessage());
                        }
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        EllalorApplication.setSsid("cableNet"); // 连接上有线网络
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        EllalorApplication.setSsid("3gNet"); // 连接上3g网络
                    }
                } else {
                    Logger.info("BroadcastReceiver", "没有可用网络");
                }

            }
        }
    };

    /**
     * Holds the remote clients' callbacks and is iterated only between beginBroadcast and
     * finishBroadcast in broadcastRoute.
     */
    private RemoteCallbackList<IRouteCallback> callbackList = new RemoteCallbackList<>();

    /**
     * Returned by onBind; clients can only add or remove callbacks, and a null callback is ignored
     * in both directions.
     */
    private IRouteService.Stub routeBinder = new IRouteService.Stub() {

        @Override
        public void unregisterCallback(IRouteCallback cb) throws RemoteException {
            if (cb != null) {
                callbackList.unregister(cb);
            }
        }

        @Override
        public void registerCallback(IRouteCallback cb) throws RemoteException {
            if (cb != null) {
                callbackList.register(cb);
            }
        }
    };
    PowerManager.WakeLock wakeLock = null;

    @Override
    public void onCreate() {
        super.onCreate();

        // 注册监听状态变化广播接收器
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver registered here is unregistered in onDestroy, so the two must stay paired.
        registerReceiver(connectivityReceiver, mFilter);
        // 注册定位监听器
        LocationProvider.getInstance().addListener(this);

        // The client is shared through LocationProvider, so isStarted is checked to avoid starting
        // one that is already running.
        locationClient = LocationProvider.getInstance().getLocationClient();
        if (locationClient.isStarted() == false) {
            locationClient.start();
        }
        uploadListener = new UploadResponseListener();
        wifiManager = (WifiManager) getSystemService(Service.WIFI_SERVICE);
        // Both branches go foreground with id 520 and an empty Notification; on API 18 and above
        // InnerService is started first.
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(520, new Notification());
        } else {
            Intent innerIntent = new Intent(this, InnerService.class);
            startService(innerIntent);
            startForeground(520, new Notification());
        }

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command restarts reporting; timers do not pile up because startReporting
        // cancels the previous one first.
        startReporting();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(LocationInfo locationInfo) {
        NotifyUtils.info("定位回调后", "经度" + locationInfo.getLatitude() + "纬度" + locationInfo.getLongtitude());
        lastLocation = locationInfo;
    }

    /**
     * 启动上传位置定时任务
     */
    private void startReporting() {
        // Cancelling first guarantees a single active Timer even when onStartCommand runs
        // repeatedly.
        stopReporting();
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {

                // Until the first fix arrives, ticks do nothing.
                if (lastLocation != null) {
                    reportLocation(lastLocation);
                }
            }
        };
        Logger.error("appClientIntervalSecond", "" + String.valueOf(PrefsUtils.getValue("appClientIntervalSecond", 5000)));
        // The period is the stored value in seconds times 1000, so the default 5 gives 5000 ms,
        // with the first tick after 50 ms; Timer.schedule rejects a period of zero or less, so the
        // stored value must be positive.
        timer.schedule(timerTask,
                50,
                PrefsUtils.getValue("appClientIntervalSecond", 5) * 1000);
    }

    /**
     * Does nothing when no timer exists; cancelling the Timer discards its scheduled tasks and
     * ends its thread.
     */
    private void stopReporting() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        }
    }

    @Override
    public void onLocationStopped() {

    }

    /**
     * 上传当前坐标位置
     */
    private synchronized void reportLocation(LocationInfo locationInfo) {
        NotifyUtils.error("测试心跳", "经度" + locationInfo.getLongtitude() + "纬度" + locationInfo.getLatitude() + locationInfo);
        // Falls back to a new TreeMap holding version and ssid when the application has no
        // parameter map.
        Map<String, Object> paramMap = EllalorApplication.getParams();
        if (paramMap == null) {
            paramMap = new TreeMap<String, Object>();
            paramMap.put("version", "1.0.0");
            paramMap.put("ssid", EllalorApplication.getSsid());
        }
        // Set on every upload so a network change seen by the receiver reaches the next request.
        paramMap.put("ssid", EllalorApplication.getSsid());
        paramMap.put("operate", "routeActivePosition");
        // Sends 0 when no userId has been stored.
        paramMap.put("user_id", PrefsUtils.getLong("userId", 0L));
        paramMap.put("lng", locationInfo.getLongtitude());
        paramMap.put("lat", locationInfo.getLatitude());
        paramMap.put("direction", "" + locationInfo.getDirection());
        Logger.info("locationService", paramMap.toString() + "心跳");
        // The request is asynchronous; its outcome arrives in uploadListener.
        ApiClient.post(this, paramMap, uploadListener);
    }

    /**
     * 自动推送结果集的监听器
     */
    private class UploadResponseListener implements ResponseListener {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            if (volleyError != null) {
                Logger.error("uploadPostionOnErrorResponse", volleyError.getMessage() + "");
                NotifyUtils.error("超时异常", volleyError.getMessage() + "");
            }
        }

        /**
         * Reused for every response: when the route is absent only status and userType are reset,
         * so distance and income keep the values from an earlier reply.
         */
        RouteEntity route = new RouteEntity();

        @Override
        public void onResponse(JSONObject response) {
            Logger.error("uploadPostiononResponse", response.toString());
            NotifyUtils.error("心跳接口返回数据串", response.toString());
            if (response != null) {
                try {
                    Logger.error("route", response + "route里程返回");
                    String result = response.getString("result");
                    Logger.error("返回的结果result", result + "");
                    // Comparing from the literal side also covers a missing result, which then
                    // counts as failure.
                    if ("success".equals(result)) {
                        parseRouteResponse(response);
                    } else {
                        Logger.info("uploadPostiononResponse", "服务器返回result为fail");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.info("uploadPostiononResponse", "服务器返回json传异常" + e.getMessage());
                }

            }
        }

        /**
         * 解析推送路线信息并广播出去
         *
         * @param response 响应结果集
         */
        private void parseRouteResponse(JSONObject response) throws JSONException {
            JSONObject data = response.getJSONObject("data");
            if (data != null) {
                String routeStr = data.getString("route");
                // A missing route or the text "null" marks the entity with status -1 and user type
                // 0.
                if ("null".equals(routeStr)||routeStr==null) {
                    route.setStatus(-1);
                    route.setUserType(0);
                } else {
                    JSONObject routeObject = data.getJSONObject("route");
                    Logger.error("route", routeObject + "");
                    if (routeObject != null) {
                        int status = routeObject.getInteger("status");
                        double distance = routeObject.getDouble("distance");
                        double income = routeObject.getDouble("income");
                        int userType = routeObject.getInteger("userType");
                        route.setStatus(status);
                        route.setDistance(distance);
                        route.setIncome(income);
                        route.setUserType(userType);
                        Logger.info("route解析的结果值", "" + status + " " + distance + " " + income);
                    }
                }
                String routeNoRead = data.getString("routeNoRead");
                // routeNoRead is parsed as a JSON array of SingleRoute and copied into a new
                // ArrayList.
                List<SingleRoute> list = new ArrayList<SingleRoute>(JSONArray.parseArray(routeNoRead, SingleRoute.class));
                route.setSingleRoutes(list);
                double awardParam = data.getDouble("awardParam");
                route.setAwardParam(awardParam);
                // Runs on the thread that delivered the network response.
                broadcastRoute(route);
            } else {
                Logger.info("uploadPostiononResponse", "服务器返回json中data为空");
            }
        }
    }

    /**
     * 推送路线
     */
    private void broadcastRoute(RouteEntity routeEntity) {
        // beginBroadcast returns the callback count and must be matched by finishBroadcast; a
        // RemoteException ends the loop, so later callbacks miss this update.
        final int N = callbackList.beginBroadcast();
        try {
            for (int i = 0; i < N; i++) {
                callbackList.getBroadcastItem(i).onRouteUpdated(routeEntity);
            }
        } catch (RemoteException e) {
        }
        // Reached even after a RemoteException because the try catches it.
        callbackList.finishBroadcast();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client receives the same binder instance.
        return routeBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.error("suxm==", "service ondestory");
        unregisterReceiver(connectivityReceiver);

        // Removing the listener before stopping the client keeps new fixes from reaching a
        // destroyed service.
        LocationProvider.getInstance().removeListener(this);
        stopReporting();
        // The client is stopped here although it belongs to LocationProvider, so other users of
        // that client lose updates too.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
        locationClient = null;
        connectivityManager = null;
        networkInfo = null;
        uploadListener = null;
        wifiManager = null;
        lastLocation = null;
        timer = null;
        timerTask = null;

    }
}
