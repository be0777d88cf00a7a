/*
 * Measures an image view so one side comes from the parent's measure spec and the other is derived
 * from a stored width:height ratio. The constructor reads the ratio and which side is given from
 * XML attributes. The defaults are 1:1 with the width given. The setters change these values at
 * runtime and request a new layout, so onMeasure recomputes the size. Without a drawable, or with
 * an unknown given-dimension value, measuring falls back to the normal image view behaviour.
 */
package ca.cyletra.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import ca.cyletra.android.R;

/**
 * An ImageView that calculates its dimensions based on a fixed aspect ratio and a fixed width or height parameter.
 */

public class FixedRatioImageView extends AppCompatImageView {

    /**
     * Values for the given dimension; they are compared directly with the integer read from the
     * givenDimension attribute.
     */
    public static final int GIVEN_WIDTH = 0;
    public static final int GIVEN_HEIGHT = 1;

    private int mWidthRatio;
    private int mHeightRatio;
    private int mGivenDimension;

    public FixedRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FixedRatioImageView, 0, 0);

        try {
            mWidthRatio = a.getInteger(R.styleable.FixedRatioImageView_widthRatio, 1);
            mHeightRatio = a.getInteger(R.styleable.FixedRatioImageView_heightRatio, 1);
            mGivenDimension = a.getInteger((R.styleable.FixedRatioImageView_givenDimension), GIVEN_WIDTH);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (getDrawable() != null) {
            // IMPL NOTE: currently supports only EXACTLY-type measure specs
            if (mGivenDimension == GIVEN_WIDTH) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                // Rounds up so the derived side is never short: a 301-pixel width at 16:9 gives
                // 169.3125, which is stored as 170.
                int height = (int) Math.ceil((float) width * (float) mHeightRatio / (float) mWidthRatio);
                setMeasuredDimension(width, height);

            } else if (mGivenDimension == GIVEN_HEIGHT) {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                int width = (int) Math.ceil((float) height * (float) mWidthRatio / (float) mHeightRatio);
                setMeasuredDimension(width, height);

            } else {
                // Reached only when the XML attribute held a value other than 0 or 1, since
                // setGivenDimension rejects anything else.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public int getWidthRatio() {

        return mWidthRatio;
    }

    public int getHeightRatio() {

        return mHeightRatio;
    }

    public int getGivenDimension() {

        return mGivenDimension;
    }

    public void setAspectRatio(int widthRatio, int heightRatio) {

        // Zero is checked before sign so it gets its own message; together the checks keep
        // onMeasure from dividing by zero or producing negative sizes.
        if (widthRatio == 0 || heightRatio == 0) {
            throw new IllegalArgumentException("widthRatio and heightRatio must be non-zero");
        } else if (widthRatio < 0 || heightRatio < 0) {
            throw new IllegalArgumentException("widthRatio and heightRatio must be non-negative");
        }

        mWidthRatio = widthRatio;
        mHeightRatio = heightRatio;

        // requestLayout makes onMeasure run again with the new ratio, and invalidate redraws the
        // current content.
        invalidate();
        requestLayout();
    }

    public void setGivenDimension(int givenDimension) {

        if (givenDimension != GIVEN_WIDTH && givenDimension != GIVEN_HEIGHT) {
            throw new IllegalArgumentException("Invalid value for givenDimension. " +
                    "Must be either GIVEN_WIDTH or GIVEN_HEIGHT.");
        }

        mGivenDimension = givenDimension;

        invalidate();
        requestLayout();
    }
}
