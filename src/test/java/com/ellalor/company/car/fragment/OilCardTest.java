/*
 * Checks the car tab's oil card for a role-2 and a role-3 driver. Each test puts a paid order into
 * the gateway's order map with order, opens the main screen and then the car tab, and waits until
 * the card's fields are filled from the gateway.
 */
package com.ellalor.company.car.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.R;
import com.ellalor.company.SignedInTest;

import org.junit.Test;

import java.time.LocalDate;

public class OilCardTest extends SignedInTest {

    /**
     * Builds a paid order for user u and stores it under its number; extend may be null, as for
     * exchanges.
     */
    private void order(JSONObject u, String no, String kind, int tradeType, double amount, JSONObject extend) {
        // The true argument makes fastjson keep insertion order, so the fields stay in the order
        // they are put.
        JSONObject o = new JSONObject(true);
        // The number doubles as the numeric id, so no must parse as a long; "7004" gives id 7004.
        // Both times fall on today's date, 09:00:00 and 09:05:00.
        o.fluentPut("no", no).fluentPut("id", Long.parseLong(no)).fluentPut("kind", kind).fluentPut("userId", u.get("id"))
                .fluentPut("amount", amount).fluentPut("trade_type", tradeType).fluentPut("paid", true)
                .fluentPut("time", LocalDate.now() + " 09:00:00").fluentPut("paidTime", LocalDate.now() + " 09:05:00").put("extend", extend);
        // Keyed by number, so a second order with the same no replaces the first.
        server.orders.put(no, o);
    }

    /** E8 (role A): the car tab's oil card shows its number and the discount oil bought on it, in digit images, and the money saved. */
    @Test
    public void e8RoleAOilCard() {
        JSONObject u = driver("13800000051", 2);
        // A trade of 200 paid with 180, which the card is expected to show as ￥200.00 undiscounted
        // and ￥20.00 saved (200 − 180).
        order(u, "7004", "pay", 5, 180, new JSONObject().fluentPut("trade_amount", 200).fluentPut("real_pay_amount", 180));
        open(0);
        View car = open(R.id.rb_tab_car).getView();
        // Waits until the view exists and its text begins with "ID:1", meaning the card number has
        // arrived.
        idleUntil(() -> car.findViewById(R.id.tv_oil_id) != null && text(car, R.id.tv_oil_id).startsWith("ID:1"));
        assertEquals("ID:1000113300001234", text(car, R.id.tv_oil_id));
        Spanned digits = (Spanned) ((TextView) car.findViewById(R.id.tv_oil_type)).getText();
        // The digits are images, so the check counts four ImageSpans in the text rather than
        // reading characters.
        assertEquals(4, digits.getSpans(0, digits.length(), ImageSpan.class).length);
        assertEquals("￥200.00", text(car, R.id.tv_undiscount_money));
        assertEquals("￥20.00", text(car, R.id.tv_discount_money));
    }

    /** E8 (role B): the car tab's oil card shows the litres that exchanges put on it. */
    @Test
    public void e8RoleBOilCard() {
        JSONObject u = driver("13800000052", 3);
        order(u, "7005", "exchange", 0, 130, null);
        open(0);
        View car = open(R.id.rb_tab_car).getView();
        ((RecyclerView) car.findViewById(R.id.rcv_car_container)).scrollToPosition(2);
        // The scroll to position 2 lets the RecyclerView bind the amount row, and the wait lasts
        // until it reads "20.0 L".
        idleUntil(() -> car.findViewById(R.id.tv_oil_amount) != null && "20.0 L".equals(text(car, R.id.tv_oil_amount)));
        assertEquals("ID:1000113300001234", text(car, R.id.tv_oil_id));
        assertEquals("中石化", text(car, R.id.tv_oil_type));
    }
}
