/*
 * Labels the current connection and records the label with EllalorApplication.setSsid. Wi-Fi gives
 * the SSID reported by WifiManager, ethernet and mobile data give fixed labels, and no usable
 * network gives the same default the method starts with.
 */
package com.ellalor.company.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ellalor.company.global.EllalorApplication;

public class NetworkUtil {

    public static String getNetworkSsid(Context context) {
        // This default is also returned when the active network is some other type, or when
        // reading Wi-Fi info throws. In those two cases setSsid is not called.
        String mSsid = "ellalor_test";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        if (info != null && info.isAvailable()) {
            String name = info.getTypeName();
            LogUtil.debug("BroadcastReceiver", name);
            // 如果当前的网络连接成功并且网络连接可用
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                // A null WifiManager or WifiInfo surfaces here as a NullPointerException, which is
                // only logged.
                try {
                    WifiInfo wifiInfo = mWifiManager.getConnectionInfo();

                    // The platform often reports the SSID wrapped in double quotes, and it is
                    // stored unchanged.
                    mSsid = wifiInfo.getSSID();
                    EllalorApplication.setSsid(mSsid);
                } catch (NullPointerException e) {
                    LogUtil.error("WiFiUtil", e.getMessage());
                }
            } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                mSsid = "cableNet";
                EllalorApplication.setSsid(mSsid);
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                mSsid = "3gNet";
                EllalorApplication.setSsid(mSsid);
            }
        } else {
            mSsid = "ellalor_test";
            EllalorApplication.setSsid(mSsid);
            LogUtil.debug("BroadcastReceiver", "没有可用网络");

        }

        return mSsid;
    }
}
