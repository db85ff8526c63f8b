/*
 * Robolectric screen tests of buying a Wi-Fi data package with Alipay and of changing the bank
 * card a hire-purchase plan is repaid from. openWifi starts the app, opens the pad tab for a
 * driver with a bound pad and an optional plan, and opens the Wi-Fi page. buy then taps "buy
 * data", and pick chooses a package. openRepayment reaches the bank-card repayment screen. Tests
 * check the orders and user records of the shared server fixture and settle Alipay through the
 * static PayTask status, which unpaid() resets after every test.
 */
package com.ellalor.company.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.ellalor.company.R;
import com.ellalor.company.ScreensTest;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.main.SplashActivity;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PadPaymentsTest extends ScreensTest {

    @After
    public void unpaid() {
        // Keeps a "9000" set by one test from making the next test's payments go through.
        PayTask.setResultStatus("6001");
    }

    /** Starts the app as a driver with a pad and a plan (or none), and opens the in-car Wi-Fi page from the pad tab. */
    private MobileWifiActivity openWifi(String phone, JSONObject plan) {
        // Runs the splash screen first and takes the activity it starts, so that start does not
        // stay queued.
        nextStarted(open(SplashActivity.class, null));
        openTab(R.id.rb_tab_pad, phone, u -> {
            u.put("padBind", 1);
            u.put("roleType", 3);
            if (plan != null) u.put("stage", plan);
        });
        // The Wi-Fi row is the list item at position 2 and must be scrolled into view before it
        // can be tapped.
        scrollTo(R.id.recyclerView_car_fragment, 2, R.id.rl_wifi_rate);
        return open(MobileWifiActivity.class, tap(R.id.rl_wifi_rate));
    }

    /** "Buy data" on the Wi-Fi page: the purchase screen it opens, or null. */
    private Intent buy(MobileWifiActivity wifi) {
        // Waits until the page's data has loaded before the buy button is used.
        idleUntil(() -> !text(wifi, R.id.tv_datastream_default).isEmpty());
        click(wifi.findViewById(R.id.btn_datastream_purchase));
        // Two outcomes end the wait: the page finishes as it starts the purchase screen, or it
        // shows a tip dialog instead. Note that && binds tighter than ||.
        idleUntil(() -> wifi.isFinishing() || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tip_content) != null);
        // In the tip-dialog case nothing was started, so this returns null.
        return shadowOf(wifi).getNextStartedActivity();
    }

    /** Picks a package on the purchase screen. */
    private static void pick(DatastreamPurchaseActivity buy, int position) {
        GridView types = buy.findViewById(R.id.gv_datastream_type);
        // Robolectric creates the grid's item views only on populateItems, and performItemClick
        // needs them.
        shadowOf(types).populateItems();
        shadowOf(types).performItemClick(position);
    }

    /** G2: a 3G package paid with Alipay stays unpaid until the payment goes through, then the app returns home. */
    @Test
    public void g2BuyADataPackage() {
        DatastreamPurchaseActivity buy = open(DatastreamPurchaseActivity.class, buy(openWifi("13800000041", null)));
        // Position 1 is the 3G package, priced 25元 as the next line shows.
        pick(buy, 1);
        assertEquals("25元", text(buy, R.id.tv_select_amount));
        click(buy.findViewById(R.id.tv_ali_pay));
        // Set before confirming, so the Alipay step succeeds and only the server's paid flag still
        // holds the app back.
        PayTask.setResultStatus("9000");
        click(buy.findViewById(R.id.btn_confirm_pay));
        // Confirming creates the order on the server before any payment.
        idleUntil(() -> !server.orders.isEmpty());
        JSONObject order = server.orders.values().iterator().next();
        // Data packages are orders of trade_type 3, with the package size in extend.payNum.
        assertEquals(3, order.getIntValue("trade_type"));
        assertEquals("3", order.getJSONObject("extend").getString("payNum"));
        // After five seconds the order is still unpaid, so the screen stays open.
        waitFor(5);
        assertFalse(buy.isFinishing());
        server.markPaid(order.getString("no"));
        // Once the server reports the order paid, the app starts the main screen and toasts
        // success.
        Intent home = nextStarted(buy);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    /** G2: a payment cancelled in Alipay leaves the order unpaid and says so. */
    @Test
    public void g2CancelledPaymentStaysUnpaid() {
        DatastreamPurchaseActivity buy = open(DatastreamPurchaseActivity.class, buy(openWifi("13800000042", null)));
        // No package is picked, so the screen's initial choice is used. PayTask is not set to
        // "9000", so the Alipay step does not succeed.
        click(buy.findViewById(R.id.tv_ali_pay));
        click(buy.findViewById(R.id.btn_confirm_pay));
        idleUntil(() -> "支付取消!".equals(ShadowToast.getTextOfLatestToast()));
        // The order was created on confirming and remains unpaid.
        assertFalse(server.orders.values().iterator().next().getBooleanValue("paid"));
    }

    /** G2: a package that would pass the month's maximum is refused with a call to service. */
    @Test
    public void g2OverTheMonthlyMaximumCallsService() {
        // A maximum of 2 lets the 3G package picked below go past it.
        server.cfg.put("maxRate", 2);
        DatastreamPurchaseActivity buy = open(DatastreamPurchaseActivity.class, buy(openWifi("13800000043", null)));
        pick(buy, 1);
        // The limit is checked on confirming, before any payment method is chosen and before any
        // order is made.
        click(buy.findViewById(R.id.btn_confirm_pay));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您本月使用的流量过高,请联系客服确认", shadowOf(dialog).getMessage().toString());
        // The positive button starts a dial action to call service.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Intent.ACTION_DIAL, shadowOf(buy).getNextStartedActivity().getAction());
        // The package is refused before ordering, so the server has no order.
        assertTrue(server.orders.isEmpty());
    }

    /** G2/G4: with an overdue instalment no data can be bought. */
    @Test
    public void g2OverdueInstalmentBlocksBuyingData() {
        // A type-2 plan 5 days overdue, as in g4OverdueInstalmentOnThePadTab.
        MobileWifiActivity wifi = openWifi("13800000044", stage(2, 5));
        // The overdue plan blocks the purchase, so buy finds no started screen.
        assertNull(buy(wifi));
        assertEquals(wifi.getString(R.string.tint_ds_msg), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_tip_content));
    }

    /** Opens the repayment screen of a bank-card plan from the pad tab. */
    private HirePurchaseActivity openRepayment(String phone) {
        // realName is set because the card screen shows the holder's name, and the type-2 plan
        // makes the pad tab open HirePurchaseActivity.
        openTab(R.id.rb_tab_pad, phone, u -> u.fluentPut("padBind", 1).fluentPut("roleType", 3).fluentPut("realName", "张三")
                .put("stage", stage(2, -10)));
        // Waits for the stored hire-purchase type, because type 1 sends the same button to the web
        // flow instead.
        idleUntil(() -> SpUtil.getUserValue("installMentType", 0) == 2);
        scrollTo(R.id.recyclerView_car_fragment, 3, R.id.btn_immediate_pay);
        HirePurchaseActivity repay = open(HirePurchaseActivity.class, tap(R.id.btn_immediate_pay));
        // The card ending in 3445 shows that the repayment screen has loaded.
        idleUntil(() -> text(repay, R.id.tv_hirepurchase_bank_number).endsWith("3445"));
        return repay;
    }

    /** G5: a new bank card (bank, number, reserved phone) replaces the repayment card. */
    @Test
    public void g5ChangeTheRepaymentCard() {
        HirePurchaseActivity repay = openRepayment("13800000045");
        click(repay.findViewById(R.id.tv_hirepurchase_change_bankcard));
        // Started for a result; the intent is kept so the result can be handed back below.
        Intent change = shadowOf(repay).getNextStartedActivityForResult().intent;
        ChangeBankCardActivity card = open(ChangeBankCardActivity.class, change);
        // The holder line is filled in only after the screen's load.
        idleUntil(() -> "持卡人：张三".equals(text(card, R.id.tv_changebankcard_username)));
        click(card.findViewById(R.id.tv_changebankcard_openbank));
        // Confirming the bank picker as it opens chooses 中国工商银行.
        click(DialogUtil.currentDialog.findViewById(R.id.tv_certain_selectbank));
        assertEquals("中国工商银行", text(card, R.id.tv_changebankcard_openbank));
        ((EditText) card.findViewById(R.id.ed_changebankcard_bankcardnum)).setText("6222020200119988776");
        ((EditText) card.findViewById(R.id.ed_changebankcard_phonenum)).setText("13912345678");
        // Submits the bank, the 19-digit number and the phone.
        click(card.findViewById(R.id.tv_changebankcard_submit));
        idleUntil(card::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        // The server now holds the new card number and the code ICBC for the chosen bank.
        JSONObject info = server.user("13800000045").getJSONObject("stage").getJSONObject("information");
        assertEquals("6222020200119988776", info.getString("cardNo"));
        assertEquals("ICBC", info.getString("bankCode"));
        // Robolectric does not deliver the result by itself, so it is handed to the repay screen,
        // which then reloads the card.
        shadowOf(repay).receiveResult(change, Activity.RESULT_OK, null);
        idleUntil(() -> text(repay, R.id.tv_hirepurchase_bank_number).endsWith("8776"));
    }

    /** G5: the card is checked before it is sent: a bank must be chosen and the number must have 16, 17 or 19 digits. */
    @Test
    public void g5ChecksTheNewCard() {
        HirePurchaseActivity repay = openRepayment("13800000046");
        click(repay.findViewById(R.id.tv_hirepurchase_change_bankcard));
        ChangeBankCardActivity card = open(ChangeBankCardActivity.class, shadowOf(repay).getNextStartedActivityForResult().intent);
        idleUntil(() -> !text(card, R.id.tv_changebankcard_username).isEmpty());
        // With no bank chosen, the submit is refused first.
        click(card.findViewById(R.id.tv_changebankcard_submit));
        assertEquals(card.getString(R.string.changebankcard_noselectbank), ShadowToast.getTextOfLatestToast());
        click(card.findViewById(R.id.tv_changebankcard_openbank));
        click(DialogUtil.currentDialog.findViewById(R.id.tv_certain_selectbank));
        ((EditText) card.findViewById(R.id.ed_changebankcard_bankcardnum)).setText("622202020011");
        // The 12-digit number set above is refused, because it is not 16, 17 or 19 digits long.
        click(card.findViewById(R.id.tv_changebankcard_submit));
        assertEquals(card.getString(R.string.changebankcard_bankcardnum_illegal), ShadowToast.getTextOfLatestToast());
        // A refused card keeps the screen open.
        assertFalse(card.isFinishing());
    }
}
