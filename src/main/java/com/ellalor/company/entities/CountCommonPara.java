/*
 * Base set of parameters sent with count and log events, filled in automatically when an instance
 * is created. Every field initializer runs at construction and reads the device id, MAC address,
 * screen size and density, app version, channel, location, SSID and stored user id from the
 * application and utility classes. The values are therefore a snapshot of that moment. Subclasses
 * such as AdPara and ExceptionPara add their own fields on top, and setters let callers override
 * any captured value.
 */
package com.ellalor.company.entities;

import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.DeviceUtils;
import com.ellalor.company.utils.DisplayUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;

public class CountCommonPara {
    /**
     * A fixed version string, separate from app_version below, which is read from the installed
     * app.
     */
    protected String version = "1.0.0";   //版本号
    protected String appid = "1002";
    /**
     * This and the following initializers run in declaration order each time an instance is
     * constructed, so every construction performs several device and application lookups.
     */
    protected String udid = DeviceUtils.getUdid(); //终端识别码
    protected String mac_addr =
            DeviceUtils.getMacAddress(EllalorApplication.getContext(), DeviceUtils.getMacAddressSource(EllalorApplication.getContext())); //mac地址
    /**
     * Captured once at construction, so an event built earlier and sent later carries the earlier
     * time unless setAction_time is called.
     */
    protected String action_time = NumberUtils.getCurrentTime();
    /**
     * log_type is the only field with no initializer and stays 0 until setLog_type is called.
     */
    protected int log_type;
    /**
     * Location is copied from the application when the object is created, so it reflects whatever
     * the application holds at that moment.
     */
    protected double lng = EllalorApplication.getLongitude();
    protected double lat = EllalorApplication.getLatitude();
    /**
     * A boxed Long read through SpUtil under the key userId, with 0 as the default.
     */
    protected Long keke_user_id = SpUtil.getLong("userId", 0l);
    protected String ssid = EllalorApplication.getSsid();
    protected String divice_type = "android";
    protected String os_version = DeviceUtils.getOsVersion(); //操作系统版本
    /**
     * Concatenation turns the int width into its decimal text; for example, 1080 becomes "1080".
     * The height below is handled the same way.
     */
    protected String os_width = "" + DisplayUtil.getScreenWidth(EllalorApplication.getContext());
    protected String os_height = "" + DisplayUtil.getScreenHeight(EllalorApplication.getContext());
    protected String os_density = DisplayUtil.getScreenDensity(EllalorApplication.getContext());
    /**
     * Read from a static field of the application rather than a getter, so it takes whatever value
     * that field holds at construction.
     */
    protected String channel = EllalorApplication.channel; //渠道号
    protected String app_version = NumberUtils.getAppVersion(EllalorApplication.getContext());  // app版本号

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public int getLog_type() {
        return log_type;
    }

    public void setLog_type(int log_type) {
        this.log_type = log_type;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * Auto-unboxes the stored Long; the setter takes a primitive long, so values set through it
     * are never null.
     */
    public long getKeke_user_id() {
        return keke_user_id;
    }

    public void setKeke_user_id(long keke_user_id) {
        this.keke_user_id = keke_user_id;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getDivice_type() {
        return divice_type;
    }

    public void setDivice_type(String divice_type) {
        this.divice_type = divice_type;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getOs_width() {
        return os_width;
    }

    public void setOs_width(String os_width) {
        this.os_width = os_width;
    }

    public String getOs_height() {
        return os_height;
    }

    public void setOs_height(String os_height) {
        this.os_height = os_height;
    }

    public String getOs_density() {
        return os_density;
    }

    public void setOs_density(String os_density) {
        this.os_density = os_density;
    }
}
