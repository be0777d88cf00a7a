/*
 * Keeps recent search queries through the platform's suggestions provider, and caps each
 * suggestion query at LIMIT rows by copying them into a MatrixCursor.
 */
package ca.cyletra.android.data.provider;

import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class RecentSuggestionsProvider extends SearchRecentSuggestionsProvider {
    public final static String AUTHORITY = "ca.cyletra.android.sports.provider.RecentSuggestionsProvider"; /* package name + .provider.RecentSuggestionsProvider */
    public final static int LIMIT = 5;
    /**
     * Queries-only mode stores just the query text; SearchRecentSuggestions writers must pass this
     * same authority and mode.
     */
    public final static int MODE = DATABASE_MODE_QUERIES;

    public RecentSuggestionsProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }

    /**
     *  Returns at most LIMIT recent suggestions.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        Cursor c = super.query(uri, projection, selection, selectionArgs, sortOrder);
        if(c == null) return null;

        // Copy at most LIMIT rows into a new cursor
        String[] cols = c.getColumnNames();
        int count= 0;
        MatrixCursor mc = new MatrixCursor(cols);
        // count++ is tested before moveToNext, so with LIMIT 5 the loop copies rows 0 to 4 and
        // stops without advancing again; fewer rows end it sooner. Each value is copied as a
        // string.
        while (count++ < LIMIT && c.moveToNext()) {
            MatrixCursor.RowBuilder builder = mc.newRow();
            for (String id : cols) {
                String s = c.getString(c.getColumnIndexOrThrow(id));
                builder.add(s);
            }
        }
        c.close();
        return mc;

    }
}
