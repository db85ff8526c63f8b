/*
 * Acts as the process-wide Application: it holds static state that screens read and write, such as
 * the app context, map position, chosen region, Wi-Fi name and gateway URLs, and keeps three lists
 * of open activities so a group of screens can be closed at once. onCreate turns Logger output
 * off, reads the channel and URLs from manifest meta-data, then posts initSdks to the main
 * handler. In the main process only, initSdks sets up crash reporting, maps, push, the WeChat and
 * Weibo clients, the region table and the HTTP client. Request helpers build parameter maps from a
 * version number and the current Wi-Fi name, and getLocationId turns the stored region name into a
 * numeric id through cityCodes.
 */
package com.ellalor.company.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.oss.OSSService;
import com.baidu.mapapi.SDKInitializer;
import com.ellalor.company.utils.ActivityRegistry;
import com.ellalor.company.utils.ActivityStack;
import com.ellalor.company.utils.DeviceUtils;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NetworkUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ThreadPoolManager;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class EllalorApplication extends Application {
    /**
     * Set from the base context in attachBaseContext and then replaced with the Application itself
     * in onCreate, so getContext already returns a context before onCreate runs.
     */
    private static Context appContext;
    /**
     * Null until initSdks runs in the main process; getWxApi and getInstance both return this same
     * field.
     */
    public static IWXAPI wxApi;
    // 旧版头像上传用的 OSS 服务（SplashActivity.initOssService 建立）
    public static OSSService ossService;
    private static IWeiboShareAPI weiboApi;

    private static double longitude;
    private static double latitude;
    private static double direction;
    private static float accuracy;

    private static String userAgent;
    private static ThreadPoolManager taskRunner;
    private static String myCity;
    public static String currentLocation;
    /**
     * Filled on a worker thread by scheduleTasks with 34 region names mapped to ids 1 to 34, and
     * read by getLocationId.
     */
    public static HashMap<String, Integer> cityCodes = new HashMap<>();

    /**
     * Holds screens added through addActivity, register, registerActivity, attach or
     * addMainActivity; finishMainActivities empties it.
     */
    private static List<Activity> mainActivities = new LinkedList<>();
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that first loads this class.
     */
    public static Handler mainHandler = new Handler();

    /**
     * Default Wi-Fi name until initSdks reads the real one; getSsid strips quotes from whatever is
     * stored here.
     */
    private static String wifiSsid = "app_test";
    /**
     * imageDir and imagePath below hold this exact same string.
     */
    public static final String cacheDir = Environment.getExternalStorageDirectory() + "/appdata/";
    public static final String imageDir = cacheDir;
    public static final String imagePath = cacheDir;

    /**
     * Default gateway prefix; loadMetaData overwrites it from the manifest and setApiUrl can
     * change it later.
     */
    private static String apiUrl = "http://qa.app.example/server-web/gatewayPortal.do?p=";
    private static String jspUrl = "http://qa.app.example/server-web/";
    public static String channel = "standard";
    /**
     * Screens closed as one group by finishSecondaryActivities; modalActivities below works the
     * same way for finishModalActivities.
     */
    private static List<Activity> secondaryActivities = new LinkedList<>();
    private static List<Activity> modalActivities = new LinkedList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appContext = base;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first, so Logger output is off before any later step logs through it.
        disableLogging();

        appContext = this;

        // Runs synchronously, so the channel and both URLs are set before onCreate returns.
        loadMetaData();

        // Posting defers SDK setup until after onCreate returns; anything that reads wxApi,
        // weiboApi or taskRunner before the posted task runs gets null.
        mainHandler.post(() -> initSdks());

    }

    void initSdks() {
        String processName = NumberUtils.getProcessName();
        // Only initialise the SDKs in the main process
        if (!TextUtils.isEmpty(processName) && processName.equals(appContext.getPackageName())) {
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init(appContext);
            // Must be assigned before scheduleTasks, which submits its work to this pool.
            taskRunner = ThreadPoolManager.getInstance();

            CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", false);
            // Tags crash reports with the device id from DeviceUtils.
            CrashReport.putUserData(appContext, "UDID", DeviceUtils.getUdid());


            SDKInitializer.initialize(appContext);

            JPushInterface.init(appContext);

            wxApi = WXAPIFactory.createWXAPI(appContext, "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");

            weiboApi = WeiboShareSDK.createWeiboAPI(appContext, "YOUR_WEIBO_APP_KEY");
            weiboApi.a();

            // Replaces the default Wi-Fi name; setSsid can later overwrite it with any non-empty
            // value.
            wifiSsid = NetworkUtil.getNetworkSsid(appContext);
            scheduleTasks();

            LogUtil.error("EllalorApplication", "ApplicationOnCreate");
            // OkHttpUtils gets a client with 10-second connect and read timeouts (10000 ms each).
            initHttpClient();

        }

    }

    private void disableLogging() {
        Logger.init().logLevel(LogLevel.NONE);
    }

    private void initHttpClient() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * 获取渠道号
     */
    private void loadMetaData() {
        // Bundle.getString returns null for an absent key, so a missing meta-data entry leaves
        // channel, apiUrl or jspUrl null rather than at its default.
        try {
            LogUtil.error("EllalorApplication", "getData" + System.currentTimeMillis());
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            channel = metaData.getString("KekeMobAd_CHANNEL");
            apiUrl = metaData.getString("KekeGatewayPortal");
            jspUrl = metaData.getString("KekeJspUrl");
            String baseUrl = SpUtil.getAppValue("baseUrl", "");
            String baseJspUrl = SpUtil.getAppValue("baseJspUrl", "");
            LogUtil.error("EllalorApplication", "getData" + System.currentTimeMillis());
            LogUtil.error("EllalorApplication", "baseUrl" + apiUrl);
            LogUtil.error("EllalorApplication", "baseJspUrl" + jspUrl);
            LogUtil.error("EllalorApplication", "jpush appkey:" + metaData.getString("JPUSH_APPKEY"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getApiUrl() {

        return apiUrl;
    }


    /**
     * Affects every later getApiUrl call; the new value is held only in this static field.
     */
    public static void setApiUrl(String mobileApiUrl) {
        apiUrl = mobileApiUrl;
    }



    public static String getJspUrl() {
        return jspUrl;
    }

    public static void setJspUrl(String mobileJspUrl) {
        jspUrl = mobileJspUrl;
    }

    public static void setUserAgent(String userAgent) {
        EllalorApplication.userAgent = userAgent;
    }

    private void scheduleTasks() {
        //Location Data:
        taskRunner.execute(() -> {
            cityCodes.put("北京市", 1);
            cityCodes.put("上海市", 2);
            cityCodes.put("云南省", 3);
            cityCodes.put("内蒙古自治区", 4);
            cityCodes.put("青海省", 5);
            cityCodes.put("台湾省", 6);
            cityCodes.put("吉林省", 7);
            cityCodes.put("四川省", 8);
            cityCodes.put("天津市", 9);
            cityCodes.put("宁夏回族自治区", 10);
            cityCodes.put("安徽省", 11);
            cityCodes.put("山东省", 12);
            cityCodes.put("山西省", 13);
            cityCodes.put("广东省", 14);
            cityCodes.put("广西壮族自治区", 15);
            cityCodes.put("新疆维吾尔自治区", 16);
            cityCodes.put("江苏省", 17);
            cityCodes.put("江西省", 18);
            cityCodes.put("河北省", 19);
            cityCodes.put("河南省", 20);
            cityCodes.put("浙江省", 21);
            cityCodes.put("海南省", 22);
            cityCodes.put("湖北省", 23);
            cityCodes.put("湖南省", 24);
            cityCodes.put("澳门特别行政区", 25);
            cityCodes.put("甘肃省", 26);
            cityCodes.put("福建省", 27);
            cityCodes.put("西藏自治区", 28);
            cityCodes.put("贵州省", 29);
            cityCodes.put("辽宁省", 30);
            cityCodes.put("重庆市", 31);
            cityCodes.put("陕西省", 32);
            cityCodes.put("黑龙江省", 33);
            cityCodes.put("香港特别行政区", 34);
        });


    }

    /**
     * Example: a stored value of "office" wrapped in quotes returns office; with the default the
     * result is app_test.
     */
    public static String getSsid() {
        return wifiSsid.replace("\"", "");
    }

    public static void setSsid(String ssid) {
        // Null or empty names are ignored and the previous value stays.
        if (!TextUtils.isEmpty(ssid)) {
            wifiSsid = ssid;
        }
    }


    /**
     * Each call builds a new TreeMap, so a caller can add request-specific keys without affecting
     * other callers, and keys iterate sorted, ssid before version; getBaseParams, getRequestParams
     * and createParamMap return exactly this map.
     */
    public static Map<String, Object> getCommonParams() {
        TreeMap<String, Object> mParamMap = new TreeMap<>();
        mParamMap.put("version", 5);
        mParamMap.put("ssid", getSsid());
        return mParamMap;
    }


    public static Map<String, Object> getBaseParams() {
        return getCommonParams();
    }

    public static Map<String, Object> getRequestParams() {
        return getCommonParams();
    }

    public static Map<String, Object> createParamMap() {
        return getCommonParams();
    }

    /**
     * Same result as getLocationId.
     */
    public static int getAreaId() {
        return getLocationId();
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * The Basic* base classes register every screen here, so finishMainActivities closes them all
     * (logout, forced re-login, after registration).
     */
    public static void addActivity(Activity activity) {
        addMainActivity(activity);
    }

    public static void removeActivity(Activity activity) {
        removeMainActivity(activity);
    }

    /**
     * register, registerActivity and attach add to the same list as addActivity, while unregister
     * and detach remove from it; adding one screen twice stores it twice.
     */
    public static void register(Activity activity) {
        addMainActivity(activity);
    }

    public static void unregister(Activity activity) {
        removeMainActivity(activity);
    }

    public static void registerActivity(Activity activity) {
        addMainActivity(activity);
    }

    public static void attach(Activity activity) {
        addMainActivity(activity);
    }

    public static void detach(Activity activity) {
        removeMainActivity(activity);
    }

    /**
     * Closes the purchase flow that registered itself with addSecondaryActivity.
     */
    public static void finishActivities() {
        finishSecondaryActivities();
    }

    public static IWeiboShareAPI getWeiboApi() {
        return weiboApi;
    }

    public static void addMainActivity(Activity activity) {
        mainActivities.add(activity);
    }

    public static void addSecondaryActivity(Activity activity) {
        secondaryActivities.add(activity);
    }

    public static void addModalActivity(Activity activity) {
        modalActivities.add(activity);
    }

    /**
     * Finishes every registered main screen, then empties this list as well as the lists in
     * ActivityStack and ActivityRegistry, so all three are empty afterwards.
     */
    public static void finishMainActivities() {
        for (Activity activity : mainActivities) {
            LogUtil.error("EllalorApplication", activity.getLocalClassName());
            activity.finish();
        }
        mainActivities.clear();
        ActivityStack.activities.clear();
        ActivityRegistry.activities.clear();
    }

    public static void finishSecondaryActivities() {
        for (Activity activity : secondaryActivities) {
            LogUtil.error("EllalorApplication", activity.getLocalClassName());
            activity.finish();
        }
        secondaryActivities.clear();
        // Logged after the clear, so the size shown is 0.
        LogUtil.error("EllalorApplication", "size:" + secondaryActivities.size());
    }

    public static void finishModalActivities() {
        for (Activity activity : modalActivities) {
            LogUtil.error("EllalorApplication", activity.getLocalClassName());
            activity.finish();
        }
        modalActivities.clear();
        LogUtil.error("EllalorApplication", "size:" + modalActivities.size());
    }

    public static void removeMainActivity(Activity activity) {
        // List.remove drops only the first match, so a screen added twice is still listed once
        // after one removal; a screen not in the list is ignored.
        if (mainActivities.contains(activity)) {
            mainActivities.remove(activity);
        }
    }

    public static void removeModalActivity(Activity activity) {
        if (modalActivities.contains(activity)) {
            modalActivities.remove(activity);
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }

    public static IWXAPI getInstance() {
        return wxApi;
    }


    /**
     * Rereads the stored region name on every call and caches it in currentLocation; with nothing
     * stored the result is 北京市.
     */
    public static String getUserLocation() {
        currentLocation = SpUtil.getUserValue("userLocation", "北京市");
        return currentLocation;
    }

    public static int getLocationId() {
        // Example: 上海市 maps to 2, while a name missing from cityCodes gives null.
        Integer locationId = cityCodes.get(getUserLocation());
        LogUtil.error("loc", locationId + "返回的地区值");
        // Null, -1 and 0 all fall back to 1, the id of 北京市, so the result is 1 whenever no usable
        // id is found.
        if (locationId == null || locationId == -1 || locationId == 0)
            locationId = 1;
        return locationId;
    }

    /**
     * Takes effect on the next getLocationId call, because getUserLocation rereads storage.
     */
    public static void setUserLocation(String location) {
        SpUtil.putUserValue("userLocation", location);
    }

    public static void setMyCity(String myCity) {
        EllalorApplication.myCity = myCity;
    }

    public static String getMyCity() {
        return myCity;
    }

    public static float getAccuracy() {
        return accuracy;
    }

    /**
     * longitude, latitude and direction hold whatever a caller last set, and 0.0 before any setter
     * runs.
     */
    public static double getLongitude() {
        return longitude;
    }

    public static void setLongitude(double longitude) {
        EllalorApplication.longitude = longitude;
    }

    public static double getLatitude() {
        return latitude;
    }

    public static void setLatitude(double latitude) {
        EllalorApplication.latitude = latitude;
    }

    public static double getDirection() {
        return direction;
    }

    public static void setDirection(double direction) {
        EllalorApplication.direction = direction;
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * The context must be an Activity; otherwise the cast throws ClassCastException.
     */
    public void setCurrentActivity(Context context){
        currentActivity = (Activity)context;
    }

    public Activity getCurrentActivity(){
        return currentActivity;
    }
    /**
     * An instance field, not static, so it is reached only through the Application object.
     */
    public Activity currentActivity;
}
