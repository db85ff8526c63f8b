package com.ellalor.company.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.Button;

import com.ellalor.company.JobTest;
import com.ellalor.company.R;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.main.SplashActivity;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.HtmlJsBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** C1: the vehicle step of the driver's onboarding page, and the step states it shows. */
public class DriverAuthTest extends JobTest {

    /** From the splash (which loads the settings) to the main screen. */
    public static MainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** The button of the onboarding page at position, once it shows text. */
    public static Button step(MainActivity main, int position, String text) {
        Button[] found = new Button[1];
        idleUntil(() -> {
            ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
            if (pager == null) {
                return false;
            }
            pager.setCurrentItem(position);
            for (int i = 0; i < pager.getChildCount(); i++) {
                Button b = (Button) pager.getChildAt(i).findViewById(R.id.btn_commit_info);
                if (text.contentEquals(b.getText())) {
                    found[0] = b;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public static void writeJpeg(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** C1: the driver opens the vehicle form; its photo goes from the album through the crop to storage and back to the page. */
    @Test
    public void c1UploadVehicleInformation() throws IOException {
        signIn("13800000101", u -> { });
        MainActivity main = start();
        Button upload = step(main, 0, "上传车辆信息");
        assertTrue(upload.isEnabled());
        upload.performClick();
        Intent form = nextStarted(main);
        assertTrue(form.getBooleanExtra("carCertificate", false));

        HelpCenterActivity centre = Robolectric.buildActivity(HelpCenterActivity.class, form).setup().get();
        WebView web = ((com.ellalor.company.view.WebViewWithProgress) centre.findViewById(R.id.web_help)).getWebView();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl() + "driverAuth.html?"));
        // the page asks for the driving licence photo
        HtmlJsBridge bridge = (HtmlJsBridge) shadowOf(web).getJavascriptInterface("jsObj");
        bridge.HtmlcallJava2("drivingLicense", "true");
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(centre.getCacheDir(), "licence.jpg");
        writeJpeg(photo);
        shadowOf(centre).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // the user crops it
        ShadowActivity.IntentForResult crop = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        writeJpeg(new File(((Uri) crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri")).getPath()));
        shadowOf(centre).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        idleUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript: showFromHtml2('server/driverauth/"));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("drivingLicense.jpg','drivingLicense')"));
        assertTrue(server.objects.keySet().stream().anyMatch(k -> k.contains("server/driverauth/") && k.endsWith("drivingLicense.jpg")));
    }
}
