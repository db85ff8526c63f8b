/*
 * Checks the Me tab of the main screen and the message list behind it. meTab opens the main screen
 * as a passenger, switches to the Me tab and waits until MeFragment and its nickname view are
 * present. The tests then read text from the window, follow each row to the activity it starts,
 * and watch the unread counts on the tab and on the bottom badge fall as messages are opened. The
 * fake server's config supplies the messages, two of them by default as the counts show.
 */
package com.ellalor.company.me.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.R;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.me.MeAppTest;
import com.ellalor.company.me.activity.AboutKekelxActivity;
import com.ellalor.company.me.activity.ContactUsActivity;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.me.activity.MessageActivity;
import com.ellalor.company.me.activity.MyBalanceActivity;
import com.ellalor.company.me.activity.SettingActivity;
import com.ellalor.company.me.activity.SystemMsgActivity;
import com.ellalor.company.me.activity.ThirdAccountActivity;
import com.ellalor.company.me.activity.UserInfoActivity;
import com.ellalor.company.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MeTabTest extends MeAppTest {

    /** A passenger's main screen, on the Me tab. */
    private MainActivity meTab() {
        // isDriver is stored as false before the main screen is built, so the main screen reads it
        // as false when it starts.
        SpUtil.putUserValue("isDriver", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_tab_me);
        // The fragment is swapped in after the click, so the wait covers both the fragment being
        // attached and its views being present.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof MeFragment
                && main.findViewById(R.id.tv_me_nickname) != null);
        return main;
    }

    /**
     * Returns the text of the TextView with this id under the given root, which is either the
     * window's decor view or a list row.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The Me tab shows the user's name and unread count and leads to each of its screens. */
    @Test
    public void meTabLeadsToItsScreens() {
        signIn("13800000061", u -> u.put("nickname", "小明"));
        MainActivity main = meTab();
        assertEquals("小明", text(main.getWindow().getDecorView(), R.id.tv_me_nickname));
        idleUntil(() -> main.findViewById(R.id.tv_me_unread).getVisibility() == View.VISIBLE);
        // For a fresh user the fake server's default messages give an unread count of 2.
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.tv_me_unread));
        int[] rows = {R.id.rl_me_userinfo, R.id.rl_me_message, R.id.tv_me_balance, R.id.tv_me_help, R.id.tv_me_contact,
                R.id.tv_me_third_account, R.id.tv_me_about, R.id.tv_me_setting};
        Class<?>[] screens = {UserInfoActivity.class, MessageActivity.class, MyBalanceActivity.class, HelpCenterActivity.class,
                ContactUsActivity.class, ThirdAccountActivity.class, AboutKekelxActivity.class, SettingActivity.class};
        // rows and screens are matched by index, so each click has to start the class at the same
        // position, and the two arrays must keep the same length and order.
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
    }

    /** I5: reading a notice marks it read and lowers the unread count on the Me tab and the tab badge. */
    @Test
    public void readMessageLowersUnreadCount() {
        JSONObject me = signIn("13800000062", u -> { });
        MainActivity main = meTab();
        idleUntil(() -> "2".equals(text(main.getWindow().getDecorView(), R.id.tv_me_unread)));
        // The bottom-tab badge is checked as well as the Me tab, since both have to drop when a
        // message is read.
        idleUntil(() -> "2".equals(text(main.getWindow().getDecorView(), R.id.main_tv_unreadmessage)));
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.fragment_message_recyclerview);
        idleUntil(() -> list.getChildCount() >= 2);
        assertEquals("系统通知", text(list.getChildAt(0), R.id.tv_fragment_message_title));
        // Opening the first item, a system notice, starts SystemMsgActivity and marks that notice
        // as read.
        list.getChildAt(0).performClick();
        Intent notice = nextStarted(messages);
        assertEquals(SystemMsgActivity.class.getName(), notice.getComponent().getClassName());
        // Both counts fall from 2 to 1 without the main screen being rebuilt.
        idleUntil(() -> "1".equals(text(main.getWindow().getDecorView(), R.id.tv_me_unread)));
        assertEquals("1", text(main.getWindow().getDecorView(), R.id.main_tv_unreadmessage));
        // The server records the ids of read messages, and the first notice's id is 1.
        assertEquals(new JSONArray(java.util.List.of(1)), me.getJSONArray("readMessages"));
        SystemMsgActivity shown = Robolectric.buildActivity(SystemMsgActivity.class, notice).setup().get();
        assertEquals("欢迎使用", text(shown.getWindow().getDecorView(), R.id.tv_details_content));
        // a notice with a link opens it in the help centre
        list.getChildAt(1).performClick();
        // The link is the server's base URL followed by activity.html, passed to the help centre
        // in "urlFromMessage".
        Intent link = nextStarted(messages);
        assertEquals(HelpCenterActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(server.baseUrl() + "activity.html", link.getStringExtra("urlFromMessage"));
        // Once both messages have been read, the count view is hidden instead of showing 0.
        idleUntil(() -> main.findViewById(R.id.tv_me_unread).getVisibility() == View.GONE);
    }

    /** I5 rules: with no messages the list says so. */
    @Test
    public void noMessages() {
        signIn("13800000063", u -> { });
        // The config's message array is emptied before the screen loads, so the list has nothing
        // to show and displays its empty text.
        server.cfg.getJSONArray("messages").clear();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        idleUntil(() -> "暂无消息".equals(text(messages.getWindow().getDecorView(), R.id.tv_error_layout)));
    }
}
