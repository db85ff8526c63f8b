/*
 * Runs MyLocationService under Robolectric and feeds it fixes through LocationClient.setLocation.
 * The first test checks that a fix becomes a trip heartbeat whose answer is posted on EventBus.
 * The second checks that a heartbeat refused for a frozen account shows a dialog. Both tests set
 * appClientIntervalSecond to 1 before they create the service. Both clear the fed location and
 * destroy the service in finally, so a failed assertion does not carry them into the next test.
 */
package com.ellalor.company.main.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.ellalor.company.AppTest;
import com.ellalor.company.R;
import com.ellalor.company.RouteEntity;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MyLocationServiceTest extends AppTest {
    /**
     * JUnit builds a new instance for each test method, so this list starts empty in every test.
     */
    private final List<RouteEntity> heard = new ArrayList<>();

    /**
     * With no thread mode given, EventBus calls this on the posting thread, and only while this
     * instance is registered, which only the heartbeat test does.
     */
    @Subscribe
    public void onRoute(RouteEntity route) {
        heard.add(route);
    }

    /** J1: the service sends each location fix as the trip heartbeat and posts the trip the gateway answers. */
    @Test
    public void j1_heartbeatMovesTheTrip() {
        JSONObject driver = signIn("13800000071", u -> u.put("padBind", 1));
        JSONObject trip = new JSONObject();
        // The server gets one trip for this driver: userType 1, routeStatus 100, distance 0,
        // starting at the given lat and lng.
        trip.fluentPut("id", 1L).fluentPut("userId", driver.getLongValue("id")).fluentPut("userType", 1)
                .fluentPut("routeStatus", 100).fluentPut("distance", 0.0).fluentPut("lat", 39.9087).put("lng", 116.4605);
        server.routes.add(trip);
        SpUtil.putAppValue("appClientIntervalSecond", 1); // the gateway's heartbeat interval, as the splash stores it
        EventBus.getDefault().register(this);
        ServiceController<MyLocationService> service = Robolectric.buildService(MyLocationService.class).create();
        try {
            // The fix is at a different point from the trip's start, so the heartbeat has a
            // distance to add. The wait ends at the first RouteEntity the service posts.
            LocationClient.setLocation(new BDLocation(61, 39.9834, 116.3162, 90f, "北京市", "北京市"));
            idleUntil(() -> !heard.isEmpty());
            RouteEntity route = heard.get(0);
            assertEquals(100, route.getStatus());
            assertEquals(1, route.getUserType());
            // The posted route's distance must equal the one now stored on the server's trip
            // within 0.01, and be near 15 within 3 for this move.
            assertEquals(trip.getDoubleValue("distance"), route.getDistance(), 0.01);
            assertEquals(15.0, route.getDistance(), 3.0);
            // The server's trip now holds the fix's latitude, which shows that the heartbeat moved
            // it.
            assertEquals(39.9834, trip.getDoubleValue("lat"), 1e-6);
        } finally {
            service.destroy();
            EventBus.getDefault().unregister(this);
            LocationClient.setLocation(null);
        }
    }

    /** J1, A8: a heartbeat refused because the account was frozen shows the dialog on the main screen. */
    @Test
    public void j1_frozenAccountHeartbeatShowsTheDialogOnTheMainScreen() {
        JSONObject user = signIn("13800000072", u -> { });
        SpUtil.putAppValue("appClientIntervalSecond", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of main-looper time let MainActivity's start-up work finish. currentDialog
        // is cleared afterwards, so a dialog seen later can only come from the heartbeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DialogUtil.currentDialog = null;
        // The account is frozen only after sign-in, so the first refused request is the service's
        // heartbeat.
        user.put("frozen", true);
        ServiceController<MyLocationService> service = Robolectric.buildService(MyLocationService.class).create();
        try {
            LocationClient.setLocation(new BDLocation(161, 39.9087, 116.4605, 0f, "北京市", "北京市"));
            idleUntil(() -> DialogUtil.currentDialog != null && DialogUtil.currentDialog.isShowing());
            // The dialog must belong to the main screen, not to the service.
            assertEquals(main, DialogUtil.currentDialog.getOwnerActivity());
            TextView info = (TextView) DialogUtil.currentDialog.findViewById(R.id.tv_alert_info);
            assertTrue(info.getText().toString().startsWith("账号已被冻结"));
            // The refusal also clears the stored userId, which then reads back as the 0 default.
            assertEquals(0L, (long) SpUtil.getUserValue("userId", 0L));
        } finally {
            service.destroy();
            LocationClient.setLocation(null);
        }
    }
}
