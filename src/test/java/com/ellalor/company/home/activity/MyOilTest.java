/*
 * Exercises My Oil for a role B driver. myOil seeds two trips worth 150 and 100.5, opens the home,
 * scrolls to the buy-oil row and follows it into MyOilActivity. The tests then drive the exchange
 * sheet, the history tabs and the discount tab. They check both what the screens show and which
 * orders appear in server.orders. The exchange and overdue tests rely on server.orders starting
 * empty.
 */
package com.ellalor.company.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.R;
import com.ellalor.company.SignedInTest;
import com.ellalor.company.usertypeb.DiscountOilAty;
import com.ellalor.company.utils.DialogUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

public class MyOilTest extends SignedInTest {

    /** A role B driver who earned 250.5 of oil money by driving, in My Oil opened from the home. */
    private MyOilActivity myOil(String phone) {
        JSONObject u = driver(phone, 3);
        // The two trips earn 150 and 100.5, giving the 250.5 that the screens show.
        trip(u, 0, 1500, 150);
        trip(u, 40, 1005, 100.5);
        View home = open(0).getView();
        ((RecyclerView) home.findViewById(R.id.home_recyclerview)).scrollToPosition(3);
        // The buy-oil row only exists once the list has scrolled to position 3 and bound it.
        idleUntil(() -> home.findViewById(R.id.ll_home_driver_buyoil) != null);
        home.findViewById(R.id.ll_home_driver_buyoil).performClick();
        return follow(main.get(), MyOilActivity.class);
    }

    /** E7: 200 of the 250.5 earned goes to the oil card in 100 steps; the exchange result follows. */
    @Test
    public void e7ExchangeEarnedOilIntoTheCard() {
        MyOilActivity aty = myOil("13800000041");
        View root = aty.getWindow().getDecorView();
        // The balance arrives after the page starts, so the test polls until the two-decimal total
        // is shown.
        idleUntil(() -> "250.50元".equals(text(root, R.id.tv_can_exchange)));
        assertEquals("￥250.5", text(root, R.id.tv_account_money));
        root.findViewById(R.id.tv_exchange_oil).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_100_enabled) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Each tap adds 100, so two taps reach 200. A third 100 would pass 250.5, so the button is
        // then disabled.
        sheet.findViewById(R.id.iv_100_enabled).performClick();
        // Idling the main looper runs the posted UI updates before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        sheet.findViewById(R.id.iv_100_enabled).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("￥200", text(sheet.getWindow().getDecorView(), R.id.tv_exchange_all));
        assertFalse(sheet.findViewById(R.id.iv_100_enabled).isEnabled());
        sheet.findViewById(R.id.btn_confirm_exchange).performClick();
        Intent result = nextStarted(aty);
        assertEquals(ExchangeResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getBooleanExtra("purchaseOil", true));
        // The exchange is the only order on the server, so the first value is it.
        JSONObject exchange = server.orders.values().iterator().next();
        assertEquals("exchange", exchange.getString("kind"));
        assertEquals(200, exchange.getIntValue("amount"));
        ExchangeResultActivity screen = Robolectric.buildActivity(ExchangeResultActivity.class, result).setup().get();
        assertEquals("兑换结果", text(screen.getWindow().getDecorView(), R.id.tv_title));
    }

    /** E5/E6 (role B): My Oil's history lists the trips with their oil and the exchanges; an exchange shows its result. */
    @Test
    public void e6RoleBHistoryListsTripsAndExchanges() {
        MyOilActivity aty = myOil("13800000042");
        JSONObject u = server.user("13800000042");
        // new JSONObject(true) keeps insertion order. An unpaid exchange of 100, timed today, is
        // added after My Oil opened, so the history must load it fresh.
        JSONObject exchange = new JSONObject(true);
        exchange.fluentPut("no", "7003").fluentPut("id", 7003).fluentPut("kind", "exchange").fluentPut("userId", u.get("id"))
                .fluentPut("amount", 100).fluentPut("paid", false).put("time", LocalDate.now() + " 09:00:00");
        server.orders.put("7003", exchange);
        aty.findViewById(R.id.tv_head_extend).performClick();
        OilHistoryActivity history = follow(aty, OilHistoryActivity.class);
        RecyclerView trips = history.findViewById(R.id.rv_oil_give);
        // This waits for four laid-out rows; child 1 holds the 150 trip, shown as +150.0L.
        idleUntil(() -> trips.getAdapter() != null && trips.getChildCount() == 4);
        assertEquals("+150.0L", text(trips.getChildAt(1), R.id.tv_oil_added));
        ViewGroup pager = history.findViewById(R.id.vp_fragment_pager);
        ((TabLayout) history.findViewById(R.id.tab_fragment_title)).getTabAt(1).select();
        // The second tab's list fills in later, so the test polls filledList until it returns one.
        idleUntil(() -> filledList(pager) != null);
        RecyclerView list = filledList(pager);
        // Exchanges are shown as negative amounts, so the 100 exchange reads -100.0.
        assertEquals("-100.0", text(list.getChildAt(1), R.id.tv_oil_added));
        list.getChildAt(1).performClick();
        Intent result = nextStarted(history);
        ExchangeResultActivity screen = Robolectric.buildActivity(ExchangeResultActivity.class, result).setup().get();
        assertEquals("兑换结果", text(screen.getWindow().getDecorView(), R.id.tv_title));
    }

    /** E7: an overdue instalment refuses the exchange with a tip. */
    @Test
    public void overdueInstalmentBlocksTheExchange() {
        MyOilActivity aty = myOil("13800000043");
        // The instalment is marked overdue after the page opened and before the exchange is
        // tapped.
        overdue(server.user("13800000043"));
        View root = aty.getWindow().getDecorView();
        idleUntil(() -> "250.50元".equals(text(root, R.id.tv_can_exchange)));
        root.findViewById(R.id.tv_exchange_oil).performClick();
        // The refusal is read through the static DialogUtil.currentDialog, which is polled until
        // it holds the tip view.
        idleUntil(() -> DialogUtil.currentDialog != null && DialogUtil.currentDialog.findViewById(R.id.tv_dialog_tip_content) != null);
        assertEquals("您的分期已逾期，请先还款再兑换油卡", text(DialogUtil.currentDialog.getWindow().getDecorView(), R.id.tv_dialog_tip_content));
        // The refusal created no order.
        assertTrue(server.orders.isEmpty());
    }

    /** Role B buys discount oil from My Oil's discount tab; only role A's purchase screen offers the purchase history. */
    @Test
    public void purchaseHistoryIsForRoleAOnly() {
        MyOilActivity aty = myOil("13800000044");
        ((TabLayout) aty.findViewById(R.id.tab_fragment_title)).getTabAt(1).select();
        // This waits for the purchase button and for the total to gain its L suffix, 250.50L from
        // the same two trips.
        idleUntil(() -> aty.findViewById(R.id.tv_discount_purchase) != null && text(aty.getWindow().getDecorView(), R.id.discount_oil_total_title).endsWith("L"));
        assertEquals("250.50L", text(aty.getWindow().getDecorView(), R.id.discount_oil_total_title));
        aty.findViewById(R.id.tv_discount_purchase).performClick();
        DiscountOilAty buy = follow(aty, DiscountOilAty.class);
        // INVISIBLE, not GONE, is the state checked for the history link on this purchase screen.
        assertEquals(View.INVISIBLE, buy.findViewById(R.id.tv_head_extend).getVisibility());
    }
}
