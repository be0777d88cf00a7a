/*
 * Represents one playable audio or video item. It is built from a GqlDataSetForMediaItem, a
 * TpFeedItem or a direct URL, and combined with a SasResponse session list and an ad URL formatted
 * by AdsFormatter. Most fields are final, but session, featureName, referral, shareUrl, assetKey
 * and the DAI flag can change after construction. Items travel between Android components as a
 * Parcelable, so writeToParcel and the Parcel constructor must keep one field order.
 * updateThePlatformData rebuilds an item with a new stream address, smilTitle and asset key, and
 * triggerCallback passes a response type to an optional MediaConsumerCallback.
 */
package ca.cyletra.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import ca.cyletra.analytics.FeatureName;
import ca.cyletra.android.data.callbacks.MediaConsumerCallback;
import ca.cyletra.android.data.handler.media.AbstractMediaFeedHandler;
import ca.cyletra.android.data.model.sas.SasResponse;
import ca.cyletra.android.data.repository.RemoteAppConfigRepository;
import ca.cyletra.android.player.utils.AdsFormatter;
import ca.cyletra.android.utils.CbcTracking;
import ca.cyletra.android.utils.Referral;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

public class MediaItem implements Parcelable, SasContent, Comparable<MediaItem> {
    /**
     * Numeric id used by compareTo. Most constructors parse it from a string; the constructor that
     * takes a contentUrl fixes it at -1.
     */
    private final long guid;
    private final String contentUrl;
    private final String smilUrlId;
    private final String smilUrl;
    private final String title;
    private final String description;
    private final String adUrl;
    private final String vttCaptionsUrl;
    private final String audioOrVideo;
    private final String liveOnDemand;
    private final boolean isLive;
    private final String dai;
    /**
     * Not final so that disableDai can clear it; the dai string beside it keeps its value.
     */
    private boolean isDai;
    private final String smilTitle;
    /**
     * Not final so that setAssetKey can replace it. The first data-set constructor never assigns
     * it, so there it stays null.
     */
    private String assetKey;
    private final String thumbnailUrl;
    private final String showName;
    private final String genre;
    private final String region;
    private final String contentArea;
    /**
     * Set to -1 by fromMp3Url and fromLiveRadioUrl.
     */
    private final long pubDate;
    private final double duration;
    private final String type;
    /**
     * In the feed constructors this is the SasResponse list object itself. It is written with
     * writeList and read back into a new ArrayList.
     */
    private List<String> session;
    private FeatureName featureName;
    private Referral referral;
    private String shareUrl;
    private final String sport;
    private final String keywords;
    private final String brandedSponsorName;
    /**
     * mediaId, sourceId and source are filled by the data-set constructors and stay null when the
     * item is built from a TpFeedItem.
     */
    private String mediaId;
    private String sourceId;
    private String source;
    /**
     * Never written to a Parcel and not passed by updateThePlatformData, so a recreated or rebuilt
     * item starts with no callback.
     */
    private MediaConsumerCallback callback = null;

    /**
     * Resolved from the Koin container by every constructor, including the Parcel one, so Koin
     * must already be started before any MediaItem is created.
     */
    private RemoteAppConfigRepository remoteAppConfigRepository = KoinJavaComponent.get(RemoteAppConfigRepository.class);

    /**
     * Takes every field in declaration order. updateThePlatformData, fromMp3Url and
     * fromLiveRadioUrl all call it positionally, so a new field must be added there and to both
     * parcel methods.
     */
    public MediaItem(long guid, String contentUrl, String smilUrlId, String smilUrl,
                     String title, String description, String adUrl, String vttCaptionsUrl,
                     String audioOrVideo, String liveOnDemand, boolean isLive, String dai,
                     boolean isDai, String smilTitle, String assetKey, String thumbnailUrl,
                     String showName, String genre, String region, String contentArea,
                     long pubDate, double duration, String type, List<String> session,
                     FeatureName featureName, Referral referral, String shareUrl, String sport,
                     String keywords, String brandedSponsorName, String mediaId, String sourceId, String source) {
        this.guid = guid;
        this.contentUrl = contentUrl;
        this.smilUrlId = smilUrlId;
        this.smilUrl = smilUrl;
        this.title = title;
        this.description = description;
        this.adUrl = adUrl;
        this.vttCaptionsUrl = vttCaptionsUrl;
        this.audioOrVideo = audioOrVideo;
        this.liveOnDemand = liveOnDemand;
        this.isLive = isLive;
        this.dai = dai;
        this.isDai = isDai;
        this.smilTitle = smilTitle;
        this.assetKey = assetKey;
        this.thumbnailUrl = thumbnailUrl;
        this.showName = showName;
        this.genre = genre;
        this.region = region;
        this.contentArea = contentArea;
        this.pubDate = pubDate;
        this.duration = duration;
        this.type = type;
        this.session = session;
        this.featureName = featureName;
        this.referral = referral;
        this.shareUrl = shareUrl;
        this.sport = sport;
        this.keywords = keywords;
        this.brandedSponsorName = brandedSponsorName;
        this.mediaId = mediaId;
        this.sourceId = sourceId;
        this.source = source;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so adding or moving a field on only one side shifts every later read.
     */
    protected MediaItem(Parcel in) {
        guid = in.readLong();
        contentUrl = in.readString();
        smilUrlId = in.readString();
        smilUrl = in.readString();
        title = in.readString();
        description = in.readString();
        adUrl = in.readString();
        vttCaptionsUrl = in.readString();
        audioOrVideo = in.readString();
        liveOnDemand = in.readString();
        // Booleans travel as bytes: the 1 or 0 written by writeToParcel reads back as true or
        // false.
        isLive = in.readByte() != 0;
        dai = in.readString();
        isDai = in.readByte() != 0;
        smilTitle = in.readString();
        assetKey = in.readString();
        thumbnailUrl = in.readString();
        showName = in.readString();
        genre = in.readString();
        region = in.readString();
        contentArea = in.readString();
        pubDate = in.readLong();
        duration = in.readDouble();
        type = in.readString();

        // Read session
        session = new ArrayList<>();
        // readList appends into the given list, which is why a fresh ArrayList is created first;
        // String's class loader is enough for string elements.
        in.readList(session, String.class.getClassLoader());

        // A null featureName or referral written with writeParcelable reads back as null here.
        featureName = in.readParcelable(FeatureName.class.getClassLoader());
        referral = in.readParcelable(Referral.class.getClassLoader());
        shareUrl = in.readString();
        sport = in.readString();
        keywords = in.readString();
        brandedSponsorName = in.readString();
        mediaId = in.readString();
        sourceId = in.readString();
        source = in.readString();
    }

    /**
     * Lets the platform rebuild items from a Parcel through the protected constructor.
     */
    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    /**
     * Builds an item from a data set without a stream address: contentUrl and smilTitle are empty
     * and assetKey stays null. guid is parsed from the media id, so a non-numeric media id throws
     * NumberFormatException. shareUrl only feeds adUrl and is not stored; that field, featureName
     * and referral stay null until their setters run.
     */
    public MediaItem(GqlDataSetForMediaItem gqlDataSetForMediaItem, SasResponse sasResponse, Map<String, String> adParams, String shareUrl) {
        this.guid = Long.parseLong(gqlDataSetForMediaItem.getMediaId());
        this.contentUrl = "";
        this.smilUrlId = gqlDataSetForMediaItem.getSmilUrlId();
        this.smilUrl = gqlDataSetForMediaItem.getSmilUrl();
        this.title = gqlDataSetForMediaItem.getTitle();
        this.description = gqlDataSetForMediaItem.getDescription();
        this.adUrl = getAdsURL(gqlDataSetForMediaItem, shareUrl, adParams);
        this.vttCaptionsUrl = gqlDataSetForMediaItem.getCaptionsUrl();
        this.audioOrVideo = gqlDataSetForMediaItem.getAudioVideo();
        this.liveOnDemand = gqlDataSetForMediaItem.getLiveOnDemand();
        this.isLive = gqlDataSetForMediaItem.isLive();
        this.dai = gqlDataSetForMediaItem.getDai();
        this.isDai = gqlDataSetForMediaItem.isDai();
        this.smilTitle = "";
        this.thumbnailUrl = gqlDataSetForMediaItem.getThumbnailUrl();
        this.showName = gqlDataSetForMediaItem.getShowName();
        this.genre = gqlDataSetForMediaItem.getGenre();
        this.region = gqlDataSetForMediaItem.getRegion();
        this.contentArea = gqlDataSetForMediaItem.getContentArea();
        this.pubDate = gqlDataSetForMediaItem.getPubDate();
        this.duration = gqlDataSetForMediaItem.getDuration();
        this.type = gqlDataSetForMediaItem.getType();
        this.sport = gqlDataSetForMediaItem.getSport();
        this.keywords = gqlDataSetForMediaItem.getKeywords();
        // The SasResponse list is stored as given, so later changes to that list object show
        // through getSession.
        this.session = sasResponse.getSession();
        this.brandedSponsorName = gqlDataSetForMediaItem.getBrandedSponsorName();
        this.mediaId = gqlDataSetForMediaItem.getMediaId();
        this.sourceId = gqlDataSetForMediaItem.getSourceId();
        this.source = gqlDataSetForMediaItem.getSource();
    }

    /**
     * Builds an item that plays the given contentUrl directly. guid is fixed at -1 and no number
     * is parsed, and the two SMIL fields, smilTitle and assetKey are empty strings.
     */
    public MediaItem(GqlDataSetForMediaItem gqlDataSetForMediaItem, SasResponse sasResponse, Map<String, String> adParams, String shareUrl, String contentUrl) {
        this.guid = -1L;
        this.contentUrl = contentUrl;
        this.smilUrlId = "";
        this.smilUrl = "";
        this.title = gqlDataSetForMediaItem.getTitle();
        this.description = gqlDataSetForMediaItem.getDescription();
        this.adUrl = getAdsURL(gqlDataSetForMediaItem, shareUrl, adParams);
        this.vttCaptionsUrl = gqlDataSetForMediaItem.getCaptionsUrl();
        this.audioOrVideo = gqlDataSetForMediaItem.getAudioVideo();
        this.liveOnDemand = gqlDataSetForMediaItem.getLiveOnDemand();
        this.isLive = gqlDataSetForMediaItem.isLive();
        this.dai = gqlDataSetForMediaItem.getDai();
        this.isDai = gqlDataSetForMediaItem.isDai();
        this.smilTitle = "";
        this.assetKey = "";
        this.thumbnailUrl = gqlDataSetForMediaItem.getThumbnailUrl();
        this.showName = gqlDataSetForMediaItem.getShowName();
        this.genre = gqlDataSetForMediaItem.getGenre();
        this.region = gqlDataSetForMediaItem.getRegion();
        this.contentArea = gqlDataSetForMediaItem.getContentArea();
        this.pubDate = gqlDataSetForMediaItem.getPubDate();
        this.duration = gqlDataSetForMediaItem.getDuration();
        this.type = gqlDataSetForMediaItem.getType();
        this.sport = gqlDataSetForMediaItem.getSport();
        this.keywords = gqlDataSetForMediaItem.getKeywords();
        this.session = sasResponse.getSession();
        this.brandedSponsorName = gqlDataSetForMediaItem.getBrandedSponsorName();
        this.mediaId = gqlDataSetForMediaItem.getMediaId();
        this.sourceId = gqlDataSetForMediaItem.getSourceId();
        this.source = gqlDataSetForMediaItem.getSource();
    }

    /**
     * Takes the stream address from the MediaNetItem and assetKey from the data set. guid is
     * parsed from the data set's guid, not its media id, so that value must be numeric.
     */
    public MediaItem(GqlDataSetForMediaItem gqlDataSetForMediaItem, MediaNetItem mediaNetItem, SasResponse sasResponse, Map<String, String> adParams, String shareUrl) {
        this.guid = Long.parseLong(gqlDataSetForMediaItem.getGuid());
        this.contentUrl = mediaNetItem.getUrl();
        this.smilUrlId = gqlDataSetForMediaItem.getSmilUrlId();
        this.smilUrl = gqlDataSetForMediaItem.getSmilUrl();
        this.title = gqlDataSetForMediaItem.getTitle();
        this.description = gqlDataSetForMediaItem.getDescription();
        this.adUrl = getAdsURL(gqlDataSetForMediaItem, shareUrl, adParams);
        this.vttCaptionsUrl = gqlDataSetForMediaItem.getCaptionsUrl();
        this.audioOrVideo = gqlDataSetForMediaItem.getAudioVideo();
        this.liveOnDemand = gqlDataSetForMediaItem.getLiveOnDemand();
        this.isLive = gqlDataSetForMediaItem.isLive();
        this.dai = gqlDataSetForMediaItem.getDai();
        this.isDai = gqlDataSetForMediaItem.isDai();
        this.smilTitle = "";
        this.assetKey = gqlDataSetForMediaItem.getDataSetAssetKey();
        this.thumbnailUrl = gqlDataSetForMediaItem.getThumbnailUrl();
        this.showName = gqlDataSetForMediaItem.getShowName();
        this.genre = gqlDataSetForMediaItem.getGenre();
        this.region = gqlDataSetForMediaItem.getRegion();
        this.contentArea = gqlDataSetForMediaItem.getContentArea();
        this.pubDate = gqlDataSetForMediaItem.getPubDate();
        this.duration = gqlDataSetForMediaItem.getDuration();
        this.type = gqlDataSetForMediaItem.getType();
        this.sport = gqlDataSetForMediaItem.getSport();
        this.keywords = gqlDataSetForMediaItem.getKeywords();
        this.session = sasResponse.getSession();
        this.brandedSponsorName = gqlDataSetForMediaItem.getBrandedSponsorName();
        this.mediaId = gqlDataSetForMediaItem.getMediaId();
        this.sourceId = gqlDataSetForMediaItem.getSourceId();
        this.source = gqlDataSetForMediaItem.getSource();
    }

    /**
     * Takes the stream address and smilTitle from the ThePlatform item.
     */
    public MediaItem(GqlDataSetForMediaItem gqlDataSetForMediaItem, ThePlatformItem thePlatformItem, SasResponse sasResponse, Map<String, String> adParams, String shareUrl) {
        this.guid = Long.parseLong(gqlDataSetForMediaItem.getGuid());
        this.contentUrl = thePlatformItem.getUrl();
        this.smilUrlId = gqlDataSetForMediaItem.getSmilUrlId();
        this.smilUrl = gqlDataSetForMediaItem.getSmilUrl();
        this.title = gqlDataSetForMediaItem.getTitle();
        this.description = gqlDataSetForMediaItem.getDescription();
        this.adUrl = getAdsURL(gqlDataSetForMediaItem, shareUrl, adParams);
        this.vttCaptionsUrl = gqlDataSetForMediaItem.getCaptionsUrl();
        this.audioOrVideo = gqlDataSetForMediaItem.getAudioVideo();
        this.liveOnDemand = gqlDataSetForMediaItem.getLiveOnDemand();
        this.isLive = gqlDataSetForMediaItem.isLive();
        this.dai = gqlDataSetForMediaItem.getDai();
        this.isDai = gqlDataSetForMediaItem.isDai();
        this.smilTitle = thePlatformItem.getTitle();
        // getAssetKeyFallback picks between the data-set key and the ThePlatformItem key,
        // depending on the DAI flag.
        this.assetKey = getAssetKeyFallback(gqlDataSetForMediaItem, thePlatformItem);
        this.thumbnailUrl = gqlDataSetForMediaItem.getThumbnailUrl();
        this.showName = gqlDataSetForMediaItem.getShowName();
        this.genre = gqlDataSetForMediaItem.getGenre();
        this.region = gqlDataSetForMediaItem.getRegion();
        this.contentArea = gqlDataSetForMediaItem.getContentArea();
        this.pubDate = gqlDataSetForMediaItem.getPubDate();
        this.duration = gqlDataSetForMediaItem.getDuration();
        this.type = gqlDataSetForMediaItem.getType();
        this.sport = gqlDataSetForMediaItem.getSport();
        this.keywords = gqlDataSetForMediaItem.getKeywords();
        this.session = sasResponse.getSession();
        this.brandedSponsorName = gqlDataSetForMediaItem.getBrandedSponsorName();
        this.mediaId = gqlDataSetForMediaItem.getMediaId();
        this.sourceId = gqlDataSetForMediaItem.getSourceId();
        this.source = gqlDataSetForMediaItem.getSource();
    }

    /**
     * Builds an item from a TpFeedItem. Unlike the data-set constructors, it passes the raw feed
     * guid to AdsFormatter, and it leaves mediaId, sourceId, source, featureName, referral and
     * shareUrl null.
     */
    public MediaItem(TpFeedItem tpFeedItem, ThePlatformItem thePlatformItem, SasResponse sasResponse, Map<String, String> adParams, String shareUrl) {
        this.guid = Long.parseLong(tpFeedItem.getGuid());
        this.contentUrl = thePlatformItem.getUrl();
        this.smilUrlId = tpFeedItem.getSmilUrlId();
        this.smilUrl = tpFeedItem.getSmilUrl();
        this.title = tpFeedItem.getTitle();
        this.description = tpFeedItem.getDescription();
        this.adUrl = AdsFormatter.getAdUrl(tpFeedItem.getGuid(), tpFeedItem.getAdOrder(), tpFeedItem.getAdCategoryExclusion(), shareUrl, adParams);
        this.vttCaptionsUrl = tpFeedItem.getCaptionsUrl();
        this.audioOrVideo = tpFeedItem.getAudioVideo();
        this.liveOnDemand = tpFeedItem.getLiveOnDemand();
        this.isLive =  tpFeedItem.isLive();
        // The dai string is read from tpFeedItem.isDai() and the boolean flag from getIsDai().
        this.dai = tpFeedItem.isDai();
        this.isDai = tpFeedItem.getIsDai();
        this.smilTitle = thePlatformItem.getTitle();
        this.assetKey = thePlatformItem.getAssetKey();
        this.thumbnailUrl = tpFeedItem.getThumbnailUrl();
        this.showName = tpFeedItem.getShowName();
        this.genre = tpFeedItem.getGenre();
        this.region = tpFeedItem.getRegion();
        this.contentArea = tpFeedItem.getContentArea();
        this.pubDate = tpFeedItem.getPubDate();
        this.duration = tpFeedItem.getDuration();
        this.type = tpFeedItem.getType();
        this.sport = tpFeedItem.getSport();
        this.keywords = tpFeedItem.getKeywords();
        this.session = sasResponse.getSession();
        this.brandedSponsorName = tpFeedItem.getBrandedSponsorName();
    }

    /**
     * Returns a new item and leaves old untouched. contentUrl, smilTitle and assetKey come from
     * the ThePlatformItem; every other field is copied from old, including isDai as currently set
     * and the same session list object. The callback is not carried over.
     */
    public static MediaItem updateThePlatformData(MediaItem old, ThePlatformItem thePlatformItem) {
        return new MediaItem(
                old.getGuid(),
                thePlatformItem.getUrl(),
                old.smilUrlId,
                old.smilUrl,
                old.title,
                old.description,
                old.adUrl,
                old.vttCaptionsUrl,
                old.audioOrVideo,
                old.liveOnDemand,
                old.isLive,
                old.dai,
                old.isDai,
                thePlatformItem.getTitle(),
                thePlatformItem.getAssetKey(),
                old.thumbnailUrl,
                old.showName,
                old.genre,
                old.region,
                old.contentArea,
                old.pubDate,
                old.duration,
                old.type,
                old.session,
                old.featureName,
                old.referral,
                old.shareUrl,
                old.sport,
                old.keywords,
                old.brandedSponsorName,
                old.mediaId,
                old.sourceId,
                old.source);
    }

    public long getGuid() {
        return guid;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getSmilUrlId() {
        return smilUrlId;
    }

    public String getSmilUrl() {
        return smilUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getVttCaptionsUrl() {
        return vttCaptionsUrl;
    }

    /**
     * True only for a non-null, non-empty captions URL; for example null and "" give false, and
     * any other string gives true.
     */
    public boolean hasSideLoadableCaptions() {
        return vttCaptionsUrl != null && !vttCaptionsUrl.isEmpty();
    }

    @Override
    public String getAudioVideo() {
        return audioOrVideo;
    }

    /**
     * The comparison ignores case, so "audio" and "AUDIO" both match, and a null audioOrVideo
     * gives false instead of throwing.
     */
    public boolean isAudio() {
        return "Audio".equalsIgnoreCase(audioOrVideo);
    }

    public boolean isVideo() {
        return "Video".equalsIgnoreCase(audioOrVideo);
    }

    public boolean isLiveRadio() {
        // liveOnDemand and type are read only once isAudio is true, and then both must be
        // non-null. For example an audio item with "LIVE" and "Broadcast" gives true, while an
        // audio item marked on demand gives false.
        return isAudio() && getLiveOnDemand().equalsIgnoreCase("live") && type.equalsIgnoreCase("broadcast");
    }

    @Override
    public String getLiveOnDemand() {
        return liveOnDemand;
    }

    public boolean isLive() {
        return isLive;
    }

    public String getDai() {
        return dai;
    }

    public boolean isDai() {
        return isDai;
    }

    /**
     * Clears only the boolean flag; getDai still returns the original dai string.
     */
    public void disableDai() {
        isDai = false;
    }

    public String getSmilTitle() {
        return smilTitle;
    }

    public String getShowName() {
        return showName;
    }

    public String getGenre() {
        return genre;
    }

    @Override
    public String getRegion() {
        return region;
    }

    public String getAssetKey() {
        return assetKey;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public String getContentArea() {
        return contentArea;
    }

    public long getPubDate() {
        return pubDate;
    }

    @Override
    public double getDuration() {
        return duration;
    }

    @Override
    public String getType() {
        return type;
    }

    public List<String> getSession() {
        return session;
    }

    public void setSession(List<String> session) {
        this.session = session;
    }

    public FeatureName getFeatureName() {
        return featureName;
    }

    public void setFeatureName(FeatureName featureName) { this.featureName = featureName; }

    public Referral getReferral() {
        return referral;
    }

    public void setReferral(Referral referral) {
        this.referral = referral;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getSourceId() {
        return sourceId;
    }

    /**
     * Builds a non-live audio item straight from a URL. It has an empty ad URL, pubDate -1, type
     * "Audio" and an immutable empty session list, and it carries no SMIL, DAI, sport or source
     * data.
     */
    public static MediaItem fromMp3Url(String mp3Url, String title, FeatureName featureName,
                                       Referral referral, String thumbnailUrl, String contentArea,
                                       double duration, String description, String showName, long guid,
                                       String liveOnDemand) {
        return new MediaItem(guid, mp3Url, null, null, title, description, "",
                null, "Audio", liveOnDemand, false, null, false, null,
                null, thumbnailUrl, showName, null, null, contentArea,
                -1, duration, "Audio", Collections.emptyList(),
                featureName, referral, null, null, null, null, null, null, null);
    }

    /**
     * Works like fromMp3Url but marks the item live, takes type from the caller and sets source to
     * "audio-db". With liveOnDemand "live" and type "broadcast", the result satisfies isLiveRadio.
     */
    public static MediaItem fromLiveRadioUrl(String mp3Url, String title, FeatureName featureName,
                                       Referral referral, String thumbnailUrl, String contentArea,
                                       double duration, String description, String showName, long guid,
                                       String liveOnDemand, String type) {
        return new MediaItem(guid, mp3Url, null, null, title, description, "",
                null, "Audio", liveOnDemand, true, null, false, null,
                null, thumbnailUrl, showName, null, null, contentArea,
                -1, duration, type, Collections.emptyList(),
                featureName, referral, null, null, null, null, null, null, "audio-db");
    }

    /**
     * Returns the data-set key when the item is DAI and both keys are equal, otherwise the
     * ThePlatformItem key. getDataSetAssetKey must be non-null whenever isDai is true, because
     * equals is called on it; with isDai false, the data-set key is never read.
     */
    private String getAssetKeyFallback(GqlDataSetForMediaItem gqlDataSetForMediaItem, ThePlatformItem tpData) {
        if (gqlDataSetForMediaItem.isDai() && gqlDataSetForMediaItem.getDataSetAssetKey().equals(tpData.getAssetKey())) {
            return gqlDataSetForMediaItem.getDataSetAssetKey();
        } else {
            return tpData.getAssetKey();
        }
    }

    @Override
    public String getSport() {
        return sport;
    }

    @Override
    public String getKeywords() {
        return keywords;
    }

    public String getSource() {
        return source;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor field for field; featureName and referral are written
     * with no extra write flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(guid);
        dest.writeString(contentUrl);
        dest.writeString(smilUrlId);
        dest.writeString(smilUrl);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(adUrl);
        dest.writeString(vttCaptionsUrl);
        dest.writeString(audioOrVideo);
        dest.writeString(liveOnDemand);
        dest.writeByte((byte) (isLive ? 1 : 0));
        dest.writeString(dai);
        dest.writeByte((byte) (isDai ? 1 : 0));
        dest.writeString(smilTitle);
        dest.writeString(assetKey);
        dest.writeString(thumbnailUrl);
        dest.writeString(showName);
        dest.writeString(genre);
        dest.writeString(region);
        dest.writeString(contentArea);
        dest.writeLong(pubDate);
        dest.writeDouble(duration);
        dest.writeString(type);

        // Write session
        dest.writeList(session);

        dest.writeParcelable(featureName, 0);
        dest.writeParcelable(referral, 0);
        dest.writeString(shareUrl);
        dest.writeString(sport);
        dest.writeString(keywords);
        dest.writeString(brandedSponsorName);
        dest.writeString(mediaId);
        dest.writeString(sourceId);
        dest.writeString(source);
    }

    @Override
    public String toString() {
        // keywords and brandedSponsorName are not included in this text.
        return "MediaItem{"
                + "guid=" + guid
                + ", contentUrl='" + contentUrl + '\''
                + ", smilUrlId='" + smilUrlId + '\''
                + ", smilUrl='" + smilUrl + '\''
                + ", title='" + title + '\''
                + ", description='" + description + '\''
                + ", adUrl='" + adUrl + '\''
                + ", vttCaptionsUrl='" + vttCaptionsUrl + '\''
                + ", audioOrVideo='" + audioOrVideo + '\''
                + ", liveOnDemand=" + liveOnDemand
                + ", isLive=" + isLive
                + ", dai=" + dai
                + ", isDai=" + isDai
                + ", smilTitle='" + smilTitle + '\''
                + ", assetKey='" + assetKey + '\''
                + ", thumbnailUrl='" + thumbnailUrl + '\''
                + ", showName='" + showName + '\''
                + ", genre='" + genre + '\''
                + ", region='" + region + '\''
                + ", contentArea='" + contentArea + '\''
                + ", pubDate='" + pubDate + '\''
                + ", duration='" + duration + '\''
                + ", type='" + type + '\''
                + ", session='" + session + '\''
                + ", featureName='" + featureName + '\''
                + ", referral='" + referral + '\''
                + ", shareUrl='" + shareUrl + '\''
                + ", sport='" + sport + '\''
                + ", mediaId='" + mediaId + '\''
                + ", sourceId='" + sourceId + '\''
                + ", source='" + source + '\''
                + '}';
    }

    @Override
    public String getBrandedSponsorName() {
        return brandedSponsorName;
    }

    /**
     * Long.compare gives a sign without the overflow that casting a long subtraction to int could
     * cause; for example guids 5 and 9 compare as negative.
     */
    @Override
    public int compareTo(MediaItem o) {
        // Orders by guid; it is inconsistent with equals, which is not overridden.
        return Long.compare(this.guid, o.guid);
    }

    public void setMediaConsumerCallback(MediaConsumerCallback consumerCallback) {
        this.callback = consumerCallback;
    }

    /**
     * Does nothing when no callback has been set, for example on an item rebuilt from a Parcel.
     */
    public void triggerCallback(AbstractMediaFeedHandler.ResponseType rpt) {
        if (callback != null)
            callback.call(rpt);
    }

    public void setAssetKey(String key) {
        this.assetKey = key;
    }

    /**
     * Keys the ad URL on getUniqueId instead of the guid. It reads only its arguments, so it does
     * not depend on which fields the calling constructor has already assigned.
     */
    private String getAdsURL(GqlDataSetForMediaItem gqlDataSetForMediaItem, String shareUrl, Map<String, String> adParams) {
        return AdsFormatter.getAdUrl(getUniqueId(gqlDataSetForMediaItem), gqlDataSetForMediaItem.getAdOrder(), gqlDataSetForMediaItem.getAdCategoryExclusion(), shareUrl, adParams);
    }

    // Falls back to the data set id when the media id is missing or zero
    private static String getUniqueId(GqlDataSetForMediaItem gqlDataSetForMediaItem) {
        String mediaId = gqlDataSetForMediaItem.getMediaId();
        // The media id must be non-null. For example "", "  " and "0" all select getId(), while
        // "1234" is returned unchanged.
        return mediaId.isEmpty() || mediaId.isBlank() || mediaId.equalsIgnoreCase("0") ? gqlDataSetForMediaItem.getId() : mediaId;
    }

    @Override
    public String getSasId() {
        // The tracking id is derived from this item, and a null result is replaced by an empty
        // string, so this method never returns null.
        String sasId = CbcTracking.getTrackingContentId(this);

        return sasId == null ? "" : sasId;
    }

}
