package com.ellalor.company.home.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.R;
import com.ellalor.company.SignedInTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class HomeDriverTest extends SignedInTest {

    /** The texts of the ticker's two lines (under Robolectric its TextSwitcher fills one line only). */
    private static String ticker(View root) {
        // Both children are read and joined with "|", so a check with contains finds the text on
        // either line.
        TextSwitcher ts = root.findViewById(R.id.ts_home_driver_show);
        return ((TextView) ts.getChildAt(0)).getText() + "|" + ((TextView) ts.getChildAt(1)).getText();
    }

    /** D1: on the own pad's Wi-Fi the role A home offers to start a trip; starting it shows the trip running. */
    @Test
    public void d1RoleADriverStartsATripFromTheHome() {
        JSONObject u = driver("13800000011", 2);
        View root = open(0).getView();
        drive(39.9087, 116.4605);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog start = ShadowDialog.getLatestDialog();
        start.findViewById(R.id.tv_start).performClick();
        idleUntil(() -> "行程开始".equals(ShadowToast.getTextOfLatestToast()));
        // The trip the gateway recorded must belong to the signed-in driver.
        assertEquals(u.getLongValue("id"), server.routes.get(0).getLongValue("userId"));
        // Moves 0.01 degrees of latitude north, about 1.11 km, which the home shows as the route.
        drive(39.9187, 116.4605);
        idleUntil(() -> "1.11".equals(text(root, R.id.tv_home_route)));
        assertEquals("空驶中", text(root, R.id.home_tv_routedesc));
    }

    /** D2: the role A home shows today's and the total discount oil and the ticker of others' earnings. */
    @Test
    public void d2RoleAHomeShowsDiscountEarningsAndTheTicker() {
        JSONObject u = driver("13800000012", 2);
        // Role A total is 12.5 + 30.25 = 42.75. Only the first trip counts for today's 12.5.
        trip(u, 0, 40, 12.5);
        trip(u, 40, 100, 30.25);
        // Another user's trip, whose phone ends in 1234, is what the ticker reports, with its 3
        // shown as 3.0.
        trip(server.addUser("13900001234", "abc123"), 0, 10, 3);
        View root = open(0).getView();
        idleUntil(() -> "12.5".equals(text(root, R.id.tv_home_driver_todayoil)));
        assertEquals("42.75", text(root, R.id.tv_home_driver_totaloil));
        idleUntil(() -> ticker(root).contains("尾号1234的车主获得返油3.0元"));
    }

    /** D2: the role B home shows today's and this month's oil, the month, and this month's mileage once the pad reports. */
    @Test
    public void d2RoleBHomeShowsTodayAndMonthOilAndMileage() {
        JSONObject u = driver("13800000013", 3);
        trip(u, 0, 40, 12.5);
        trip(u, 40, 100, 30.25);
        View root = open(0).getView();
        idleUntil(() -> "12.5".equals(text(root, R.id.tv_home_driver_todayoil)));
        // For role B this field holds this month's oil. Only the 12.5 trip counts here, unlike
        // role A's 42.75.
        assertEquals("12.5", text(root, R.id.tv_home_driver_totaloil));
        // The date yyyy-MM-dd is cut to yyyy-MM and the dash becomes a dot, giving yyyy.MM.
        assertEquals(LocalDate.now().toString().substring(0, 7).replace("-", "."), text(root, R.id.tv_today_date));
        drive(39.9087, 116.4605);
        idleUntil(() -> "40.0".equals(text(root, R.id.tv_home_routeOil_permile)));
    }
}
