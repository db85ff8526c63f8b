// Stand-in for the Baidu Map SDK's BitmapDescriptor: a marker image (nothing is drawn here).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    /**
     * Empty here; the SDK frees the bitmap.
     */
    public void recycle() {
    }
}
