/*
 * Detects shakes from accelerometer events. A sample is taken at most once per timeThreshold ms,
 * and only while a listener is set. The change in the acceleration vector since the last sample is
 * divided by the elapsed time and scaled to per second; at or above speedThreshold it calls
 * onUpdate. Call start() and stop() to register and unregister; the setters return this, so they
 * can be chained.
 */
package com.obnoria.weex.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 传感器加速度
 */
public class SensorManagerHelper implements SensorEventListener {
    private SensorManager sensorManager;
    private Sensor sensor;
    private float[] point = new float[]{0, 0, 0};
    private long lastUpdateTime;
    private long timeThreshold = 500;
    private double speedThreshold = 100;
    private OnUpdateListener onUpdateListener;

    public SensorManagerHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastUpdateTime;
        // The first event sees lastUpdateTime 0, so the interval is huge and the speed near 0;
        // that event only sets the baseline.
        if (timeInterval > timeThreshold) {
            if (onUpdateListener != null) {
                // With no listener set, neither the timestamp nor the baseline moves.
                lastUpdateTime = currentUpdateTime;
                float[] delta = new float[]{event.values[0] - point[0], event.values[1] - point[1], event.values[2] - point[2]};
                System.arraycopy(event.values, 0, point, 0, point.length);
                // Example: a delta of (60, 80, 0) has magnitude 100; over 1000 ms that gives 100 ≥
                // 100 and fires, while over 2000 ms it gives 50 and does not.
                double speed = Math.sqrt(delta[0] * delta[0] + delta[1] * delta[1] + delta[2] * delta[2]) / timeInterval * 1000;
                if (speed >= speedThreshold) {
                    onUpdateListener.onUpdate();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void start() {
        // The fastest delivery rate is requested, and the time threshold does the throttling.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public SensorManagerHelper setTimeThreshold(long timeThreshold) {
        this.timeThreshold = timeThreshold;
        return this;
    }

    public SensorManagerHelper setSpeedThreshold(double speedThreshold) {
        this.speedThreshold = speedThreshold;
        return this;
    }

    public SensorManagerHelper setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
        return this;
    }

    public interface OnUpdateListener {
        void onUpdate();
    }
}
