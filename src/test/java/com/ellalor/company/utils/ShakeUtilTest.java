/*
 * Robolectric test that feeds accelerometer readings to ShakeUtil and counts how often its
 * callback runs, checking the speed threshold and the quiet time after a shake.
 */
package com.ellalor.company.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** D3: shaking the phone sends the pad's shake command once per shake. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShakeUtilTest {

    @Test
    public void aFastMoveIsOneShakeAndItsRepeatWithinTheQuietTimeIsIgnored() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's sensor manager has no accelerometer until one is added, so
        // getDefaultSensor would find none.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // An array, so the lambda can change the count.
        int[] shakes = {0};
        ShakeUtil.startListening(activity, () -> shakes[0]++);
        try {
            send(sensorManager, 0);
            send(sensorManager, 5);  // too slow: 5 over >= 100 ms stays under the threshold
            assertEquals(0, shakes[0]);
            // A jump from 5 to 60 on x within about 120 ms is fast enough to count as a shake.
            send(sensorManager, 60);
            assertEquals(1, shakes[0]);
            send(sensorManager, 0);  // the same shake swinging back
            assertEquals(1, shakes[0]);
        } finally {
            // Stops in finally, so the listener does not outlive a failed assertion.
            ShakeUtil.stopListening();
        }
    }

    private static void send(SensorManager sensorManager, float x) throws InterruptedException {
        // Sleeps so that each reading arrives at least 100 ms after the last.
        Thread.sleep(120);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        SensorEvent event = SensorEventBuilder.newBuilder(sensor, new float[] {x, 0, 0}).build();
        shadowOf(sensorManager).sendSensorEventToListeners(event);
    }
}
