// Stand-in for the Baidu Map SDK's BitmapDescriptorFactory (called from field initialisers, so it loads nothing).
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
