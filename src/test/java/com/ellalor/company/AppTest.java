package com.ellalor.company;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import butterknife.internal.DebouncingOnClickListener;

import com.ellalor.company.entities.UserModel;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ActivityStack;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.UserCacheUtil;
import com.ellalor.network.HttpUtils;
import com.ellalor.network.ResponseCallback;
import com.ellalor.server.GatewayServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Runs each test against a fresh gateway stand-in, as the app on a phone runs against the gateway. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    protected final GatewayServer server = new GatewayServer();

    @Before
    public void startServer() throws Exception {
        // Statics outlive the Application that each test gets; on a phone they go with the process.
        SpUtil.context = EllalorApplication.getAppContext();
        DialogUtil.currentDialog = null;
        DialogUtil.progressDialog = null;
        ActivityStack.fragmentCache.clear();
        // ButterKnife takes the next click once the main looper has run its re-enable, which a test's end drops
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // This static field is shared by all ButterKnife listeners, and setting it to true lets
        // the next test's first click through.
        enabled.setBoolean(null, true);
        // the activities of earlier tests are still subscribed to the default bus
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Cleared so that the next EventBus.getDefault() builds a fresh bus.
        bus.set(null, null);
        // The pad's web server answers at the Wi-Fi gateway: point it at this machine.
        WifiManager wifi = (WifiManager) EllalorApplication.getAppContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007f;
        shadowOf(wifi).setDhcpInfo(dhcp);
        // Port 0 lets the system pick a free port, so the URLs are read only after start.
        server.start(0);
        EllalorApplication.setApiUrl(server.apiUrl());
        EllalorApplication.setJspUrl(server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        // A nineoldandroids animation still running when a test ends keeps later tests' animations
        // from ever being scheduled: let them end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // This test's requests go with it: a reply still on its way would reach the next test's
        // looper before its application is there. The next test gets a new request queue.
        Field queue = HttpUtils.class.getDeclaredField("gHttpRequestQueue");
        queue.setAccessible(true);
        if (queue.get(null) != null) {
            ((RequestQueue) queue.get(null)).cancelAll(request -> true);
            ((RequestQueue) queue.get(null)).stop();
            queue.set(null, null);
        }
        server.stop();
        // So do the app's timers (the pollers of screens a test leaves open), which on a phone go
        // with the process: left running, they would poll the next test's gateway as its user.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Unnamed java.util.Timer threads are called "Timer-N"; timers given their own names
            // are left alone.
            if (t.getClass().getName().equals("java.util.TimerThread") && t.getName().startsWith("Timer-")) {
                Field tasks = t.getClass().getDeclaredField("queue");
                Field more = t.getClass().getDeclaredField("newTasksMayBeScheduled");
                tasks.setAccessible(true);
                more.setAccessible(true);
                Object timerQueue = tasks.get(t);
                synchronized (timerQueue) {
                    // Same steps as Timer.cancel, under the queue's lock: accept no new tasks,
                    // drop the queued ones, and wake the thread so it exits.
                    more.setBoolean(t, false);
                    Method clear = timerQueue.getClass().getDeclaredMethod("clear");
                    clear.setAccessible(true);
                    clear.invoke(timerQueue);
                    timerQueue.notify();
                }
            }
        }
    }

    /** Runs the main looper (and so the replies that Volley posts to it) until the condition holds. */
    protected static void idleUntil(BooleanSupplier condition) {
        // 30 s of the app's time, then up to 10 s more of this machine's for slow replies
        long deadline = 0;
        // deadline stays 0 through the first phase; once it is set, the loop ends at that
        // wall-clock time.
        for (int i = 0; deadline == 0 || System.currentTimeMillis() < deadline; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            if (i < 300) {
                // 300 steps of 100 ms give 30 s of looper time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } else {
                deadline = deadline == 0 ? System.currentTimeMillis() + 10000 : deadline;
                // idle() runs only what is already due and does not move the clock.
                shadowOf(Looper.getMainLooper()).idle();
            }
            try {
                // Gives Volley's network threads real time to hand their replies to the looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** The next screen the activity starts, once it has started one. */
    protected static Intent nextStarted(Activity activity) {
        // A one-element array, because the lambda cannot assign to a local.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * An account that the gateway knows, shaped by {@code profile}, signed in the way LoginActivity
     * signs in: a userLogin request and UserCacheUtil.saveUserInfo with its reply.
     */
    protected JSONObject signIn(String phone, Consumer<JSONObject> profile) {
        JSONObject user = server.addUser(phone, "abc123");
        // The profile edits the account before login, so the login reply already carries those
        // edits.
        profile.accept(user);
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("ssid", EllalorApplication.getSsid());
        params.put("phone", phone);
        params.put("operate", "userLogin");
        params.put("loginpassword", "abc123");
        boolean[] done = new boolean[1];
        ApiRequest.requestPhoneLogin(EllalorApplication.getAppContext(), params, "test", new ResponseCallback() {
            @Override
            public void onResponse(JSONObject reply, String operate) {
                UserCacheUtil.saveUserInfo(JSON.parseObject(reply.getString("data"), UserModel.class), true);
                done[0] = true;
            }

            @Override
            public void onErrorResponse(VolleyError error, String operate) {
                // Fails the test from inside idleUntil, where the looper delivers this error.
                throw new AssertionError(error);
            }
        });
        idleUntil(() -> done[0]);
        return user;
    }
}
