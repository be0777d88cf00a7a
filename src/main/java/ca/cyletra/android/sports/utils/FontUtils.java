/*
 * Loads the headline typeface from assets once and keeps it in a static field for every later
 * caller.
 */
package ca.cyletra.android.sports.utils;

import android.content.Context;
import android.graphics.Typeface;

import ca.cyletra.android.sports.R;

/**
 * Access to the app's bundled fonts.
 */
public final class FontUtils {

    private static Typeface sHeadlinesFont;

    private FontUtils() {
    }

    /**
     * The headline font from assets/fonts, loaded once and then shared.
     */
    public static Typeface getHeadlinesFont(Context context) {
        // The first caller's context supplies the asset name; later calls return the cached
        // typeface whatever context they pass.
        if (sHeadlinesFont == null) {
            sHeadlinesFont = Typeface.createFromAsset(context.getAssets(),
                    "fonts/" + context.getString(R.string.asset_custom_font_headline));
        }
        return sHeadlinesFont;
    }
}
