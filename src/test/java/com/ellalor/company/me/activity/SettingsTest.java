/*
 * Exercises the settings screens and the pages they open, with each test acting through click and
 * type and then checking what the app left behind. Most tests first sign a user in on the fake
 * server from MeAppTest and then build the screen with Robolectric. Results are checked through
 * toasts, dialogs reached via DialogUtil.currentDialog, the next started Intent, or values stored
 * in SpUtil and EllalorApplication. The help-centre test runs the splash screen first, so the app
 * has loaded the settings that supply the help pages' base address.
 */
package com.ellalor.company.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.main.LoginActivity;
import com.ellalor.company.main.MobileApiActivity;
import com.ellalor.company.main.SplashActivity;
import com.ellalor.company.me.MeAppTest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.view.UserInfoView;
import com.ellalor.company.view.WebViewWithProgress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class SettingsTest extends MeAppTest {

    /**
     * Returns the value part of a UserInfoView row rather than its label. The cast fails if the id
     * is not a UserInfoView.
     */
    private static String info(Activity a, int id) {
        return ((UserInfoView) a.findViewById(id)).getTv_item_info().getText().toString();
    }

    /** I9: the cached files are counted and cleared. */
    @Test
    public void clearCachedData() throws Exception {
        signIn("13800000051", u -> { });
        // Two cache folders are seeded, an image folder on external storage and picasso-cache in
        // the app's cache dir. The size the screen shows covers both.
        File app = new File(Environment.getExternalStorageDirectory(), "ellalor/img"), picasso = new File(EllalorApplication.getAppContext().getCacheDir(), "picasso-cache");
        app.mkdirs();
        picasso.mkdirs();
        Files.write(new File(app, "a.jpg").toPath(), new byte[2000]);
        Files.write(new File(picasso, "b").toPath(), new byte[1000]);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The files hold 2000 and 1000 bytes, giving 3000. That shows as "3.00 kB", so sizes use
        // 1000-byte units with two decimals; in 1024-byte units it would be 2.93.
        assertEquals("3.00 kB", info(setting, R.id.uiv_clear_cache));
        click(setting, R.id.uiv_clear_cache);
        assertEquals("已清理3.00 kB缓存", ShadowToast.getTextOfLatestToast());
        // After clearing, the row shows "0B", with no decimals for zero, and the toast repeats the
        // amount freed.
        assertEquals("0B", info(setting, R.id.uiv_clear_cache));
        assertFalse(new File(app, "a.jpg").exists());
        assertFalse(new File(picasso, "b").exists());
    }

    /** I10: logging out clears the signed-in user and goes to the login screen. */
    @Test
    public void logOut() {
        signIn("13800000052", u -> { });
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.exit_current_login);
        // Confirmation goes through the dialog DialogUtil last showed, not the one ShadowDialog
        // tracks.
        DialogUtil.currentDialog.findViewById(R.id.btn_exit_login).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        // A stored userId of 0, the fallback, means the signed-in user was cleared. The cast
        // selects the long overload of assertEquals.
        assertEquals(0L, (long) SpUtil.getUserValue("userId", 0L));
        assertTrue(setting.isFinishing());
    }

    /** I14: the 'mobile' row opens the gateway address page; a saved address is where requests go. */
    @Test
    public void mobileApiPageSetsTheGateway() {
        signIn("13800000053", u -> { });
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.uiv_mobile);
        MobileApiActivity api = Robolectric.buildActivity(MobileApiActivity.class, nextStarted(setting)).setup().get();
        // The address field starts with the current gateway address, which in these tests is the
        // fake server's.
        assertEquals(server.apiUrl(), ((TextView) api.findViewById(R.id.et_mobile_api_url)).getText().toString());
        // Swapping the loopback IP for "localhost" keeps the same host but changes the string, so
        // the saved value can be told apart from the old one.
        String moved = server.apiUrl().replace("127.0.0.1", "localhost");
        type(api, R.id.et_mobile_api_url, moved);
        // The header action saves the address. The test then checks the toast, that the page
        // finished, and that both the live address in EllalorApplication and the "baseUrl" app
        // value were updated.
        click(api, R.id.tv_head_extend);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(api.isFinishing());
        assertEquals(moved, EllalorApplication.getApiUrl());
        assertEquals(moved, SpUtil.getAppValue("baseUrl", ""));
    }

    /** I15: the linked accounts page shows each account's own state. */
    @Test
    public void linkedAccountsShowEachOwnState() {
        // Only wbId is set on the user. So uiv_wb must show the bound text while uiv_wx shows its
        // unverified state, which proves each row reads its own field.
        signIn("13800000054", u -> u.put("wbId", "wb-7"));
        ThirdAccountActivity third = Robolectric.buildActivity(ThirdAccountActivity.class).setup().get();
        assertEquals("未验证", info(third, R.id.uiv_wx));
        assertEquals("已绑定", info(third, R.id.uiv_wb));
    }

    /** I13: the about page shows the app's version. */
    @Test
    public void aboutShowsTheVersion() throws Exception {
        AboutKekelxActivity about = Robolectric.buildActivity(AboutKekelxActivity.class).setup().get();
        // The expected version is read from the package manager at run time, so the check holds
        // for any versionName. The screen adds the "V " prefix.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("V " + version, ((TextView) about.findViewById(R.id.tv_activity_about_version)).getText().toString());
    }

    /** I11: feedback with a phone number is sent; the customer-service number can be called. */
    @Test
    public void sendFeedbackAndCallService() {
        signIn("13800000055", u -> { });
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        type(contact, R.id.ed_feedBack_phoneNum, "13800000055");
        // This content is 11 characters long, just over the 10-character minimum that the rules
        // test enforces.
        type(contact, R.id.ed_feedBack_content, "行程结束后返现没有到账");
        click(contact, R.id.btn_feedBack_submit);
        toast("提交反馈成功!");
        assertEquals("行程结束后返现没有到账", server.feedbacks.get(0).getString("content"));
        // A successful send empties the content field.
        assertEquals("", ((TextView) contact.findViewById(R.id.ed_feedBack_content)).getText().toString());
        // The number is read from the screen itself and trimmed, so the dial Intent must carry
        // exactly that number.
        String number = ((TextView) contact.findViewById(R.id.tv_activity_ContactUs_BusinessTalks)).getText().toString().trim();
        click(contact, R.id.rl_activity_contactus_callphone);
        DialogUtil.currentDialog.findViewById(R.id.tv_dialog_ok).performClick();
        Intent call = nextStarted(contact);
        assertEquals(Intent.ACTION_DIAL, call.getAction()); // the call permission is not granted
        assertEquals(Uri.parse("tel:" + number), call.getData());
    }

    /** I11 rules: a bad phone number or under 10 characters of feedback is not sent. */
    @Test
    public void feedbackNeedsPhoneAndTenCharacters() {
        signIn("13800000056", u -> { });
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // Ten digits with valid content means only the phone check can fail on this submit.
        type(contact, R.id.ed_feedBack_phoneNum, "1380000005");
        type(contact, R.id.ed_feedBack_content, "行程结束后返现没有到账");
        click(contact, R.id.btn_feedBack_submit);
        assertEquals("手机号码有误", ShadowToast.getTextOfLatestToast());
        type(contact, R.id.ed_feedBack_phoneNum, "13800000056");
        // This content is 4 characters long, under the 10-character minimum.
        type(contact, R.id.ed_feedBack_content, "没有到账");
        click(contact, R.id.btn_feedBack_submit);
        assertEquals("请最少输入10个字", ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt reached the server.
        assertTrue(server.feedbacks.isEmpty());
    }

    /** I12: the help centre opens its list, or one article by its id, from the settings the app loaded. */
    @Test
    public void helpCentreListAndArticle() {
        // Runs the splash screen until it starts its next activity, so startup has loaded the
        // settings the help centre reads. The Intent itself is not used.
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        String cdn = server.baseUrl() + "ellalor/";
        HelpCenterActivity list = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        WebView web = ((WebViewWithProgress) list.findViewById(R.id.web_help)).getWebView();
        // The "?v=" query value is not checked. The URL is also passed as the assertion message,
        // so a failure shows it.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(cdn + "help/list.html?v="));
        // A helpid extra of 476, as a long, selects the single article help/476.html instead of
        // the list.
        HelpCenterActivity article = Robolectric.buildActivity(HelpCenterActivity.class, new Intent().putExtra("helpid", 476L)).setup().get();
        web = ((WebViewWithProgress) article.findViewById(R.id.web_help)).getWebView();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(cdn + "help/476.html?v="));
    }
}
