// Stand-in for the Baidu Map SDK's PoiResult: no search service here finds a place, so there is no list.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    public List<PoiInfo> getAllPoi() {
        return null;
    }
}
