package com.ellalor.company;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.main.MainActivity;


import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/** Screens opened by a test are closed after it, as a user leaves them (the app keeps fragments in statics). */
public abstract class ScreensTest extends AppTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    protected MainActivity main;

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        opened.add(c);
        // Recorded so that closeScreens takes it through pause, stop and destroy.
        return c.setup().get();
    }


    @After
    public void closeScreens() {
        // Closed newest first, so a screen goes before the screen it was opened from.
        Collections.reverse(opened);
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** Signs in, opens the main screen and taps a bottom tab; returns the tab's fragment. */
    protected Fragment openTab(int tab, String phone, Consumer<JSONObject> profile) {
        signIn(phone, profile);
        main = open(MainActivity.class, null);
        click(main.findViewById(tab));
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** Scrolls a list of the main screen until the view {@code id} in its header {@code position} is shown. */
    protected void scrollTo(int list, int position, int id) {
        // The list may appear only after a reply has arrived, so the wait comes before the scroll.
        idleUntil(() -> main.findViewById(list) != null);
        ((RecyclerView) main.findViewById(list)).scrollToPosition(position);
        idleUntil(() -> main.findViewById(id) != null);
    }

    /** Lets {@code seconds} of the app's time pass, with the server's replies arriving meanwhile. */
    protected static void waitFor(int seconds) {
        // Each idleUntil round is 100 ms of the app's time, and the counter hits 0 on the last
        // check, so waitFor(3) idles 30 rounds. Past 30 seconds idleUntil stops moving the clock
        // and may time out.
        int[] steps = {seconds * 10};
        idleUntil(() -> steps[0]-- == 0);
    }

    /** Taps a view of the main screen and returns the screen it starts. */
    protected Intent tap(int id) {
        click(main.findViewById(id));
        return nextStarted(main);
    }

    /** A user's tap, and the frame after it (ButterKnife takes the next tap only then). */
    protected static void click(View view) {
        // Unlike JobTest.click, there is no idle before the tap; the view must already be laid
        // out.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** A hire-purchase plan of the given type whose first instalment fell due {@code daysAgo} days ago (negative: is still to come). */
    protected static JSONObject stage(int type, int daysAgo) {
        JSONObject s = new JSONObject();
        s.put("installmentType", type);
        s.put("status", 4);
        s.put("stages_count", 12);
        s.put("installmentMoney", 300);
        // The start lies one month before the due day, so daysAgo 5 gives a start one month and
        // five days back.
        s.put("startDate", LocalDate.now().minusDays(daysAgo).minusMonths(1).toString());
        JSONObject info = new JSONObject();
        info.put("bankName", "中国工商银行");
        info.put("cardNo", "6222020200112233445");
        s.put("information", info);
        return s;
    }

    /** A finished drive of the user's car. */
    protected static JSONObject route(JSONObject user, double km) {
        JSONObject r = new JSONObject();
        r.put("userId", user.getLong("id"));
        r.put("userType", 1);
        r.put("distance", km);
        r.put("startTime", "2017-03-01 08:00:00");
        r.put("endTime", "2017-03-01 09:00:00");
        return r;
    }
}
