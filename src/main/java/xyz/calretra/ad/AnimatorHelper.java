/*
 * Wraps one ValueAnimator that steps through integers from a start value to an end value over a
 * fixed duration, and turns its update and lifecycle events into overridable hooks. Subclasses
 * override only the hooks they need, while start, pause and setRepeat control the animator that
 * drives them.
 */
package xyz.calretra.ad;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public class AnimatorHelper {
    private final ValueAnimator mValueAnimator;

    /**
     * The listeners are bound once here, so the hooks fire for the animator's whole life; for
     * example, (0, 100, 300) counts from 0 to 100 over 300 ms.
     */
    public AnimatorHelper(int start, int end, long duration) {
        mValueAnimator = ValueAnimator.ofInt(start, end);
        mValueAnimator.setDuration(duration);
        bindListeners();
    }

    private void bindListeners() {
        // Every animator event is forwarded to the matching method on this object, so a subclass's
        // overrides receive them.
        mValueAnimator.addUpdateListener(this::onAnimationUpdate);
        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                AnimatorHelper.this.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                AnimatorHelper.this.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                AnimatorHelper.this.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
                AnimatorHelper.this.onAnimationRepeat(animation);
            }
        });
    }

    /**
     * The hooks do nothing by default.
     */
    public void onAnimationUpdate(ValueAnimator animator) {

    }

    public void onAnimationStart(Animator animator) {

    }

    public void onAnimationEnd(Animator animator) {

    }

    public void onAnimationCancel(Animator animator) {

    }

    public void onAnimationRepeat(Animator animator) {

    }

    public void pause() {
        // Does nothing unless the animator is running; a paused animator keeps its current value,
        // so start resumes from that point.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.pause();
        }
    }

    public void start() {
        // Calling start while the animator is running has no effect, so it never restarts midway.
        // A paused animator still counts as running, so start resumes it instead.
        if (mValueAnimator != null && mValueAnimator.isPaused()) {
            mValueAnimator.resume();
        } else if (mValueAnimator != null && !mValueAnimator.isRunning()) {
            mValueAnimator.start();
        }
    }

    /**
     * The count is how many extra runs follow the first, with ValueAnimator.INFINITE for no end,
     * and the mode is RESTART or REVERSE.
     */
    public void setRepeat(int count, int mode) {
        if (mValueAnimator != null) {
            mValueAnimator.setRepeatCount(count);
            mValueAnimator.setRepeatMode(mode);
        }
    }
}
