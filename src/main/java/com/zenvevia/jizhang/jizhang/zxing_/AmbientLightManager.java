/*
 * Switches the camera torch from ambient light readings, but only when the
 * "preferences_front_light_mode" preference is "AUTO". attach stores the CameraManager and
 * registers this listener for the default light sensor, and detach unregisters it and drops the
 * manager. onSensorChanged forwards each reading to the torch only while a manager is attached.
 * Readings between the two thresholds change nothing, so a room near one level does not make the
 * torch flicker.
 */
package com.zenvevia.jizhang.jizhang.zxing_;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import com.zenvevia.jizhang.jizhang.zxing_.camera.CameraManager;

/**
 * With the preference "preferences_front_light_mode" set to "AUTO", turns the torch on in the
 * dark (45 lux or less) and off again in bright light (450 lux or more).
 */
public final class AmbientLightManager implements SensorEventListener {

    /**
     * Readings strictly between this and BRIGHT_ENOUGH_LUX leave the torch as it is; for example
     * 100 lux keeps whatever state the last very dark or very bright reading set.
     */
    private static final float TOO_DARK_LUX = 45.0f;
    private static final float BRIGHT_ENOUGH_LUX = 450.0f;

    private final Context context;
    private CameraManager cameraManager;
    private Sensor lightSensor;

    public AmbientLightManager(Context context) {
        this.context = context;
    }

    public void attach(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        // Any other value, including the "OFF" default when the preference is unset, registers
        // nothing, so this class never touches the torch.
        String mode = PreferenceManager.getDefaultSharedPreferences(context).getString("preferences_front_light_mode", "OFF");
        if ("AUTO".equals(mode)) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            // On a device without a light sensor getDefaultSensor returns null; lightSensor then
            // stays null and detach skips unregistering.
            if (lightSensor != null) {
                sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    public void detach() {
        if (lightSensor != null) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(this);
            lightSensor = null;
        }
        // Cleared even when no sensor was registered; onSensorChanged checks it, so an event
        // delivered after detach does nothing.
        cameraManager = null;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For a TYPE_LIGHT sensor, values[0] is the illuminance in lux.
        float ambientLightLux = sensorEvent.values[0];
        if (cameraManager != null) {
            if (ambientLightLux <= TOO_DARK_LUX) {
                cameraManager.setTorch(true);
            } else if (ambientLightLux >= BRIGHT_ENOUGH_LUX) {
                cameraManager.setTorch(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // do nothing
    }
}
