package com.ellalor.company.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.ellalor.company.R;
import com.ellalor.company.car.activity.ImmediateChargeDetailActivity;
import com.ellalor.company.car.activity.OnlineChargeActivity;
import com.ellalor.company.happycar.activity.OfficialWebsiteActivity;
import com.ellalor.company.main.SplashActivity;
import com.ellalor.company.me.MeAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The other version's oil top-up screens (me/activity, me/fragment). */
public class OilTopUpScreensTest extends MeAppTest {

    /** The card screen's entry row leads to online top-up; its button to adding a card, with a card type chosen. */
    @Test
    public void oilCardScreenLeadsToTopUpAndAddCard() {
        OilAddChargeActivity cards = Robolectric.buildActivity(OilAddChargeActivity.class).setup().get();
        click(cards, R.id.rl_oiladd_entry);
        assertEquals(OnlineChargeActivity.class.getName(), nextStarted(cards).getComponent().getClassName());
        click(cards, R.id.btn_add_oilcard);
        AddOilcardActivity add = Robolectric.buildActivity(AddOilcardActivity.class, nextStarted(cards)).setup().get();
        assertEquals("添加油卡", ((TextView) add.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((RadioButton) add.findViewById(R.id.rb_oilcard_zsh)).isChecked());
    }

    /** Online top-up opens with a whole-number discount: 0.9 is the "9折" of its description. */
    @Test
    public void onlineChargeShowsAWholeNumberDiscount() {
        // The settings are changed before the splash screen runs, so the fetched configuration
        // already carries them.
        server.cfg.getJSONObject("setting").fluentPut("oilDesc", "每充200元立减8元，再享9折").put("oilDiscountRate", "0.9");
        // The splash screen is only run for the configuration it loads; the screen it starts is
        // thrown away.
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        OnlineChargeActivity charge = Robolectric.buildActivity(OnlineChargeActivity.class).setup().get();
        assertEquals("每充200元立减8元，再享9折", ((TextView) charge.findViewById(R.id.tv_discount_des)).getText().toString());
    }

    /** The older order-info page opens from its intent with its title bar. */
    @Test
    public void orderInfoOpens() {
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class).setup().get();
        click(info, R.id.rl_back);
        assertTrue(info.isFinishing());
    }

    /** Top-up opens on an immediate charge: the card type and amount chosen go to the detail screen. */
    @Test
    public void rightNowChargeToDetail() {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        click(recharge, R.id.btn_immediate_charge);
        Intent detail = nextStarted(recharge);
        assertEquals(ImmediateChargeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Without a choice the immediate charge sends the zsh card type and 200.
        assertEquals("zsh", detail.getStringExtra("oilType"));
        assertEquals("200", detail.getStringExtra("immediate_amount"));
    }

    /** The package tab lists the app's packages; the one chosen goes to its detail. */
    @Test
    public void packageChargeToDetail() {
        signIn("13800000075", u -> { });
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        click(recharge, R.id.rb_charge_package);
        GridView grid = recharge.findViewById(R.id.gv_package_charge);
        // The three packages come from the configuration that the splash screen loaded.
        assertEquals(3, grid.getAdapter().getCount());
        shadowOf(grid).performItemClick(1);
        click(recharge, R.id.btn_package_charge);
        Intent detail = nextStarted(recharge);
        assertEquals(PackageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Item 1 is the six-month package, paid at 2160.
        assertEquals("6", detail.getStringExtra("months"));
        assertEquals("2160", detail.getStringExtra("realPay"));
    }

    /** The package's schedule unfolds from its row; paid through Alipay and cancelled there, the order is sent and stays unpaid. */
    @Test
    public void packageOrderStaysUnpaid() {
        signIn("13800000076", u -> { });
        Intent intent = new Intent().putExtra("months", "3").putExtra("amount", "1200").putExtra("discount", "9.5").putExtra("realPay", "1140");
        PackageDetailActivity detail = Robolectric.buildActivity(PackageDetailActivity.class, intent).setup().get();
        assertEquals("实付款:1140元", ((TextView) detail.findViewById(R.id.tv_real_pay)).getText().toString());
        View schedule = detail.findViewById(R.id.ll_package_container);
        // The schedule starts folded, with height 0; the second of idling lets it unfold.
        assertEquals(0, schedule.getLayoutParams().height);
        click(detail, R.id.rl_package_detail);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(schedule.getLayoutParams().height > 0);
        click(detail, R.id.btn_immdiate_pay);
        // The pay ways are offered in a dialog, not in a new screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_pay_alipay).performClick();
        toast("支付取消!");
        JSONObject order = server.orders.values().iterator().next();
        // 1140 is 1200 at a 9.5 discount, 1200 × 0.95; the order carries the paid amount, not the
        // list amount.
        assertEquals(1140, order.getJSONObject("extend").getIntValue("real_pay_amount"));
        assertFalse(order.getBooleanValue("paid"));
    }

    /** The top-up landing screen shows the oil advert (its show is reported) and a tap opens its page. */
    @Test
    public void oilAdvertShownAndOpened() {
        signIn("13800000078", u -> { });
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        OnlineOilAddOptionActivity option = Robolectric.buildActivity(OnlineOilAddOptionActivity.class).setup().get();
        // Reports arrive URL-encoded, so they are decoded before the advert id is looked for; id 5
        // is also the page opened below.
        idleUntil(() -> server.reports.stream().anyMatch(r -> URLDecoder.decode(r, StandardCharsets.UTF_8).contains("\"advert_id\":\"5\"")));
        click(option, R.id.riv_activity_onlineoil_avd);
        Intent page = nextStarted(option);
        assertEquals(OfficialWebsiteActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "ad/5.html", page.getStringExtra("officalWebUrl"));
        // The header's extra button asks in a dialog before it calls the service number.
        click(option, R.id.tv_head_extend);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_certain).performClick();
        assertEquals("tel:" + option.getString(R.string.service_phone), nextStarted(option).getDataString());
    }
}
