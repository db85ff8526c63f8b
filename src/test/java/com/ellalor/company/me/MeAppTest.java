package com.ellalor.company.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.ellalor.company.AppTest;
import com.ellalor.company.utils.ActivityStack;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/** AppTest with the taps and typing of the balance and Me-tab tests. */
public abstract class MeAppTest extends AppTest {

    /**
     * Process state that outlives a test: MainActivity's cached tab fragments, and ButterKnife's
     * click listeners, which ignore taps until a posted runnable enables them again (a test that
     * ended after a tap leaves them off, since the looper is reset between tests).
     */
    @Before
    public void freshProcess() throws Exception {
        ActivityStack.fragmentCache.clear();
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /** A tap, then the main looper runs what the tap posted. */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void toast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
