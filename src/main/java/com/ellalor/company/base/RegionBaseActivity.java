/*
 * Reads a three-level province, city and district XML asset into provinceNames and two maps keyed
 * by name. loadProvinceData, also reached through initProvinceData, walks the file once with a
 * pull parser. It collects names while inside each element, then stores a city's districts at the
 * city's end tag and a province's cities at the province's end tag. The alias fields refer to the
 * same two map objects, so filling one fills all of them. A read or parse failure is only logged.
 */
package com.ellalor.company.base;

import android.util.Xml;

import com.ellalor.company.utils.LogUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带省市区数据的基类Activity，数据来自assets中的xml（province/city/district三层）
 */
public abstract class RegionBaseActivity extends BasicActivity {
    protected String[] provinceNames;
    // 省名 -> 该省的城市
    protected Map<String, String[]> citiesMap = new HashMap<>();
    // 城市名 -> 该市的区县
    protected Map<String, String[]> districtsMap = new HashMap<>();
    // The other versions' names for the same two maps, and for the selection they keep themselves.
    protected Map<String, String[]> cityMap = citiesMap;
    protected Map<String, String[]> citiesByProvince = citiesMap;
    protected Map<String, String[]> districtMap = districtsMap;
    protected Map<String, String[]> districtsByCity = districtsMap;
    protected String currentProvince;
    protected String currentCity;
    protected String currentDistrict;
    protected String currentProvinceName;
    protected String currentCityName;
    protected String currentDistrictName;

    protected void initProvinceData(String fileName) {
        loadProvinceData(fileName);
    }

    protected void loadProvinceData(String fileName) {
        try (InputStream in = getAssets().open(fileName)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            List<String> provinces = new ArrayList<>();
            List<String> cities = new ArrayList<>();
            List<String> districts = new ArrayList<>();
            String province = null;
            String city = null;
            // For example, <province name="A"><city name="B"><district
            // name="C"/></city></province> yields provinceNames [A], citiesMap A -> [B] and
            // districtsMap B -> [C].
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // getName is null for text and document events, which is why the tags are compared
                // with "province".equals(name) and not name.equals(...).
                String name = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    if ("province".equals(name)) {
                        province = parser.getAttributeValue(null, "name");
                        provinces.add(province);
                        // The working lists are cleared when a new province or city opens and
                        // copied with toArray when it closes, so each map value is its own array
                        // even though the lists are reused.
                        cities.clear();
                    } else if ("city".equals(name)) {
                        city = parser.getAttributeValue(null, "name");
                        cities.add(city);
                        districts.clear();
                    } else if ("district".equals(name)) {
                        districts.add(parser.getAttributeValue(null, "name"));
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("city".equals(name)) {
                        // Keyed by city name alone, so two cities with the same name in different
                        // provinces share one entry, and the later one replaces the earlier.
                        districtsMap.put(city, districts.toArray(new String[0]));
                    } else if ("province".equals(name)) {
                        citiesMap.put(province, cities.toArray(new String[0]));
                    }
                }
            }
            // Assigned only after the whole document has been parsed, so after a failure
            // provinceNames keeps its previous value while the maps may hold entries read before
            // the error.
            provinceNames = provinces.toArray(new String[0]);
        } catch (IOException | XmlPullParserException e) {
            // Only the exception message is logged, and the try-with-resources still closes the
            // asset stream.
            LogUtil.error(tag, "读取省市区数据失败:" + e.getMessage());
        }
    }
}
