/*
 * Reads device details for the app: the Android ID through the application context's content
 * resolver, the current Wi-Fi connection info and its MAC address, the OS release string, and
 * which phone-call intent action to use, chosen by whether CALL_PHONE is granted.
 */
package com.ellalor.company.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.ellalor.company.global.EllalorApplication;

/**
 * 设备信息：终端识别码、MAC地址、系统版本
 */
public class DeviceUtils {

    public static String getUdid() {
        return Settings.Secure.getString(EllalorApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static WifiInfo getMacAddressSource(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }

    /**
     * Takes the WifiInfo from getMacAddressSource; a null info gives an empty string instead of an
     * exception.
     */
    public static String getMacAddress(Context context, WifiInfo wifiInfo) {
        return wifiInfo != null ? wifiInfo.getMacAddress() : "";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    // ACTION_CALL needs the CALL_PHONE permission, which nothing requests; without it the dialer
    // opens with the number.
    public static String getCallAction(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
    }
}
