/*
 * Shows nearby gas stations on the Baidu map by running a separate nearby POI search for each
 * keyword in a comma-separated app setting. searchPois builds each search with buildNearbyOption,
 * which uses myLocation and a configurable radius. Each search gets its own KeywordPoiListener, so
 * when results arrive they are drawn through showPoiResult tagged with the keyword that produced
 * them.
 */
package com.ellalor.company.car.activity;

import android.text.TextUtils;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.ellalor.company.R;
import com.ellalor.company.base.PoiSearchBaseActivity;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.SpUtil;

/**
 * description：附近的加油站的Activity
 */

public class GasStationActivity extends PoiSearchBaseActivity {
    @Override
    protected String getPageName() {
        return "GasStationActivity";
    }

    @Override
    protected void searchPois() {
        // With no stored keywords, or an empty value, no search runs at all; a value such as "a,b"
        // starts two independent searches.
        String searchKeyWords = SpUtil.getAppValue("gasStationSearchKeywordMore", "");
        if (!TextUtils.isEmpty(searchKeyWords)) {
            String[] keyWords = searchKeyWords.split(",");
            for (String keyWord : keyWords) {
                LogUtil.error("keyword:", keyWord);
                // A new PoiSearch is made per keyword so each one can carry its own listener and
                // keyword label.
                PoiSearch poiSearch = PoiSearch.newInstance();
                poiSearch.setOnGetPoiSearchResultListener(new KeywordPoiListener(keyWord));
                poiSearch.searchNearby(buildNearbyOption(keyWord));
            }
        }
    }

    private PoiNearbySearchOption buildNearbyOption(String keyWord) {
        PoiNearbySearchOption params = new PoiNearbySearchOption();
        // myLocation must already be set when searchPois runs, since every request is centred on
        // it.
        params.keyword(keyWord)
                .location(myLocation)
                .radius(Integer.valueOf(SpUtil.getAppValue("gasStationSearchRadius", "10000")))
                .sortType(PoiSortType.distance_from_near_to_far)
                .pageCapacity(50);
        return params;
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Keeps the keyword its search was started with, so results that arrive out of order are still
     * labelled correctly.
     */
    private class KeywordPoiListener implements OnGetPoiSearchResultListener {
        private String keyword;

        public KeywordPoiListener(String keyWord) {
            keyword = keyWord;
        }

        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Results that fail checkSearchResult are dropped without drawing or logging.
            if (checkSearchResult(poiResult)) {
                // A search can finish after the map view is gone; drawing is skipped in that case.
                if (mapView != null) {
                    showPoiResult(poiResult, keyword);
                }
                LogUtil.error(tag, keyword);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            // 不处理Poi详情
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            // 不处理
        }
    }

}
