/*
 * Base for ad views driven by a device sensor: subclasses supply the sensor, the trigger type and
 * the event callback. init gets the SensorManager from the application context, onStart registers
 * the listener, and onStop unregisters it. While registered, the inner listener forwards sensor
 * events to the callback, throttled to one event per 200 ms.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public abstract class SensorAdBase extends BaseAdView {

    /**
     * A single listener instance is reused across start and stop cycles, so its throttle timestamp
     * carries over between registrations.
     */
    private final SensorListener listener = new SensorListener();

    public SensorManager sensorManager;

    public SensorAdBase(Context context, String apiKey) {
        super(context, apiKey);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterListener();
    }

    public void applySensorConfig(){
        setInteractiveTriggerType(getSensorConfig());
    }

    public void registerListener() {
        // Registration needs init to have found a SensorManager and the subclass to return a
        // sensor, and it only happens when interaction is enabled.
        if (sensorManager == null || getSensor() == null)
            return;
        if (!interactionEnabled) {
            return;
        }
        // The callback is fetched when the listener registers, so a different callback from
        // getCallback only takes effect on the next register.
        listener.bindCallback();
        sensorManager.registerListener(listener, getSensor(),
                SensorManager.SENSOR_DELAY_UI);
    }

    public void unregisterListener() {
        if (sensorManager == null)
            return;
        listener.unbindCallback();
        sensorManager.unregisterListener(listener);
    }

    @Override
    public void init(AdItem adItem, AdType adType) {
        super.init(adItem, adType);
        Context context = adItem.getContext();
        if (context != null) {
            // Stays null if the item has no context, which makes both register and unregister do
            // nothing.
            sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        registerListener();
    }

    public abstract Sensor getSensor();

    public abstract InteractiveTriggerListener.InteractiveTriggerType getSensorConfig();

    public abstract SensorEventCallback getCallback();

    public class SensorListener implements SensorEventListener {

        private SensorEventCallback callback;

        private long lastEventTime = 0;

        private SensorListener() {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (callback == null)
                return;
            // Events with fewer than three values are dropped, so callbacks can always read three
            // axes.
            if (event.values == null || event.values.length <= 2)
                return;
            // Forward at most one event every 200 ms
            long now = System.currentTimeMillis();
            // With lastEventTime starting at 0 the first event always passes. For example, events
            // 150 ms and 250 ms after a forwarded one give one drop, then one forward.
            if (now - lastEventTime > 200) {
                lastEventTime = now;
                callback.onSensorEvent(event);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        private void bindCallback(){
            callback = getCallback();
        }

        /**
         * Clearing the callback makes any event still delivered after unregistering return early.
         */
        private void unbindCallback(){
            callback = null;
        }
    }

    public interface SensorEventCallback{
        void onSensorEvent(SensorEvent event);
    }
}
