// Stand-in for the Baidu Map SDK's Polyline (only a listener parameter type in the app).
package com.baidu.mapapi.map;

public final class Polyline extends Overlay {
}
