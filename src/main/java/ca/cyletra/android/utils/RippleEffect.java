/*
 * Moves the ripple hotspot of a child view to the finger's position on each touch of its parent
 * view.
 */
package ca.cyletra.android.utils;

import android.graphics.drawable.RippleDrawable;
import android.view.MotionEvent;
import android.view.View;

import ca.cyletra.android.R;

public class RippleEffect {

    public static void setRippleEffect(final View parentView) {
        parentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Looked up on every event, so the ripple child may be added or replaced after the
                // listener is set.
                View rippleView = parentView.findViewById(R.id.ripple_effect);
                if (rippleView != null) {
                    try {
                        // A non-ripple background throws ClassCastException; a null background
                        // fails at setHotspot and lands in the general catch.
                        RippleDrawable rippleDrawable = (RippleDrawable) rippleView.getBackground();
                        rippleDrawable.setHotspot(event.getX(), event.getY());
                    } catch (ClassCastException cce) {
                        cce.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Don't consume the event so the normal touch handling continues
                return false;
            }
        });

    }

}
