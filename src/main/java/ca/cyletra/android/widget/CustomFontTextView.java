/*
 * Every constructor runs init, which swaps in a headline typeface loaded once from assets into a
 * static field shared by all instances. It keeps whatever style the superclass already applied
 * from the layout attributes.
 */
package ca.cyletra.android.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ca.cyletra.android.R;

/**
 * TextView set in the app's headline font (assets/fonts/ named by
 * {@code R.string.asset_custom_font_headline}); a bold or italic style given in the layout is
 * kept.
 */
public class CustomFontTextView extends AppCompatTextView {

    private static Typeface headlineTypeface;

    public CustomFontTextView(Context context) {
        super(context);
        init();
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Layout previews skip the asset load and keep the default font.
        if (isInEditMode()) {
            return;
        }
        Typeface current = getTypeface();
        // The superclass's style is reapplied on top of the new font, so bold or italic from the
        // layout survives; a null typeface counts as plain.
        int style = current != null ? current.getStyle() : Typeface.NORMAL;
        setTypeface(getHeadlineTypeface(getContext()), style);
    }

    /**
     * synchronized keeps two threads from loading the font twice; the first caller's context
     * supplies the assets.
     */
    private static synchronized Typeface getHeadlineTypeface(Context context) {
        // Loaded once per process; every instance shares it.
        if (headlineTypeface == null) {
            headlineTypeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/" + context.getString(R.string.asset_custom_font_headline));
        }
        return headlineTypeface;
    }
}
