/*
 * Background service that keeps the shared location client running, tracks network changes and
 * regularly sends the latest fix to the server as a heartbeat. onCreate registers a connectivity
 * receiver and a LocationManager observer, starts the client and a Timer, and moves the service to
 * the foreground. The location callback stores the newest LocationInfo, and the receiver stores an
 * SSID in EllalorApplication. The timer thread reads both and posts a signed request with them.
 * HeartbeatListener parses the route figures in the reply into a RouteEntity and posts it over
 * EventBus. onDestroy undoes each registration and stops the timer and the client.
 */
package com.ellalor.company.main.service;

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
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.baidu.location.LocationClient;
import com.ellalor.company.RouteEntity;
import com.ellalor.company.entities.LocationInfo;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.main.manager.LocationManager;
import com.ellalor.company.main.event.NetworkConnEvent;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.FileLog;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NetworkUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.network.HttpUtils;
import com.ellalor.network.ResponseCallback;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class MyLocationService extends Service implements LocationManager.LocationObserver{
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;
    private ResponseCallback heartbeatListener;
    private WifiManager wifiManager;
    private LocationClient locationClient;
    /**
     * Null until the first fix arrives, and no heartbeat is sent while it is null. The location
     * callback writes it and the timer thread reads it.
     */
    private LocationInfo locationInfo;

    private Timer timer = null;
    private TimerTask timerTask = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //监听网络状态的改变
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, mFilter);
        // The observer is registered before the client starts, so the very first fix is delivered
        // to this service.
        LocationManager.getInstance().addObserver(this);
        locationClient = LocationManager.getInstance().getClient();
        // The client is the LocationManager singleton and may already have been started elsewhere,
        // so it is started only when it is not running.
        if(!locationClient.isStarted()){
            locationClient.start();
        }
        // Created before startTimer, because the first timer run, 50 ms later, may already pass
        // this listener to uploadLocation.
        heartbeatListener = new HeartbeatListener();
        wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        startTimer();
        //判断android 版本设置service启动状态为前台服务
        if(Build.VERSION.SDK_INT < 18){
            startForeground(520, new Notification());  //API小于18启动前台服务
        }else{
            Intent innerIntent = new Intent(this, InnerService.class);
            startService(innerIntent);
            startForeground(520, new Notification());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.error("MyLocationService","onStartCommand----------------------------");
        return super.onStartCommand(intent,  flags, startId);
    }

    @Override
    public void onLocationReceived(LocationInfo locationInfo) {
        LogUtil.error("MyLocationService","onLocationSuccess----------------------------");
        // This keeps LocationManager's shared object rather than a copy, so later fixes update the
        // coordinates this service uploads, even before this method runs again.
        this.locationInfo = locationInfo;
    }

    @Override
    public void onLocationFailed() {
    }

    /**
     * One instance per service, and its RouteEntity is reused for every response, so each EventBus
     * post delivers the same mutated object. Fields that a response does not set keep their
     * earlier values.
     */
    private class HeartbeatListener implements ResponseCallback{

        RouteEntity route = new RouteEntity();
        RouteEntity.KekeUser kekeUser = new RouteEntity.KekeUser();
        RouteEntity.KekeUser secondUser = new RouteEntity.KekeUser();
        @Override
        public void onErrorResponse(VolleyError volleyError, String Operate) {
            if (volleyError != null) {
                LogUtil.error("uploadPostionOnErrorResponse", volleyError.getMessage() + "");
                FileLog.debug("connect time out:",volleyError.getMessage()+"");
            }
        }

        @Override
        public void onResponse(JSONObject jsonObject, String Operate) {
            // The reply's result field decides what happens next: only the exact string "success"
            // leads to parsing, and any other value, including a missing field, is just logged.
            LogUtil.error("uploadPostiononResponse", jsonObject.toString());
            FileLog.debug("heartbeat response:",jsonObject.toString());
            if (jsonObject != null) {
                try {
                    LogUtil.error("route",jsonObject+"route里程返回");
                    String result = jsonObject.getString("result");
                    LogUtil.error("hearbeat result", result+"");
                    if("success".equals(result))
                        parseRouteResponse(jsonObject);
                    else
                        LogUtil.debug("uploadPostiononResponse", "服务器返回result为fail");
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.debug("uploadPostiononResponse", "服务器返回json传异常" + e.getMessage() + "");
                }
            }
        }

        /**
         * Expects data to hold route (an object or the literal "null"), awardParam and hundredOil.
         * Any exception while reading them is caught below, and nothing is posted for that
         * response.
         */
        private void parseRouteResponse(JSONObject jsonObject) throws JSONException {

            try {
                JSONObject data = jsonObject.getJSONObject("data");
                if (data != null) {
                    String routeStr = data.getString("route");
                    LogUtil.error("MyLocationService","routeStr:"+ routeStr);
                    // With no route, only status (set to -1) and userType (set to 0) change. For
                    // example, distance 12.5 and income 3.0 from an earlier reply are still
                    // present in the posted object.
                    if("null".equals(routeStr) || routeStr==null){
                        route.setStatus(-1);
                        route.setUserType(0);
                    }else{
                        JSONObject routeObject = data.getJSONObject("route");
                        LogUtil.error("route", routeObject+"");
                        if(routeObject!=null){
                            // getInteger and getDouble return boxed values, so a missing field
                            // throws on unboxing. The exception lands in the catch at the end, and
                            // no event is posted.
                            int status = routeObject.getInteger("status");
                            double distance = routeObject.getDouble("distance");
                            double income = routeObject.getDouble("income");
                            int userType = routeObject.getInteger("userType");
                            double newAwardParam = routeObject.getDouble("awardParam");
                            double avgIncome = routeObject.getDouble("avgIncome");
                            route.setAvgIncome(avgIncome);
                            route.setNewAwardParam(newAwardParam);
                            route.setStatus(status);
                            route.setDistance(distance);
                            route.setIncome(income) ;
                            route.setUserType(userType);
                            LogUtil.debug("route解析的结果值",status+" "+distance+" "+income);
                        }
                    }
                    // awardParam is unboxed and therefore required, while hundredOil is optional
                    // and is stored as text only when present.
                    double awardParam = data.getDouble("awardParam");
                    Double hundredOil = data.getDouble("hundredOil");
                    if(hundredOil!=null){
                        String format = String.valueOf(NumberUtils.round(hundredOil, 2.0));
                        route.setHundredOil(format);
                    }

                    route.setAwardParam(awardParam);
                    // Subscribers receive the shared RouteEntity, not a snapshot, so they should
                    // read it before the next heartbeat reply arrives.
                    EventBus.getDefault().post(route);
                } else {
                    LogUtil.debug("uploadPostiononResponse", "服务器返回json中data为空");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.error("MyLocationService", "心跳接口返回数据异常" + e.getMessage());
            }
        }
    }

    /**
     * Runs on every connectivity broadcast and posts one reused NetworkConnEvent. The flag is
     * reset to false on each broadcast, but connectedWifiSsid is not cleared and keeps the last
     * matching SSID.
     */
    private  BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        NetworkConnEvent connEvent = new NetworkConnEvent();
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                LogUtil.debug("BroadcastReceiver", "网络状态已经改变");
                connectivityManager = (ConnectivityManager) getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                connEvent.isConnetKKJLWifi = false;
                // With no available network, the SSID is set to "ellalor_test". uploadLocation
                // treats that value as a cue to look the SSID up through NetworkUtil instead.
                if (networkInfo != null && networkInfo.isAvailable()) { //验证网络是否可用
                    String name = networkInfo.getTypeName();
                    LogUtil.debug("BroadcastReceiver", name);
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        try{
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            EllalorApplication.setSsid(wifiInfo.getSSID());
                            LogUtil.debug("wifiInfo", wifiInfo.toString());
                            LogUtil.debug("SSID", EllalorApplication.getSsid());
                            String ssid = wifiInfo.getSSID();
                            // WifiManager returns a UTF-8 SSID wrapped in double quotes, which is
                            // why the prefix test begins with a quote character.
                            if(!TextUtils.isEmpty(ssid)&&ssid.startsWith("\"kkjl")){
                                connEvent.isConnetKKJLWifi = true;
                                connEvent.connectedWifiSsid = ssid;
                            }
                        }catch (NullPointerException e){
                            LogUtil.error("MyLocationService",e.getMessage());
                        }
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        EllalorApplication.setSsid("cableNet");
                    }else if (networkInfo.getType()== ConnectivityManager.TYPE_MOBILE){
                        EllalorApplication.setSsid("3gNet");
                    }
                } else {
                    EllalorApplication.setSsid("ellalor_test");
                    LogUtil.debug("BroadcastReceiver", "没有可用网络");
                }
                EventBus.getDefault().post(connEvent);
            }
        }
    };

    /**
     * The task first runs 50 ms after scheduling and then every appClientIntervalSecond seconds,
     * defaulting to 5. For example, a stored value of 10 gives a period of 10 * 1000 = 10000 ms.
     * The task runs on the Timer's own thread, not the main thread.
     */
    private void startTimer(){
        this.timer = new Timer();
        this.timerTask=  new TimerTask() {
            @Override
            public void run() {
                LogUtil.error("MyLocationService","timerTaskRunning----------------------------");
                // Uploads only when a fix exists and the stored userId is non-zero. The default of
                // 0L makes the timer skip until a user id has been saved.
                if(locationInfo!=null){
                    Long userId =  SpUtil.getUserValue("userId", 0L);
                    if(userId!=0){
                        uploadLocation(locationInfo, userId);
                    }
                }else{
                    LogUtil.error("MyLocationService","locationInfo  null" + "userid"+SpUtil.getUserValue("userId", 0L));
                }
            }
        };
        LogUtil.error("appClientIntervalSecond",SpUtil.getAppValue("appClientIntervalSecond",5*1000) + "");
        this.timer.schedule(timerTask, 50, SpUtil.getAppValue("appClientIntervalSecond",5) * 1000);
    }

    private void stopTimer(){
        if(this.timer!=null){
            this.timer.cancel();
            this.timer = null;
            if(timerTask!=null){
                timerTask.cancel();
                timerTask = null;
            }
        }
    }

    /**
     * Synchronized on the service, so two calls cannot build and send requests at the same time.
     * The request is tagged "MyLocationService", which lets onDestroy cancel every request still
     * pending.
     */
    private synchronized void uploadLocation(LocationInfo locationInfo, long userId){
        if( locationInfo!=null){
            LogUtil.error("测试心跳","经度"+locationInfo.getLongtitude()+"纬度"+locationInfo.getLatitude() + locationInfo);
            FileLog.debug("MyLocationService","longtitude"+locationInfo.getLongtitude()+"latitude"+locationInfo.getLatitude()+locationInfo);
            Map<String, Object> paramMap = EllalorApplication.getCommonParams();
            if ("ellalor_test".equals(EllalorApplication.getSsid())) {
                paramMap.put("ssid", NetworkUtil.getNetworkSsid(this));
            } else {
                paramMap.put("ssid", EllalorApplication.getSsid());
            }

            paramMap.put("operate", "routeActivePositionV310");

            paramMap.put("user_id", userId);
            paramMap.put("lng", locationInfo.getLongtitude());
            paramMap.put("lat", locationInfo.getLatitude());
            // Longitude and latitude are sent as numbers, while direction is turned into a string
            // first.
            paramMap.put("direction", locationInfo.getDirection()+"");
            LogUtil.debug("BroadcastReceiver", paramMap.toString()+"心跳");
            ApiRequest.postSigned(this,paramMap,"MyLocationService",heartbeatListener);
        }
    }

    /**
     * Work done in onCreate is undone here. Stopping the shared location client also stops updates
     * for every other LocationManager observer. unregisterReceiver has to match the single
     * registerReceiver call, because unregistering twice throws IllegalArgumentException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.error("suxm==","service ondestory");
        if (!TextUtils.isEmpty("MyLocationService")) {
            HttpUtils.cancelAll("MyLocationService");
        }
        unregisterReceiver(connectivityReceiver);
        LocationManager.getInstance().removeObserver(this);
        stopTimer();
        if(locationClient!=null && locationClient.isStarted()){
            locationClient.stop(); //百度地图
        }
        locationClient = null;
        connectivityManager = null;
        networkInfo = null;
        heartbeatListener = null;
        wifiManager = null;
        locationInfo = null;
        timer = null;
        timerTask = null;
    }
}
