/*
 * Searches the map around the current location for gas stations by running one nearby search per
 * configured keyword. searchPoi reads the comma-separated keyword list, and buildSearchOption
 * turns each keyword into search parameters. A separate KeywordSearchListener for each search
 * passes valid results, tagged with its keyword, to the base class handlePoiResult.
 */
package com.ellalor.company.me.activity;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.base.PoiSearchBaseActivity;

public class GasStationActivity extends PoiSearchBaseActivity {

	@Override
	protected void searchPoi() {
		String jsonString = PrefsUtils.getConfigString("gasStationSearchKeywordMore", "");
		// If the keyword setting is empty or unset, no search starts. Each keyword gets its own
		// PoiSearch, so results arrive separately per keyword.
		if (!TextUtils.isEmpty(jsonString)) {
			String[] keys = jsonString.split(",");
			for (String key : keys) {
				Logger.info("keyword:", key);
				PoiSearch mPoiSearch = PoiSearch.newInstance();
				mPoiSearch.setOnGetPoiSearchResultListener(new KeywordSearchListener(key));
				mPoiSearch.searchNearby(buildSearchOption(key));
			}
		}
	}

	private PoiNearbySearchOption buildSearchOption(String keyword) {
		PoiNearbySearchOption params = new PoiNearbySearchOption();
		// The radius comes from configuration with a default of 10000; a non-numeric setting makes
		// Integer.valueOf throw NumberFormatException. Results are sorted nearest first, with at
		// most 50 per page.
		params.keyword(keyword).location(currentLocation)
				.radius(Integer.valueOf(PrefsUtils.getConfigString("gasStationSearchRadius", "10000")))
				.sortType(PoiSortType.distance_from_near_to_far).pageCapacity(50);
		return params;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	@Override
	public void onClick(View v) {

	}

	private class KeywordSearchListener implements OnGetPoiSearchResultListener {

		/**
		 * Stored so that each result is handled with the keyword that produced it.
		 */
		private String keyword;

		public KeywordSearchListener(String keyword) {
			this.keyword = keyword;
		}

		@Override
		public void onGetPoiResult(PoiResult result) {
			// Results that fail the base class validity check are dropped.
			if (isResultValid(result)) {
				handlePoiResult(result, keyword);
			}
		}

		@Override
		public void onGetPoiDetailResult(PoiDetailResult arg0) {
		}
	}
}
