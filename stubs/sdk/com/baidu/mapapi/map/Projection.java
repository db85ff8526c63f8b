// Stand-in for the Baidu Map SDK's Projection: Web-Mercator screen point of a LatLng around the map's centre and zoom.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng point) {
        int cx = map.mapView.getWidth() / 2;
        int cy = map.mapView.getHeight() / 2;
        if (map.target == null) {
            return new Point(cx, cy);
        }
        double scale = 256 * Math.pow(2, map.zoom);
        return new Point((int) Math.round(cx + (x(point) - x(map.target)) * scale),
                (int) Math.round(cy + (y(point) - y(map.target)) * scale));
    }

    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double y(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
