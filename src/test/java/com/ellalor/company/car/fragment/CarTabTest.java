package com.ellalor.company.car.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.ellalor.company.ScreensTest;
import com.ellalor.company.R;
import com.ellalor.company.car.activity.MyCarActivity;
import com.ellalor.company.car.activity.ServiceNetposActivity;
import com.ellalor.company.home.fragment.DriverAutherAndPurchaseFragment;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.utils.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CarTabTest extends ScreensTest {

    /** Signs in a driver with a bound pad of the given role and opens the car tab's options. */
    private Fragment openCarTab(String phone, int roleType) {
        Fragment tab = openTab(R.id.rb_tab_car, phone, u -> {
            u.put("padBind", 1);
            u.put("roleType", roleType);
        });
        // the options are the fourth header of the list
        scrollTo(R.id.rcv_car_container, 3, R.id.tv_car_pos);
        return tab;
    }

    /** F1: the car tab's "car location" shows the car where the pad last reported it. */
    @Test
    public void f1CarLocationShowsTheCarOnTheMap() {
        Fragment tab = openCarTab("13800000011", 3);
        assertEquals(CarOwnerBFragment.class, tab.getClass());
        JSONObject user = server.user("13800000011");
        server.routes.add(route(user, 12).fluentPut("lng", 116.40).fluentPut("lat", 39.91).fluentPut("direction", 90)
                .fluentPut("endPointName", "天安门东"));
        Intent intent = tap(R.id.tv_car_pos);
        MyCarActivity car = open(MyCarActivity.class, intent);
        MapView map = car.findViewById(R.id.mapView);
        LatLngBounds world = new LatLngBounds.Builder().include(new LatLng(-90, -180)).include(new LatLng(90, 180)).build();
        idleUntil(() -> map.getMap().getMarkersInBounds(world).size() == 2);
        assertEquals(39.91, map.getMap().getMapStatus().target.latitude, 1e-9);
        assertEquals(116.40, map.getMap().getMapStatus().target.longitude, 1e-9);
        TextView desc = map.findViewById(R.id.tv_description);
        assertEquals("天安门东", desc.getText().toString());
        // back from the insurance tab, the location fragment is attached again
        car.findViewById(R.id.rb_myinsure).performClick();
        shadowOf(getMainLooper()).idle();
        car.findViewById(R.id.rb_mycarlocation).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment location = car.getSupportFragmentManager().findFragmentByTag("myCarLocationFragment");
        assertTrue(location.isAdded() && !location.isDetached());
    }

    /** F2: the car tab's "insurance" lists the policies and coupons; an unused coupon offers to call service. */
    @Test
    public void f2InsuranceListsPoliciesAndCouponsAndCallsService() {
        assertEquals(CarOwnerAFragment.class, openCarTab("13800000012", 2).getClass());
        JSONObject user = server.user("13800000012");
        user.put("insurance", JSON.parseArray("[{'insuranceType':1,'insuranceCompany':'平安保险','startDate':'2017-01-01','endDate':'2099-01-01'}]"));
        user.put("coupon", JSON.parseArray("[{'startDate':'2017-02-01','endDate':'2099-02-01','status':11}]"));
        MyCarActivity car = open(MyCarActivity.class, tap(R.id.tv_car_insurance));
        ListView list = car.findViewById(R.id.mycar_listview);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("赠送交强险保险券", list.getAdapter().getItem(1));
        assertEquals(View.VISIBLE, car.findViewById(R.id.tv_coupon_help).getVisibility());
        shadowOf(list).performItemClick(2);
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_dialog_ok));
        Intent call = shadowOf(car).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction()); // the call permission is not granted
        assertEquals("tel:" + car.getString(R.string.service_phone), call.getData().toString());
        shadowOf(car.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(list).performItemClick(2);
        shadowOf(getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
        assertEquals(Intent.ACTION_CALL, shadowOf(car).getNextStartedActivity().getAction());
    }

    /** F3: the car tab's "maintenance" shows the mileage left until the next service. */
    @Test
    public void f3MaintenanceShowsTheMileageLeft() {
        openCarTab("13800000013", 3);
        JSONObject user = server.user("13800000013");
        user.put("carType", "大众 朗逸");
        user.put("travel_kilometers", "1200");
        user.put("maintenance_period", "5000");
        server.routes.add(route(user, 300.5));
        MyCarActivity car = open(MyCarActivity.class, tap(R.id.tv_car_maintenance));
        ListView list = car.findViewById(R.id.mycar_listview);
        idleUntil(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("大众 朗逸", text(row, R.id.tv_mymaintain_carbrand));
        assertEquals("300.50 公里", text(row, R.id.tv_mymaintain_currentkilo));
        assertEquals("3499.50", text(row, R.id.tv_mymaintain_remainderkilo));
    }

    /** The car tab of a driver not known to have a pad asks the server: a pad bound since sign-in shows the owner page. */
    @Test
    public void carTabAsksTheServerWhetherThePadIsBound() {
        signIn("13800000014", u -> { });
        server.user("13800000014").put("padBind", 1);
        main = open(MainActivity.class, null);
        main.findViewById(R.id.rb_tab_car).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        assertEquals(CarLoadFragment.class, current().getClass());
        idleUntil(() -> current() instanceof CarOwnerBFragment);
        assertEquals(1, (int) SpUtil.getUserValue("padBind", 0));
    }

    /** Without a pad the car tab offers the service outlets and the way to install one. */
    @Test
    public void carTabWithoutAPadOffersOutletsAndInstalling() {
        openTab(R.id.rb_tab_car, "13800000015", u -> { });
        idleUntil(() -> current() instanceof CarUnbindPadFragment);
        assertEquals(ServiceNetposActivity.class.getName(), tap(R.id.tv_check_pad_service).getComponent().getClassName());
        click(main.findViewById(R.id.btn_to_installpad));
        idleUntil(() -> current() instanceof DriverAutherAndPurchaseFragment);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_tab_home)).isChecked());
    }

    /** When the server cannot be reached the car tab goes by the stored pad state. */
    @Test
    public void carTabOfflineGoesByTheStoredPadState() {
        signIn("13800000016", u -> u.put("padBind", 1));
        server.stop();
        main = open(MainActivity.class, null);
        click(main.findViewById(R.id.rb_tab_car));
        idleUntil(() -> current() instanceof CarOwnerBFragment);
    }

    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }
}
