/*
 * Runs the whole app headlessly under Robolectric against a local GatewayServer. It starts the
 * server before the splash screen is built and stops it in the finally block, even if a screen
 * fails. start drives the main looper in rounds and replaces the current screen whenever that
 * screen starts another activity. print then walks the final window's view tree depth first.
 */
package com.ellalor.company;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellalor.company.main.SplashActivity;
import com.ellalor.server.GatewayServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`), not a test: starts the gateway
 * stand-in on the manifest's port and the app from its launcher, follows the screens it opens, and
 * prints the screen it reaches and the text on it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        GatewayServer server = new GatewayServer();
        server.start(8089);
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // quiet counts rounds in a row that start nothing new and is reset on each new screen,
            // so the loop ends only after 60 quiet rounds, about 6 s of looper time.
            for (int quiet = 0; quiet < 60; quiet++) {
                // idleFor advances the paused main looper 100 ms and runs what falls due; the
                // short real sleep gives threads outside the looper time to post their results.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
                Intent next = shadowOf(screen).getNextStartedActivity();
                if (next != null) {
                    // Works only for explicit intents, because the class is read from the intent's
                    // component.
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    // The screen is built with the intent that started it, so it sees the extras.
                    screen = Robolectric.buildActivity(type, next).setup().get();
                    quiet = 0;
                }
            }
            System.out.println("Screen: " + screen.getClass().getName());
            print(screen.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and buttons and edit fields count as TextViews too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
