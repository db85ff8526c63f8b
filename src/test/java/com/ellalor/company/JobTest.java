package com.ellalor.company;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ellalor.company.utils.ActivityStack;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** AppTest, with the statics reset that a phone loses with its process but that outlive each test here. */
public abstract class JobTest extends AppTest {

    @Before
    public void freshStatics() throws ReflectiveOperationException {
        // one fragment per class, cached for the activity that the last test left behind
        ActivityStack.fragmentCache.clear();
        // ButterKnife takes the next click once the main looper has run its re-enable, which a test's end drops
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // the activities of earlier tests are still subscribed to the default bus
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Like idleUntil, for longer waits: screens that poll every few seconds, on a timer or the main looper. */
    protected static void waitFor(BooleanSupplier condition, int seconds) {
        for (int i = 0; i < seconds * 10 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
