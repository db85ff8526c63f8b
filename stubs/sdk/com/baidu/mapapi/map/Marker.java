// Stand-in for the Baidu Map SDK's Marker: keeps the position and extra info the code reads back (nothing is drawn here).
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private volatile LatLng position;
    Bundle extraInfo;

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
    }

    public void setRotate(float rotate) {
    }

    /**
     * Ignored: the SDK would hide the marker.
     */
    public void setVisible(boolean visible) {
    }

    public void setToTop() {
        // last in the map's list is on top
        if (map.overlays.remove(this)) {
            map.overlays.add(this);
        }
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
