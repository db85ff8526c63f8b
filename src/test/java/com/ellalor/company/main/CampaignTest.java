/*
 * Checks the campaign dialog that MainActivity builds from the gateway's "activity" setting. When
 * isShow is true, the dialog's image opens HelpCenterActivity on activity.html, whose share button
 * opens a sheet; picking WeChat there only toasts that WeChat is missing. When the setting is not
 * raised, no dialog carrying the campaign image appears once the reply has been handled.
 */
package com.ellalor.company.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ellalor.company.JobTest;
import com.ellalor.company.R;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CampaignTest extends JobTest {

    /** B2: the campaign the gateway shows opens in the activity centre, which offers to share it. */
    @Test
    public void b2ViewAndShareCampaign() {
        // Raised before signing in and building the screen, so the settings reply that
        // MainActivity gets already carries it.
        server.cfg.getJSONObject("activity").put("isShow", true);
        signIn("13800000021", u -> { });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The one-slot array lets the lambda keep the dialog it found; both checks are needed
        // because the latest dialog may be another one without the campaign image.
        Dialog[] campaign = new Dialog[1];
        idleUntil(() -> (campaign[0] = ShadowDialog.getLatestDialog()) != null
                && campaign[0].findViewById(R.id.iv_activity) != null);
        click(campaign[0].findViewById(R.id.iv_activity));
        Intent intent = nextStarted(main);
        assertEquals(HelpCenterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.baseUrl() + "activity.html", intent.getStringExtra("activity_index_url"));

        HelpCenterActivity centre = Robolectric.buildActivity(HelpCenterActivity.class, intent).setup().get();
        TextView share = (TextView) centre.findViewById(R.id.tv_head_extend);
        assertEquals("分享", share.getText().toString());
        click(share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // No WeChat package is installed in this test, so the share sheet answers with the
        // missing-app toast.
        click(sheet.findViewById(R.id.wechat));
        assertEquals("对不起您未安装微信,请先下载安装", ShadowToast.getTextOfLatestToast());
    }

    /** B2: no campaign dialog while the gateway says there is none to show. */
    @Test
    public void noCampaignDialogWhenNotShown() {
        signIn("13800000022", u -> { });
        Robolectric.buildActivity(MainActivity.class).setup();
        // the reply has arrived once its share icon is kept
        idleUntil(() -> !SpUtil.getAppValue("activity_share_icon", "").isEmpty());
        Dialog d = ShadowDialog.getLatestDialog();
        // Passes when no dialog exists or when the latest one is not the campaign dialog.
        assertTrue(d == null || d.findViewById(R.id.iv_activity) == null);
    }
}
