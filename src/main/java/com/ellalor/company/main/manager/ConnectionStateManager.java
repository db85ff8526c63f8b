/*
 * Keeps a registry of listeners for Wi-Fi connection changes behind a lazily created singleton
 * whose getter is synchronized. The listener list is a public static field, so one list is shared
 * by the whole process and can be reached without the instance. addListener and removeListener
 * ignore null, and the same listener may be added more than once.
 */
package com.ellalor.company.main.manager;

import java.util.ArrayList;

/**
 * wifi状态管理类
 * listener用来接收state的状态信息
 */

public class ConnectionStateManager {
    public static ArrayList<ConnectionStateListener> listeners = new ArrayList<>();
    private static ConnectionStateManager instance;

    private ConnectionStateManager() {
    }

    public static synchronized ConnectionStateManager getInstance() {
        if (instance == null) {
            instance = new ConnectionStateManager();
        }
        return instance;
    }

    public void addListener(ConnectionStateListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectionStateListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public interface ConnectionStateListener {
        public void onConnectionChanged(boolean isWifiConnected, int WIFI_ConnectState);
    }
}
