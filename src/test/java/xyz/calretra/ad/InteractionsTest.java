/*
 * Checks touch, swipe and sensor interactions on rendered ad items, and the click macros built
 * from them. Ads fixtures are rendered with an interaction model bound to uid '1', and
 * MotionEvents are dispatched to them. The resulting trigger code is read from the AdRequestState,
 * and ExpressViewFactory turns that state into a macro map. The xhdpi qualifier sets the density
 * to 2, which is why each absolute-coordinate macro is half of the pixel value.
 */
package xyz.calretra.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyz.calretra.ad.InteractiveTriggerListener.InteractiveTriggerType;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.InteractionModel;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class InteractionsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Uses downTime, eventTime and metaState of 0; the coordinates are relative to v.
     */
    private static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Sends only down and up with no move events, so the gesture runs straight from the down point
     * to the up point.
     */
    private static void swipe(View v, float x1, float y1, float x2, float y2) {
        touch(v, MotionEvent.ACTION_DOWN, x1, y1);
        touch(v, MotionEvent.ACTION_UP, x2, y2);
    }

    /**
     * Builds an express view for the AD_CLICK status and returns its macro replacement map, which
     * is derived from the given state.
     */
    private Map<String, String> macros(AdRequestState state) {
        return ExpressViewFactory.createExpressView(activity, DeeplinkResult.DeeplinkStatus.AD_CLICK, state).getMacrosReplaceMap();
    }

    @Test
    public void clickOnABoundItemKeepsItsTriggerAndTheMacrosGetTheTouch() throws Exception {
        Ads a = new Ads(activity, AdType.NATIVE, 300, 200, "[{uid:'1',bindEvent:'click',execution:'click'}]", "'native':{'link':{actionLevel:2}}").render();
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(a.view);
        // Idling first lets layout complete before any touch is dispatched.
        shadowOf(Looper.getMainLooper()).idle();
        // Down at (20,30) and up at (24,36) in pixels gives __AD_DOWN_X__ 20.0 and
        // __ABS_AD_DOWN_X__ 10.0 (20 / 2). It also gives __AD_UP_Y__ 36.0 and __ABS_AD_UP_Y__ 18.0
        // (36 / 2 at density 2), while __WIDTH__ is the fixture's 300.
        touch(a.view, MotionEvent.ACTION_DOWN, 20, 30);
        touch(a.view, MotionEvent.ACTION_UP, 24, 36);
        shadowOf(Looper.getMainLooper()).idle();
        // A click on the bound item leaves trigger code 0, which then shows up as "0" in
        // __INTERACTIVE__.
        assertEquals(0, a.state.getTriggerCode());
        Map<String, String> m = macros(a.state);
        assertEquals("0", m.get("__INTERACTIVE__"));
        assertEquals("20.0 10.0 36.0 18.0 300.0", m.get("__AD_DOWN_X__") + " " + m.get("__ABS_AD_DOWN_X__") + " "
                + m.get("__AD_UP_Y__") + " " + m.get("__ABS_AD_UP_Y__") + " " + m.get("__WIDTH__"));
        assertEquals(String.valueOf(a.state.getStats().getDownTime()), m.get("__DOWN_TS__"));
        ((InteractiveAdView) a.find("1")).setInteractionListener(null);
    }

    @Test
    public void shakeAndEulerGetThePlaceholderAndNoTriggerAnEmptyCode() {
        // With no trigger code set, __INTERACTIVE__ is empty. The ViewTracker stats source is set
        // so that macros can be built at all.
        AdRequestState state = new AdRequestState(new AdConfig("k", "s", AdType.NATIVE, 1, 0, 0, 0));
        state.setStatsSource(new ViewTracker());
        assertEquals("", macros(state).get("__INTERACTIVE__"));
        // Trigger codes 2 and 3 appear in __INTERACTIVE__, the touch coordinate macros get -999,
        // and __DOWN_TS__ is empty.
        for (int code = 2; code <= 3; code++) {
            state.setTriggerCode(code);
            Map<String, String> m = macros(state);
            assertEquals(code + " -999 -999 ", m.get("__INTERACTIVE__") + " " + m.get("__AD_DOWN_X__") + " "
                    + m.get("__ABS_SRC_UP_Y__") + " " + m.get("__DOWN_TS__"));
        }
    }

    /**
     * Binds a left slide of distance 50 with a cooling direction of up and a cooling distance of
     * 100; extra is appended inside the item object, for example to add coolingRule.
     */
    private Ads slide(String extra) throws Exception {
        return new Ads(activity, AdType.NATIVE, 300, 200, "[{uid:'1',bindEvent:'slide',slide:{direction:'left',distance:50,"
                + "coolingDirection:'up',coolingDistance:100},execution:'click'" + extra + "}]", "'native':{'link':{actionLevel:2}}").render();
    }

    @Test
    public void swipeTriggersOnlyInTheConfiguredDirectionBeyondTheDistance() throws Exception {
        Ads normal = slide("");
        // A 30 px left swipe is too short and a 100 px right swipe goes the wrong way, so the
        // trigger code stays -1; the 100 px left swipe that follows sets it to 1.
        swipe(normal.find("1"), 200, 100, 170, 100);
        swipe(normal.find("1"), 200, 100, 300, 100);
        assertEquals(-1, normal.state.getTriggerCode());
        swipe(normal.find("1"), 200, 100, 100, 100);
        assertEquals(1, normal.state.getTriggerCode());
        // With coolingRule '1', the same 100 px left swipe no longer triggers. A 140 px upward
        // swipe (from y 200 to 60) does trigger, which matches the cooling direction and distance.
        Ads cooling = slide(",coolingRule:'1'");
        swipe(cooling.find("1"), 200, 200, 100, 200);
        assertEquals(-1, cooling.state.getTriggerCode());
        swipe(cooling.find("1"), 200, 200, 200, 60);
        assertEquals(1, cooling.state.getTriggerCode());
    }

    /**
     * Minimal SensorAdBase that uses the default accelerometer and calls trigger on every
     * callback, so any filtering the test observes comes from the base class.
     */
    static class Shake extends SensorAdBase {
        Shake(Context context) {
            super(context, "k");
        }

        @Override public Sensor getSensor() { return sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); }
        @Override public InteractiveTriggerType getSensorConfig() { return InteractiveTriggerType.SHAKE_INTERACTIVE_TRIGGER; }
        @Override public SensorEventCallback getCallback() { return event -> trigger(getSensorConfig()); }
    }

    @Test
    public void sensorNeedsThreeValuesAndPassesAtMostOneEventPer200ms() throws Exception {
        // Registering a shadow accelerometer lets getDefaultSensor in Shake find a sensor.
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(manager).addSensor(sensor);
        List<InteractiveTriggerType> triggers = new ArrayList<>();
        Shake shake = new Shake(activity);
        shake.getMonitor().setListener(new InteractiveTriggerListener() {
            @Override public void onInteractiveTrigger(AdItem item, InteractiveTriggerType type) { triggers.add(type); }
            @Override public void onResult(InteractiveMonitor monitor) { }
        });
        // Events are sent only after bind, onBind and onAttach have run, and the test relies on
        // the sensor listener being live at that point.
        shake.bind(new InteractiveAdView(activity), AdType.NATIVE);
        shake.onBind(new InteractionModel());
        shake.onAttach();
        // The first event carries only two values and is expected to be ignored. The next two each
        // carry three values but arrive within 200 ms, so only one trigger results.
        float[][] values = {{1, 2}, {1, 2, 3}, {1, 2, 3}};
        for (float[] v : values) {
            shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(v).setTimestamp(1).build());
        }
        assertEquals(1, triggers.size());
        // The two triggering events are separated by 210 ms of real sleep, since their timestamps
        // of 1 and 2 differ by almost nothing; going past the 200 ms window lets the last event
        // trigger again.
        Thread.sleep(210);
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values[1]).setTimestamp(2).build());
        assertEquals("[SHAKE_INTERACTIVE_TRIGGER, SHAKE_INTERACTIVE_TRIGGER]", triggers.toString());
    }
}
