/*
 * A text movement method that makes a tap on any line holding a ClickableSpan fire the first span
 * on that line. Down events on such a line are consumed so the matching up event arrives and
 * triggers onClick. Other touches fall through to arrow-key scrolling and selection.
 */
package ca.cyletra.android.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method that forwards a touch on a line holding a ClickableSpan to that span.
 */
public class CustomMovementMethod extends ArrowKeyMovementMethod {
    private static CustomMovementMethod sInstance;

    /**
     * One lazily created instance is shared by every TextView that uses it.
     */
    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new CustomMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch from view coordinates to layout coordinates by removing the
            // padding and adding the scroll offset.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            layout.getOffsetForHorizontal(line, x);

            // Spans are looked up across the whole touched line, so a tap anywhere on a line that
            // contains a link triggers it.
            ClickableSpan[] link = buffer.getSpans(layout.getLineStart(line), layout.getLineEnd(line), ClickableSpan.class);

            if (link.length != 0) { // the touched line holds a clickable span
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                }
                return true;
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }
}
