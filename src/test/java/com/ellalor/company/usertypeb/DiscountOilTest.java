/*
 * Walks a signed-in driver through the discount-oil features against the fake gateway. These cover
 * the summary totals and trend, buying discounted oil and oil packages with the stubbed Alipay
 * PayTask, the staged return plan after the pad purchase, trip records, and purchase history.
 * Trips and orders are seeded on the server first, screens are reached from the main activity
 * through open and follow, and asynchronous loads are awaited with idleUntil or idleLonger.
 * PayTask.setResultStatus picks the next Alipay outcome, and the @After method puts it back so no
 * test inherits a successful payment.
 */
package com.ellalor.company.usertypeb;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.SignedInTest;
import com.ellalor.company.home.activity.ExchangeResultActivity;
import com.ellalor.company.home.activity.PackageOilOptionActivity;
import com.ellalor.company.home.activity.PackagePayDetail;
import com.ellalor.company.home.activity.RouteOilDetailActivity;
import com.ellalor.company.usertypeb.widget.graphview.LineGraphView;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.usertypeb.fragment.DiscountRechargeFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class DiscountOilTest extends SignedInTest {

    /** A role A driver with 42.75 of discount oil earned in two months, on the discount-oil summary. */
    private DiscountOilAty summary(String phone) {
        // Creates the driver and delegates. Tests that need extra user fields build their own
        // driver and call the JSONObject overload directly.
        return summary(driver(phone, 2));
    }

    private DiscountOilAty summary(JSONObject u) {
        trip(u, 0, 40, 12.5);
        // The two trips earn 12.5 and 30.25, which sum to the 42.75 total the summary tests
        // assert.
        trip(u, 40, 100, 30.25);
        View home = open(0).getView();
        // Waits for a non-empty icCard user value before tapping the oil entry, so the home tab's
        // load has finished.
        idleUntil(() -> !SpUtil.getUserValue("icCard", "").isEmpty());
        home.findViewById(R.id.ll_driver_oil).performClick();
        return follow(main.get(), DiscountOilAty.class);
    }

    /** E1: the summary shows the total, current, used and frozen discount oil and the monthly trend. */
    @Test
    public void e1SummaryShowsTotalsAndTrend() {
        DiscountOilAty aty = summary("13800000031");
        View root = aty.findViewById(R.id.rl_container);
        // The totals arrive asynchronously, and the trailing "L" marks that the formatted value
        // has been filled in.
        idleUntil(() -> text(root, R.id.discount_oil_total_title).endsWith("L"));
        assertEquals("42.75L", text(root, R.id.discount_oil_total_title));
        assertEquals("42.75L", text(root, R.id.discount_oil_current_title));
        assertEquals("0.00L", text(root, R.id.discount_oil_already_title));
        // With no instalment plan on the user, all 42.75 is current, none is used, and the frozen
        // row stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.rl_discount_frozen).getVisibility());
        LinearLayout graph = root.findViewById(R.id.graph1);
        // The trend is added to graph1 as a single LineGraphView child only once its data has
        // loaded.
        idleUntil(() -> graph.getChildCount() == 1);
        assertTrue(graph.getChildAt(0) instanceof LineGraphView);
    }

    /** E1: a hire-purchase driver sees the frozen oil, and "冻结说明" lists the gateway's questions and answers about it. */
    @Test
    public void e1FrozenOilExplanation() {
        // This user has a stage record that starts today, which is the difference from the plain
        // summary and makes the frozen row visible.
        DiscountOilAty aty = summary(driver("13800000039", 2, u -> u.put("stage", new JSONObject().fluentPut("startDate", LocalDate.now().toString())
                .fluentPut("stages_count", 12).fluentPut("installmentType", 2).fluentPut("installmentMoney", 240).fluentPut("status", 5))));
        View root = aty.findViewById(R.id.rl_container);
        idleUntil(() -> text(root, R.id.discount_oil_total_title).endsWith("L"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_discount_frozen).getVisibility());
        root.findViewById(R.id.tv_discount_frozen_title).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_frozen_instruc);
        // The explanation dialog's list is filled from the gateway, and two rows are expected.
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals("什么是冻结油滴？", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("每还一期分期款，解冻一期的油滴", text(list.getChildAt(1), R.id.tv_des));
    }

    /** The price shown for the second preset (200), on the purchase screen opened from the summary. */
    private DiscountOilAty purchase(String phone) {
        DiscountOilAty aty = summary(phone);
        View root = aty.findViewById(R.id.rl_container);
        idleUntil(() -> text(root, R.id.discount_oil_total_title).endsWith("L"));
        root.findViewById(R.id.tv_discount_purchase).performClick();
        DiscountOilAty buy = follow(aty, DiscountOilAty.class);
        View form = buy.findViewById(R.id.rl_container);
        // Waits for the presets to load before tapping the second one.
        idleUntil(() -> "200元".equals(text(form, R.id.tv_package_second)));
        form.findViewById(R.id.tv_package_second).performClick();
        // The pay amount is recomputed after the tap, so seeing 180.00 (200 less the 20 of
        // discount) confirms the preset took effect.
        idleUntil(() -> "180.00元".equals(text(form, R.id.tv_discount_pay_amount)));
        return buy;
    }

    /** E2: 200 of oil costs 180 with 20 of earned discount; paid with Alipay, the app waits for the gateway's word and shows the result. */
    @Test
    public void e2BuyDiscountOilWithAlipay() {
        DiscountOilAty buy = purchase("13800000032");
        // Everything except digits and dots is stripped, so only the saving is compared: 200 less
        // 180 gives 20.00, whatever label surrounds it.
        assertEquals("20.00", text(buy.findViewById(R.id.rl_container), R.id.tv_discount_save).replaceAll("[^0-9.]", ""));
        buy.findViewById(R.id.tv_discount_buy_count).performClick();
        DiscountOilAty pay = follow(buy, DiscountOilAty.class);
        View detail = pay.findViewById(R.id.rl_container);
        // The detail layout is filled in after a load, so the test waits until its fields exist.
        idleUntil(() -> detail.findViewById(R.id.tv_trade_amount) != null);
        assertEquals("200.00元", text(detail, R.id.tv_trade_amount));
        assertEquals("180.00元", text(detail, R.id.tv_pay_amount));
        assertEquals("中石化", text(detail, R.id.tv_recharge_cardtype));
        detail.findViewById(R.id.discount_recharge).performClick();
        // Must be set before the Alipay option is tapped, because the stub reports the status
        // current at that moment.
        PayTask.setResultStatus("9000");
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_pay_alipay).performClick();
        // The order appears on the server once the app creates it. The app then waits for the
        // gateway to confirm payment, which markPaid supplies.
        idleUntil(() -> !server.orders.isEmpty());
        JSONObject order = server.orders.values().iterator().next();
        assertEquals(5, order.getIntValue("trade_type"));
        // The order carries trade_type 5 and the discounted 180 rather than the 200 face value.
        assertEquals(180.0, order.getDoubleValue("amount"), 0.001);
        server.markPaid(order.getString("no"));
        // The result screen is started only after the gateway reports the order paid.
        Intent result = nextStarted(pay);
        assertEquals(ExchangeResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    /** E2: a cancelled Alipay, no WeChat app, and an Alipay payment the gateway never confirms: no result screen. */
    @Test
    public void e2PaymentsThatDoNotGoThrough() {
        DiscountOilAty buy = purchase("13800000033");
        buy.findViewById(R.id.tv_discount_buy_count).performClick();
        DiscountOilAty pay = follow(buy, DiscountOilAty.class);
        View detail = pay.findViewById(R.id.rl_container);
        detail.findViewById(R.id.discount_recharge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_pay_alipay).performClick();
        // No success status is set here, so the Alipay stub reports a cancel and the app shows the
        // cancel toast.
        idleUntil(() -> "支付取消!".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.discount_recharge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_pay_weichartpay).performClick();
        // Robolectric has no WeChat app installed, so the WeChat option stops at a toast.
        idleUntil(() -> "不好意思您未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        PayTask.setResultStatus("9000");
        detail.findViewById(R.id.discount_recharge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_pay_alipay).performClick();
        // Alipay now reports success but the order is never marked paid, so the app's confirmation
        // checks run out and it reports failure. idleLonger allows time for those retries.
        idleLonger(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // back from a WeChat payment with the gateway out of reach, the tries run out too
        EllalorApplication.setApiUrl("http://127.0.0.1:1/gateway?p=");
        // Clears the earlier failure toast so it cannot satisfy the next wait.
        ShadowToast.reset();
        DiscountRechargeFragment.payPending = true; // as WXPayEntryActivity sets it
        getInstrumentation().callActivityOnPause(pay);
        // With payPending set, a pause followed by a resume makes the screen start checking the
        // payment.
        getInstrumentation().callActivityOnResume(pay);
        idleLonger(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
        // After all three failed attempts, no result screen was started and no order on the server
        // is paid.
        assertTrue(server.orders.values().stream().noneMatch(o -> o.getBooleanValue("paid")));
    }

    /** E3: the 3-month package (1200 of oil for 1140) in three instalments, bought with Alipay. */
    @Test
    public void e3BuyAThreeMonthPackage() {
        DiscountOilAty aty = summary("13800000034");
        aty.findViewById(R.id.tv_package_charge).performClick();
        PackageOilOptionActivity options = follow(aty, PackageOilOptionActivity.class);
        RecyclerView list = options.findViewById(R.id.rcv_package_oil);
        // Three packages are offered, and the first costs 1140.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("￥1140", text(list.getChildAt(0), R.id.tv_discount_money));
        list.getChildAt(0).performClick();
        PackagePayDetail detail = follow(options, PackagePayDetail.class);
        assertEquals("1140元", text(detail.getWindow().getDecorView(), R.id.tv_pay_amount));
        assertEquals("共3期", text(detail.getWindow().getDecorView(), R.id.tv_package_month));
        PayTask.setResultStatus("9000");
        detail.findViewById(R.id.discount_recharge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_pay_alipay).performClick();
        idleUntil(() -> !server.orders.isEmpty());
        JSONObject order = server.orders.values().iterator().next();
        // trade_type 2 with package_id 1 marks this as a purchase of the first package.
        assertEquals(2, order.getIntValue("trade_type"));
        assertEquals(1, order.getJSONObject("extend").getIntValue("package_id"));
        server.markPaid(order.getString("no"));
        assertEquals(ExchangeResultActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    /** The pad with plan A (2880), bought and paid monthsAgo months ago. */
    private void padBought(JSONObject u, int monthsAgo) {
        // Back-dates the pad purchase by monthsAgo months, with both the paid time and the
        // creation time set to 10:00 on that date.
        String paid = LocalDate.now().minusMonths(monthsAgo).toString() + " 10:00:00";
        // The true argument makes the fastjson object keep its keys in insertion order.
        JSONObject order = new JSONObject(true);
        order.fluentPut("no", "7001").fluentPut("kind", "pay").fluentPut("userId", u.get("id")).fluentPut("amount", 2880)
                .fluentPut("trade_type", 4).fluentPut("paid", true).fluentPut("paidTime", paid).put("time", paid);
        server.orders.put("7001", order);
    }

    /** E4: five months after buying the pad, the car tab's oil card opens the return plan: 5 of 12 months thawed. */
    @Test
    public void e4StagedReturnPlan() {
        JSONObject u = driver("13800000035", 2);
        padBought(u, 5);
        open(0);
        open(R.id.rb_tab_car).getView().findViewById(R.id.rl_oilcard_container).performClick();
        DiscountOilAty aty = follow(main.get(), DiscountOilAty.class);
        View root = aty.findViewById(R.id.rl_container);
        idleUntil(() -> "1200".equals(text(root, R.id.tv_stage_return_currentamount)));
        assertEquals("待解冻1680升", text(root, R.id.tv_stage_return_notthawamount));
        // 2880 over 12 months is 240 a month. Five months thawed give 1200 and leave 1680.
        // 1200/2880 is 41.67 percent, shown as 41%, so the percentage is cut, not rounded.
        assertEquals("41%", text(root, R.id.tv_stage_return_thawpercent));
        idleUntil(() -> ((GridView) root.findViewById(R.id.gv_stage_return_date)).getCount() == 12);
        // The estimate is the purchase date plus six months, which here is one month from today.
        assertEquals(LocalDate.now().minusMonths(5).plusMonths(6).toString(), text(root, R.id.tv_stage_return_estimatetime));
        assertEquals(View.GONE, root.findViewById(R.id.tv_stage_return_overdue_icon).getVisibility());
    }

    /** E5: the summary's trip records list each month's trips with the oil they earned; one opens, another is deleted. */
    @Test
    public void e5TripRecordsOpenAndDelete() {
        DiscountOilAty aty = summary("13800000036");
        aty.findViewById(R.id.tv_head_extend).performClick();
        DiscountOilAty records = follow(aty, DiscountOilAty.class);
        RecyclerView list = records.findViewById(R.id.rv_oil_give);
        // The list has four rows, and the first is a month heading.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 4);
        // The first seven characters of an ISO date give the year and month, such as 2017-05.
        assertEquals(LocalDate.now().toString().substring(0, 7), text(list.getChildAt(0), R.id.tv_oil_month));
        assertEquals("+12.5L", text(list.getChildAt(1), R.id.tv_oil_added));
        assertEquals("里程40.0km", text(list.getChildAt(1), R.id.tv_oil_count));
        list.getChildAt(1).performClick();
        RouteOilDetailActivity detail = follow(records, RouteOilDetailActivity.class);
        assertEquals("40.0km", text(detail.getWindow().getDecorView(), R.id.tv_route_distance));
        list.getChildAt(3).performLongClick();
        // In this dialog the content view acts as the delete confirmation.
        DialogUtil.currentDialog.findViewById(R.id.tv_dialog_tip_content).performClick();
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deletion is soft: the server's second route stays in the list but gets delFlag 1.
        assertEquals(1, server.routes.get(1).getIntValue("delFlag"));
        list.getChildAt(3).performClick();
        // The deleted row no longer opens a detail screen.
        assertEquals(null, shadowOf(records).getNextStartedActivity());
    }

    /** E6 (role A): the purchase screen's history lists a paid discount-oil purchase; tapping it shows its result. */
    @Test
    public void e6PurchaseHistoryShowsEachResult() {
        DiscountOilAty buy = purchase("13800000037");
        JSONObject u = server.user("13800000037");
        JSONObject order = new JSONObject(true);
        order.fluentPut("no", "7002").fluentPut("id", 7002).fluentPut("kind", "pay").fluentPut("userId", u.get("id")).fluentPut("amount", 180)
                .fluentPut("trade_type", 5).fluentPut("paid", true).fluentPut("time", LocalDate.now() + " 09:00:00")
                .fluentPut("paidTime", LocalDate.now() + " 09:05:00").put("extend", new JSONObject().fluentPut("trade_amount", 200).fluentPut("real_pay_amount", 180));
        // Seeded after the purchase screen opens, so the history list sees it when that list is
        // opened and loaded.
        server.orders.put("7002", order);
        buy.findViewById(R.id.tv_head_extend).performClick();
        DiscountOilAty history = follow(buy, DiscountOilAty.class);
        ViewGroup pager = history.findViewById(R.id.vp_fragment_pager);
        ((TabLayout) history.findViewById(R.id.tab_fragment_title)).getTabAt(1).select();
        idleUntil(() -> filledList(pager) != null);
        RecyclerView list = filledList(pager);
        // Row 1 holds the order. "+200.0" is the oil bought, not the 180 paid.
        assertEquals("+200.0", text(list.getChildAt(1), R.id.tv_oil_added));
        list.getChildAt(1).performClick();
        Intent result = nextStarted(history);
        assertEquals(ExchangeResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("purchaseOil", false));
        ExchangeResultActivity screen = Robolectric.buildActivity(ExchangeResultActivity.class, result).setup().get();
        assertEquals("购买结果", text(screen.getWindow().getDecorView(), R.id.tv_title));
    }

    /** E2, E4: with an overdue instalment the discount purchase is refused and the return plan is marked overdue. */
    @Test
    public void overdueInstalmentBlocksPurchaseAndMarksTheReturnPlan() {
        DiscountOilAty aty = summary("13800000038");
        JSONObject u = server.user("13800000038");
        overdue(u);
        // The overdue state and the pad order are added after the summary has loaded, so the
        // refusal comes from the check made when purchase is tapped.
        padBought(u, 5);
        aty.findViewById(R.id.tv_discount_purchase).performClick();
        idleUntil(() -> "您的分期已逾期，请先还款再折扣购油".equals(ShadowToast.getTextOfLatestToast()));
        // The refused purchase opens no screen.
        assertEquals(null, shadowOf(aty).getNextStartedActivity());
        open(R.id.rb_tab_car).getView().findViewById(R.id.rl_oilcard_container).performClick();
        View plan = follow(main.get(), DiscountOilAty.class).findViewById(R.id.rl_container);
        // The return plan shows its overdue icon, and a tip dialog explains that thawing resumes
        // after repayment.
        idleUntil(() -> plan.findViewById(R.id.tv_stage_return_overdue_icon).getVisibility() == View.VISIBLE);
        assertEquals("您的分期已逾期，还款后返油继续解冻", text(DialogUtil.currentDialog.getWindow().getDecorView(), R.id.tv_dialog_tip_content));
    }

    /**
     * Runs after each test so a success status set by one test cannot make the next test's Alipay
     * payment succeed.
     */
    @After
    public void alipayUnpaid() {
        // 6001 is the status the stub reports as a cancelled payment.
        PayTask.setResultStatus("6001");
    }
}
