/*
 * Holds two fields that Moshi fills from JSON. getMediaId returns the id unchanged, possibly null,
 * and hasEntries is false for both a missing and an empty entries list.
 */
package ca.cyletra.android.model.polopoly;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * A media page of the content system, looked up by source id; it names the platform media id of
 * its clip. Fields stay null when the JSON omits them.
 */
public class MediaPolopolyItem {

    @Json(name = "mediaId")
    private String mediaId;

    @Json(name = "entries")
    private List<Object> entries;

    public String getMediaId() {
        return mediaId;
    }

    public boolean hasEntries() {
        return entries != null && !entries.isEmpty();
    }
}
