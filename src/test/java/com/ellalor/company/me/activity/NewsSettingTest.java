/*
 * Robolectric test that notification settings persist: it turns vibration off, opens the
 * do-not-disturb page from the settings screen and picks night-only, then destroys the screen and
 * builds a new one to check that the stored choices come back.
 */
package com.ellalor.company.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.me.MeAppTest;
import com.ellalor.company.view.IosSwitch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The message-notification settings and their do-not-disturb page. */
public class NewsSettingTest extends MeAppTest {

    /** Switching vibration off and picking night-only quiet hours is kept for the next visit. */
    @Test
    public void settingsAreKept() {
        // The controller is kept so this instance can be destroyed before a second one is built.
        ActivityController<NewsSettingActivity> screen = Robolectric.buildActivity(NewsSettingActivity.class).setup();
        NewsSettingActivity settings = screen.get();
        IosSwitch vibrate = settings.findViewById(R.id.view_switch_vibrate);
        assertTrue(vibrate.isOpen());
        click(settings, R.id.view_switch_vibrate);
        click(settings, R.id.rl_news_setting_go);
        NoDisturbingActivity quiet = Robolectric.buildActivity(NoDisturbingActivity.class, nextStarted(settings)).setup().get();
        // By default the third quiet-hours option carries the tick.
        assertEquals(View.VISIBLE, quiet.findViewById(R.id.iv_duihao3).getVisibility());
        click(quiet, R.id.rl_message_night_open);
        assertEquals(View.VISIBLE, quiet.findViewById(R.id.iv_duihao2).getVisibility());
        assertEquals(View.INVISIBLE, quiet.findViewById(R.id.iv_duihao3).getVisibility());
        // Tearing the first screen down means the next instance shows only what was stored.
        screen.pause().stop().destroy();
        NewsSettingActivity again = Robolectric.buildActivity(NewsSettingActivity.class).setup().get();
        assertFalse(((IosSwitch) again.findViewById(R.id.view_switch_vibrate)).isOpen());
        // Voice was never touched, so it keeps its default of on.
        assertTrue(((IosSwitch) again.findViewById(R.id.view_switch_voice)).isOpen());
        assertEquals("只在夜间开启", ((TextView) again.findViewById(R.id.tv_disturb_desc)).getText().toString());
    }
}
