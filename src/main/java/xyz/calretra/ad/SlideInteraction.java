/*
 * Detects a swipe on an ad item and fires a gesture trigger when it matches the configured slide.
 * updateGesture builds a SlideGestureListener from the interaction model's slide settings,
 * choosing the cooling or normal variant from the ad manager's cooling checks. handleTouch feeds
 * touch events to that listener, and a matching swipe calls handleGesture, which triggers once and
 * drops the listener.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.SlideModel;

public class SlideInteraction extends BaseAdView {
    private GestureListener gestureListener;

    public SlideInteraction(Context context, String apiKey) {
        super(context, apiKey);
    }

    private void handleGesture() {
        // Clearing the listener first makes handleTouch return false until updateGesture runs
        // again, so one swipe triggers at most once.
        gestureListener = null;
        trigger(InteractiveTriggerListener.InteractiveTriggerType.GESTURE_INTERACTIVE_TRIGGER);
    }

    @Override
    public void updateGesture() {
        if (interactionModel != null && interactionModel.getSlideModel() != null) {
            AdManagerImpl adManager = CoreAdManager
                    .getInstance()
                    .getOrCreateImplement(context, apiKey);

            // Either cooling check, by the model's cooling rule or by this interaction's id and
            // period, selects the "Cooling" slide settings.
            if (adManager.isCooling(interactionModel.getCoolingRule())
                    || adManager.isCooling(interactionId, interactionModel.getCoolingPeriod())) {
                gestureListener = new SlideGestureListener(interactionModel.getSlideModel(), "Cooling");
            } else {
                gestureListener = new SlideGestureListener(interactionModel.getSlideModel(), "Normal");
            }
        }
    }

    public boolean handleTouch(MotionEvent event) {
        if (gestureListener != null) {
            return gestureListener.onTouch(event);
        }
        return false;
    }

    public class SlideGestureListener implements GestureListener {

        private final float threshold;
        private final String direction;

        private float downX, downY;

        private SlideGestureListener(SlideModel model, String mode) {
            direction = model.getDirection(mode);
            threshold = model.getDistance(mode);
        }

        @Override
        public boolean onTouch(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Touch slop is the platform's scaled pixel distance below which a movement does
                // not count as a drag.
                int touchSlop = ViewConfiguration.get(adItem.getContext()).getScaledTouchSlop();

                float upX = event.getX(), upY = event.getY();
                boolean horizontalMoved = Math.abs(downX - upX) > touchSlop;
                boolean verticalMoved = Math.abs(downY - upY) > touchSlop;

                if (horizontalMoved || verticalMoved) {
                    // Movement must exceed both the touch slop and the configured distance on at
                    // least one axis; for example, down at (100,200) and up at (20,210) with
                    // distance 50 gives diffX 80 and diffY 10, so the swipe reads LEFT.
                    if (Math.abs(downX - upX) > threshold || Math.abs(downY - upY) > threshold) {
                        float diffX = Math.abs(downX - upX);
                        float diffY = Math.abs(downY - upY);
                        String dir;

                        // The dominant axis decides the swipe direction
                        if (diffX > diffY) {
                            if (downX > upX) {
                                dir = "LEFT";
                            } else {
                                dir = "RIGHT";
                            }
                        } else {
                            if (downY > upY) {
                                dir = "UP";
                            } else {
                                dir = "DOWN";
                            }
                        }

                        // Case is ignored, so a configured "left" also matches.
                        if (dir.equalsIgnoreCase(direction)) {
                            handleGesture();
                        }
                    }
                }
            }

            // Every event is consumed, ACTION_DOWN included, which Android requires for this view
            // to receive the later ACTION_UP.
            return true;
        }
    }

    public interface GestureListener {
        boolean onTouch(MotionEvent event);
    }
}
