/*
 * Watches the accelerometer and, when the device is shaken, vibrates and calls one registered
 * listener. startListening stores the listener, looks up the sensor and vibrator services and
 * registers the shared sensorListener. stopListening unregisters it. All state is static, so a
 * second startListening replaces the listener and services from the first. onSensorChanged reads
 * the vibrator and listener fields that startListening set.
 */
package com.ellalor.company.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

public class ShakeUtil {

    private static SensorManager sensorManager;
    private static Vibrator vibrator;
    private static ShakeListener shakeListener;

    public static void startListening(Activity activity, ShakeListener listener) {
        shakeListener = listener;
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                // 参数三，采样频率
                sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public static void stopListening() {
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    /**
     * These fields carry timestamps in milliseconds and the last axis readings from one sensor
     * event to the next. They all start at zero, so the first event is measured against time 0 and
     * a zero vector, which gives a huge interval and a near-zero speed.
     */
    private static long lastUpdateTime;
    private static long shakeTime;
    private static long lastShakeTime;
    private static float lastX;
    private static float lastY;
    private static float lastZ;
    /**
     * 动作执行
     */
    private static SensorEventListener sensorListener = new SensorEventListener() {

        private static final int SPEED = 30;

        // Events that arrive less than 80 ms after the last processed one are skipped without
        // updating lastX/Y/Z, so each delta spans at least 80 ms.
        private static final int UPTATE_INTERVAL_TIME = 80;

        @Override
        public void onSensorChanged(SensorEvent event) {
            long currentUpdateTime = System.currentTimeMillis();
            long timeInterval = currentUpdateTime - lastUpdateTime;

            // 判断是否达到了检测时间间隔
            if (timeInterval < UPTATE_INTERVAL_TIME)
                return;

            lastUpdateTime = currentUpdateTime;

            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;

            lastX = x;
            lastY = y;
            lastZ = z;

            // Speed is the change in acceleration per 100 ms. A change of (18, 24, 0) over 100 ms
            // gives sqrt(900) / 100 * 100 = 30, which reaches the threshold. The same change over
            // 200 ms gives 15.
            double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
                    * deltaZ)
                    / timeInterval * 100;
            // 达到速度阀值，发出提示
            if (speed >= SPEED) {
                shakeTime = System.currentTimeMillis();
                // A shake within 1500 ms of the last accepted one is dropped, so a continuous
                // shake calls onShake at most once every 1.5 s.
                if (shakeTime - lastShakeTime > 1500) {
                    // 延迟多次生效
                    vibrator.vibrate(new long[]{100, 250, 200, 250}, -1);
                    shakeListener.onShake();
                    lastShakeTime = shakeTime;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    public interface ShakeListener {
        void onShake();
    }
}
