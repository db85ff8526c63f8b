// Stand-in for the Baidu Map SDK's PoiNearbySearchOption: the query of a nearby search (keyword, centre, radius in metres).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
    String keyword = "";
    LatLng location;
    int radius;

    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public PoiNearbySearchOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Ignored here, as is pageCapacity; this search always sorts nearest first.
     */
    public PoiNearbySearchOption sortType(PoiSortType sortType) {
        return this;
    }

    public PoiNearbySearchOption pageCapacity(int pageCapacity) {
        return this;
    }
}
