/*
 * Gives the shared ThemedContent base sports-specific theme and placeholder drawable resource ids,
 * choosing the olympics style when its flag is on and the light style otherwise.
 */
package ca.cyletra.android.sports.ui;

import androidx.annotation.DrawableRes;

import ca.cyletra.android.sports.R;
import ca.cyletra.android.ui.ThemedContent;

/**
 * Class used to handle correct switching between themes
 */
public class SportsThemedContent extends ThemedContent {

    @Override
    public int getCurrentTheme(Boolean isOlympicsEnabled) {
        // The Boolean is unboxed here, so a null argument throws a NullPointerException.
        return isOlympicsEnabled ? getOlympicsTheme() : getLightTheme();
    }

    private int getOlympicsTheme(){
        return R.style.CbcOlympicsTheme;
    }

    @Override
    @DrawableRes
    public int getLightPlaceholderImage(){
        return R.drawable.loader_noimage;
    }

    @Override
    public int getLightTheme(){
        return R.style.AppTheme_Light;
    }

    @Override
    @DrawableRes
    public int getSquareLightPlaceholderImage(){
        return R.drawable.loader_noimage_square;
    }

}
