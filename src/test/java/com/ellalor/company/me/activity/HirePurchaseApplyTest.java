package com.ellalor.company.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.ellalor.company.JobTest;
import com.ellalor.company.R;
import com.ellalor.company.home.activity.ChooseBuyWayActivity;
import com.ellalor.company.home.fragment.DriverAuthTest;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.utils.HtmlJsBridge;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.view.WebViewWithProgress;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** C4: the hire-purchase application is a web page; these are the native services its bridge calls. */
public class HirePurchaseApplyTest extends JobTest {

    /**
     * PayTask's result is static, so it is put back to 6001 after each test; otherwise the 9000
     * set in c4 would carry over to other payments.
     */
    @After
    public void unpaid() {
        PayTask.setResultStatus("6001");
    }

    /**
     * Set by openApplication, which each test must call first.
     */
    HelpCenterActivity application;
    WebView web;
    HtmlJsBridge bridge;

    /** From the start to the application page of the way "buy on instalments". */
    JSONObject openApplication(String phone, JSONObject stage) {
        JSONObject driver = signIn(phone, u -> {
            u.put("driverAuth", 2);
            u.put("stage", stage);
        });
        DriverAuthTest.start();
        Intent start = new Intent().putExtra("comboType", 2).putExtra("price", "2880");
        ChooseBuyWayActivity buyWay = Robolectric.buildActivity(ChooseBuyWayActivity.class, start).setup().get();
        // the user taps once the screen has the kinds of instalment
        idleUntil(() -> SpUtil.getUserValue("stageType", 0) != 0);
        click(buyWay.findViewById(R.id.tv_instal));
        Intent next = nextStarted(buyWay);
        // The instalment choice marks its intent with isJinshangInstal; HelpCenterActivity built
        // from that intent is the application page.
        assertTrue(next.getBooleanExtra("isJinshangInstal", false));
        application = Robolectric.buildActivity(HelpCenterActivity.class, next).setup().get();
        web = ((WebViewWithProgress) application.findViewById(R.id.web_help)).getWebView();
        // The page's script reaches native code through the object registered as jsObj; the tests
        // call its methods the same way.
        bridge = (HtmlJsBridge) shadowOf(web).getJavascriptInterface("jsObj");
        return driver;
    }

    String lastUrl() {
        return shadowOf(web).getLastLoadedUrl();
    }

    /** C4: the page loads with the package; its photos go to storage, the outlet is picked on the map, the down payment is made. */
    @Test
    public void c4ApplyForHirePurchase() throws IOException {
        JSONObject driver = openApplication("13800000401", new JSONObject().fluentPut("status", 1).fluentPut("is_installment", 1)
                .fluentPut("role_type", 2).fluentPut("downPayment", 999));
        assertEquals("分期申请", ((TextView) application.findViewById(R.id.tv_title)).getText().toString());
        Uri page = Uri.parse(lastUrl());
        // The query is dropped to compare the page itself; it carries roleType from the stage's
        // role_type and the driver's userIdDes.
        assertEquals(server.baseUrl() + "buyPad.html", page.buildUpon().clearQuery().build().toString());
        assertEquals("2", page.getQueryParameter("roleType"));
        assertEquals(driver.getString("userIdDes"), page.getQueryParameter("CHECK_PARAMS_UID"));

        // a photo for the application
        String path = "server/jinshang/" + driver.get("id") + "/installment/drivingLicense";
        // The bridge answers the page by loading javascript: URLs, so lastUrl() holds the latest
        // call the page received.
        bridge.showSelectImageWindow(path, "drivingLicense", "true", "");
        pickAndCropPhoto(application);
        // The stored key is path plus ".jpg", and the page gets that key with the field name.
        idleUntil(() -> lastUrl().equals("javascript: showFromHtml2('" + path + ".jpg','drivingLicense')"));
        assertTrue(server.objects.keySet().stream().anyMatch(k -> k.endsWith(path + ".jpg")));

        // the service outlet, picked on the map
        bridge.choosePosition();
        ShadowActivity.IntentForResult pick = shadowOf(application).getNextStartedActivityForResult();
        assertEquals(ServicePosSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The result gives latitude and longitude; the page receives longitude first:
        // getPositionFrom('116.4605','39.9087').
        shadowOf(application).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("my_lat", 39.9087).putExtra("my_lng", 116.4605));
        assertEquals("javascript: getPositionFrom('116.4605','39.9087')", lastUrl());

        // the down payment, with Alipay
        bridge.showInstalmentPayDialog("999");
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("确认支付  ¥999", ((TextView) pay.findViewById(R.id.btn_confirm_pay)).getText().toString());
        click(pay.findViewById(R.id.rl_pay_alipay));
        // Set after choosing Alipay but before confirming, so the payment made on confirm
        // succeeds.
        PayTask.setResultStatus("9000");
        click(pay.findViewById(R.id.btn_confirm_pay));
        idleUntil(() -> server.orders.values().stream().anyMatch(o -> "down".equals(o.getString("kind"))));
        JSONObject order = server.orders.values().stream().filter(o -> "down".equals(o.getString("kind"))).findFirst().get();
        assertEquals(999, order.getIntValue("amount"));
        // The success dialog is only awaited after the server has marked the down-payment order
        // paid.
        server.markPaid(order.getString("no"));
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_money) != null);
        // The amount shows with two decimals: 999 gives "999.00".
        assertEquals("成功支付999.00元", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_money)).getText().toString());
        // downPaid on the driver's stored stage shows the payment reached the profile.
        assertTrue(driver.getJSONObject("stage").getBooleanValue("downPaid"));

        // back: the application is still running, so the page closes
        click(application.findViewById(R.id.rl_back));
        idleUntil(application::isFinishing);
    }

    /** C4: the liveness check needs the face SDK's licence, which is refused; the page asks for the buy way again on "c=4". */
    @Test
    public void livenessRefusedAndBackToBuyWay() {
        openApplication("13800000402", new JSONObject().fluentPut("status", 1).fluentPut("is_installment", 1).fluentPut("role_type", 2));
        // c=3 asks for the liveness check; the face SDK's licence is refused, which ends in the
        // toast.
        bridge.navaction("{\"c\":\"3\",\"savePath\":\"server/jinshang/live\"}");
        idleUntil(() -> "网络认证失败".equals(ShadowToast.getTextOfLatestToast()));
        // c=4 starts the buy-way screen again, carrying the page's tradeNo.
        bridge.navaction("{\"c\":\"4\",\"tradeNo\":\"T1\"}");
        Intent buyWay = nextStarted(application);
        assertEquals(ChooseBuyWayActivity.class.getName(), buyWay.getComponent().getClassName());
        assertEquals("T1", buyWay.getStringExtra("tradeNo"));
    }

    /** Back from an application that the server marks 100 goes to the main screen. */
    @Test
    public void backWithApplicationDoneGoesHome() {
        // is_installment 100 with status 2: back goes to MainActivity instead of closing the page.
        openApplication("13800000403", new JSONObject().fluentPut("status", 2).fluentPut("is_installment", 100).fluentPut("role_type", 2));
        click(application.findViewById(R.id.rl_back));
        assertEquals(MainActivity.class.getName(), nextStarted(application).getComponent().getClassName());
    }
}
