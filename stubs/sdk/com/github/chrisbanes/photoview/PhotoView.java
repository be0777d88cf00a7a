// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, JitPack only, not served):
// com.github.chrisbanes.photoview.PhotoView.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A zoomable image view; the stand-in shows the image as a plain image view does. */
public class PhotoView extends AppCompatImageView {
    /**
     * Lacks the zoom API, such as setScale, that the library's view offers.
     */
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
