/*
 * Runs SplashActivity under Robolectric against the `server` inherited from AppTest and checks
 * five things: the stored start-up settings, the launch advert and its reports, the no-network
 * dialog, the crash-log upload, and the background and resume reports. Most checks go through
 * `reported`, which looks at `server.reports`, the texts that reached the report URL. Reports go
 * out asynchronously, so the tests poll with idleUntil before they assert. Several tests first run
 * one splash through to its next screen with nextStarted, so the settings exist before the screen
 * under test is built.
 */
package com.ellalor.company.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ellalor.company.AppTest;
import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class SplashTest extends AppTest {

    /** Whether one report that reached the report URL holds all the parts. */
    private boolean reported(String... parts) {
        // Decoding first lets the parts be written as plain JSON, such as "log_type":301, even
        // when a report carries them percent-encoded. Every part must appear in the same report,
        // so reported(a, b) is false when a and b only turn up in different reports. With no
        // reports the result is false. With no parts it is true as soon as any report exists,
        // because allMatch over an empty stream is true.
        return server.reports.stream().map(r -> URLDecoder.decode(r, StandardCharsets.UTF_8))
                .anyMatch(r -> Arrays.stream(parts).allMatch(r::contains));
    }


    /** A1: the settings are stored; on the next start the launch advert shows and its tap opens its page. */
    @Test
    public void a1_launchAdvertOpensItsPage() {
        // The intent is dropped. The call only lets the first start finish, and after that the two
        // settings below must be stored.
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Both values are the test server's base URL plus a path, so they follow whatever address
        // the server got.
        assertEquals(server.baseUrl() + "ellalor/", SpUtil.getAppValue("cdnUrl", ""));
        assertEquals(server.baseUrl() + "product.html", SpUtil.getAppValue("product_introduction_page", ""));

        // A second start finds the stored settings. The advert view becomes visible some time
        // after setup, which is why the test polls for it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View advert = splash.findViewById(R.id.iv_activity_welcome_splashIv);
        idleUntil(() -> advert.getVisibility() == View.VISIBLE);
        advert.performClick();
        // The tap opens HelpCenterActivity, with the page URL in the adverturl extra.
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "ad/6.html", page.getStringExtra("adverturl"));
        // Two reports for advert 6 are expected. The test waits for the one with log_type 301, and
        // by then the one with 300 must already be there.
        idleUntil(() -> reported("\"advert_id\":\"6\"", "\"log_type\":301"));
        assertTrue(reported("\"advert_id\":\"6\"", "\"log_type\":300"));

        // page() builds a help screen from the same intent. The expected text is its title, one
        // space, then the URL its web view loaded.
        assertEquals("详情 " + server.baseUrl() + "ad/6.html", page(page));
    }

    /** A1: without a network the splash says so and "打开" opens the system settings. */
    @Test
    public void a1_noNetworkOffersTheSettings() {
        // With the shadow's active network info set to null, the splash built next finds no
        // connection and opens the dialog during setup.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的手机没有网络连接", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.btn_certain).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
    }

    /** The page a HelpCenterActivity started with the intent shows: its title and the url its web view loads. */
    static String page(Intent intent) {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class, intent).setup().get();
        WebView web = findWebView(help.getWindow().getDecorView());
        // String concatenation turns a null last-loaded URL into "null", so a page that loaded
        // nothing ends in that word.
        return ((TextView) help.findViewById(R.id.tv_title)).getText() + " " + shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Depth-first search that tests a view before its children and follows child order. It returns
     * the first WebView it meets, or null when the tree has none; a leaf that is not a WebView
     * gives null.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // A null from one child moves the search on to the next sibling; the first
                // non-null result ends it.
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** J2: a crash is written to the crash log, and the next start reports the app open and uploads the log. */
    @Test
    public void j2_crashLogIsUploadedAtNextStart() throws Exception {
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // The worker has no handler of its own, so its exception goes to the default
        // uncaught-exception handler, and the test expects crashHandler.log in
        // EllalorApplication.cacheDir afterwards.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom in a worker");
        });
        crashing.start();
        // join returns only after the thread has died, so the handler has run and the log can be
        // checked at once.
        crashing.join();
        File log = new File(EllalorApplication.cacheDir, "crashHandler.log");
        assertTrue(log.exists());

        // The second start is expected to upload the log and delete it; the file vanishing is the
        // signal that the upload has run.
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleUntil(() -> !log.exists());
        // The exception report must carry log_type 900 and the worker's message. The trailing
        // space in "/report/batch/app " stops it matching appexception reports, and the app report
        // with 200 may come later, hence the second wait.
        assertTrue(reported("/report/batch/appexception", "\"log_type\":900", "boom in a worker"));
        idleUntil(() -> reported("/report/batch/app ", "\"log_type\":200"));
    }

    /** J2: a screen that goes to the background reports it (998), and coming back reports the resume (201). */
    @Test
    public void j2_backgroundAndResumeAreReported() {
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ActivityController<HelpCenterActivity> help = Robolectric.buildActivity(HelpCenterActivity.class,
                new Intent().putExtra("isProduct", true)).setup();
        // The shadow ActivityManager gets a single process carrying the app's package name.
        // IMPORTANCE_CACHED makes the app read as out of the foreground when the screen stops,
        // which should lead to the 998 report.
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = RuntimeEnvironment.getApplication().getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(List.of(process));
        help.pause().stop();
        idleUntil(() -> reported("/report/batch/app ", "\"log_type\":998"));

        // Switching the process to IMPORTANCE_FOREGROUND before the restart makes the app read as
        // foreground again, which should lead to the 201 report.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        help.restart().start().resume();
        idleUntil(() -> reported("/report/batch/app ", "\"log_type\":201"));
    }
}
