/*
 * Carries the outcome of one connectivity change, published over EventBus.
 */
package com.ellalor.company.main.event;

public class NetworkConnEvent {
    public boolean isConnetKKJLWifi; //是否连接的是指定的wifi
    public String connectedWifiSsid;
}
