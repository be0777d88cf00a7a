/*
 * A ViewPager that sizes itself to the tallest page measured so far whenever the parent does not
 * fix its height. Each page's height is computed as the sum of four specific child views plus a
 * fixed 38 dp, not taken from the page's own measured height.
 */
package ca.cyletra.android.cardcarousel.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ca.cyletra.android.R;
import ca.cyletra.android.utils.ViewUtils;

public class WrapContentViewPager extends ViewPager {

    /**
     * Largest page height seen by this instance.
     */
    private int maxHeight = 0;

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            // This first measure lets the ViewPager create its page children before the loop reads
            // them.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // find the children position with the maximum height, and that becomes our height
            int maxChildHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                // The cast requires every page child to be a ViewGroup.
                final ViewGroup child = (ViewGroup) getChildAt(i);
                int childWidthSpec = widthMeasureSpec;
                // An UNSPECIFIED height lets each page report its full natural height at the
                // pager's width.
                int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(childWidthSpec, childHeightSpec);

                // Example: party 40, position 30, analysis 120 and a 1 px line, plus 38 dp at
                // density 2 (76 px), give 267.
                int extra = (int) ViewUtils.convertDpToPixel(38, child.getContext());
                // Every page must contain these ids as TextViews or the cast throws.
                int sumOfTheSizeOfListWidget = ((TextView) child.findViewById(R.id.party)).getMeasuredHeight()
                        + ((TextView) child.findViewById(R.id.position)).getMeasuredHeight()
                        + ((TextView) child.findViewById(R.id.analysis)).getMeasuredHeight()
                        + child.findViewById(R.id.viewLineOfPager).getMeasuredHeight() + extra;

                if (sumOfTheSizeOfListWidget > maxChildHeight) {
                    maxChildHeight = sumOfTheSizeOfListWidget;
                }
            }

            // only replace the maxHeight if the children heights are bigger
            if (maxChildHeight > maxHeight) {
                // maxHeight only grows, so the pager keeps the tallest height even after shorter
                // pages are shown.
                maxHeight = maxChildHeight;
            }

            // update the height measurement specification
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        // With EXACTLY mode the parent's spec passes through unchanged. Otherwise an AT_MOST spec
        // capped at maxHeight is used.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
