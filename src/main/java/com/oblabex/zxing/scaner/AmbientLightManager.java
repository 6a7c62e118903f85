/*
 * One shared listener watches the light sensor between start and stop. It makes the given view
 * visible whenever a reading is at or below 45 lux. stop unregisters the listener and drops both
 * the view and the SensorManager, so the view is not held after scanning ends.
 */
package com.oblabex.zxing.scaner;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

/**
 * Shows the torch switch while the light sensor reads a dark room.
 */
public class AmbientLightManager implements SensorEventListener {
    private static final float DARK_LUX = 45f;
    /**
     * A single shared instance, so start and stop called from any screen act on the same
     * registration.
     */
    private static final AmbientLightManager instance = new AmbientLightManager();

    private SensorManager sensorManager;
    private View lightSwitch;

    public static AmbientLightManager get() {
        return instance;
    }

    public void start(Context context, View lightSwitch) {
        this.lightSwitch = lightSwitch;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A device without a light sensor gets no listener, so the view keeps whatever visibility
        // the layout gave it.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        sensorManager = null;
        lightSwitch = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] of a light event is the illuminance in lux: a reading of 30 shows the view,
        // and a reading of 60 leaves it as it is.
        if (lightSwitch != null && event.values[0] <= DARK_LUX) {
            lightSwitch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
