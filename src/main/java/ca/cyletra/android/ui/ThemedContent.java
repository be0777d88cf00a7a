/*
 * Abstract source of theme styles and placeholder drawables for an app. Subclasses supply the
 * light resources and the current theme. The base class derives the dark placeholder and chooses
 * between light and dark through isDarkTheme.
 */
package ca.cyletra.android.ui;

import androidx.annotation.DrawableRes;
import androidx.annotation.StyleRes;

import ca.cyletra.android.utils.CbcUtils;

/**
 * Base class giving each app its themes and placeholder images; the current choice follows the
 * dark-theme setting held in {@link CbcUtils#CURRENT_THEME_DARK}.
 */
public abstract class ThemedContent {

    /**
     * @param isOlympicsEnabled whether the Olympics experience is on
     * @return the theme style to apply to an activity
     */
    @StyleRes
    public abstract int getCurrentTheme(Boolean isOlympicsEnabled);

    @DrawableRes
    public abstract int getLightPlaceholderImage();

    @StyleRes
    public abstract int getLightTheme();

    @DrawableRes
    public abstract int getSquareLightPlaceholderImage();

    /**
     * Placeholder for screens drawn on a dark background; apps without a dark image of their own
     * use the light one.
     */
    @DrawableRes
    public int getDarkPlaceholderImage() {
        // A subclass that has a dark image overrides this.
        return getLightPlaceholderImage();
    }

    /**
     * @return the placeholder matching the current theme
     */
    @DrawableRes
    public int getCurrentThemePlaceholderImage() {
        // With the dark flag on and no override of getDarkPlaceholderImage, this still returns the
        // light image.
        return isDarkTheme() ? getDarkPlaceholderImage() : getLightPlaceholderImage();
    }

    public boolean isDarkTheme() {
        // Read on every call, so a change to the flag shows at the next lookup.
        return CbcUtils.CURRENT_THEME_DARK;
    }
}
