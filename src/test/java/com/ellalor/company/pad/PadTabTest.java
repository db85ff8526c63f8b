/*
 * Robolectric screen tests that open the main screen's pad tab for a signed-in driver. They follow
 * its cards into the in-car Wi-Fi, data purchase history, bank-card repayment and web repayment
 * screens. openPadTab shapes the user record through the lambda given to openTab. For a plan, it
 * also waits until the hire-purchase type is stored, so later steps see the right repayment flow.
 * Tests seed and inspect the shared server fixture and drive the shared main activity with
 * scrollTo, tap and idleUntil, so a tab must be open before those run. The Alipay result status is
 * static, which is why unpaid() resets it after each test.
 */
package com.ellalor.company.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.ellalor.company.R;
import com.ellalor.company.ScreensTest;
import com.ellalor.company.car.fragment.CarUnbindPadFragment;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.pad.activity.DatastreamHistoryActivity;
import com.ellalor.company.pad.activity.HirePurchaseActivity;
import com.ellalor.company.pad.activity.HirePurchaseInstructionActivity;
import com.ellalor.company.pad.activity.MobileWifiActivity;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.HtmlJsBridge;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.view.RingView;
import com.ellalor.company.view.WebViewWithProgress;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

public class PadTabTest extends ScreensTest {

    /**
     * Runs after every test, so a "9000" set by g4RepayInTheWebFlow does not carry over to the
     * next test through the static PayTask status.
     */
    @After
    public void unpaid() {
        PayTask.setResultStatus("6001");
    }

    /** Opens the pad tab of a driver with a bound pad, shaped further by {@code plan} (null: none). */
    private Fragment openPadTab(String phone, JSONObject plan) {
        Fragment tab = openTab(R.id.rb_tab_pad, phone, u -> {
            // Marks the pad as bound, so the tab does not first ask the server, which
            // padTabWithoutAPadOffersInstalling shows it does without this key.
            u.put("padBind", 1);
            u.put("roleType", 3);
            // g1WifiDataBalance expects, with this value, 1.5G left of a 2G total, shown as 75
            // (1.5 / 2 = 75 percent).
            u.put("usedRate", 0.5);
            // Without a plan the stage key is left out rather than set to null.
            if (plan != null) u.put("stage", plan);
        });
        // the profile (and with it the hire-purchase type) is saved when the main screen resumes
        if (plan != null) idleUntil(() -> SpUtil.getUserValue("installMentType", 0) == plan.getIntValue("installmentType"));
        return tab;
    }

    /** The pad tab of a driver not known to have a pad asks the server; without one it offers the outlets and installing. */
    @Test
    public void padTabWithoutAPadOffersInstalling() {
        signIn("13800000031", u -> { });
        // The main screen is opened by hand here, not through openTab, so the tab's first fragment
        // can be checked before any server reply.
        main = open(MainActivity.class, null);
        main.findViewById(R.id.rb_tab_pad).performClick();
        // Runs the pending fragment transaction now, so current() already sees the fragment the
        // tab click added.
        main.getSupportFragmentManager().executePendingTransactions();
        // Before the server answers, the container holds the loading fragment.
        assertEquals(PadLoadFragment.class, current().getClass());
        // The server knows no pad for this driver, so the loading fragment is replaced by the one
        // offering the outlets and installing.
        idleUntil(() -> current() instanceof CarUnbindPadFragment);
    }

    /**
     * Reads the fragment in the main screen's container, so main must be set first.
     */
    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** G1: the pad tab shows the share of data left; its data card opens the in-car Wi-Fi balance. */
    @Test
    public void g1WifiDataBalance() {
        openPadTab("13800000032", null);
        // The Wi-Fi row sits in the list item at position 2, and scrolling binds it so that text
        // and tap can find its views.
        scrollTo(R.id.recyclerView_car_fragment, 2, R.id.rl_wifi_rate);
        // The share is loaded asynchronously, so the test waits instead of asserting at once.
        idleUntil(() -> "75".equals(text(main, R.id.tv_remain_wifi)));
        // tap returns the intent the click started, and it is opened below with its extra intact.
        Intent wifi = tap(R.id.rl_wifi_rate);
        assertTrue(wifi.getBooleanExtra("pad", false));
        MobileWifiActivity screen = open(MobileWifiActivity.class, wifi);
        RingView ring = screen.findViewById(R.id.rv_progress);
        // The ring fills in after its own load, so the totals are asserted only once it shows
        // 1.5G.
        idleUntil(() -> "1.5G".equals(ring.getAvalWifi()));
        // The 2G total equals the 2G default plus the 0G bought, as the next two asserts show.
        assertEquals("2G", ring.getTotalStreamSize());
        assertEquals("2G", text(screen, R.id.tv_datastream_default));
        assertEquals("0G", text(screen, R.id.tv_buy_datastream));
    }

    /** G3: the purchase history lists each data package bought, paid ones as in effect. */
    @Test
    public void g3DataPurchaseHistory() {
        openPadTab("13800000033", null);
        // The user record is read after openPadTab, so the orders carry the id that sign-in gave
        // it.
        JSONObject user = server.user("13800000033");
        // Orders are seeded before the history screen opens, so its first load already lists them.
        server.orders.put("1", order(user, "3G", true));
        server.orders.put("2", order(user, "1G", false));
        scrollTo(R.id.recyclerView_car_fragment, 2, R.id.rl_wifi_rate);
        MobileWifiActivity wifi = open(MobileWifiActivity.class, tap(R.id.rl_wifi_rate));
        click(wifi.findViewById(R.id.tv_datastream_history));
        // The history screen is started from the Wi-Fi page, so its intent is taken from that
        // page's started activities.
        DatastreamHistoryActivity history = open(DatastreamHistoryActivity.class, shadowOf(wifi).getNextStartedActivity());
        ListView list = history.findViewById(R.id.lv_ds_history);
        // The adapter is set only when the history reply arrives.
        idleUntil(() -> list.getAdapter() != null);
        // Both orders are listed, including the unpaid one.
        assertEquals(2, list.getAdapter().getCount());
        // The test expects the paid 3G order at position 0 and the unpaid one at position 1.
        View paid = list.getAdapter().getView(0, null, list);
        assertEquals("3G", text(paid, R.id.tv_ds_amount));
        assertEquals("已生效", text(paid, R.id.tv_ds_state));
        assertEquals("待审核", text(list.getAdapter().getView(1, null, list), R.id.tv_ds_state));
    }

    /**
     * Builds an order record as the server fixture keeps it. payNum is the first character of
     * size, so "3G" gives "3", and size must start with a single digit.
     */
    private static JSONObject order(JSONObject user, String size, boolean paid) {
        JSONObject ext = new JSONObject();
        ext.put("payNum", size.substring(0, 1));
        ext.put("payAmount", 25.0);
        JSONObject o = new JSONObject();
        o.put("userId", user.getLong("id"));
        // trade_type 3 is what g2BuyADataPackage finds on an order the app makes for a data
        // package.
        o.put("trade_type", 3);
        o.put("time", "2017-03-01 10:00:00");
        // paid decides the state line: true is shown as "已生效" and false as "待审核".
        o.put("paid", paid);
        o.put("extend", ext);
        return o;
    }

    /** G4: an overdue bank-card plan shows on the pad tab's card; "repay" shows the overdue instalment and how to pay it. */
    @Test
    public void g4OverdueInstalmentOnThePadTab() {
        // A type-2 plan with 5 as its second value, which the repay screen below reports as 5 days
        // overdue.
        openPadTab("13800000034", stage(2, 5));
        // The instalment card is the list item at position 3.
        scrollTo(R.id.recyclerView_car_fragment, 3, R.id.btn_immediate_pay);
        // Waits for the plan's amount, which shows that the card has loaded.
        idleUntil(() -> "300.0".equals(text(main, R.id.tv_pad_hirepurchase_money)));
        assertEquals("0/24", text(main, R.id.tv_pad_hirepurchase_numofperiods));
        assertEquals(main.getString(R.string.string_pastdue_des), text(main, R.id.tv_repayment_des));
        HirePurchaseActivity repay = open(HirePurchaseActivity.class, tap(R.id.btn_immediate_pay));
        // The 5 passed to stage shows up here as "已逾期5天".
        idleUntil(() -> "已逾期5天".equals(text(repay, R.id.tv_hirepurchase_repay_dateordesc)));
        // Only the card's last four digits are shown, after three masked groups.
        assertEquals("****  ****  ****  3445", text(repay, R.id.tv_hirepurchase_bank_number));
        assertEquals("中国工商银行", text(repay, R.id.tv_bank_name));
        // The label repeats the amount due, 300.0.
        assertEquals("还款说明   (¥300.0)", text(repay, R.id.tv_hirepurchase_immediate_repay));
        // Tapping the label starts the repayment instructions, which are checked by class name
        // below.
        click(repay.findViewById(R.id.tv_hirepurchase_immediate_repay));
        assertEquals(HirePurchaseInstructionActivity.class.getName(),
                shadowOf(repay).getNextStartedActivity().getComponent().getClassName());
    }

    /** G4: a plan of type 1 is repaid in the web flow: its pay dialog pays with Alipay and, once paid, says so. */
    @Test
    public void g4RepayInTheWebFlow() {
        // a plan in breach (status 7) also offers the breach clause
        openPadTab("13800000035", stage(1, -10).fluentPut("status", 7));
        // A type-1 plan takes this same button into the web flow instead of HirePurchaseActivity.
        scrollTo(R.id.recyclerView_car_fragment, 3, R.id.btn_immediate_pay);
        Intent web = tap(R.id.btn_immediate_pay);
        assertTrue(web.getBooleanExtra("isHirePurchase", false));
        HelpCenterActivity page = open(HelpCenterActivity.class, web);
        // Status 7 makes the header show the extra breach-clause title and makes it visible.
        assertEquals("违约责任", text(page, R.id.tv_head_extend));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_head_extend).getVisibility());
        // Gets the bridge the page's script reaches under the name "jsObj"; calling its methods
        // here does what the page's script would do.
        HtmlJsBridge js = (HtmlJsBridge) shadowOf(((WebViewWithProgress) page.findViewById(R.id.web_help)).getWebView())
                .getJavascriptInterface("jsObj");
        // The amount is passed the way the page passes it, as a string.
        js.showInstalmentPayDialog("300.0");
        // DialogUtil.currentDialog holds the pay dialog just opened.
        Dialog pay = DialogUtil.currentDialog;
        click(pay.findViewById(R.id.rl_pay_alipay));
        // Set before confirming, so the Alipay step reports success and the app goes on to poll
        // for the order's state.
        PayTask.setResultStatus("9000");
        click(pay.findViewById(R.id.btn_confirm_pay));
        // The app creates an order of kind "install" on the server, and its number is needed to
        // mark it paid.
        idleUntil(() -> server.orders.values().stream().anyMatch(o -> "install".equals(o.getString("kind"))));
        String no = server.orders.values().stream().filter(o -> "install".equals(o.getString("kind"))).findFirst().get().getString("no");
        // unpaid: the app keeps asking
        waitFor(5);
        // After five seconds of polling the unpaid order, no success dialog is shown.
        assertTrue(DialogUtil.currentDialog == null || DialogUtil.currentDialog.findViewById(R.id.btn_pay_ok) == null);
        server.markPaid(no);
        // The next poll after markPaid brings up the success dialog.
        idleUntil(() -> DialogUtil.currentDialog != null && DialogUtil.currentDialog.findViewById(R.id.btn_pay_ok) != null);
        // The amount 300.0 is shown with two decimals, as 300.00.
        assertEquals("成功支付300.00元", ((TextView) DialogUtil.currentDialog.findViewById(R.id.tv_pay_money)).getText().toString());
    }

    /** G4: the main screen reminds of an overdue instalment; its button opens the repayment. */
    @Test
    public void g4OverdueReminderOnTheMainScreen() {
        // Signed in by hand because this reminder comes up as the main screen opens, not on the
        // pad tab.
        signIn("13800000036", u -> u.fluentPut("padBind", 1).fluentPut("roleType", 3).put("stage", stage(1, 5)));
        main = open(MainActivity.class, null);
        // Waits until the latest dialog is the reminder, which is told apart by its overdue line.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_purchase_remind_overdue) != null);
        Dialog remind = ShadowDialog.getLatestDialog();
        // The due date is today minus the 5 days given to stage, in LocalDate's yyyy-MM-dd form.
        String due = LocalDate.now().minusDays(5).toString();
        // One instalment is unpaid since that date.
        assertEquals(due + "至今,共1期未支付", text(remind.getWindow().getDecorView(), R.id.tv_purchase_remind_overdue));
        assertEquals("300.0元", text(remind.getWindow().getDecorView(), R.id.tv_purchase_remind_repayment));
        click(remind.findViewById(R.id.btn_purchase_remind_pay));
        // The reminder's button starts the web repayment screen from the main screen.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getBooleanExtra("isHirePurchase", false));
    }

    /** G4: an instalment due within three days is announced with the days left. */
    @Test
    public void g4UpcomingInstalmentReminder() {
        // With -2 the instalment is due in two days and is not overdue.
        signIn("13800000037", u -> u.fluentPut("padBind", 1).fluentPut("roleType", 3).put("stage", stage(1, -2)));
        main = open(MainActivity.class, null);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_purchase_remind_diffday) != null);
        View remind = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The days left are shown as "2天".
        assertEquals("2天", text(remind, R.id.tv_purchase_remind_diffday));
        // The plan is not overdue, so the overdue row is hidden.
        assertEquals(View.GONE, remind.findViewById(R.id.ll_purchase_remind_overdue).getVisibility());
    }
}
