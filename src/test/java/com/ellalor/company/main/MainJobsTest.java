/*
 * Covers two jobs that MainActivity runs at start: noticing that the account signed in on another
 * device, and offering an update from the gateway's version setting. The first test makes a second
 * login for the same phone directly through ApiRequest, then builds MainActivity and expects the
 * re-login dialog with the user and push alias already cleared. mainOffering signs in and sets the
 * offered version and force flag before the screen is built. The update tests follow the dialog
 * either to UpdateService and the installer, or to the remembered version and download URL.
 */
package com.ellalor.company.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.AppTest;
import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.main.service.UpdateService;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.network.ResponseCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

public class MainJobsTest extends AppTest {


    /** A8 and J3: the account signs in on another phone; this one shows the re-login dialog, forgets the user and goes to login. */
    @Test
    public void a8_signedInElsewhereGoesBackToLogin() {
        signIn("13800000051", u -> { });
        // signIn has set the push alias to the user id; after the second login it must go back to
        // "".
        assertEquals(server.user("13800000051").getString("id"), JPushInterface.alias);
        // Starts from the app's common request parameters and adds a password login for the same
        // phone; "other" comes back as the operate argument.
        Map<String, Object> other = EllalorApplication.getCommonParams();
        other.put("phone", "13800000051");
        other.put("operate", "userLogin");
        other.put("loginpassword", "abc123");
        // One-slot flag so the anonymous callback can report the reply; the error path leaves it
        // false.
        boolean[] done = new boolean[1];
        ApiRequest.requestPhoneLogin(EllalorApplication.getAppContext(), other, "other", new ResponseCallback() {
            @Override
            public void onResponse(JSONObject reply, String operate) {
                done[0] = true;
            }

            @Override
            public void onErrorResponse(VolleyError error, String operate) {
            }
        });
        // The second login must finish before MainActivity is built, or the screen would start
        // with a session that is still current.
        idleUntil(() -> done[0]);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // later replies may put another dialog over it: look among all the dialogs shown
        Dialog[] multi = new Dialog[1];
        // Scans every shown dialog, not just the latest, and keeps the first one that has the
        // re-login button.
        idleUntil(() -> (multi[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.tv_multi_login) != null).findFirst().orElse(null)) != null);
        TextView info = (TextView) multi[0].findViewById(R.id.tv_alert_info);
        assertTrue(info.getText().toString().startsWith("您的账号已在其他设备登录"));
        // The user id and push alias are cleared when the dialog appears, before the user taps
        // anything.
        assertEquals(0L, (long) SpUtil.getUserValue("userId", 0L));
        assertEquals("", JPushInterface.alias);

        // LoginTest.click also idles the main looper, so the login start is recorded before it is
        // read.
        LoginTest.click(multi[0].findViewById(R.id.tv_multi_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    private MainActivity mainOffering(String version, int force) {
        signIn("13800000061", u -> { });
        // fluentPut returns the version object, so the force flag is set on the same object; 1
        // forces the update, 0 leaves it optional.
        server.cfg.getJSONObject("version").fluentPut("androidVersion", version).put("androidIsForce", force);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A9: a forced update offers only "update"; the download comes from the server and the installer opens. */
    @Test
    public void a9_forcedUpdateDownloadsAndInstalls() throws Exception {
        byte[] apk = "a small apk".getBytes(StandardCharsets.UTF_8);
        // Stored under "/app.apk", which the server serves as baseUrl() + "app.apk", the URL
        // checked below.
        server.objects.put("/app.apk", apk);
        MainActivity main = mainOffering("9.9", 1);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_certain) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The forced dialog has no cancel button, and exactly one view reads "确定".
        assertEquals(null, dialog.findViewById(R.id.dialog_button_cancel));
        ArrayList<View> buttons = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(buttons, "确定", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, buttons.size());
        dialog.findViewById(R.id.btn_certain).performClick();
        Intent start = shadowOf(main).getNextStartedService();
        // Started services are taken in order; the loop skips any that MainActivity started
        // earlier until it reaches UpdateService.
        while (!start.getComponent().getClassName().equals(UpdateService.class.getName())) {
            start = shadowOf(main).getNextStartedService();
        }
        assertEquals(server.baseUrl() + "app.apk", start.getStringExtra("Key_Down_Url"));

        // Storage is reported as mounted before the service is created, so the service sees
        // mounted storage when it runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The service is created and given one start command (flags 0, start id 1) built from the
        // captured intent.
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        Intent[] install = new Intent[1];
        // The download runs off the main looper, so the test waits for the installer intent.
        idleUntil(() -> (install[0] = shadowOf(service).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file handed to the installer holds exactly the bytes the server served.
        assertArrayEquals(apk, Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first active notification reports the finished download.
        assertEquals("下载成功", shadowOf(nm.getActiveNotifications()[0].getNotification()).getContentText());
    }

    /** A9: an optional update can be put off; the offered version is remembered. */
    @Test
    public void a9_optionalUpdateCanBeDeclined() {
        mainOffering("9.9", 0);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_cancel) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling closes the dialog and keeps the offered version under the user values and the
        // download URL under the app values.
        dialog.findViewById(R.id.dialog_button_cancel).performClick();
        assertTrue(!dialog.isShowing());
        assertEquals("9.9", SpUtil.getUserValue("version", ""));
        assertEquals(server.baseUrl() + "app.apk", SpUtil.getAppValue("downloadUrl", ""));
    }
}
