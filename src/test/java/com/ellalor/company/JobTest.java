package com.ellalor.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;



import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** AppTest, with the statics reset that a phone loses with its process but that outlive each test here. */
public abstract class JobTest extends AppTest {


    /** Like idleUntil, for longer waits: screens that poll every few seconds, on a timer or the main looper. */
    protected static void waitFor(BooleanSupplier condition, int seconds) {
        // The condition is checked before each round, and each round moves the app's clock 100 ms,
        // so waitFor(c, 5) runs at most 50 rounds.
        for (int i = 0; i < seconds * 10 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails with a plain assertion when the time runs out, instead of idleUntil's "timed out".
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A user's tap: on a view already drawn, and with the main looper run after it (ButterKnife takes
     * the next tap only then, and a view that was never drawn loses that turn).
     */
    protected static void click(View view) {
        // Idles first, so the view has been laid out and ButterKnife's re-enable from an earlier
        // tap has run.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user picks a photo from the album in the sheet just shown, and crops it. */
    protected static void pickAndCropPhoto(Activity screen) throws IOException {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // Drained so that later reads of started activities see only newer starts.
        shadowOf(screen).getNextStartedActivity(); // the same start, as a plain one
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(screen.getCacheDir(), "album.jpg");
        writeJpeg(photo);
        // The photo is a real JPEG file, so the screen can read it before it starts the crop.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        // The crop must be started for result under this request code, or the result below is not
        // taken as a crop.
        assertEquals(69, crop.requestCode);
        // The crop's output file is written before the result is delivered, so the screen finds a
        // picture there.
        writeJpeg(new File(((Uri) crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri")).getPath()));
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    }

    private static void writeJpeg(File file) throws IOException {
        // The output directory may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
