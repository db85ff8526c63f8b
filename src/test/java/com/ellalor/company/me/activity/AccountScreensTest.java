/*
 * Drives the account screens under Robolectric. Each test builds an activity, either from an
 * Intent carrying a model or from the user signed in on the fake server inherited from MeAppTest.
 * It then reads back the text views the screen filled in, or the Intent it started next. Tests
 * that depend on the stored user call signIn before building the activity. The bills test also
 * seeds the server's routes and orders first, so the screen's first load already sees them.
 */
package com.ellalor.company.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.R;
import com.ellalor.company.entities.RouteHistoryEntity;
import com.ellalor.company.entities.WithdrawModel;
import com.ellalor.company.me.MeAppTest;
import com.ellalor.company.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The other version's account screens: bills, their details, and the static pages. */
public class AccountScreensTest extends MeAppTest {

    /**
     * Reads a TextView anywhere in the activity's window by id. A missing id gives a
     * NullPointerException, and a view that is not a TextView gives a ClassCastException.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Also used on RecyclerView rows, whose views are not in an activity's window.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** H3 (older detail screen): a withdrawal's amount, completion time and trade number. */
    @Test
    public void withdrawalDetail() {
        // The model is handed to the screen as an Intent extra, so it must be a type that putExtra
        // accepts.
        WithdrawModel.Data w = new WithdrawModel.Data();
        w.setCash(12.5);
        w.setCompletion_time("2017-05-02 10:00:00");
        w.setTrade_num("T1001");
        Intent intent = new Intent().putExtra("accountDetail", w).putExtra("title", "提现详情");
        AccountDetailsActivity shown = Robolectric.buildActivity(AccountDetailsActivity.class, intent).setup().get();
        // The cash 12.5 is shown as given with the unit appended and no padding to two decimals,
        // whereas the bills list shows the same kind of figure as 12.50.
        assertEquals("12.5元", text(shown, R.id.tv_money));
        assertEquals("2017-05-02 10:00:00", text(shown, R.id.tv_time));
        assertEquals("T1001", text(shown, R.id.tv_detail_tradenum));
        assertEquals("提现详情", text(shown, R.id.tv_title));
    }

    /** Job 8 (cash-back view): a ride's start, end, distance and earnings. */
    @Test
    public void cashbackDetail() {
        // Data is an inner, non-static class, so it needs an enclosing RouteHistoryEntity instance
        // to be created.
        RouteHistoryEntity.Data ride = new RouteHistoryEntity().new Data();
        ride.createTime = "2017-05-01 09:00:00";
        ride.startPointName = "建国路";
        ride.endPointName = "中关村";
        ride.distance = 12.0;
        ride.income = 1.5;
        Intent intent = new Intent().putExtra("cashBack", ride).putExtra("title", "返现详情");
        CashbackDetailActivity shown = Robolectric.buildActivity(CashbackDetailActivity.class, intent).setup().get();
        assertEquals("2017-05-01 09:00:00", text(shown, R.id.tv_date_cashback));
        // The start and end labels begin with a space, distance 12.0 keeps its one decimal before
        // "km", and income 1.5 is shown unpadded with its unit.
        assertEquals(" 起点:建国路", text(shown, R.id.tv_startname_detail));
        assertEquals(" 终点:中关村", text(shown, R.id.tv_endname_detail));
        assertEquals("行驶:12.0km", text(shown, R.id.tv_distance_detail));
        assertEquals("攒钱:1.5元", text(shown, R.id.tv_money_detail));
    }

    /** Job 13: binding a new phone goes on to the code for the stored old number, or offers a call to the service line. */
    @Test
    public void bindNewPhoneChoices() {
        // Signs in first so the stored phone number exists for MdyPhoneActivity to show as the old
        // number. The empty lambda leaves the user record unchanged.
        signIn("13800000053", u -> { });
        BindNewCelephoneActivity choose = Robolectric.buildActivity(BindNewCelephoneActivity.class).setup().get();
        click(choose, R.id.rl_bindnewcelephoneactivity_changephone);
        // Robolectric records a started activity without creating it, so the recorded Intent is
        // replayed into a real MdyPhoneActivity.
        MdyPhoneActivity mdy = Robolectric.buildActivity(MdyPhoneActivity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        assertEquals("手机号：13800000053", text(mdy, R.id.tv_old_phone));
        // The first Intent was consumed by getNextStartedActivity, so the next one read from the
        // same screen is the dial Intent started after the dialog is confirmed.
        click(choose, R.id.rl_bindnewcelephoneactivity_manservice);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dial_confirm).performClick();
        Intent call = shadowOf(choose).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction()); // the call permission is not granted
        assertEquals("tel:4000000000", call.getDataString());
    }

    /** Job 17: the static pages (favourites, exchange steps) open and close with their back buttons. */
    @Test
    public void staticPagesClose() {
        // Each static page is checked only by its back control calling finish, which isFinishing
        // then reports.
        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        assertEquals("我的收藏", text(collection, R.id.tv_title));
        click(collection, R.id.rl_back);
        assertTrue(collection.isFinishing());
        ExchangeStepActivity steps = Robolectric.buildActivity(ExchangeStepActivity.class).setup().get();
        click(steps, R.id.rl_exchangestep_back);
        assertTrue(steps.isFinishing());
    }

    /** Job 5 (older balance): the bills list the ride's cash-back, and the withdrawal under the other tab. */
    @Test
    public void billsTabs() {
        JSONObject me = signIn("13800000051", u -> { });
        // The route is tied to the signed-in user through userId, and its income of 12.5 is what
        // the cash-back tab must list as 12.50.
        server.routes.add(new JSONObject().fluentPut("id", 1).fluentPut("userId", me.getLong("id")).fluentPut("userType", 2)
                .fluentPut("income", 12.5).fluentPut("endTime", "2017-05-01 09:00:00").fluentPut("createTime", "2017-05-01 09:00:00"));
        server.orders.put("w1", new JSONObject().fluentPut("no", "w1").fluentPut("kind", "withdraw").fluentPut("userId", me.getLong("id")).fluentPut("cash", 5.0));
        // Marked paid before the activity is built, so the state read on the screen's first load
        // already includes the payment.
        server.markPaid("w1");
        AccountBillsActivity bills = Robolectric.buildActivity(AccountBillsActivity.class).setup().get();
        showsRow(bills, "12.50");
        // Switching tabs replaces the content of fl_container, which is why showsRow looks up the
        // RecyclerView again on every poll.
        click(bills, R.id.rb_withdraw);
        showsRow(bills, "5.00");
    }

    /**
     * Waits, because the list fills only after a server round trip.
     */
    private static void showsRow(AccountBillsActivity bills, String money) {
        idleUntil(() -> {
            RecyclerView list = bills.findViewById(R.id.fl_container).findViewById(R.id.recyclerView);
            // Tolerates a list not yet attached (null) or still empty, and compares only the first
            // row's money field with the expected text.
            return list != null && list.getChildCount() > 0 && money.equals(text(list.getChildAt(0), R.id.tv_cashback_money));
        });
    }

    /** Job 9: the verified identity, masked. */
    @Test
    public void certificateInfoMasked() {
        // The name keeps its first character followed by two asterisks. The 18-character id keeps
        // its first 6 and last 4 characters, and its middle 8 become asterisks.
        Intent intent = new Intent().putExtra("realName", "张三").putExtra("id", "11010519491231002X");
        CertificateInfoActivity shown = Robolectric.buildActivity(CertificateInfoActivity.class, intent).setup().get();
        assertEquals("真实姓名: 张**", text(shown, R.id.tv_certificateinfo_name));
        assertEquals("身份证号: 110105********002X", text(shown, R.id.tv_certificateinfo_id));
    }

    /** Job 5: a withdrawal's success page names the WeChat account and the amount, and goes back to the balance. */
    @Test
    public void withdrawSuccess() {
        signIn("13800000052", u -> { });
        // The success page takes the nickname from this SpUtil user value and the amount from the
        // "money" extra, which is a String and is shown exactly as given.
        SpUtil.putUserValue("wxBindNickname", "微信张三");
        WithDrawSuccess done = Robolectric.buildActivity(WithDrawSuccess.class, new Intent().putExtra("money", "10")).setup().get();
        assertEquals("微信张三", text(done, R.id.tv_nickname));
        assertEquals("10", text(done, R.id.tv_count));
        click(done, R.id.tv_next);
        // Only the class of the started screen is compared, not any extras.
        assertEquals(MyBalanceActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }
}
