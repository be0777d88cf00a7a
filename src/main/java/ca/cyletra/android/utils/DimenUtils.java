/*
 * Reads the current theme's action bar size attribute and returns it in whole pixels.
 */
package ca.cyletra.android.utils;

import android.content.Context;
import android.content.res.TypedArray;

public class DimenUtils {
    public static int getActionBarHeightinPixels(Context context) {
        final TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int actionBarHeightinPixels = (int) ta.getDimension(0, 0);
        // The typed array is released only after the value is read.
        ta.recycle();
        return actionBarHeightinPixels;
    }
}
