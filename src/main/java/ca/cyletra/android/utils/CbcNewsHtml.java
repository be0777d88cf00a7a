/*
 * Converts HTML strings to Spanned text for display. fromHtml parses in compact mode, swaps each
 * URLSpan for a NavigatingUrlSpan when a listener is given, and trims trailing newlines.
 * NavigatingUrlSpan passes taps to the listener's onLaunchExternalLink.
 */
package ca.cyletra.android.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import ca.cyletra.android.ui.BaseFragment.OnNavItemSelectedListener;

/**
 * Turns the HTML of a story into styled text. Links keep their {@link URLSpan}s, but a tap on one
 * goes to the given {@link OnNavItemSelectedListener}, so the app decides how to open it.
 */
public final class CbcNewsHtml {

    private CbcNewsHtml() {
    }

    public static Spanned fromHtml(@Nullable String html, Context context,
                                   @Nullable OnNavItemSelectedListener listener) {
        // Null HTML is treated as empty text, giving an empty result.
        Spanned spanned = HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_COMPACT);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);

        if (listener != null) {
            // Each replacement keeps the original span's start, end and flags, so the link covers
            // the same text. With no listener the plain URLSpans stay and open the link themselves
            // on tap.
            for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                int flags = builder.getSpanFlags(span);
                builder.removeSpan(span);
                builder.setSpan(new NavigatingUrlSpan(span.getURL(), listener), start, end, flags);
            }
        }

        // Block elements leave line breaks at the end; they would show as empty lines.
        int length = builder.length();
        // For text ending in "Hi\n\n" the length drops from 4 to 2 and the two newlines are
        // deleted; text made only of newlines ends up empty.
        while (length > 0 && builder.charAt(length - 1) == '\n') {
            length--;
        }
        builder.delete(length, builder.length());
        return builder;
    }

    /**
     * A link that hands its URL to the listener instead of starting a browser itself.
     */
    private static class NavigatingUrlSpan extends URLSpan {

        private final OnNavItemSelectedListener listener;

        NavigatingUrlSpan(String url, OnNavItemSelectedListener listener) {
            super(url);
            this.listener = listener;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // No feature name is sent with the link.
            listener.onLaunchExternalLink(getURL(), null);
        }
    }
}
