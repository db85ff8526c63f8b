// Stand-in for the Baidu Map SDK's UiSettings: there are no map gestures here to switch.
package com.baidu.mapapi.map;

public class UiSettings {
    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
