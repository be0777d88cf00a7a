/*
 * Feeds every touch through a GestureDetector built from the swipe listener. onInterceptTouchEvent
 * sees the events headed for children and takes the gesture once the detector reports it handled
 * something after the first touch. onTouchEvent then receives the rest of the gesture and keeps
 * feeding the detector.
 */
package ca.cyletra.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout that watches every touch passing through it, including those headed for its
 * children, and reports swipes to an {@link OnSwipeListener}. A handled swipe takes the rest of
 * the gesture away from the children.
 */
public class SwipeInterceptingConstraintLayout extends ConstraintLayout {

    @Nullable
    private GestureDetector gestureDetector;

    public SwipeInterceptingConstraintLayout(Context context) {
        super(context);
    }

    public SwipeInterceptingConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeInterceptingConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSwipeListener(@Nullable OnSwipeListener listener) {
        // A null listener drops the detector, and the layout then behaves as a plain
        // ConstraintLayout.
        gestureDetector = listener != null ? new GestureDetector(getContext(), listener) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ACTION_DOWN is never intercepted, so children still get taps even when the detector
        // reports the down as handled.
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)
                && ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            // Events reach here when no child took them, or after interception.
            gestureDetector.onTouchEvent(event);
            // Returning true keeps the rest of the gesture coming here; a view that declines the
            // down gets no more of that gesture's events.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
