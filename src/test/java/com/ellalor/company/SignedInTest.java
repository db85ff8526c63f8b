package com.ellalor.company;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.main.SplashActivity;
import com.ellalor.company.main.service.MyLocationService;
import com.ellalor.company.utils.SpUtil;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** A signed-in driver or passenger in the main screen, with the phone's location service. */
public abstract class SignedInTest extends AppTest {
    protected ActivityController<MainActivity> main;
    private ServiceController<MyLocationService> service;

    /** A new process: no progress dialog of an earlier test. */

    /** Leaves the app: its fragments, pollers and location service end with it. */
    @After
    public void leave() {
        // The service ends first, then the screen. The shared location is cleared last, so the
        // next test starts without one.
        if (service != null) service.destroy();
        if (main != null) main.pause().stop().destroy();
        LocationClient.setLocation(null);
    }

    /** A driver with a bound pad of roleType 2 (A) or 3 (B), on the pad's Wi-Fi. */
    protected JSONObject driver(String phone, int roleType) {
        return driver(phone, roleType, p -> { });
    }

    /** The same driver, with more of its profile set before it signs in. */
    protected JSONObject driver(String phone, int roleType, Consumer<JSONObject> more) {
        JSONObject u = signIn(phone, p -> {
            p.put("padBind", 1);
            p.put("roleType", roleType);
            // The SSID ends with the phone's digits from the eighth on, so an 11-digit phone gives
            // its last four.
            p.put("wifi_ssid", "kkjl_" + phone.substring(7));
            p.put("icCard", "1000113300001234");
            p.put("cardType", "zsh");
            more.accept(p);
        });
        // Set after sign-in, because signIn's request already sends the SSID that was current
        // before it.
        EllalorApplication.setSsid(u.getString("wifi_ssid"));
        return u;
    }

    /** Hire purchase of the pad whose first instalment fell due two months ago and is unpaid. */
    protected static void overdue(JSONObject u) {
        u.put("stage", new JSONObject().fluentPut("startDate", LocalDate.now().minusMonths(3).toString()).fluentPut("stages_count", 12)
                .fluentPut("installmentType", 2).fluentPut("installmentMoney", 240).fluentPut("status", 5));
    }

    /** From the app's start (splash), the main screen's fragment after a tap on the tab (0 = the first tab it opens with). */
    protected Fragment open(int tab) {
        // The splash runs once per test; later calls only switch tabs on the same screen.
        if (main == null) {
            Intent next = nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
            // Fails if the splash started any screen other than the main one.
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            main = Robolectric.buildActivity(MainActivity.class, next).setup();
        }
        // Tab 0 means no tap, so the fragment the screen opens with is returned.
        if (tab != 0) main.get().findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the fragment and its view must exist, because a fragment that is still being
        // created has no view yet.
        idleUntil(() -> main.get().getSupportFragmentManager().findFragmentById(R.id.fl_container) != null
                && main.get().getSupportFragmentManager().findFragmentById(R.id.fl_container).getView() != null);
        return main.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** The phone's location service, sending its heartbeat every second from this place. */
    protected void drive(double lat, double lng) {
        LocationClient.setLocation(new BDLocation(61, lat, lng, 0, "北京市", "北京市"));
        // Later calls only move the location; the service is built once per test.
        if (service == null) {
            // Set before the service is built, so the service finds the one-second interval from
            // its start.
            SpUtil.putAppValue("appClientIntervalSecond", 1);
            service = Robolectric.buildService(MyLocationService.class).create();
        }
    }

    /** A finished trip of this user as driver, started daysAgo days ago. */
    protected JSONObject trip(JSONObject u, int daysAgo, double km, double income) {
        String start = LocalDateTime.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // Ids follow on from 90000 by the number of routes already held, so the first trip gets
        // 90000 and the next 90001.
        long id = 90000 + server.routes.size();
        // true keeps the fields in the order they are put.
        JSONObject r = new JSONObject(true);
        r.fluentPut("id", id).fluentPut("routeId", id).fluentPut("userId", u.get("id")).fluentPut("userType", 1)
                .fluentPut("distance", km).fluentPut("income", income).fluentPut("oil", income).fluentPut("delFlag", 0)
                .fluentPut("routeStatus", 300).fluentPut("startTime", start).fluentPut("createTime", start).fluentPut("endTime", start)
                .fluentPut("startPointName", "建国路").put("endPointName", "中关村");
        server.routes.add(r);
        return r;
    }

    /** The screen that the user's tap in from opened, started with its intent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** idleUntil for what takes longer (polling that gives up): up to four of its rounds. */
    protected static void idleLonger(BooleanSupplier condition) {
        // Up to four idleUntil waits in a row; the fourth timeout is thrown on.
        for (int i = 0; ; i++) {
            try {
                idleUntil(condition);
                return;
            } catch (AssertionError e) {
                if (i == 3) throw e;
            }
        }
    }

    /** The pager page whose record list has rows. */
    protected static RecyclerView filledList(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.rv_exchange_oil);
            // The first page with rows is returned; null when no page has any.
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) return list;
        }
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
