/*
 * Tests buying the pad: choosing a package, choosing a way to buy, filling in the contact form,
 * and paying by Alipay, Tonglian, WeChat or credit-card instalments against the gateway.
 * Robolectric records started intents without opening them, so each next screen is built by hand
 * from the intent the previous one started. contactForm and payWays chain these steps to reach the
 * pay screen, and pay taps a way and then the pay button. padOrders reads the pad orders the
 * gateway received. The payment SDKs answer from static results that a test sets, and unpaid
 * resets them after every test.
 */
package com.ellalor.company.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.allinpay.appayassistex.APPayAssistEx;
import com.ellalor.company.JobTest;
import com.ellalor.company.R;
import com.ellalor.company.home.fragment.DriverAuthTest;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.me.activity.HelpCenterActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** C2 (choose the package), C3 (pay in full), C5 (credit-card instalments) and the payment results. */
public class BuyPadTest extends JobTest {

    /**
     * Runs after every test; without it a static result such as "9000" left by one test would make
     * the next test's Alipay payment succeed.
     */
    @After
    public void unpaid() {
        // statics of the payment stand-ins: back to what they answer when no test says otherwise
        PayTask.setResultStatus("6001");
        APPayAssistEx.setPayResult("{\"allinpay_pay_res\":\"allinpay_pay_fail\"}");
    }

    /**
     * Assumes the view with this id is a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Pad orders are those with trade_type 4. Each pay attempt adds one, so three failed tries
     * leave three.
     */
    List<JSONObject> padOrders() {
        return server.orders.values().stream().filter(o -> o.getIntValue("trade_type") == 4).collect(Collectors.toList());
    }

    /** C2: a driver whose vehicle passed review picks package A and goes on to the ways to buy. */
    @Test
    public void c2ChoosePackage() {
        // driverAuth 2 is the reviewed-vehicle state that enables the buy step.
        signIn("13800000201", u -> u.put("driverAuth", 2));
        MainActivity main = DriverAuthTest.start();
        click(DriverAuthTest.step(main, 1, "购买星驰Pad"));
        Intent next = nextStarted(main);
        assertEquals(ChooseComboActivity.class.getName(), next.getComponent().getClassName());

        ChooseComboActivity combo = Robolectric.buildActivity(ChooseComboActivity.class, next).setup().get();
        idleUntil(() -> "星驰Pad".equals(text(combo, R.id.tv_activity_choosecombo_productname)));
        click(combo.findViewById(R.id.tv_activity_choosecombo));
        // Started for a result; the plans screen's result code and intent are handed back to combo
        // with receiveResult below.
        ShadowActivity.IntentForResult choose = shadowOf(combo).getNextStartedActivityForResult();
        ChooseAorBCombaActivity plans = Robolectric.buildActivity(ChooseAorBCombaActivity.class, choose.intent).setup().get();
        assertEquals("返油套餐A", text(plans, R.id.tv_combo_a_title));
        click(plans.findViewById(R.id.ll_combo_a));
        click(plans.findViewById(R.id.tv_activity_chooseaorb_certain));
        // Confirming sets the result and finishes the plans screen.
        assertTrue(plans.isFinishing());
        shadowOf(combo).receiveResult(choose.intent, shadowOf(plans).getResultCode(), shadowOf(plans).getResultIntent());
        assertEquals("已选择“返油套餐A”", text(combo, R.id.tv_activity_choosecombo));
        assertEquals("¥  2880", text(combo, R.id.tv_activity_choosecombo_productprice));

        click(combo.findViewById(R.id.btn_activity_choosecombo_immidatebuy));
        Intent buyWay = nextStarted(combo);
        assertEquals(ChooseBuyWayActivity.class.getName(), buyWay.getComponent().getClassName());
        // Package A travels on as comboType 2 with the price as a string.
        assertEquals(2, buyWay.getIntExtra("comboType", 0));
        assertEquals("2880", buyWay.getStringExtra("price"));
    }

    /** The buy step follows the instalment application: refused, the ways to buy with its package; under way, its web page. */
    @Test
    public void buyStepFollowsTheApplication() {
        JSONObject driver = signIn("13800000202", u -> {
            u.put("driverAuth", 2);
            // A refused instalment application with role_type 3 and applyAmount "1980" sends the
            // buy step to the ways to buy with comboType 3 and that price.
            u.put("stage", new JSONObject().fluentPut("status", -1).fluentPut("isRefuse", true).fluentPut("role_type", 3).fluentPut("applyAmount", "1980"));
        });
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        click(DriverAuthTest.step(screen.get(), 1, "购买星驰Pad"));
        Intent buyWay = nextStarted(screen.get());
        assertEquals(ChooseBuyWayActivity.class.getName(), buyWay.getComponent().getClassName());
        assertEquals(3, buyWay.getIntExtra("comboType", 0));
        assertEquals("1980", buyWay.getStringExtra("price"));

        driver.put("stage", new JSONObject().fluentPut("status", 1).fluentPut("role_type", 3)
                .fluentPut("information", new JSONObject().fluentPut("roleType", 3)));
        // Pausing and resuming makes MainActivity read the changed stage; without it the step
        // would still open the ways to buy.
        screen.pause().resume();
        click(DriverAuthTest.step(screen.get(), 1, "购买星驰Pad"));
        Intent web = nextStarted(screen.get());
        assertEquals(HelpCenterActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getBooleanExtra("isJinshangInstal", false));
        assertEquals(3, web.getIntExtra("roleType", 0));
    }

    /** From the start (C2 done) to the contact form of a way to buy: full payment, or credit card when credit. */
    PayFullInfoActivity contactForm(boolean credit) {
        signIn("13800000203", u -> u.put("driverAuth", 2));
        DriverAuthTest.start();
        // The same extras that C2 passes on: package A for 2880.
        Intent start = new Intent().putExtra("comboType", 2).putExtra("price", "2880");
        ChooseBuyWayActivity buyWay = Robolectric.buildActivity(ChooseBuyWayActivity.class, start).setup().get();
        click(buyWay.findViewById(credit ? R.id.tv_credit : R.id.tv_full));
        Intent info = nextStarted(buyWay);
        assertEquals(PayFullInfoActivity.class.getName(), info.getComponent().getClassName());
        PayFullInfoActivity form = Robolectric.buildActivity(PayFullInfoActivity.class, info).setup().get();
        // The product name shows once the gateway's product has loaded; the form is filled only
        // after that.
        idleUntil(() -> "星驰Pad".equals(text(form, R.id.tv_payfullinfo_product_name)));
        // the gift that the total counts is shown
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_dingdingpai_gift).getVisibility());
        ((EditText) form.findViewById(R.id.ed_install_name)).setText("李四");
        ((EditText) form.findViewById(R.id.ed_install_phone)).setText("13900000203");
        click(form.findViewById(R.id.rbtn_male));
        // Leaves the started intent for the caller to read: ChoosePayFullWayActivity for full
        // payment, or the cashier page for credit.
        click(form.findViewById(R.id.tv_activity_payfullinfo_selectpayway));
        return form;
    }

    ChoosePayFullWayActivity payWays() {
        PayFullInfoActivity form = contactForm(false);
        Intent next = nextStarted(form);
        assertEquals(ChoosePayFullWayActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ChoosePayFullWayActivity.class, next).setup().get();
    }

    /**
     * way is the id of a pay-way row; the second click submits.
     */
    static void pay(ChoosePayFullWayActivity pay, int way) {
        click(pay.findViewById(way));
        click(pay.findViewById(R.id.tv_activity_payfullchoosepayway_topay));
    }

    /** C3: the driver pays the full price with Alipay; once the gateway has the money the payment succeeds and the package becomes the role. */
    @Test
    public void c3BuyThePadWithFullPayment() {
        ChoosePayFullWayActivity pay = payWays();
        // The total is 3079.0, the 2880 price plus 199 that the form's gift adds.
        assertEquals("总价: ¥3079.0", text(pay, R.id.tv_activity_payfullchoosepayway_totalprice));
        // "9000" is Alipay's paid status; other statuses are covered below.
        PayTask.setResultStatus("9000");
        pay(pay, R.id.rl_pay_alipay);
        idleUntil(() -> padOrders().size() == 1);
        JSONObject order = padOrders().get(0);
        // pay_type 1 marks Alipay; Tonglian orders carry 5.
        assertEquals(1, order.getIntValue("pay_type"));
        assertEquals("李四", order.getJSONObject("extend").getString("username"));
        // The app keeps querying the gateway after Alipay's answer, so the success screen opens
        // only once the order is marked paid.
        server.markPaid(order.getString("no"));
        Intent done = nextStarted(pay);
        assertEquals(PayFullSucessfulActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Paying for package A (comboType 2) turns the user's roleType into 2.
        assertEquals(2, server.user("13800000203").getIntValue("roleType"));

        PayFullSucessfulActivity paid = Robolectric.buildActivity(PayFullSucessfulActivity.class, done).setup().get();
        click(paid.findViewById(R.id.tv_toinstallpad));
        assertEquals(MainActivity.class.getName(), nextStarted(paid).getComponent().getClassName());
    }

    /** Alipay cancelled, still confirming, or failed: each is told, nothing is asked of the gateway, the orders stay unpaid. */
    @Test
    public void alipayResultsOtherThanPaid() {
        ChoosePayFullWayActivity pay = payWays();
        // Each Alipay status paired with the toast it must give.
        String[][] results = {{"6001", "支付取消!"}, {"8000", "支付结果确认中"}, {"4000", "支付失败"}};
        for (String[] result : results) {
            PayTask.setResultStatus(result[0]);
            pay(pay, R.id.rl_pay_alipay);
            idleUntil(() -> result[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // Every attempt still posts an order first, so there are three, none of them paid.
        assertEquals(3, padOrders().size());
        assertTrue(padOrders().stream().noneMatch(o -> o.getBooleanValue("paid")));
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
    }

    /** Alipay says paid but the gateway never has the money: after its 15 queries the screen says the payment failed. */
    @Test
    public void unconfirmedPaymentFailsAfterTheQueries() {
        ChoosePayFullWayActivity pay = payWays();
        PayTask.setResultStatus("9000");
        pay(pay, R.id.rl_pay_alipay);
        // waitFor with a larger bound is used here, because the failure toast comes only after all
        // 15 queries to the gateway.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 40);
        assertFalse(padOrders().get(0).getBooleanValue("paid"));
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
    }

    /** Tonglian: the plugin's failure is shown; its success is confirmed with the gateway. */
    @Test
    public void tonglianPayment() {
        ChoosePayFullWayActivity pay = payWays();
        // The failure result set in unpaid is still in force, so this first attempt fails.
        pay(pay, R.id.rl_pay_tonglian);
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, padOrders().get(0).getIntValue("pay_type"));

        // A success result from the plugin; the app then asks the gateway, so the order still has
        // to be marked paid.
        APPayAssistEx.setPayResult("{\"allinpay_pay_res\":\"allinpay_pay_success\",\"payAmount\":\"2880\",\"payTime\":\"20170301120000\",\"payOrderId\":\"1\"}");
        pay(pay, R.id.rl_pay_tonglian);
        // The failed attempt left one order, so the second attempt makes two.
        idleUntil(() -> padOrders().size() == 2);
        server.markPaid(padOrders().get(1).getString("no"));
        assertEquals(PayFullSucessfulActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
    }

    /** No way chosen, the agreement unticked, "other" ways, WeChat without the app: no payment. */
    @Test
    public void paymentRefusals() {
        ChoosePayFullWayActivity pay = payWays();
        // Pay without a way chosen is refused before any order is made.
        click(pay.findViewById(R.id.tv_activity_payfullchoosepayway_topay));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // This click unticks the agreement, so Alipay is refused; the next click ticks it again.
        click(pay.findViewById(R.id.checkbox_pay_protocol));
        pay(pay, R.id.rl_pay_alipay);
        assertEquals("请勾选同意协议", ShadowToast.getTextOfLatestToast());
        click(pay.findViewById(R.id.checkbox_pay_protocol));
        pay(pay, R.id.rl_other_pay);
        assertEquals("暂未开通此支付功能", ShadowToast.getTextOfLatestToast());
        // None of the refusals above reached the gateway.
        assertTrue(padOrders().isEmpty());
        // WeChat posts its order before finding the app missing, so one unpaid order remains.
        pay(pay, R.id.rl_pay_weichartpay);
        idleUntil(() -> "不好意思您未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(padOrders().get(0).getBooleanValue("paid"));
    }

    /** C5: credit-card instalments open the Tonglian cashier page with the order; back returns to the main screen. */
    @Test
    public void c5BuyWithCreditCardInstalments() {
        PayFullInfoActivity form = contactForm(true);
        assertEquals("信用卡支付", text(form, R.id.tv_title));
        Intent next = nextStarted(form);
        // The credit path starts the cashier page with creditInstal set.
        assertTrue(next.getBooleanExtra("creditInstal", false));

        HelpCenterActivity cashier = Robolectric.buildActivity(HelpCenterActivity.class, next).setup().get();
        assertEquals("信用卡分期", text(cashier, R.id.tv_title));
        android.webkit.WebView web = ((com.ellalor.company.view.WebViewWithProgress) cashier.findViewById(R.id.web_help)).getWebView();
        Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // The query is stripped so that the base URL can be compared on its own; its parameters
        // are checked one by one.
        assertEquals(server.baseUrl() + "tonglian.html", url.buildUpon().clearQuery().build().toString());
        assertEquals("4", url.getQueryParameter("trade_type"));
        JSONObject extend = JSON.parseObject(url.getQueryParameter("extend"));
        assertEquals(2, extend.getIntValue("packageType"));
        assertEquals("李四", extend.getString("username"));
        // the price and the gift it comes with
        assertEquals(3079.0, extend.getDoubleValue("tradeAmount"), 0);
        // Back is sent through onKeyDown, which the cashier answers by starting MainActivity.
        cashier.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), nextStarted(cashier).getComponent().getClassName());
    }
}
