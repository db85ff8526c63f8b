/*
 * Wraps the Baidu LocationClient in an eagerly created singleton and fans its results out to
 * registered observers. getClient builds the client on first use, registers the inner listener and
 * applies the options from configureClient. On a GPS or network fix, the listener copies city,
 * province, direction and coordinates into EllalorApplication's static setters and into one shared
 * LocationInfo, then notifies every observer. Any other result type counts as a failure: only the
 * first one shows a toast and calls onLocationFailed on the observers, and later ones are only
 * logged.
 */
package com.ellalor.company.main.manager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ellalor.company.entities.LocationInfo;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.ToastUtil;

import java.util.ArrayList;

// 处理百度定位的类
public class LocationManager {
    private ArrayList<LocationObserver> observers;
    private LocationClient locationClient;
    private LocationClientOption.LocationMode locationMode;
    private BaiduLocationListener listener;
    private static LocationManager instance = new LocationManager();
    /**
     * Set to false after the first failed result and never set back, so across the singleton's
     * lifetime only one failure reaches the toast and the observers.
     */
    private boolean firstFailure = true;

    //定位的observer，定位结果会发送给所有注册的observer
    public interface LocationObserver {
        public void onLocationReceived(LocationInfo locationInfo);  //定位成功
        public void onLocationFailed();   //定位失败
    }

    // 处理百度定位结果的类
    public class BaiduLocationListener implements BDLocationListener {
        /**
         * One LocationInfo is reused for every fix, so observers always receive the same object.
         * Its fields are overwritten in place on the next fix, and any observer that kept the
         * reference sees the new values.
         */
        private LocationInfo locationInfo = new LocationInfo();
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result is dropped before classification: it is not counted as a failure and
            // not logged.
            if (location == null) {
                return;
            }
            int errContent = location.getLocType();
            switch (errContent) {
                case 61:  //GPS定位结果
                case 161: //网络定位结果
                    handleLocation(location);
                    break;
                default:
                    if(firstFailure){
                        firstFailure = false;
                        ToastUtil.showToast("定位失败请检查您的网络设置,以及定位权限设置");
                        notifyManagerFailure();
                    }
                    break;
            }
            LogUtil.debug("LocationManager", "返回定位结果" + errContent);
        }

        private void notifyManagerFailure() {
            LocationManager.this.notifyFailure();
        }

        //处理百度定位过来的数据
        private void handleLocation(BDLocation location) {
            // The application-wide values are written before observers are notified, so an
            // observer that reads EllalorApplication during its callback already sees this fix.
            double direction = location.getDirection();
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            EllalorApplication.setMyCity(location.getCity());
            EllalorApplication.setUserLocation(location.getProvince());
            EllalorApplication.setDirection(direction);
            EllalorApplication.setLatitude(latitude);
            EllalorApplication.setLongitude(longitude);
            locationInfo.setDirection(direction);
            locationInfo.setLongtitude(longitude);
            locationInfo.setLatitude(latitude);
            LocationManager.this.notifyLocation(locationInfo);
        }
    }

    private LocationManager() {
        observers = new ArrayList<>();
        locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
    }

    public static LocationManager getInstance() {
        return instance;
    }

    /**
     * The first call creates the client with the application context, attaches the listener and
     * configures it. Later calls return the same client, so start and stop act on one shared
     * instance.
     */
    public LocationClient getClient() {
        if (locationClient == null) {
            locationClient = new LocationClient(EllalorApplication.getAppContext());  //声明LocationClient类
            listener = new BaiduLocationListener();
            locationClient.registerLocationListener(listener);      //注册监听函数
            configureClient();
        }
        return locationClient;
    }

    /**
     * Needs locationClient to be set already, so call it only after getClient has created the
     * client; otherwise the final setLocOption has no client to act on.
     */
    public void configureClient() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(locationMode);//设置定位模式
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setScanSpan(15000);//设置发起定位请求的间隔,单位ms
        option.setIsNeedAddress(true);//设置是否需要地址信息
        option.setOpenGps(true);//设置是否使用gps
        option.setLocationNotify(false);//设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIgnoreKillProcess(true);//设置是否在stop的时候杀死定位进程
        option.setEnableSimulateGps(false);//设置是否需要过滤gps仿真结果
        locationClient.setLocOption(option);
    }

    /**
     * Duplicates are detected with equals, so adding the same observer twice leaves a single entry
     * and it is notified once per result.
     */
    public void addObserver(LocationObserver locationObserver) {
        if (!observers.contains(locationObserver)) {
            observers.add(locationObserver);
        }
    }

    public void removeObserver(LocationObserver locationObserver) {
        if (observers.contains(locationObserver)) {
            observers.remove(locationObserver);
        }
    }

    /**
     * Loops over the live list, so an observer must not add or remove observers from inside its
     * callback, or the iteration throws ConcurrentModificationException.
     */
    public void notifyLocation(LocationInfo locationInfo) {
        for (LocationObserver observer : observers) {
            observer.onLocationReceived(locationInfo);
        }
    }

    public void notifyFailure() {
        for (LocationObserver observer : observers) {
            observer.onLocationFailed();
        }
    }
}
