// Stand-in for the Baidu Map SDK's MarkerOptions: the Marker it makes keeps the position and extra info.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    public enum MarkerAnimateType { grow }

    private LatLng position;
    private Bundle extraInfo;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /**
     * Icon, rotation, anchor, z-index, dragging, animation and period are ignored in this stub;
     * the real options pass them to the Marker they make.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions rotate(float rotate) {
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType type) {
        return this;
    }

    public MarkerOptions period(int period) {
        return this;
    }

    @Override
    Overlay newOverlay() {
        Marker marker = new Marker();
        marker.setPosition(position);
        marker.extraInfo = extraInfo;
        return marker;
    }
}
