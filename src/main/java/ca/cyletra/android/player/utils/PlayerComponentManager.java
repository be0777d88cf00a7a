/*
 * Builds the media3 pieces a player session needs: ExoPlayer instances, HLS or progressive media
 * sources, WebVTT caption sources, IMA ads loaders and ads-wrapped sources. One
 * DefaultTrackSelector and one HTTP data source factory are shared by everything it creates, so
 * track changes made here apply to every player built by this instance. The track methods read the
 * selector's current mapped track info, which is null until a player has prepared media. findTrack
 * locates a matching format as a Track of group, renderer and format indices, and setTrackEnabled
 * turns that Track into a selection override.
 */
package ca.cyletra.android.player.utils;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.ima.ImaAdsLoader;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import ca.cyletra.android.utils.CbcUtils;
import ca.cyletra.core.UserAgentProvider;

import com.google.ads.interactivemedia.v3.api.AdEvent;

import java.util.Locale;
import java.util.Objects;

import org.koin.java.KoinJavaComponent;

public class PlayerComponentManager {

    /**
     * The user agent is fetched from Koin when the field initializes, so Koin must be started
     * before any instance is created.
     */
    private final UserAgentProvider userAgentProvider = KoinJavaComponent.get(UserAgentProvider.class);
    private final Context context;
    /**
     * Shared by every player from createExoPlayer and used by all track methods to read and change
     * selections.
     */
    private final DefaultTrackSelector trackSelector;
    private final DefaultBandwidthMeter bandwidthMeter;
    private final DataSource.Factory dataSourceFactory;
    /**
     * Built lazily on first getAudioAttributes call and then reused.
     */
    private AudioAttributes audioAttributes;

    public static PlayerComponentManager create(@NonNull Context context) {
        return new PlayerComponentManager(context);
    }

    private PlayerComponentManager(@NonNull Context context) {
        this.context = context;
        this.dataSourceFactory = createDataSourceFactory();
        this.trackSelector = createTrackSelector();
        this.bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
    }

    /**
     * Returns an IMA loader bound to the context that reports ad events to the given listener.
     */
    public ImaAdsLoader createImaAdsLoader(String adTagUri, AdEvent.AdEventListener adEventListener) {
        ImaAdsLoader.Builder builder = new ImaAdsLoader.Builder(context);
        return builder.setAdEventListener(adEventListener).build();
    }

    private DataSource.Factory createDataSourceFactory() {
        // Every HTTP request sends the app user agent; cross-protocol redirects let, for example,
        // an http URL redirect to https.
        return new DefaultHttpDataSource.Factory()
            .setUserAgent(userAgentProvider.getUserAgent())
            .setAllowCrossProtocolRedirects(true)
            .setTransferListener(bandwidthMeter);
    }

    /**
     * Adaptive selection lets bitrate switch between variants; parameters start from the context's
     * defaults and are later changed through buildUponParameters.
     */
    private DefaultTrackSelector createTrackSelector() {
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector.Parameters trackParameters = new DefaultTrackSelector.Parameters.Builder(context).build();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, trackSelectionFactory);
        trackSelector.setParameters(trackParameters);
        return trackSelector;
    }

    public AudioAttributes getAudioAttributes() {
        if (audioAttributes == null) {
            // Media usage with speech content type describes spoken-word audio to the system.
            audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                .build();
        }
        return audioAttributes;
    }

    /**
     * Seek back and forward step by 10000 ms (10 seconds); only audio players get the speech audio
     * attributes, with audio focus handled by ExoPlayer.
     */
    public ExoPlayer createExoPlayer(boolean isAudio) {
        ExoPlayer player = new ExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .setSeekBackIncrementMs(10000L)
            .setSeekForwardIncrementMs(10000L)
            .build();
        if (isAudio) {
            player.setAudioAttributes(getAudioAttributes(), true);
        }
        return player;
    }

    /**
     * Loads the captions URI as a sidecar WebVTT track labelled English and merges it with the
     * main source, so the player sees both as one source.
     */
    public MediaSource createCaptionsSource(@NonNull MediaSource source, @NonNull String captionsUri) {
        Uri subTitleUri = Uri.parse(captionsUri);
        MediaItem.SubtitleConfiguration subStyle = new MediaItem
            .SubtitleConfiguration.Builder(subTitleUri)
            .setMimeType(MimeTypes.TEXT_VTT)
            .setLanguage(Locale.ENGLISH.getLanguage())
            .build();
        MediaSource subtitleSource = new SingleSampleMediaSource.Factory(dataSourceFactory)
            .createMediaSource(subStyle, C.TIME_UNSET);
        return new MergingMediaSource(source, subtitleSource);
    }

    public MediaSource createAdsSource(MediaSource mediaSource, DataSpec dataSpec, MediaSource.Factory mediaSourceFactory, ImaAdsLoader adsLoader, AdViewProvider adViewProvider) {
        // Wraps content in an AdsMediaSource; the 1 is passed as the ads identifier, and ad media
        // is built with the given factory.
        return new AdsMediaSource(mediaSource, dataSpec, 1, mediaSourceFactory, adsLoader, adViewProvider);
    }

    /* Track Methods */

    public void setTrackEnabled(Track track, boolean enable) {
        // Changes only the selection override and leaves the renderer's disabled state untouched.
        setTrackEnabled(track, enable, false);
    }

    /**
     * No-op unless the track is currently handled; enabling sets an override for the track's group
     * and format on its renderer, disabling clears all overrides on that renderer, and
     * forceOverride also disables the renderer when disabling and re-enables it when enabling.
     */
    public void setTrackEnabled(Track track, boolean enable, boolean forceOverride) {
        if (!canHandleTrack(track)) {
            return;
        }
        DefaultTrackSelector.Parameters.Builder parameterBuilder = trackSelector.buildUponParameters();
        DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(track.getGroupIndex(), track.getFormatIndex());
        if (enable) {
            if (trackSelector.getCurrentMappedTrackInfo() != null) {
                parameterBuilder.setSelectionOverride(track.getRendererIndex(), trackSelector.getCurrentMappedTrackInfo()
                    .getTrackGroups(track.getRendererIndex()), override);
            }
        } else {
            parameterBuilder.clearSelectionOverrides(track.getRendererIndex());
        }
        if (forceOverride) {
            parameterBuilder.setRendererDisabled(track.getRendererIndex(), !enable);
        }
        // Applying the new parameters makes the selector reselect tracks for every player using
        // it.
        trackSelector.setParameters(parameterBuilder);
    }

    private boolean canHandleTrack(Track track) {
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        // True only when mapped info exists and the renderer reports FORMAT_HANDLED for that exact
        // group and format.
        return info != null && info.getTrackSupport(
            track.getRendererIndex(),
            track.getGroupIndex(),
            track.getFormatIndex())
            == C.FORMAT_HANDLED;
    }

    @VisibleForTesting
    boolean isFormatValid(Format format, @C.TrackType int trackType, @C.RoleFlags int roleFlags, boolean isCast) {
        boolean hasRoleFlag;
        if (roleFlags != C.ROLE_FLAG_DESCRIBES_VIDEO) {
            hasRoleFlag = CbcUtils.hasFlags(format.roleFlags, roleFlags);
        } else {
            hasRoleFlag = CbcUtils.hasFlags(format.label, trackType);
        }
        if (trackType == C.TRACK_TYPE_TEXT) {
            return hasRoleFlag && MimeTypes.isText(format.sampleMimeType) && format.id != null && format.id.contains("English");
        }
        return hasRoleFlag;
    }

    /**
     * Scans renderers, groups and formats in index order, skipping empty renderers and those of
     * another type, and returns the first valid format; null means no mapped info yet or no match.
     */
    public Track findTrack(ExoPlayer player, @C.TrackType int type, @C.RoleFlags int roleFlags, boolean isCast) {
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        if (info == null) {
            return null;
        }
        for (int rendererIndex = 0; rendererIndex < info.getRendererCount(); rendererIndex++) {
            TrackGroupArray trackGroup = info.getTrackGroups(rendererIndex);
            if (trackGroup.length == 0 || player.getRendererType(rendererIndex) != type) {
                continue;
            }
            for (int groupIndex = 0; groupIndex < trackGroup.length; ++groupIndex) {
                TrackGroup group = trackGroup.get(groupIndex);
                for (int trackIndex = 0; trackIndex < group.length; ++trackIndex) {
                    Format format = group.getFormat(trackIndex);
                    if (isFormatValid(format, type, roleFlags, isCast)) {
                        // The Track constructor takes group index first, then renderer index, then
                        // format index.
                        return new Track(groupIndex, rendererIndex, trackIndex);
                    }
                }
            }
        }
        return null;
    }

    public MediaSource createMediaSource(Uri uri, LoadErrorHandlingPolicy loadErrorPolicy, boolean isVideo) {
        @C.ContentType int type;
        // Throws NullPointerException for a URI with no path; the dot split is used only to detect
        // whether an extension exists.
        String[] parts = Objects.requireNonNull(uri.getPath()).split("\\.");
        if (parts.length == 1) {
            // No file extension: assume HLS for video and MP3 for audio
            if (isVideo) {
                // Example: a video URI ending "/live/stream" has one part, so it is treated as
                // HLS; the same path for audio becomes progressive MP3.
                type = Util.inferContentTypeForExtension("m3u8");
            } else {
                type = Util.inferContentTypeForExtension("mp3");
            }
        } else {
            // With an extension, media3 infers the type, e.g. ".m3u8" gives HLS and ".mp3" gives
            // CONTENT_TYPE_OTHER.
            type = Util.inferContentType(uri);
        }

        MediaItem mediaItem = new MediaItem.Builder().setUri(uri).build();
        switch (type) {
            case C.CONTENT_TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory)
                    .setLoadErrorHandlingPolicy(loadErrorPolicy)
                    .createMediaSource(mediaItem);
            case C.CONTENT_TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .setLoadErrorHandlingPolicy(loadErrorPolicy)
                    .createMediaSource(mediaItem);
            default:
                // Any other inferred type, such as DASH for a ".mpd" URI, is rejected.
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Builds only a factory, for sources created later; the type comes straight from media3
     * inference, with no default for paths without an extension.
     */
    public MediaSource.Factory createMediaSourceFactory(Uri contentUri, LoadErrorHandlingPolicy loadErrorPolicy) {
        @C.ContentType int type = Util.inferContentType(contentUri);
        switch (type) {
            case C.CONTENT_TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory)
                    .setLoadErrorHandlingPolicy(loadErrorPolicy);
            case C.CONTENT_TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .setLoadErrorHandlingPolicy(loadErrorPolicy);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }
}
