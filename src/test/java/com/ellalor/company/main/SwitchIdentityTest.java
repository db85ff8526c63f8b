package com.ellalor.company.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ellalor.company.JobTest;
import com.ellalor.company.R;
import com.ellalor.company.RouteEntity;
import com.ellalor.company.car.fragment.CarOwnerAFragment;
import com.ellalor.company.car.fragment.CarOwnerBFragment;
import com.ellalor.company.car.fragment.CarUnbindPadFragment;
import com.ellalor.company.entities.TabFragmentEvent;
import com.ellalor.company.home.fragment.DriverAutherAndPurchaseFragment;
import com.ellalor.company.home.fragment.HomeDriverARoleFragment;
import com.ellalor.company.home.fragment.HomeDriverBRoleFragment;
import com.ellalor.company.home.fragment.HomePassengerFragment;
import com.ellalor.company.pad.PadFragment;
import com.ellalor.company.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

/** B1 and the rules that choose each tab's fragment from isDriver, padBind and roleType. */
public class SwitchIdentityTest extends JobTest {

    /**
     * Waits until the container holds a fragment, since tabs and switches replace it
     * asynchronously.
     */
    private static Fragment shown(MainActivity main) {
        idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static void showsSoon(MainActivity main, Class<?> fragment) {
        idleUntil(() -> fragment.isInstance(shown(main)));
    }

    /**
     * Sets padBind and roleType on the server user before sign-in; in these tests roleType 2 is
     * role A and 3 is role B.
     */
    private MainActivity driver(String phone, int padBind, int roleType) {
        signIn(phone, u -> {
            u.put("padBind", padBind);
            u.put("roleType", roleType);
        });
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * In these tests userType 1 with status 100 is the user's own car on an active route, 2 with
     * 200 riding another car, and 0 with 0 no route.
     */
    private static RouteEntity route(int userType, int status) {
        RouteEntity route = new RouteEntity();
        route.setUserType(userType);
        route.setStatus(status);
        return route;
    }

    /** B1: a driver without a pad switches to passenger and back. */
    @Test
    public void b1SwitchBetweenDriverAndPassenger() {
        MainActivity main = driver("13800000011", 0, 1);
        View switchId = main.findViewById(R.id.iv_activity_main_switchId);
        // Without a bound pad a driver's home tab shows the authorise-and-purchase page.
        assertEquals(DriverAutherAndPurchaseFragment.class, shown(main).getClass());
        click(switchId);
        showsSoon(main, HomePassengerFragment.class);
        assertFalse(SpUtil.getUserValue("isDriver", true));
        // The switch is briefly disabled after a click; a second click before it comes back would
        // be lost.
        idleUntil(switchId::isEnabled);
        click(switchId);
        showsSoon(main, DriverAutherAndPurchaseFragment.class);
        assertTrue(SpUtil.getUserValue("isDriver", true));
    }

    /** A passenger of a role B driver switches back to the role B home; pad and car tabs follow the role. */
    @Test
    public void roleBDriverGetsRoleBTabs() {
        MainActivity main = driver("13800000012", 1, 3);
        // Overrides the local identity so the switch click turns the passenger back into a driver.
        SpUtil.putUserValue("isDriver", false);
        click(main.findViewById(R.id.iv_activity_main_switchId));
        showsSoon(main, HomeDriverBRoleFragment.class);
        click(main.findViewById(R.id.rb_tab_pad));
        showsSoon(main, PadFragment.class);
        click(main.findViewById(R.id.rb_tab_car));
        showsSoon(main, CarOwnerBFragment.class);
        // The identity switch is hidden while the car tab is shown.
        assertEquals(View.GONE, main.findViewById(R.id.iv_activity_main_switchId).getVisibility());
    }

    @Test
    public void roleADriverGetsOwnerACarTab() {
        MainActivity main = driver("13800000013", 1, 2);
        click(main.findViewById(R.id.rb_tab_car));
        showsSoon(main, CarOwnerAFragment.class);
    }

    /** Without a pad the pad and car tabs load the profile and then show the unbound page. */
    @Test
    public void driverWithoutPadGetsUnboundPadAndCarTabs() {
        MainActivity main = driver("13800000014", 0, 1);
        click(main.findViewById(R.id.rb_tab_pad));
        showsSoon(main, CarUnbindPadFragment.class);
        click(main.findViewById(R.id.rb_tab_home));
        showsSoon(main, DriverAutherAndPurchaseFragment.class);
        click(main.findViewById(R.id.rb_tab_car));
        showsSoon(main, CarUnbindPadFragment.class);
    }

    /** A pad bound since the last sign-in: the pad tab's load finds it and shows the pad. */
    @Test
    public void padBoundOnServerShowsPadAfterLoad() {
        MainActivity main = driver("13800000015", 0, 1);
        // Only the server copy changes; the local padBind stays 0 until the pad tab's load reads
        // the profile.
        server.user("13800000015").put("padBind", 1);
        click(main.findViewById(R.id.rb_tab_pad));
        showsSoon(main, PadFragment.class);
        assertEquals(1, (int) SpUtil.getUserValue("padBind", 0));
    }

    /** TabFragmentEvent: "HomedriverAFragment" needs a bound pad; "driverAutherAndPurchaseFragment" makes a passenger a driver again. */
    @Test
    public void tabEventsSwitchTheContainer() {
        MainActivity main = driver("13800000016", 0, 2);
        TabFragmentEvent event = new TabFragmentEvent();
        // Event names are matched as exact strings, case included.
        event.setTabFragmentEvent("HomedriverAFragment");
        EventBus.getDefault().post(event);
        showsSoon(main, DriverAutherAndPurchaseFragment.class);
        SpUtil.putUserValue("padBind", 1);
        EventBus.getDefault().post(event);
        showsSoon(main, HomeDriverARoleFragment.class);

        // Takes the pad away and makes the user a passenger, so the event alone must restore the
        // driver identity.
        SpUtil.putUserValue("padBind", 0);
        SpUtil.putUserValue("isDriver", false);
        click(main.findViewById(R.id.rb_tab_car));
        showsSoon(main, CarUnbindPadFragment.class);
        event.setTabFragmentEvent("driverAutherAndPurchaseFragment");
        EventBus.getDefault().post(event);
        showsSoon(main, DriverAutherAndPurchaseFragment.class);
        assertTrue(SpUtil.getUserValue("isDriver", true));
        // The event also checks the home tab, not just the fragment.
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rb_tab_home)).isChecked());
    }

    /** B1: the switch is off while the driver's route is active, and on again once it ends. */
    @Test
    public void activeRouteDisablesTheSwitch() {
        MainActivity main = driver("13800000017", 1, 3);
        showsSoon(main, HomeDriverBRoleFragment.class);
        View switchId = main.findViewById(R.id.iv_activity_main_switchId);
        EventBus.getDefault().post(route(1, 100));
        // Checked right after posting, with no idling in between.
        assertFalse(switchId.isEnabled());
        EventBus.getDefault().post(route(0, 0));
        assertTrue(switchId.isEnabled());
    }

    /** A passenger whose own car starts a route becomes its driver; a driver riding with another car becomes a passenger. */
    @Test
    public void routesSwitchTheIdentity() {
        MainActivity main = driver("13800000018", 1, 3);
        SpUtil.putUserValue("isDriver", false);
        click(main.findViewById(R.id.rb_tab_car));
        click(main.findViewById(R.id.rb_tab_home));
        showsSoon(main, HomePassengerFragment.class);
        EventBus.getDefault().post(route(1, 100));
        showsSoon(main, HomeDriverBRoleFragment.class);
        assertTrue(SpUtil.getUserValue("isDriver", false));

        EventBus.getDefault().post(route(2, 200));
        showsSoon(main, HomePassengerFragment.class);
        assertFalse(SpUtil.getUserValue("isDriver", true));
    }
}
