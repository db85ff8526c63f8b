/*
 * Tests HappyCarFragment inside the Host activity, which exists only for these tests, together
 * with BombDetailActivity and OfficialWebsiteActivity, the advert pages it leads to. Each test
 * builds a screen, idles until the gateway's answers are shown, and acts through click,
 * performItemClick or swipe. It then checks the component and extras of the next activity the
 * screen started. A gateway config change has to be made before Host is built so that the
 * fragment's loading sees it.
 */
package com.ellalor.company.happycar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.ellalor.company.JobTest;
import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.happycar.activity.BombDetailActivity;
import com.ellalor.company.happycar.activity.OfficialWebsiteActivity;
import com.ellalor.company.libs.pagecurl.CurlView;
import com.ellalor.company.main.LoginGuideActivity;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.view.WebViewWithProgress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The older Car tab (no tab of MainActivity's opens it) and the advert pages it leads to. */
public class HappyCarTest extends JobTest {

    /** Test-only host of the older Car tab. */
    public static class Host extends FragmentActivity {
        /**
         * Builds the tab with no layout of its own.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Adding the fragment to android.R.id.content in onCreate means its views exist after
            // setup() and can be reached through host.findViewById.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HappyCarFragment()).commit();
        }
    }

    /** The game adverts replace the placeholders under the carousel; a tap opens the advert's pages. */
    @Test
    public void gameAdvertOpensItsPages() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ListView ads = host.findViewById(R.id.lv_fragment_ad);
        // Waits for two rows; row 1 is the game advert that is tapped next.
        idleUntil(() -> ads.getCount() == 1 + 1);
        // Taps position 1 with id 1, using the row view the adapter builds.
        ads.performItemClick(ads.getAdapter().getView(1, null, ads), 1, 1);
        Intent pages = nextStarted(host);
        assertEquals(BombDetailActivity.class.getName(), pages.getComponent().getClassName());
        // The page images are passed as relative paths, while officeUrl carries the server's base
        // URL.
        assertEquals(Arrays.asList("ad/8-1.jpg"), pages.getStringArrayListExtra("imagesUrl"));
        assertEquals(server.baseUrl() + "ad/8.html", pages.getStringExtra("officeUrl"));
    }

    /** While an activity runs, its button shows and opens the activity's page. */
    @Test
    public void activityButtonOpensActivityPage() {
        // Set before Host is built, so the loading that follows sees the activity as showing.
        server.cfg.getJSONObject("activity").put("isShow", true);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View button = host.findViewById(R.id.iv_activity_icon);
        idleUntil(() -> button.getVisibility() == View.VISIBLE);
        click(button);
        Intent page = nextStarted(host);
        assertEquals(HelpCenterActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "activity.html", page.getStringExtra("activity_index_url"));
    }

    /** Signed out, the mode buttons lead to sign-in. */
    @Test
    public void signedOutModeButtonAsksToSignIn() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // No one is signed in here, so the mode button goes to the sign-in guide.
        click(host.findViewById(R.id.rb_car_master));
        assertEquals(LoginGuideActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }

    /** Offline, the pages come from the cache; past the last one, a swipe up opens the official site. */
    @Test
    public void lastPageSwipeOpensOfficialSite() {
        // With no active network the app takes itself to be offline, so the pages come from the
        // cache.
        ConnectivityManager net = (ConnectivityManager) EllalorApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(net).setActiveNetworkInfo(null);
        // Two pages, so the first swipe reaches the last page, index 1.
        Intent intent = new Intent(EllalorApplication.getAppContext(), BombDetailActivity.class)
                .putExtra("imageCode", "8").putExtra("officeUrl", server.baseUrl() + "ad/8.html")
                .putStringArrayListExtra("imagesUrl", new ArrayList<>(Arrays.asList("ad/8-1.jpg", "ad/8-2.jpg")));
        BombDetailActivity detail = Robolectric.buildActivity(BombDetailActivity.class, intent).setup().get();
        CurlView curl = detail.findViewById(R.id.pg_curl);
        // A right-to-left swipe at y 400, from x 600 to 100, turns one page.
        swipe(curl, 600, 400, 100, 400);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, curl.getCurrentIndex());
        // Past the last page, an upward swipe on the whole window (y 800 to 200) leaves for the
        // official site.
        swipe(detail.getWindow().getDecorView(), 300, 800, 300, 200);
        Intent site = nextStarted(detail);
        assertEquals(OfficialWebsiteActivity.class.getName(), site.getComponent().getClassName());
        assertEquals(server.baseUrl() + "ad/8.html", site.getStringExtra("officalWebUrl"));
        // The site is expected to receive index 3.
        assertEquals(3, site.getIntExtra("index", 0));
    }

    /** The product page loads; a signed-out user is asked to sign in first. */
    @Test
    public void officialSiteAsksToSignIn() {
        Intent intent = new Intent(EllalorApplication.getAppContext(), OfficialWebsiteActivity.class)
                .putExtra("officalWebUrl", server.baseUrl() + "ad/8.html").putExtra("imageCode", "8").putExtra("index", 3);
        OfficialWebsiteActivity site = Robolectric.buildActivity(OfficialWebsiteActivity.class, intent).setup().get();
        WebView web = ((WebViewWithProgress) site.findViewById(R.id.wb_OfficialWebsite)).getWebView();
        // The WebView inside WebViewWithProgress must already have loaded the URL from the extras
        // during setup.
        assertEquals(server.baseUrl() + "ad/8.html", shadowOf(web).getLastLoadedUrl());
        // Signed out, an alert asking to sign in shows at once; its confirm button leads to the
        // sign-in guide.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_login_confirm));
        assertEquals(LoginGuideActivity.class.getName(), nextStarted(site).getComponent().getClassName());
    }

    /** A finger's quick swipe from one point to another, as the view's window hands it on. */
    private static void swipe(View view, float x1, float y1, float x2, float y2) {
        // All three events share down time t and are 10 ms apart. The move sits at the midpoint,
        // so (600,400)→(100,400) moves through (350,400). They are dispatched straight to the
        // view.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
