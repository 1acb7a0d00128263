// Stand-in for the ad SDK's touch recorder: the last touch and the tracked view's size and position.
package xyz.calretra.ad;

import android.view.MotionEvent;
import android.view.View;

public class ViewTracker {
    private final TouchRecord record = new TouchRecord();

    public void recordTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            record.downX = ev.getX();
            record.downY = ev.getY();
            record.srcDownX = ev.getRawX();
            record.srcDownY = ev.getRawY();
            record.downTime = System.currentTimeMillis();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            record.upX = ev.getX();
            record.upY = ev.getY();
            record.srcUpX = ev.getRawX();
            record.srcUpY = ev.getRawY();
            record.upTime = System.currentTimeMillis();
        }
    }

    public void track(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        record.adX = location[0];
        record.adY = location[1];
        record.width = view.getWidth();
        record.height = view.getHeight();
    }

    public TouchRecord getTouchRecord() {
        return record;
    }

    public static class Holder {
        private static final ViewTracker INSTANCE = new ViewTracker();

        public static ViewTracker getInstance() {
            return INSTANCE;
        }
    }

    public static class TouchRecord {
        private float downX, downY, srcDownX, srcDownY, upX, upY, srcUpX, srcUpY, width, height, adX, adY;
        private long downTime, upTime;

        public float getDownX() { return downX; }
        public float getSrcDownX() { return srcDownX; }
        public float getDownY() { return downY; }
        public float getSrcDownY() { return srcDownY; }
        public float getUpX() { return upX; }
        public float getSrcUpX() { return srcUpX; }
        public float getUpY() { return upY; }
        public float getSrcUpY() { return srcUpY; }
        public float getWidth() { return width; }
        public float getHeight() { return height; }
        public float getAdX() { return adX; }
        public float getAdY() { return adY; }
        public long getDownTime() { return downTime; }
        public long getUpTime() { return upTime; }
    }
}
