/*
 * Robolectric tests of MessageCenterActivity against the test server that MeAppTest provides: each
 * test signs a user in, opens the centre and waits for the list to fill from the server. A tap on
 * a row starts the detail screen and, once the server records the read, the row's unread flag
 * hides. The user's tab also has a swipe-revealed delete button. The helpers share one rule: rows
 * are always fetched through row(), which first waits for the expected row count.
 */
package com.ellalor.company.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.R;
import com.ellalor.company.me.MeAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The older message centre: the user's own messages and the system messages, each read with a tap. */
public class MessageCenterTest extends MeAppTest {

    /**
     * setup() runs the activity through create, start and resume, so the first request for
     * messages is already sent when this returns; the unread count of 2 only rides in the intent.
     */
    private static MessageCenterActivity open() {
        Intent intent = new Intent().putExtra("unReadNum", 2);
        return Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
    }

    /** A row of the list once it shows n rows. */
    private static View row(MessageCenterActivity center, int n, int i) {
        ListView list = center.findViewById(R.id.activity_messagecenter_content);
        // Rows arrive after the server reply, so this waits for exactly n children; getChildAt(i)
        // indexes visible child views, not adapter positions.
        idleUntil(() -> list.getChildCount() == n);
        return list.getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** I5 (older): the user's own message is listed, a tap marks it read and opens it, a swipe button deletes it. */
    @Test
    public void myMessagesReadAndDelete() {
        JSONObject me = signIn("13800000071", u -> { });
        // Type 2 and this user's id make the message one of the user's own; its message field is
        // itself a JSON string whose title feeds the row and whose content feeds the detail
        // intent.
        server.cfg.getJSONArray("messages").add(new JSONObject().fluentPut("id", 11).fluentPut("type", 2).fluentPut("userId", me.get("id"))
                .fluentPut("interval", "2017-03-05").fluentPut("message", "{\"title\":\"提现到账\",\"content\":\"您的提现已到账\"}"));
        MessageCenterActivity center = open();
        View row = row(center, 1, 0);
        assertEquals("提现到账", text(row, R.id.tv_message_title));
        assertEquals("2017-03-05", text(row, R.id.tv_message_time));
        // A visible flag before the tap marks the message as unread.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_activity_news_flag).getVisibility());
        ListView list = center.findViewById(R.id.activity_messagecenter_content);
        shadowOf(list).performItemClick(0);
        assertEquals("您的提现已到账", nextStarted(center).getStringExtra("content"));
        // The row is looked up again through row(), because a refreshed list may replace its child
        // views.
        idleUntil(() -> row(center, 1, 0).findViewById(R.id.iv_activity_news_flag).getVisibility() == View.INVISIBLE);
        assertTrue(me.getJSONArray("readMessages").contains(11));
        // a swipe to the left shows the row's delete button
        long t = SystemClock.uptimeMillis();
        // A leftward drag from x=300 to x=20, a 280 px move within 50 ms, is what opens the row's
        // swipe menu.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 5, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 5, 0));
        // The delete button is the first child of the row's second child, so this depends on that
        // view nesting.
        View delete = ((ViewGroup) ((ViewGroup) row(center, 1, 0)).getChildAt(1)).getChildAt(0);
        assertTrue(delete.isShown());
        delete.performClick();
        // Once deleted, the list drops to zero rows and the server lists id 11 among the removed
        // messages.
        idleUntil(() -> list.getChildCount() == 0);
        assertTrue(me.getJSONArray("removedMessages").contains(11));
    }

    /** I5 (older): the system tab lists the notices; a tap marks one read. */
    @Test
    public void systemMessagesRead() {
        JSONObject me = signIn("13800000072", u -> { });
        MessageCenterActivity center = open();
        // No message is seeded here, so the single row titled 系统通知 and its id 1 come from the
        // server's default data.
        click(center, R.id.rb_messagecenter_sysmsg);
        View row = row(center, 1, 0);
        assertEquals("系统通知", text(row, R.id.tv_message_title));
        ListView list = center.findViewById(R.id.activity_messagecenter_content);
        shadowOf(list).performItemClick(0);
        Intent detail = nextStarted(center);
        assertEquals(SystemMsgActivity.class.getName(), detail.getComponent().getClassName());
        View shown = Robolectric.buildActivity(SystemMsgActivity.class, detail).setup().get().getWindow().getDecorView();
        assertEquals("系统通知", text(shown, R.id.tv_content_title_details));
        assertEquals("欢迎使用", text(shown, R.id.tv_details_content));
        idleUntil(() -> row(center, 1, 0).findViewById(R.id.iv_activity_news_flag).getVisibility() == View.INVISIBLE);
        assertTrue(me.getJSONArray("readMessages").contains(1));
    }
}
