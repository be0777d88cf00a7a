/*
 * Classifies a fling into a swipe direction. onDown claims every touch so the GestureDetector
 * keeps tracking. onFling drops flings shorter than the minimum distance, and Direction.from picks
 * the dominant axis before onSwipe is called. Subclasses report through onSwipe's return value
 * whether the swipe was used.
 */
package ca.cyletra.android.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Turns fling gestures into swipes in one of four directions. Subclasses override
 * {@link #onSwipe(Direction)}; it is set on a {@link SwipeInterceptingConstraintLayout}.
 */
public class OnSwipeListener extends GestureDetector.SimpleOnGestureListener {

    private static final int DEFAULT_MIN_DISTANCE = 16;

    private final int minSwipeDistance;

    public OnSwipeListener(@Nullable Context context) {
        // The threshold is the platform touch slop, already scaled for screen density; without a
        // context, a fixed 16 pixels is used.
        minSwipeDistance = context != null
                ? ViewConfiguration.get(context).getScaledTouchSlop()
                : DEFAULT_MIN_DISTANCE;
    }

    /**
     * Down must be claimed, or the detector never reports the fling that follows.
     */
    @Override
    public boolean onDown(@NonNull MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float velocityX,
                           float velocityY) {
        // The detector can report a fling without its start event, which leaves nothing to measure
        // from.
        if (e1 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // Straight-line distance is what counts, so dx 10 and dy 10 gives about 14.1.
        if (Math.hypot(dx, dy) < minSwipeDistance) {
            return false;
        }
        return onSwipe(Direction.from(dx, dy));
    }

    /**
     * @return true when the swipe was handled
     */
    public boolean onSwipe(Direction direction) {
        return false;
    }

    public enum Direction {
        UP,
        DOWN,
        LEFT,
        RIGHT;

        /**
         * The larger of the two movements decides; screen y grows downwards.
         */
        static Direction from(float dx, float dy) {
            // Ties go to the vertical axis: dx 20 and dy -20 give UP.
            if (Math.abs(dx) > Math.abs(dy)) {
                return dx > 0 ? RIGHT : LEFT;
            }
            return dy > 0 ? DOWN : UP;
        }
    }
}
