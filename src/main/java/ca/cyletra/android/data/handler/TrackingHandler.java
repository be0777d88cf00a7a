/*
 * Packs twelve tracking strings into tr_ columns for callers to merge into their row values. The
 * bucket argument lands in tr_title, and publishDate and lastUpdated go to tr_pub_date and
 * tr_last_updated. AggregateContentHandler passes lineup as the bucket.
 */
package ca.cyletra.android.data.handler;

import android.content.ContentValues;

public class TrackingHandler {

    public static ContentValues getTrackingContentValues(String contentArea, String contentType, String contentId, String subsection1, String subsection2, String subsection3, String bucket, String url, String keywords, String publishDate, String lastUpdated, String authors) {
        ContentValues values = new ContentValues();
        values.put("tr_content_area", contentArea);
        values.put("tr_content_type", contentType);
        values.put("tr_content_id", contentId);
        values.put("tr_subsection_1", subsection1);
        values.put("tr_subsection_2", subsection2);
        values.put("tr_subsection_3", subsection3);
        values.put("tr_title", bucket);
        values.put("tr_url", url);
        values.put("tr_keywords", keywords);
        values.put("tr_last_updated", lastUpdated);
        values.put("tr_pub_date", publishDate);
        values.put("tr_authors", authors);
        return values;
    }
}
