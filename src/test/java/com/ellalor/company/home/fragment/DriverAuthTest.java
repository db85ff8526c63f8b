package com.ellalor.company.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.JobTest;
import com.ellalor.company.R;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.main.SplashActivity;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.HtmlJsBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

/** C1: the vehicle step of the driver's onboarding page, and the step states it shows. */
public class DriverAuthTest extends JobTest {

    /** From the splash (which loads the settings) to the main screen. */
    public static MainActivity start() {
        // The intent the splash starts must name MainActivity. The main screen is then built from
        // that intent so its extras carry over.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** The button of the onboarding page at position, once it shows text. */
    public static Button step(MainActivity main, int position, String text) {
        // Same one-element array as in AdvertTest, so the lambda can return the button.
        Button[] found = new Button[1];
        idleUntil(() -> {
            ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
            if (pager == null) {
                return false;
            }
            // Selecting the page gets it laid out. The pager's children are only the laid-out
            // pages, so every child is checked, not the child at index position.
            pager.setCurrentItem(position);
            for (int i = 0; i < pager.getChildCount(); i++) {
                // Every laid-out page is expected to hold btn_commit_info; a page without it would
                // end the wait with an exception.
                Button b = (Button) pager.getChildAt(i).findViewById(R.id.btn_commit_info);
                // A button that does not yet show the expected text keeps the wait going. The
                // match is exact and case-sensitive.
                if (text.contentEquals(b.getText())) {
                    found[0] = b;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** C1: the driver opens the vehicle form; the photo it asks for goes from the album through the crop to storage and back to the page. */
    @Test
    public void c1UploadVehicleInformation() throws IOException {
        signIn("13800000101", u -> { });
        MainActivity main = start();
        Button upload = step(main, 0, "上传车辆信息");
        assertTrue(upload.isEnabled());
        click(upload);
        Intent form = nextStarted(main);
        assertTrue(form.getBooleanExtra("carCertificate", false));

        HelpCenterActivity centre = Robolectric.buildActivity(HelpCenterActivity.class, form).setup().get();
        WebView web = ((com.ellalor.company.view.WebViewWithProgress) centre.findViewById(R.id.web_help)).getWebView();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl() + "driverAuth.html?"));
        // the page asks for the driving licence photo
        HtmlJsBridge bridge = (HtmlJsBridge) shadowOf(web).getJavascriptInterface("jsObj");
        // Calls the bridge under the jsObj name, as the page's JavaScript would. The first
        // argument names the photo, and it comes back in the callback URL and the stored key.
        bridge.HtmlcallJava2("drivingLicense", "true");
        pickAndCropPhoto(centre);

        // After the upload the activity hands the stored key back to the page through a
        // javascript: URL, so the last loaded URL is polled.
        idleUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript: showFromHtml2('server/driverauth/"));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("drivingLicense.jpg','drivingLicense')"));
        // The photo must also be in the test storage under the same folder and file name.
        assertTrue(server.objects.keySet().stream().anyMatch(k -> k.contains("server/driverauth/") && k.endsWith("drivingLicense.jpg")));
    }

    /** The vehicle review's states on the first step, and the steps that the install-step status opens. */
    @Test
    public void stepsFollowTheReview() {
        // signIn returns the gateway's user record. Changing driverAuth on it changes what the
        // next status request returns.
        JSONObject driver = signIn("13800000102", u -> u.put("driverAuth", 1));
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        assertFalse(step(main, 0, "审核中").isEnabled());
        // Under review the second step reads "pad" in lower case. The approved state below expects
        // "Pad", and the match is case-sensitive.
        assertFalse(step(main, 1, "购买星驰pad").isEnabled());

        driver.put("driverAuth", 3);
        // Pausing and resuming makes the screen ask for the review state again.
        screen.pause().resume();
        assertTrue(step(main, 0, "修改信息").isEnabled());

        driver.put("driverAuth", 2);
        screen.pause().resume();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // Under driverAuth 2 the pager moves to the second page on its own. Wait for that before
        // step() selects pages itself.
        idleUntil(() -> pager.getCurrentItem() == 1);
        assertFalse(step(main, 0, "审核通过").isEnabled());
        assertTrue(step(main, 1, "购买星驰Pad").isEnabled());
        assertFalse(step(main, 2, "前往安装").isEnabled());
    }
}
