/*
 * Robolectric tests of the car tab's service screens: nearby gas stations, pad service outlets,
 * the outlet franchise page and the traffic-violation query. Each test first calls openCarTab,
 * which starts the app through the splash and signs in a driver with a bound pad, then opens a
 * screen from the tab's options with tap and open. The gas-station search is fed from the static
 * PoiSearch.places list, which a test fills before opening the map and clearPlaces empties
 * afterwards. Installed map apps are simulated with install, and started intents are read from
 * each activity's shadow.
 */
package com.ellalor.company.car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.ellalor.company.R;
import com.ellalor.company.ScreensTest;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.main.SplashActivity;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.view.WebViewWithProgress;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class CarServicesTest extends ScreensTest {
    /**
     * Spans every latitude and longitude, so getMarkersInBounds returns every marker on the map.
     */
    private static final LatLngBounds WORLD = new LatLngBounds.Builder().include(new LatLng(-90, -180)).include(new LatLng(90, 180)).build();

    /** Starts the app (the splash loads the settings) as a driver of role B standing at (lat, lng), and opens the car tab's options. */
    private void openCarTab(String phone, double lat, double lng) {
        // Set before the app starts, so the distances the screens show are measured from this
        // point.
        EllalorApplication.setLatitude(lat);
        EllalorApplication.setLongitude(lng);
        nextStarted(open(SplashActivity.class, null));
        // padBind 1 with roleType 3 opens the owner-B car page, whose options row holds the
        // service links.
        openTab(R.id.rb_tab_car, phone, u -> {
            u.put("padBind", 1);
            u.put("roleType", 3);
        });
        scrollTo(R.id.rcv_car_container, 3, R.id.tv_car_pos);
    }

    @After
    public void clearPlaces() {
        // PoiSearch.places is static, so without this a test's stations would carry into the next
        // test; f4NoStationNearbyAndNoMapApp needs the list empty.
        PoiSearch.places.clear();
    }

    private static List<Marker> markers(MapView map) {
        return map.getMap().getMarkersInBounds(WORLD);
    }

    /**
     * Registers a bare package with Robolectric's package manager, so the app's check for an
     * installed map app finds it.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = 1;
        shadowOf(EllalorApplication.getAppContext().getPackageManager()).installPackage(info);
    }

    /** F4: the nearby Sinopec stations are marked; tapping one shows it and "go there" hands it to the map app. */
    @Test
    public void f4GasStationsNearbyAndNavigation() {
        // The test expects one marker from these three places: the Shunyi station is about 30 km
        // from the driver, and the third is not a Sinopec station.
        PoiSearch.places.add(poi("中石化建国门加油站", 39.9087, 116.4305));
        PoiSearch.places.add(poi("中石化顺义加油站", 40.1300, 116.6540));
        PoiSearch.places.add(poi("中石油东单加油站", 39.9100, 116.4200));
        openCarTab("13800000021", 39.9087, 116.4605);
        GasStationActivity gas = open(GasStationActivity.class, tap(R.id.tv_gas_navigation));
        MapView map = gas.findViewById(R.id.bmapView);
        // The search answers asynchronously, so the looper is run until the marker appears.
        idleUntil(() -> markers(map).size() == 1);
        map.getMap().tapMarker(markers(map).get(0));
        assertEquals(View.VISIBLE, gas.findViewById(R.id.view_gas).getVisibility());
        assertEquals("1. 中石化建国门加油站", text(gas, R.id.tv_gas_name));
        // Both points share latitude 39.9087 and differ by 0.03° of longitude: 0.03 × 111.32 km ×
        // cos 39.9087° ≈ 0.03 × 111.32 × 0.767 ≈ 2.56 km.
        assertEquals("距离: 2.56公里", text(gas, R.id.tv_gas_distance));

        install("com.autonavi.minimap");
        click(gas.findViewById(R.id.rl_go_there));
        // Only the Gaode package is installed, so the chooser hides the Baidu option.
        assertEquals(View.GONE, DialogUtil.currentDialog.findViewById(R.id.tv_baidu_map).getVisibility());
        click(DialogUtil.currentDialog.findViewById(R.id.tv_gaode_map));
        Intent nav = shadowOf(gas).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertTrue(nav.getDataString().contains("poiname=中石化建国门加油站"));
    }

    /** F4: with no station nearby the map says so; without a map app "go there" asks for one. */
    @Test
    public void f4NoStationNearbyAndNoMapApp() {
        openCarTab("13800000022", 39.9087, 116.4605);
        GasStationActivity gas = open(GasStationActivity.class, tap(R.id.tv_gas_navigation));
        // With places empty, the search returns nothing and the screen reports it in a toast.
        idleUntil(() -> "没有搜索到结果".equals(ShadowToast.getTextOfLatestToast()));
        click(gas.findViewById(R.id.rl_go_there));
        assertEquals("请先安装百度或高德地图", ShadowToast.getTextOfLatestToast());
    }

    /** F5: the pad service outlets are marked; tapping one shows it, navigates with Baidu Map and calls it. */
    @Test
    public void f5ServiceOutletsNavigateAndCall() {
        openCarTab("13800000023", 39.9800, 116.3200);
        ServiceNetposActivity pos = open(ServiceNetposActivity.class, tap(R.id.tv_service_pad));
        MapView map = pos.findViewById(R.id.service_netpos_mapview);
        idleUntil(() -> markers(map).size() == 2);
        // Picks the Haidian outlet by its exact latitude instead of by its index in the marker
        // list.
        Marker haidian = markers(map).stream().filter(m -> m.getPosition().latitude == 39.9834).findFirst().get();
        map.getMap().tapMarker(haidian);
        assertEquals("星驰服务网点(海淀)", text(pos, R.id.tv_servicepos_name));
        assertEquals("电话: 01062000002", text(pos, R.id.tv_servicepos_phone));
        // From (39.98, 116.32) to (39.9834, 116.3162): 0.0034° north ≈ 0.38 km and 0.0038° west ≈
        // 0.32 km; √(0.38² + 0.32²) ≈ 0.5 km.
        assertEquals("距离: 0.5公里", text(pos, R.id.tv_servicepos_distance));

        install("com.baidu.BaiduMap");
        click(pos.findViewById(R.id.tv_go_there));
        Dialog nav = ShadowDialog.getLatestDialog();
        // This time only Baidu Map is installed, so the Gaode option is the one hidden.
        assertEquals(View.GONE, nav.findViewById(R.id.tv_gaode_map).getVisibility());
        click(nav.findViewById(R.id.tv_baidu_map));
        Intent baidu = shadowOf(pos).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertTrue(baidu.getDataString().contains("destination=latlng:39.9834,116.3162|星驰服务网点(海淀)"));

        click(pos.findViewById(R.id.tv_contact_servicepos));
        click(DialogUtil.currentDialog.findViewById(R.id.tv_dialog_ok));
        Intent call = shadowOf(pos).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction()); // the call permission is not granted
        assertEquals("01062000002", call.getData().getSchemeSpecificPart().trim());
    }

    /** F6: "join" on the outlets page opens the franchise page the gateway serves for this signed-in user. */
    @Test
    public void f6ApplyToBecomeAnOutlet() throws Exception {
        openCarTab("13800000024", 39.9087, 116.4605);
        ServiceNetposActivity pos = open(ServiceNetposActivity.class, tap(R.id.tv_service_pad));
        click(pos.findViewById(R.id.tv_head_extend));
        Intent join = shadowOf(pos).getNextStartedActivity();
        HelpCenterActivity web = open(HelpCenterActivity.class, join);
        // The page must come from the same gateway as the API, so its body is fetched from the
        // test server and checked for the franchise heading.
        String url = shadowOf(((WebViewWithProgress) web.findViewById(R.id.web_help)).getWebView()).getLastLoadedUrl();
        assertTrue(url.startsWith(EllalorApplication.getApiUrl()));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("网点加盟"));
        }
    }

    /** F7: "traffic violations" opens the query page named in the settings. */
    @Test
    public void f7TrafficViolationQuery() {
        openCarTab("13800000025", 39.9087, 116.4605);
        HelpCenterActivity web = open(HelpCenterActivity.class, tap(R.id.tv_peccancy_query));
        String url = shadowOf(((WebViewWithProgress) web.findViewById(R.id.web_help)).getWebView()).getLastLoadedUrl();
        // The query page's address comes from the settings that the splash loaded from the test
        // server.
        assertEquals(server.baseUrl() + "peccancy.html", url);
        assertEquals(web.getString(R.string.title_peccancy_query), text(web, R.id.tv_title));
    }

    /**
     * Builds a search result whose address is the name plus "地址", e.g. poi("A", …) has address
     * "A地址".
     */
    private static PoiInfo poi(String name, double lat, double lng) {
        PoiInfo p = new PoiInfo();
        p.name = name;
        p.address = name + "地址";
        p.location = new LatLng(lat, lng);
        return p;
    }
}
