// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.AdView.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner view from a layout. The stand-in shows no ad, so the view stays empty. */
public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
