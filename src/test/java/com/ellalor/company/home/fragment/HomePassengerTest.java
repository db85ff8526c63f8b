/*
 * Checks the passenger home of MainActivity against the fake server. Rides are seeded for the
 * signed-in user and for another user, and the user is marked as not a driver. The test then waits
 * for the reward totals and the ticker, and checks that the reward area opens MyBalanceActivity.
 * ride builds the route records the server holds; text reads a view's text and gives an empty
 * string while the view is absent.
 */
package com.ellalor.company.home.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.R;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.me.MeAppTest;
import com.ellalor.company.me.activity.MyBalanceActivity;
import com.ellalor.company.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomePassengerTest extends MeAppTest {

    /** H1: the passenger home shows today's and the total ride reward, and the others' rewards roll by. */
    @Test
    public void passengerHomeShowsRideRewards() {
        JSONObject me = signIn("13800000011", u -> { });
        JSONObject other = server.addUser("13800005678", "abc123");
        // Only this ride is dated today, so today's reward is 1.5 and the total is 1.5 + 2.25 =
        // 3.75; the other user's 0.8 goes only to the ticker, named by the last four digits 5678.
        server.routes.add(ride(me, 1.5, java.time.LocalDate.now() + " 08:00:00"));
        server.routes.add(ride(me, 2.25, "2017-01-02 08:00:00"));
        server.routes.add(ride(other, 0.8, "2017-01-03 08:00:00"));
        // Set before the activity is built, so the flag is already in place when MainActivity
        // starts.
        SpUtil.putUserValue("isDriver", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits rather than asserting, since the totals arrive by reply after setup; the totals
        // are shown with two decimals, hence "1.50".
        idleUntil(() -> text(main, R.id.tv_home_passenger_totalroute).equals("3.75"));
        assertEquals("1.50", text(main, R.id.tv_home_passenger_totalreward));
        TextSwitcher ticker = main.findViewById(R.id.ts_home_passenger_show);
        idleUntil(() -> ((TextView) ticker.getCurrentView()).getText().toString().contains("尾号5678的乘客获得返现0.8元"));
        click(main, R.id.ll_passenger_reward);
        assertEquals(MyBalanceActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /**
     * A finished passenger ride (userType 2) whose distance is twenty times its income, e.g. 1.5
     * gives 30.0; start and end share one time.
     */
    static JSONObject ride(JSONObject u, double income, String time) {
        JSONObject r = new JSONObject();
        r.put("userId", u.getLong("id"));
        r.put("userType", 2);
        r.put("income", income);
        r.put("distance", income * 20);
        r.put("startTime", time);
        r.put("endTime", time);
        return r;
    }

    static String text(MainActivity main, int id) {
        View v = main.findViewById(id);
        // An absent view yields "" instead of throwing, so idleUntil predicates can poll before
        // the view is inflated.
        return v == null ? "" : ((TextView) v).getText().toString();
    }
}
