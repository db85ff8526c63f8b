package com.ellalor.company.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ellalor.company.AppTest;
import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

public class SplashTest extends AppTest {

    /** Whether one report that reached the report URL holds all the parts. */
    private boolean reported(String... parts) {
        return server.reports.stream().map(r -> URLDecoder.decode(r, StandardCharsets.UTF_8))
                .anyMatch(r -> Arrays.stream(parts).allMatch(r::contains));
    }

    /**
     * Lets the splash animations end: a nineoldandroids animation still running when a test ends
     * keeps later tests' animations from ever being scheduled.
     */
    @After
    public void endAnimations() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** A1: the settings are stored; on the next start the launch advert shows and its tap opens its page. */
    @Test
    public void a1_launchAdvertOpensItsPage() {
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(server.baseUrl() + "ellalor/", SpUtil.getAppValue("cdnUrl", ""));
        assertEquals(server.baseUrl() + "product.html", SpUtil.getAppValue("product_introduction_page", ""));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View advert = splash.findViewById(R.id.iv_activity_welcome_splashIv);
        idleUntil(() -> advert.getVisibility() == View.VISIBLE);
        advert.performClick();
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "ad/6.html", page.getStringExtra("adverturl"));
        idleUntil(() -> reported("\"advert_id\":\"6\"", "\"log_type\":301"));
        assertTrue(reported("\"advert_id\":\"6\"", "\"log_type\":300"));

        assertEquals("详情 " + server.baseUrl() + "ad/6.html", page(page));
    }

    /** The page a HelpCenterActivity started with the intent shows: its title and the url its web view loads. */
    static String page(Intent intent) {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class, intent).setup().get();
        WebView web = findWebView(help.getWindow().getDecorView());
        return ((TextView) help.findViewById(R.id.tv_title)).getText() + " " + shadowOf(web).getLastLoadedUrl();
    }

    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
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
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom in a worker");
        });
        crashing.start();
        crashing.join();
        File log = new File(EllalorApplication.cacheDir, "crashHandler.log");
        assertTrue(log.exists());

        Robolectric.buildActivity(SplashActivity.class).setup();
        idleUntil(() -> !log.exists());
        assertTrue(reported("/report/batch/appexception", "\"log_type\":900", "boom in a worker"));
        idleUntil(() -> reported("/report/batch/app ", "\"log_type\":200"));
    }
}
