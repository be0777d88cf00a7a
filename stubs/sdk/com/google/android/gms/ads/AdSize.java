// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.AdSize.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/** A banner size in dp. */
public final class AdSize {
    private static final int FLUID_WIDTH = -3;
    private static final int FLUID_HEIGHT = -4;

    public static final AdSize BANNER = new AdSize(320, 50, "320x50_mb");
    public static final AdSize FULL_BANNER = new AdSize(468, 60, "468x60_as");
    public static final AdSize LARGE_BANNER = new AdSize(320, 100, "320x100_as");
    public static final AdSize LEADERBOARD = new AdSize(728, 90, "728x90_as");
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "300x250_as");
    public static final AdSize FLUID = new AdSize(FLUID_WIDTH, FLUID_HEIGHT, "fluid");

    private final int width;
    private final int height;
    private final String name;

    /**
     * This constructor is private in this stub, so no custom sizes can be made, unlike the
     * library, whose AdSize(width, height) constructor is public.
     */
    private AdSize(int width, int height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isFluid() {
        return width == FLUID_WIDTH && height == FLUID_HEIGHT;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
