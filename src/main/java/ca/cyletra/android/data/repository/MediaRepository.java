/*
 * Builds playable MediaItem objects by combining several remote lookups: GraphQL queries for media
 * content or details, a feed lookup by guid, a SMIL request, a MediaNet playback info request, a
 * SAS session post and an Amazon video ad request. Each create or fetch method zips the Singles it
 * needs, so they are subscribed together, and builds one MediaItem from their results. A failed
 * SAS post or ad request yields an empty result rather than failing the zip. One shared instance
 * is created lazily with services from RetrofitHelper and Koin, and the package-private
 * constructor accepts injected services instead.
 */
package ca.cyletra.android.data.repository;

import ca.cyletra.android.R;
import ca.cyletra.android.cast.CbcCastUtils;
import ca.cyletra.android.core.CbcApplication;
import ca.cyletra.android.data.handler.media.AbstractMediaFeedHandler;
import ca.cyletra.android.data.helper.RetrofitHelper;
import ca.cyletra.android.data.model.sas.SasRequestFactory;
import ca.cyletra.android.data.model.sas.SasResponse;
import ca.cyletra.android.data.service.GraphQlNewService;
import ca.cyletra.android.data.service.MediaContentGraphQlRequest;
import ca.cyletra.android.data.service.MediaDetailsGraphQlRequest;
import ca.cyletra.android.data.service.MediaNetService;
import ca.cyletra.android.data.service.PolopolyService;
import ca.cyletra.android.data.service.SasService;
import ca.cyletra.android.data.service.ThePlatformService;
import ca.cyletra.android.data.service.TpFeedService;
import ca.cyletra.android.model.Assets;
import ca.cyletra.android.model.GqlDataSetForMediaItem;
import ca.cyletra.android.model.MediaItem;
import ca.cyletra.android.model.MediaNetItem;
import ca.cyletra.android.model.SasContent;
import ca.cyletra.android.model.ThePlatformItem;
import ca.cyletra.android.model.TpFeedItem;
import ca.cyletra.android.model.gqlstory.GqlBaseModel;
import ca.cyletra.android.model.gqlstory.GqlMediaModel;
import ca.cyletra.android.model.polopoly.MediaPolopolyItem;
import ca.cyletra.android.ui.AmazonVideoAdsMediaQuery;
import ca.cyletra.android.utils.CbcUtilsKt;
import ca.cyletra.android.utils.StringExtensions;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.koin.java.KoinJavaComponent;

import retrofit2.Response;

public class MediaRepository {

    /**
     * Returns the shared instance, created lazily by {@link Holder}.
     * @return the same instance of the Singleton every time it is called
     */
    public static MediaRepository getInstance() {
        // The JVM initializes Holder, and so builds the instance, once, on the first access here.
        return Holder.INSTANCE;
    }
    // Holds the lazily created singleton instance
    private static class Holder {
        /**
         * The private constructor reads CbcApplication's context, so this must first run after
         * that context is available.
         */
        private static final MediaRepository INSTANCE = new MediaRepository();
    }

    /**
     * The instance of {@link TpFeedService} managed by retrofit.
     */
    private final TpFeedService tpFeedService;
    /**
     * The instance of {@link ThePlatformService} managed by retrofit.
     */
    private final ThePlatformService thePlatformService;
    /**
     * The instance of {@link PolopolyService} managed by retrofit.
     */
    private final PolopolyService polopolyService;
    /**
     * The instance of {@link SasService} managed by retrofit.
     */
    private final SasService sasService;
    /**
     * Used for both the media details query and the media content query.
     */
    private final GraphQlNewService gqlService;

    /**
     * The instance of {@link SasRequestFactory} used for creating a request json sent to {@link #sasService}
     */
    private final SasRequestFactory sessionFactory;

    /**
     * Fetches MediaNet playback information from a URL held by the data item.
     */
    private final MediaNetService mediaNetService;

    /**
     * Resolved through Koin when the instance is constructed; its value decides whether Chromecast
     * is allowed in createMediaItemForPlatformDai.
     */
    private final RemoteAppConfigRepository remoteAppConfigRepository = KoinJavaComponent.get(RemoteAppConfigRepository.class);

    /**
     * Field initializers for the remote config repository and the ad size query still resolve
     * through Koin even when services are passed in here.
     */
    MediaRepository(TpFeedService tpFeedService,
                    ThePlatformService thePlatformService,
                    PolopolyService polopolyService,
                    SasService sasService,
                    GraphQlNewService gqlService,
                    SasRequestFactory sessionFactory,
                    MediaNetService mediaNetService){
        this.tpFeedService = tpFeedService;
        this.thePlatformService = thePlatformService;
        this.polopolyService = polopolyService;
        this.sasService = sasService;
        this.gqlService = gqlService;
        this.sessionFactory = sessionFactory;
        this.mediaNetService = mediaNetService;
    }

    private MediaRepository(){
        this(RetrofitHelper.getTpFeedService(),
                RetrofitHelper.getThePlatformService(),
                RetrofitHelper.getPolopolyService(),
                RetrofitHelper.getSasService(CbcApplication.getContext()),
                RetrofitHelper.getGraphQlServiceNew(CbcApplication.getContext()),
                KoinJavaComponent.get(SasRequestFactory.class),
                RetrofitHelper.getMediaNetService(CbcApplication.getContext()));
    }

    /**
     * Two requests in sequence: the GraphQL details lookup by slug, then the feed lookup by the
     * media id of its content item. A content item that is not a GqlMediaModel makes the cast
     * throw inside flatMap, which errors the returned Single.
     */
    public Single<TpFeedItem> fetchTpFeedItemViaPolopoly(String polopolySlug){
        return fetchMediaFromGql(polopolySlug)
                .flatMap(mediaDetailsApolloResponse -> fetchTpFeedItem(((GqlMediaModel) mediaDetailsApolloResponse.getData().getContentItem()).getMediaId()));
    }

    /**
     * Passes the Polopoly item's media id to fetchTpFeedItem, so it gets the same no-entries
     * check.
     */
    private SingleSource fetchTpFeedItemForPolopolyItem(MediaPolopolyItem it) throws Exception {
        return fetchTpFeedItem(it.getMediaId());
    }

    /**
     * The flatMap re-emits the content response unchanged.
     */
    public Single<GqlDataSetForMediaItem> fetchMediaItemViaGql(String mediaItemKey) {

        return fetchMediaContentItem(mediaItemKey)
                .flatMap(mediaContentApolloResponse -> Single.fromCallable(() -> mediaContentApolloResponse));
    }

    public Single<MediaPolopolyItem> fetchMediaPolopolyItem(String mediaItemKey){
        return polopolyService.getMediaPolopolyItem(mediaItemKey);
    }

    /**
     * The key is always sent as sourceId here, unlike fetchMediaContentItem, which picks the
     * parameter name.
     */
    public Single<GqlBaseModel<GqlMediaModel>> fetchMediaFromGql(String mediaItemKey){
        HashMap<String, String> params = new HashMap<>();
        params.put("sourceId", mediaItemKey);
        RequestBody requestBodyUpdated = new MediaDetailsGraphQlRequest(params).toRequestBodyUpdated();

        return gqlService.queryMediaDetailsFromLineUp(requestBodyUpdated);
    }

    public Single<GqlDataSetForMediaItem> fetchMediaContentItem(String mediaItemKey){

        HashMap<String, String> params = new HashMap<>();
        // Keys in source id format are sent as sourceId and all others as mediaId, so one method
        // serves both kinds of key.
        if(StringExtensions.isSourceIdFormat(mediaItemKey)) {
            params.put("sourceId", mediaItemKey);
        } else {
            params.put("mediaId", mediaItemKey);
        }

        RequestBody requestBodyUpdated = new MediaContentGraphQlRequest(params).toRequestBodyUpdated();

        return gqlService.queryMediaContentItem(requestBodyUpdated);
    }

    /**
     * Throwing inside doOnSuccess turns a response without entries into an error carrying the
     * guid, so subscribers get onError instead of an empty item.
     */
    public Single<TpFeedItem> fetchTpFeedItem(final String guid){
        return tpFeedService.getTpFeedByGuid(guid)
                .doOnSuccess(it -> {
                    if (!it.hasEntries()) throw new IllegalStateException(
                            "Guid yielded no valid entry array in JSON-" + guid);
                });
    }

    /**
     * The SMIL, SAS and ad Singles each subscribe on the io scheduler, so they run in parallel and
     * zip waits for all three. DAI items skip the ad request and get an empty map, and a failed
     * SMIL request fails the whole result.
     */
    public Single<MediaItem> fetchMediaItem(final TpFeedItem tpFeedItem, String shareUrl){
        return Single.zip(
                fetchThePlatformItem(tpFeedItem.getSmilUrlId()),
                postToSas(tpFeedItem),
                (tpFeedItem.getIsDai()) ? Single.just(Collections.<String, String>emptyMap()) : getAmazonAdParams().subscribeOn(Schedulers.io()),
                (thePlatformItem, sasResponse, amazonAdParams) -> new MediaItem(tpFeedItem,
                        thePlatformItem,
                        sasResponse,
                        amazonAdParams, shareUrl));
    }

    public Single<MediaItem> createMediaItemForPlatform(final GqlDataSetForMediaItem dataItem, String shareUrl){
        return Single.zip(
                fetchThePlatformItemWithCompleteUrl(dataItem.getSmilUrl()),
                postToSas(dataItem),
                (dataItem.isDai()) ? Single.just(Collections.<String, String>emptyMap()) : getAmazonAdParams().subscribeOn(Schedulers.io()),
                (thePlatformItem, sasResponse, amazonAdParams) -> new MediaItem(dataItem,
                        thePlatformItem,
                        sasResponse,
                        amazonAdParams, shareUrl)
        );
    }

    /**
     * When the Cast API is available and remote config allows Chromecast, the next asset's type
     * chooses the builder, compared case-insensitively against request type names. For example, a
     * type of "medianet" matches MEDIANET and leads to createMediaItemForMediaNet. Without a next
     * asset or its type, or when casting is off, the DAI builder is used with only SAS and ad
     * data.
     */
    public Single<MediaItem> createMediaItemForPlatformDai(final GqlDataSetForMediaItem dataItem, String shareUrl){
        if (CbcCastUtils.isCastApiAvailable(CbcApplication.getContext()) && CbcUtilsKt.isChromecastAllowed(remoteAppConfigRepository.get())) {
            Assets nextAssetAfterDai = dataItem.getNextAssetAfterDai();
            if (nextAssetAfterDai == null || nextAssetAfterDai.getType() == null) {
                return createRxSingleOfMediaItemForPlatformDai(dataItem, shareUrl);
            } else {
                if (nextAssetAfterDai.getType().equalsIgnoreCase(AbstractMediaFeedHandler.RequestType.MEDIANET.name())) {
                    return MediaRepository.this.createMediaItemForMediaNet(dataItem, shareUrl);
                } else if (nextAssetAfterDai.getType().equalsIgnoreCase(AbstractMediaFeedHandler.RequestType.PLATFORM.name())) {
                    return MediaRepository.this.createMediaItemForPlatform(dataItem, shareUrl);
                } else if (nextAssetAfterDai.getType().equalsIgnoreCase(AbstractMediaFeedHandler.RequestType.SIMPLE.name())) {
                    // The SIMPLE request type's key on the data item serves as the live URL.
                    final String url = dataItem.getKeyByRequestType(AbstractMediaFeedHandler.RequestType.SIMPLE);
                    return MediaRepository.this.createMediaItemForSimple(dataItem, url, shareUrl);
                } else {
                    return null;
                }
            }
        } else {
            return createRxSingleOfMediaItemForPlatformDai(dataItem, shareUrl);
        }
    }

    /**
     * No SMIL or MediaNet request is made here; the item is built from SAS and ad data only.
     */
    private Single<MediaItem> createRxSingleOfMediaItemForPlatformDai(final GqlDataSetForMediaItem dataItem, String shareUrl) {
        return Single.zip(
                postToSas(dataItem),
                (dataItem.isDai()) ? Single.just(Collections.<String, String>emptyMap()) : getAmazonAdParams().subscribeOn(Schedulers.io()),
                (sasResponse, amazonAdParams) -> new MediaItem(dataItem,
                        sasResponse,
                        amazonAdParams, shareUrl)
        );
    }

    /**
     * The given live URL is handed to MediaItem as is, along with the SAS response and ad
     * parameters.
     */
    public Single<MediaItem> createMediaItemForSimple(final GqlDataSetForMediaItem dataItem, String liveUrl, String shareUrl){

        return Single.zip(
                postToSas(dataItem),
                (dataItem.isDai()) ? Single.just(Collections.<String, String>emptyMap()) : getAmazonAdParams().subscribeOn(Schedulers.io()),
                (sasResponse, amazonAdParams) -> new MediaItem(dataItem,
                        sasResponse,
                        amazonAdParams, shareUrl, liveUrl)
        );
    }

    /**
     * MediaNet playback info comes from the item's MediaNet URL and is zipped with the SAS and ad
     * results, so a MediaNet failure fails the result.
     */
    public Single<MediaItem> createMediaItemForMediaNet(final GqlDataSetForMediaItem dataItem, String shareUrl) {

        return Single.zip(
                fetchPlaybackInfoForMediaNet(dataItem.getMediaNetUrl()),
                postToSas(dataItem),
                (dataItem.isDai()) ? Single.just(Collections.<String, String>emptyMap()) : getAmazonAdParams().subscribeOn(Schedulers.io()),
                (mediaNetItem, sasResponse, amazonAdParams) -> new MediaItem(dataItem,
                        mediaNetItem,
                        sasResponse,
                        amazonAdParams, shareUrl)
        );
    }

    /**
     * Takes a SMIL URL id, whereas the next method takes a full SMIL URL.
     */
    private Single<ThePlatformItem> fetchThePlatformItem(final String urlId){
        return thePlatformService.getSmilFromThePlatform(urlId).subscribeOn(Schedulers.io());
    }

    private Single<ThePlatformItem> fetchThePlatformItemWithCompleteUrl(final String smilUrl){
        return thePlatformService.getSmilFromThePlatformWithCompleteUrl(smilUrl).subscribeOn(Schedulers.io());
    }

    private Single<MediaNetItem> fetchPlaybackInfoForMediaNet(final String playbackInfoUrl){
        return mediaNetService.getPlaybackInformation(playbackInfoUrl).subscribeOn(Schedulers.io());
    }

    /**
     * onErrorReturnItem sits after map, so it also covers a null body, which RxJava's map rejects,
     * as well as request failures. Callers then always get a SasResponse, empty on failure.
     */
    public Single<SasResponse> postToSas(final SasContent sasContent){
        return sasService.post(sessionFactory.fromSasContent(sasContent))
                .map(Response::body)
                .onErrorReturnItem(SasResponse.empty())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Wraps the callback-based Amazon ad loader in a Single. The video size comes from the
     * injected media query and the slot id from a string resource. A successful load emits the
     * response's default custom parameters, and a failed load emits an empty map.
     */
    private Single<Map<String, String>> getAmazonAdParams(){
        return Single.create(emitter -> {
            final DTBAdRequest loader = new DTBAdRequest();
            loader.setSizes(
                    new DTBAdSize.DTBVideo(amazonVideoAdsMediaQuery.getWidth(),
                            amazonVideoAdsMediaQuery.getHeight(),
                            CbcApplication.getContext().getString(R.string.amazon_slot_video_uuid)
                    )
            );
            loader.loadAd(
                    new DTBAdCallback() {

                        @Override
                        public void onFailure(AdError adError) {
                            // A failed ad request yields no extra ad parameters
                            emitter.onSuccess(Collections.emptyMap());
                        }

                        @Override
                        public void onSuccess(DTBAdResponse dtbAdResponse) {
                            Map<String, String> defaultVideoAdsRequestCustomParams = dtbAdResponse.getDefaultVideoAdsRequestCustomParams();
                            emitter.onSuccess(defaultVideoAdsRequestCustomParams);
                        }
                    }
            );
            // Disposing the Single, for example when a zip partner errors, stops the pending ad
            // load.
            emitter.setCancellable(loader::stop);
        });
    }

    /**
     * Unlike fetchThePlatformItem, no io scheduler is set, so the request runs on whatever
     * scheduler the subscriber uses.
     */
    public Single<MediaItem> updateThePlatformData(final MediaItem mediaItem){
        return thePlatformService.getSmilFromThePlatform(mediaItem.getSmilUrlId())
                .map(newThePlatformItem -> MediaItem.updateThePlatformData(mediaItem, newThePlatformItem));
    }

    /**
     * Same refresh as above, but with a full SMIL URL instead of the item's SMIL URL id.
     */
    public Single<MediaItem> updateThePlatformData(final MediaItem mediaItem, final String smilUrl){
        return thePlatformService.getSmilFromThePlatformWithCompleteUrl(smilUrl)
                .map(newThePlatformItem -> MediaItem.updateThePlatformData(mediaItem, newThePlatformItem));
    }

    /**
     * Supplies the video size used for Amazon video ad requests.
     */
    private final AmazonVideoAdsMediaQuery amazonVideoAdsMediaQuery =
        KoinJavaComponent.get(AmazonVideoAdsMediaQuery.class);
}
