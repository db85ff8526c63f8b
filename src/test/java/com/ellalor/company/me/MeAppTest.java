package com.ellalor.company.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.ellalor.company.AppTest;

import org.robolectric.shadows.ShadowToast;

/** AppTest with the taps and typing of the balance and Me-tab tests. */
public abstract class MeAppTest extends AppTest {


    /** A tap, then the main looper runs what the tap posted. */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text in one step: text watchers fire, but nothing posted by them runs until
     * something idles the looper.
     */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Waits until the latest toast equals text exactly, for toasts that only show once posted work
     * has run.
     */
    protected static void toast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
