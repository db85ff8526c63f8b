// Stand-in for the Baidu Location SDK's LocationClient: there is no positioning here; a started client hands its listeners, on the main thread, the fix a test gave setLocation.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final List<LocationClient> startedClients = new CopyOnWriteArrayList<>();
    private static BDLocation location;
    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    /** Test hook: the fix that started clients report now and on each start. */
    public static void setLocation(BDLocation fix) {
        location = fix;
        for (LocationClient client : startedClients) {
            client.deliver();
        }
    }

    /**
     * Ignored: there is no scan span, so a fix comes only on start and setLocation, never
     * repeatedly.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        startedClients.add(this);
        deliver();
    }

    public void stop() {
        startedClients.remove(this);
    }

    public boolean isStarted() {
        return startedClients.contains(this);
    }

    private void deliver() {
        final BDLocation fix = location;
        if (fix != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(fix);
                }
            });
        }
    }
}
