/*
 * Checks the balance, bills and withdrawal screens of a signed-in passenger against the test
 * gateway. rider seeds one ride that earned 12.5 for the user, and balance opens MyBalanceActivity
 * and waits until it shows "12.50". withdrawScreen builds on balance, taps withdraw and builds
 * WithdrawActivity from the intent that was started. It keeps the balance controller in
 * balanceScreen, so a later intent can reach that same screen. ready fills the profile fields the
 * withdrawal gates check. Tests that leave it out meet the gates one by one, and server.orders is
 * read back to see what a submit created.
 */
package com.ellalor.company.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.R;
import com.ellalor.company.me.MeAppTest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.EncryptUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.view.GridPasswordView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

public class BalanceTest extends MeAppTest {

    /** A passenger whose one ride earned 12.50. */
    private JSONObject rider(Consumer<JSONObject> profile) {
        // The consumer edits the user's profile as signIn creates it; callers pass ready or an
        // empty lambda.
        JSONObject me = signIn("13800000021", profile);
        JSONObject r = new JSONObject();
        r.put("id", 1);
        r.put("userId", me.getLong("id"));
        r.put("userType", 2);
        // 12.5 is the only income the user has, so the balance and the bills expect 12.50 with two
        // decimals, and the detail screen shows +12.5元.
        r.put("income", 12.5);
        r.put("startTime", "2017-05-01 08:00:00");
        r.put("endTime", "2017-05-01 09:00:00");
        r.put("createTime", "2017-05-01 09:00:00");
        r.put("endPointName", "中关村");
        // Adding the ride to server.routes under this user's id is what lets the gateway return it
        // to the balance and bills screens.
        server.routes.add(r);
        return me;
    }

    /** Verified, trade password 135790, WeChat bound. */
    private static void ready(JSONObject u) {
        u.put("realName", "张三");
        u.put("stateAprove", 1);
        // The profile holds the trade password in EncryptUtil's form, not as plain text. The tests
        // type the plain 135790 to pass and 135791, one digit off, to fail.
        u.put("tradepassword", EncryptUtil.encrypt("135790"));
        u.put("wxId", "wx-1");
    }

    /**
     * Set by balance(). withdrawToWeChat hands the intent that comes back from the password screen
     * to this controller with newIntent, so the same balance screen handles it.
     */
    private ActivityController<MyBalanceActivity> balanceScreen;

    private MyBalanceActivity balance() {
        balanceScreen = Robolectric.buildActivity(MyBalanceActivity.class).setup();
        MyBalanceActivity balance = balanceScreen.get();
        TextView shown = balance.findViewById(R.id.tv_balance);
        // The balance comes from the gateway after setup, so the view is polled until it shows
        // 12.5 formatted with two decimals.
        idleUntil(() -> shown.getText().toString().equals("12.50"));
        return balance;
    }

    private WithdrawActivity withdrawScreen() {
        MyBalanceActivity balance = balance();
        click(balance, R.id.tv_account_withdraw);
        Intent next = nextStarted(balance);
        assertEquals(WithdrawActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WithdrawActivity.class, next).setup().get();
    }

    /** H2: the balance screen shows what the rides earned. */
    @Test
    public void balanceShowsRideEarnings() {
        rider(u -> { });
        balance();
        // The screen also stores the balance as a float under passenger_balance; the 0.001
        // tolerance absorbs float rounding.
        assertEquals(12.5f, SpUtil.getUserValue("passenger_balance", 0f), 0.001);
    }

    /** H3: the bills show a ride's cash-back under 入账; tapping it opens its detail. */
    @Test
    public void billsListCashBackAndItsDetail() {
        rider(u -> { });
        balance();
        MyBillsActivity bills = Robolectric.buildActivity(MyBillsActivity.class).setup().get();
        assertEquals("¥12.50", ((TextView) bills.findViewById(R.id.tv_expect_money)).getText().toString());
        // The pager's first page holds the income list. Its RecyclerView fills only after a
        // request, hence the wait for a first child.
        RecyclerView list = ((ViewPager) bills.findViewById(R.id.vp_fragment_pager)).getChildAt(0).findViewById(R.id.recyclerView);
        idleUntil(() -> list.getChildCount() > 0);
        assertEquals("12.50", ((TextView) list.getChildAt(0).findViewById(R.id.tv_cashback_money)).getText().toString());
        list.getChildAt(0).performClick();
        AccountDetailActivity shown = Robolectric.buildActivity(AccountDetailActivity.class, nextStarted(bills)).setup().get();
        assertEquals("+12.5元", ((TextView) shown.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("中关村", ((TextView) shown.findViewById(R.id.tv_end_point)).getText().toString());
    }

    /** H3: a paid-out withdrawal is listed under 支出 with its completion time; tapping it opens its detail. */
    @Test
    public void billsListWithdrawals() {
        JSONObject me = rider(u -> { });
        JSONObject w = new JSONObject();
        w.put("no", "w1");
        w.put("id", 7);
        w.put("kind", "withdraw");
        w.put("userId", me.getLong("id"));
        w.put("cash", 5.0);
        w.put("time", "2017-05-02 10:00:00");
        server.orders.put("w1", w);
        // The withdrawal goes straight into server.orders under its no and is marked paid. The
        // later assertion reads completion_time back from w, so it holds only if markPaid sets
        // that field on this same object.
        server.markPaid("w1");
        MyBillsActivity bills = Robolectric.buildActivity(MyBillsActivity.class).setup().get();
        ViewPager pager = bills.findViewById(R.id.vp_fragment_pager);
        // Page 1 is selected before its list is read, so it can load the paid withdrawal.
        pager.setCurrentItem(1);
        RecyclerView list = pager.getChildAt(1).findViewById(R.id.recyclerView);
        idleUntil(() -> list.getChildCount() > 0);
        assertEquals("5.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_cashback_money)).getText().toString());
        assertEquals(w.getString("completion_time"), ((TextView) list.getChildAt(0).findViewById(R.id.tv_cashback_date)).getText().toString());
        list.getChildAt(0).performClick();
        AccountDetailActivity shown = Robolectric.buildActivity(AccountDetailActivity.class, nextStarted(bills)).setup().get();
        // The detail shows the cash negated with one decimal: 5.0 becomes -5.0元, while the list
        // row shows 5.00.
        assertEquals("-5.0元", ((TextView) shown.findViewById(R.id.tv_money)).getText().toString());
    }

    /** H3 rules: with no rides and no withdrawals both tabs show the empty page. */
    @Test
    public void billsEmpty() {
        signIn("13800000022", u -> { });
        MyBillsActivity bills = Robolectric.buildActivity(MyBillsActivity.class).setup().get();
        ViewPager pager = bills.findViewById(R.id.vp_fragment_pager);
        String none = bills.getString(R.string.error_view_no_data);
        // Pages 0 and 1 are polled one after the other, and each must reach the no-data text.
        for (int i = 0; i < 2; i++) {
            TextView state = pager.getChildAt(i).findViewById(R.id.tv_error_layout);
            idleUntil(() -> none.equals(state.getText().toString()));
        }
    }

    /** H4: a verified rider with a trade password and WeChat bound withdraws; the request waits to be paid out. */
    @Test
    public void withdrawToWeChat() {
        rider(BalanceTest::ready);
        WithdrawActivity withdraw = withdrawScreen();
        // Typing 10 shows a fee of 2.00. The password screen then shows 8.0, which is 10 minus
        // that fee.
        type(withdraw, R.id.et_withdraw_money, "10");
        assertEquals("2.00元", ((TextView) withdraw.findViewById(R.id.tv_handling_fee)).getText().toString());
        click(withdraw, R.id.tv_submit);
        EnterPwdActivity pwd = Robolectric.buildActivity(EnterPwdActivity.class, nextStarted(withdraw)).setup().get();
        assertEquals("8.0", ((TextView) pwd.findViewById(R.id.tv_withdraw_money)).getText().toString());
        ((GridPasswordView) pwd.findViewById(R.id.grid_password_view)).setPassword("135790");
        click(pwd, R.id.tv_sure);
        // Confirming starts MyBalanceActivity with money "10". Delivering that intent with
        // newIntent is what makes the existing balance screen open the dialog that holds
        // btn_share_oil.
        Intent back = nextStarted(pwd);
        assertEquals(MyBalanceActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("10", back.getStringExtra("money"));
        balanceScreen.newIntent(back);
        idleUntil(() -> DialogUtil.currentDialog != null && DialogUtil.currentDialog.findViewById(R.id.btn_share_oil) != null);
        // No order existed before, so the only one is this withdrawal. It records the typed 10,
        // not the 8 left after the fee, and is not yet paid.
        JSONObject order = server.orders.values().iterator().next();
        assertEquals(10.0, order.getDoubleValue("cash"), 0.001);
        assertFalse(order.getBooleanValue("paid"));
    }

    /** H4 rules: the amount must be within the balance and not under the minimum; a wrong trade password is refused. */
    @Test
    public void withdrawRefusesBadAmountsAndWrongPassword() {
        rider(BalanceTest::ready);
        WithdrawActivity withdraw = withdrawScreen();
        // 20 is above the 12.50 balance and is refused with a toast. 1 is below the minimum and
        // disables the submit button, yet the click still reaches the check and shows the minimum
        // toast.
        type(withdraw, R.id.et_withdraw_money, "20");
        click(withdraw, R.id.tv_submit);
        assertEquals("提现金额超出本次可提现金额", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.et_withdraw_money, "1");
        assertFalse(withdraw.findViewById(R.id.tv_submit).isEnabled());
        click(withdraw, R.id.tv_submit);
        assertEquals("提现金额低于最低提现金额", ShadowToast.getTextOfLatestToast());
        // The password screen is built directly with money "5", without going through the withdraw
        // screen.
        Intent pwdIntent = new Intent().putExtra("money", "5");
        EnterPwdActivity pwd = Robolectric.buildActivity(EnterPwdActivity.class, pwdIntent).setup().get();
        ((GridPasswordView) pwd.findViewById(R.id.grid_password_view)).setPassword("135791");
        click(pwd, R.id.tv_sure);
        toast("提现密码错误");
        // A wrong password empties the grid and creates no order.
        assertEquals("", ((GridPasswordView) pwd.findViewById(R.id.grid_password_view)).getPassWord());
        assertTrue(server.orders.isEmpty());
    }

    /** H4 gates: not verified goes to verification, no trade password to setting one, WeChat not bound shows how to bind it. */
    @Test
    public void withdrawGates() {
        // Without ready's fields, each tap stops at the first gate that is not met. Setting
        // isCertificate and then isSetPassword locally moves the next tap one gate further, until
        // it reaches the dialog with tv_wx_entry.
        rider(u -> { });
        MyBalanceActivity balance = balance();
        click(balance, R.id.tv_account_withdraw);
        assertEquals(CertificateActivity.class.getName(), nextStarted(balance).getComponent().getClassName());
        SpUtil.putUserValue("isCertificate", true);
        click(balance, R.id.tv_account_withdraw);
        assertEquals(TradepwdSettingActivity.class.getName(), nextStarted(balance).getComponent().getClassName());
        SpUtil.putUserValue("isSetPassword", true);
        click(balance, R.id.tv_account_withdraw);
        idleUntil(() -> DialogUtil.currentDialog != null && DialogUtil.currentDialog.findViewById(R.id.tv_wx_entry) != null);
    }
}
