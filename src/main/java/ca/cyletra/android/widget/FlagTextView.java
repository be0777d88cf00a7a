/*
 * Shows a flag label in upper case and picks its background and text colours from the flag's
 * wording. Constructors built from XML read an enablePadding attribute, which defaults to true.
 * setFlag then sets the text, applies side padding and chooses one of three colour schemes. Only
 * the fallback scheme honours enablePadding, removing all padding when it is false.
 */
package ca.cyletra.android.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ca.cyletra.android.R;
import ca.cyletra.android.utils.ExtensionsKt;

import java.util.Locale;

/**
 * TextView that shows an upper-cased flag label with colours chosen by the flag text.
 */

public class FlagTextView extends AppCompatTextView {

    private boolean enablePadding = true;

    public FlagTextView(Context context) {
        super(context);
        init(null);
    }

    public FlagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FlagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        // The code-only constructor passes no attributes, so enablePadding keeps its field default
        // of true.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FlagTextView);

        enablePadding(typedArray.getBoolean(R.styleable.FlagTextView_enablePadding, true));

        // Finished with the typedArray, recycle now.
        typedArray.recycle();
    }

    public void enablePadding(boolean enablePadding) {
        this.enablePadding = enablePadding;
    }

    /**
     * Sets a module's header flag text and colour.
     */
    public void setFlag(CharSequence flagText, boolean isEpisodeCountdownFlag) {
        // Upper-cases with a fixed locale so the label does not depend on device language rules;
        // flagText must be non-null because it is dereferenced before the emptiness check.
        setText(flagText.toString().toUpperCase(Locale.US));

        int backgroundColor;
        int textColor;

        Context context = getContext();

        // Falls back to system resources when no context is available.
        Resources resources = context == null ? Resources.getSystem() : context.getResources();

        // An empty flag still replaces the text above, but it leaves the previous colours and
        // padding untouched.
        if (TextUtils.isEmpty(flagText)) return;

        int paddingSide = (int) getResources().getDimension(R.dimen.paddingSide);
        setPadding(paddingSide, 0, paddingSide, 0);

        String flag = flagText.toString();

        // Matching ignores case, so input in any letter case picks the same scheme as the
        // upper-cased label that is shown.
        if (flag.equalsIgnoreCase("breaking") || flag.equalsIgnoreCase("developing")) {

            backgroundColor = resources.getColor(R.color.cbcNewsFlagRed);
            textColor = resources.getColor(R.color.cbcWhite);

        } else if ("live".equalsIgnoreCase(flag) || "live blog".equalsIgnoreCase(flag) ||
                ("coming up".equalsIgnoreCase(flag) && isEpisodeCountdownFlag ) || "ended".equalsIgnoreCase(flag)) {

            // The "coming up" wording takes this scheme only when the caller marks it as an
            // episode countdown; otherwise it falls through to the themed scheme.
            backgroundColor = resources.getColor(R.color.cbcNewsYellow);
            textColor = resources.getColor(R.color.cbcBlack);

        } else {

            // These colours come from theme attributes, so they follow the current theme rather
            // than fixed colour resources.
            backgroundColor = ExtensionsKt.resolveThemedAttr(getContext(), R.attr.cbcThemeCardBackgroundColor);
            textColor = ExtensionsKt.resolveThemedAttr(getContext(), R.attr.flagRed);

            if (!enablePadding) setPadding(0, 0, 0, 0);
        }

        setBackgroundColor(backgroundColor);
        setTextColor(textColor);
    }

    /**
     * Overload that treats the flag as not being an episode countdown.
     */
    public void setFlag(CharSequence flagText) {
        setFlag(flagText, false);
    }

}
