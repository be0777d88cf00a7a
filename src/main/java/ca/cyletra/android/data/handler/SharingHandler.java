/*
 * Packs a title, summary and url into the three sh_ sharing columns for callers to merge into
 * their own values.
 */
package ca.cyletra.android.data.handler;

import android.content.ContentValues;

public class SharingHandler {

    public static ContentValues getSharingContentValues(String title, String description, String url) {
        ContentValues values = new ContentValues();
        values.put("sh_title", title);
        values.put("sh_summary", description);
        values.put("sh_url", url);
        return values;
    }
}
