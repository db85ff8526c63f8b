package com.ellalor.company.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.R;
import com.ellalor.company.me.MeAppTest;
import com.ellalor.company.me.fragment.MasterBalanceFragment;
import com.ellalor.company.me.fragment.PassagerBalanceFragment;
import com.ellalor.company.view.WebViewWithProgress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The older mileage and balance pages, and the campaign page they open. */
public class MileageTest extends MeAppTest {

    /** A fragment that no screen hosts, in a plain one. */
    private static FragmentActivity host(Fragment fragment) {
        // commitNow runs the transaction at once, so the fragment's views exist when host is
        // returned.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** A finished trip of this user, as driver (1) or passenger (2). */
    private void trip(JSONObject u, int userType, double km, double income) {
        // The id is the list size plus one, so each trip added in a test gets a distinct id.
        server.routes.add(new JSONObject().fluentPut("id", server.routes.size() + 1).fluentPut("userId", u.get("id")).fluentPut("userType", userType)
                .fluentPut("income", income).fluentPut("distance", km).fluentPut("startTime", "2017-05-01 08:00:00"));
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // Null when root has no such view, so an idleUntil comparison stays false instead of
        // throwing.
        return view == null ? null : view.getText().toString();
    }

    /** The mileage page opened on its passenger tab shows what the gateway computed from the rides. */
    @Test
    public void passengerTabShowsRides() {
        JSONObject me = signIn("13800000092", u -> { });
        trip(me, 2, 30.2, 12.5);
        // formWhere 2 opens the passenger tab; ownerExchangesOilCard uses 1 for the car-owner tab.
        MyMileageActicity page = Robolectric.buildActivity(MyMileageActicity.class, new Intent().putExtra("formWhere", 2)).setup().get();
        // 30.2 km shows as "30.20 公里" and income 12.5 as "12.50 元".
        idleUntil(() -> "30.20 公里".equals(text(page.getWindow().getDecorView(), R.id.tv_passenger_miles)));
        assertEquals("12.50 元", text(page.getWindow().getDecorView(), R.id.tv_passenger_balance));
    }

    /**
     * The car-owner tab shows the trips' mileage, offers the oil money still to exchange, exchanges
     * it for a card of the amount checked from the start (50 yuan) and then offers what is left.
     */
    @Test
    public void ownerExchangesOilCard() {
        server.cfg.put("oilPrice", 5.0);
        signIn("13800000093", u -> {
            u.fluentPut("padBind", 1).fluentPut("realName", "张三").put("stateAprove", 1);
            // Added inside the profile setup, where u already has its id, so the trip exists once
            // sign-in completes.
            trip(u, 1, 800, 80);
        });
        MyMileageActicity page = Robolectric.buildActivity(MyMileageActicity.class, new Intent().putExtra("formWhere", 1)).setup().get();
        idleUntil(() -> "800.00".equals(text(page.getWindow().getDecorView(), R.id.tv_master_miles)));
        click(page, R.id.btn_exchange_oilcard);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("温馨提示:当前可兑换80.0元油卡。", text(dialog.getWindow().getDecorView(), R.id.tv_exchange_tint));
        ((EditText) dialog.findViewById(R.id.et_exchange_count)).setText("1");
        dialog.findViewById(R.id.btn_exchange_oil).performClick();
        idleUntil(() -> !dialog.isShowing());
        assertTrue(server.orders.values().stream().anyMatch(x -> "exchange".equals(x.getString("kind")) && x.getDoubleValue("amount") == 50));
        idleUntil(() -> "6.00".equals(text(page.getWindow().getDecorView(), R.id.tv_master_oil)));
        click(page, R.id.btn_exchange_oilcard);
        // 80 was offered, 50 was exchanged, so 30 is offered now.
        assertEquals("温馨提示:当前可兑换30.0元油卡。", text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.tv_exchange_tint));
    }

    /** The balance page shows the balance that signing in stored. */
    @Test
    public void balanceShowsStoredBalance() {
        signIn("13800000091", u -> trip(u, 2, 30.2, 12.5));
        // Shown unformatted: 12.5 stays "12.5", unlike the passenger page's "￥12.50".
        assertEquals("12.5", text(host(new MasterBalanceFragment()).getWindow().getDecorView(), R.id.tv_carower_frozenFund));
    }

    /** The passenger's balance page shows the balance and opens the charity's page. */
    @Test
    public void passengerBalanceOpensCharityPage() {
        signIn("13800000094", u -> trip(u, 2, 30.2, 12.5));
        FragmentActivity host = host(new PassagerBalanceFragment());
        assertEquals("￥12.50", text(host.getWindow().getDecorView(), R.id.tv_account_balance));
        click(host, R.id.tv_angel_mom);
        Intent next = nextStarted(host);
        MeAdActivity page = Robolectric.buildActivity(MeAdActivity.class, next).setup().get();
        assertEquals("天使妈妈", text(page.getWindow().getDecorView(), R.id.tv_title));
        WebView web = ((WebViewWithProgress) page.findViewById(R.id.webview_kekehelper)).getWebView();
        // The page loads exactly the url extra it was started with.
        assertEquals(next.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
    }
}
