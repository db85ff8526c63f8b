package com.ellalor.company.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.SeekBar;

import com.ellalor.company.R;
import com.ellalor.company.SignedInTest;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.PadRulesController;
import com.ellalor.company.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

public class PadTest extends SignedInTest {

    /** The user drags the slider to value and lets go. */
    static void slide(View root, int id, int value) {
        SeekBar bar = root.findViewById(id);
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(value);
        l.onStopTrackingTouch(bar);
    }

    /**
     * Readings go out 120 ms apart; the shake check judges speed from the change between readings,
     * so 0 then 60 counts as a shake and 0 then 5 does not (see ShakeUtilTest).
     */
    private static void tilt(SensorManager sensors, float x) throws InterruptedException {
        Thread.sleep(120);
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {x, 0, 0}).build());
    }

    /** D3 (driver): on the pad tab, once the pad is connected, the sliders and a shake command the pad through the gateway. */
    @Test
    public void d3DriverSetsVolumeAndBrightnessAndShakesThePad() throws Exception {
        driver("13800000021", 2);
        SensorManager sensors = (SensorManager) EllalorApplication.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the pad tab opens, so the screen finds one when it
        // starts listening for shakes.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        open(0);
        View root = open(R.id.rb_tab_pad).getView();
        // The controls are hidden before drive() runs; the wait below is for them to appear.
        assertEquals(View.GONE, root.findViewById(R.id.ll_pad_voiceandbright_content).getVisibility());
        drive(39.9087, 116.4605);
        idleUntil(() -> root.findViewById(R.id.ll_pad_voiceandbright_content).getVisibility() == View.VISIBLE);
        slide(root, R.id.sb_voice, 40);
        // The pad stores 6 for the driver's slider at 40, and 128 below for 50, so the driver's
        // slider values do not reach the pad as they are.
        idleUntil(() -> server.pad.getIntValue("volume_curr") == 6);
        slide(root, R.id.sb_light, 50);
        idleUntil(() -> server.pad.getIntValue("brightness_curr") == 128);
        // The first reading only sets a baseline; the jump to 60 is the shake.
        tilt(sensors, 0);
        tilt(sensors, 60);
        idleUntil(() -> server.pad.getIntValue("shakes") == 1);
    }

    /** D3: leaving a screen with the driver's pad controls releases them (they no longer follow trip events). */
    @Test
    public void leavingTheDriverHomeReleasesThePadControls() {
        driver("13800000022", 2);
        open(0);
        // Registered while the home shows; switching to the car tab must unregister it.
        assertTrue(EventBus.getDefault().isRegistered(PadRulesController.getInstance()));
        open(R.id.rb_tab_car);
        assertFalse(EventBus.getDefault().isRegistered(PadRulesController.getInstance()));
    }

    /** D3 (passenger): on the pad's Wi-Fi the home's sliders show the pad's own values and set them over its web server. */
    @Test
    public void d3PassengerSetsVolumeAndBrightnessOverPadWifi() throws Exception {
        server.startPad(8082);
        signIn("13800000023", u -> { });
        SpUtil.putUserValue("isDriver", false);
        // With this SSID the app takes the phone to be on the pad's Wi-Fi; it is set before the
        // home opens.
        EllalorApplication.setSsid("kkjl_0001");
        View root = open(0).getView();
        SeekBar light = root.findViewById(R.id.sb_light);
        // Waits for the slider to be enabled and at 128, the pad's current brightness, so the
        // value shown comes from the pad.
        idleUntil(() -> light.isEnabled() && light.getProgress() == 128);
        // With a maximum of 255 the passenger's slider values reach the pad unchanged: 200 stays
        // 200, 12 stays 12.
        assertEquals(255, light.getMax());
        slide(root, R.id.sb_light, 200);
        idleUntil(() -> server.pad.getIntValue("brightness_curr") == 200);
        slide(root, R.id.sb_voice, 12);
        idleUntil(() -> server.pad.getIntValue("volume_curr") == 12);
    }

    /** D3/D4 (passenger, pad tab): on the pad's Wi-Fi the controls show the pad's values; the power row stays hidden (a passenger gets no power button). */
    @Test
    public void d4PassengerPadTabShowsThePadsControlsWithoutPower() throws Exception {
        server.startPad(8082);
        signIn("13800000024", u -> { });
        SpUtil.putUserValue("isDriver", false);
        EllalorApplication.setSsid("kkjl_0001");
        open(0);
        View root = open(R.id.rb_tab_pad).getView();
        SeekBar voice = root.findViewById(R.id.sb_voice);
        idleUntil(() -> voice.isEnabled() && voice.getProgress() == 8);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_pad_voiceandbright_content).getVisibility());
        // INVISIBLE, not GONE: the power row keeps its space but shows nothing.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.rl_power).getVisibility());
        slide(root, R.id.sb_voice, 3);
        idleUntil(() -> server.pad.getIntValue("volume_curr") == 3);
    }
}
