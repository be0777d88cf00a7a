/*
 * Holds the JSON that Moshi decodes from the platform feed and presents it through SasContent and
 * extra getters. Moshi fills entries, each an Entry with nested Content files, by their @Json
 * keys. Every public getter goes through entry(), so all of them read the same first entry and
 * none returns null. Derived values such as the stream id, live flag and DAI text are computed on
 * each call from the raw fields, so nothing is cached.
 */
package ca.cyletra.android.model;

import android.net.Uri;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * One media item from the platform feed, looked up by guid. The feed answers with a list of
 * entries; every getter reads the first entry and falls back to "" (or 0) when it or the field is
 * missing, so hasEntries must be checked before the item is used.
 */
public class TpFeedItem implements SasContent {

    @Json(name = "entries")
    private List<Entry> entries;

    public boolean hasEntries() {
        return entries != null && !entries.isEmpty();
    }

    /**
     * Returns a fresh Entry with every field null when the list is null or empty, so getters read
     * fields without a null check and orEmpty turns the nulls into "".
     */
    private Entry entry() {
        return hasEntries() ? entries.get(0) : new Entry();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public String getGuid() {
        return orEmpty(entry().guid);
    }

    /**
     * The stream address of the first content file; "" when the entry has none.
     */
    public String getSmilUrl() {
        // Only the first content file is consulted; later files in media$content are ignored by
        // every getter here.
        Entry entry = entry();
        if (entry.content == null || entry.content.isEmpty()) {
            return "";
        }
        return orEmpty(entry.content.get(0).url);
    }

    /**
     * The last path segment of the stream address, as the platform service takes it.
     */
    public String getSmilUrlId() {
        String smilUrl = getSmilUrl();
        // Uri.parse is skipped for an empty address, which gives "". Otherwise the last path
        // segment is taken, so an address ending in /media/abc?x=1 yields abc because the query is
        // not part of the path. A path with no segments yields null, then "".
        String id = smilUrl.isEmpty() ? null : Uri.parse(smilUrl).getLastPathSegment();
        return orEmpty(id);
    }

    @Override
    public String getSasId() {
        // The guid doubles as the SasContent id, so both are "" when the feed has no entries.
        return getGuid();
    }

    @Override
    public String getTitle() {
        return orEmpty(entry().title);
    }

    public String getDescription() {
        return orEmpty(entry().description);
    }

    public String getAdOrder() {
        return orEmpty(entry().adOrder);
    }

    public String getAdCategoryExclusion() {
        return orEmpty(entry().adCategoryExclusion);
    }

    public String getCaptionsUrl() {
        return orEmpty(entry().captionsUrl);
    }

    @Override
    public String getAudioVideo() {
        return orEmpty(entry().audioVideo);
    }

    @Override
    public String getLiveOnDemand() {
        return orEmpty(entry().liveOnDemand);
    }

    public boolean isLive() {
        // Compared ignoring case, so Live and LIVE also count; an empty or any other value returns
        // false.
        return "live".equalsIgnoreCase(getLiveOnDemand());
    }

    /**
     * The DAI flag as text ("true" / "false").
     */
    public String isDai() {
        return String.valueOf(getIsDai());
    }

    public boolean getIsDai() {
        // Boolean.TRUE.equals treats a missing flag as false instead of failing on unboxing.
        return Boolean.TRUE.equals(entry().isDai);
    }

    public String getThumbnailUrl() {
        return orEmpty(entry().defaultThumbnailUrl);
    }

    public String getShowName() {
        return orEmpty(entry().show);
    }

    public String getGenre() {
        return orEmpty(entry().genre);
    }

    @Override
    public String getRegion() {
        return orEmpty(entry().region);
    }

    @Override
    public String getContentArea() {
        return orEmpty(entry().contentArea);
    }

    /**
     * Publication time in milliseconds; 0 when the entry has none.
     */
    public long getPubDate() {
        Long pubDate = entry().pubDate;
        // Unboxed only after the null check, so a missing date gives 0 rather than a
        // NullPointerException.
        return pubDate == null ? 0L : pubDate;
    }

    @Override
    public double getDuration() {
        Entry entry = entry();
        // The checks run in this order so each later one only touches a value the earlier ones
        // proved present; any gap gives 0.0.
        if (entry.content == null || entry.content.isEmpty() || entry.content.get(0).duration == null) {
            return 0.0;
        }
        return entry.content.get(0).duration;
    }

    @Override
    public String getType() {
        return orEmpty(entry().clipType);
    }

    @Override
    public String getSport() {
        return orEmpty(entry().sport);
    }

    @Override
    public String getKeywords() {
        return orEmpty(entry().keywords);
    }

    @Override
    public String getBrandedSponsorName() {
        return orEmpty(entry().brandedSponsorName);
    }

    /**
     * Fields stay null when their JSON key is absent; the getters above do all the defaulting.
     */
    static class Entry {
        @Json(name = "guid")
        String guid;

        @Json(name = "title")
        String title;

        @Json(name = "description")
        String description;

        @Json(name = "pubDate")
        Long pubDate;

        /**
         * A list, of which only index 0 is ever read.
         */
        @Json(name = "media$content")
        List<Content> content;

        @Json(name = "plmedia$defaultThumbnailUrl")
        String defaultThumbnailUrl;

        @Json(name = "media$keywords")
        String keywords;

        @Json(name = "pl1$audioVideo")
        String audioVideo;

        @Json(name = "pl1$liveOnDemand")
        String liveOnDemand;

        @Json(name = "pl1$clipType")
        String clipType;

        @Json(name = "pl1$isDai")
        Boolean isDai;

        @Json(name = "pl1$adOrder")
        String adOrder;

        @Json(name = "pl1$adCategoryExclusion")
        String adCategoryExclusion;

        @Json(name = "pl1$captionsUrl")
        String captionsUrl;

        @Json(name = "pl1$show")
        String show;

        @Json(name = "pl1$genre")
        String genre;

        @Json(name = "pl1$region")
        String region;

        @Json(name = "pl1$contentArea")
        String contentArea;

        @Json(name = "pl1$sport")
        String sport;

        @Json(name = "pl1$brandedSponsorName")
        String brandedSponsorName;
    }

    static class Content {
        @Json(name = "plfile$url")
        String url;

        @Json(name = "plfile$duration")
        Double duration;
    }
}
