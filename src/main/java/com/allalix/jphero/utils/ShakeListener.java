package com.allalix.jphero.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Detects a shake from the accelerometer: a change in acceleration fast enough between two
 * readings taken at least UPDATE_INTERVAL apart. One shake gesture gives one callback, because
 * callbacks are at least SHAKE_GAP apart.
 */
public class ShakeListener implements SensorEventListener {

    public interface OnShakeListener {
        void onShake();
    }

    /**
     * Threshold for |delta acceleration| / elapsed ms * 10000, as in the common shake recipes.
     */
    private static final int SPEED_THRESHOLD = 3000;
    private static final long UPDATE_INTERVAL = 70;
    private static final long SHAKE_GAP = 1000;

    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;

    /**
     * -1 means no reading has been taken yet, so the next one becomes the baseline.
     */
    private long lastUpdateTime = -1;
    private long lastShakeTime = -1;
    private float lastX;
    private float lastY;
    private float lastZ;

    public ShakeListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    /**
     * Does nothing on a device without an accelerometer.
     */
    public void start() {
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // Resetting makes the first reading after a restart a baseline, instead of being
            // compared with values from before stop.
            lastUpdateTime = -1;
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // An event with no sensor is still processed.
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        // Sensor timestamps are in nanoseconds.
        long now = event.timestamp / 1000000L;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (lastUpdateTime < 0) {
            remember(now, x, y, z);
            return;
        }
        long interval = now - lastUpdateTime;
        // Readings closer than UPDATE_INTERVAL are dropped without moving the baseline, so each
        // delta spans at least 70 ms.
        if (interval < UPDATE_INTERVAL) {
            return;
        }
        float dx = x - lastX;
        float dy = y - lastY;
        float dz = z - lastZ;
        // The baseline moves on every accepted reading, shake or not.
        remember(now, x, y, z);
        // e.g. over 80 ms, a 3000 threshold needs a change of 3000 * 80 / 10000 = 24 in
        // acceleration; a change of 2.5 gives only 312.5.
        double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 10000;
        if (speed >= SPEED_THRESHOLD && (lastShakeTime < 0 || now - lastShakeTime >= SHAKE_GAP)) {
            // The gap counts from this shake even when no listener is set.
            lastShakeTime = now;
            if (onShakeListener != null) {
                onShakeListener.onShake();
            }
        }
    }

    private void remember(long time, float x, float y, float z) {
        lastUpdateTime = time;
        lastX = x;
        lastY = y;
        lastZ = z;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
