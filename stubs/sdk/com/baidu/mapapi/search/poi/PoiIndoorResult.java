// Stand-in for the Baidu Map SDK's PoiIndoorResult (a listener parameter type; no indoor search is made).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
