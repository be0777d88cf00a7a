/*
 * Turns feed, Polopoly and GraphQL lookups into playable MediaItem results and publishes each
 * stage as loading, success or error Events on LiveData. Every fetch goes through subscribeToItem.
 * A TpFeedItem result leads on to fetchMediaItem. A GraphQL data set builds a handler chain from
 * its assets, and the chain calls back into one of the handle*Request methods to create the
 * MediaItem for one asset type. The current chain node is held in mediaFeedHandler, which the
 * observer, the request callbacks and notifyResult all share. Remote app config flags decide
 * whether each asset type may be tried.
 */
package ca.cyletra.android.player.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ca.cyletra.android.data.handler.media.AbstractMediaFeedHandler;
import ca.cyletra.android.data.handler.media.ChainFactory;
import ca.cyletra.android.data.model.RemoteAppConfig;
import ca.cyletra.android.data.repository.MediaRepository;
import ca.cyletra.android.data.repository.RemoteAppConfigRepository;
import ca.cyletra.android.model.Assets;
import ca.cyletra.android.model.Data;
import ca.cyletra.android.model.GqlDataSetForMediaItem;
import ca.cyletra.android.model.MediaItem;
import ca.cyletra.android.model.TpFeedItem;
import ca.cyletra.android.utils.GqlDataSetException;
import ca.cyletra.android.utils.RxExtensions;
import ca.cyletra.core.Event;
import ca.cyletra.core.Resource;
import ca.cyletra.logging.Logger;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

public class MediaViewModel extends ViewModel
        implements AbstractMediaFeedHandler.IMediaFeedHandlerListener {

    private static final String TAG = "MediaViewModel";

    private final MediaRepository repository;
    /**
     * Both dependencies are resolved from Koin while the instance is built, so they must be
     * registered before the factory creates this view model.
     */
    private final Logger logger = KoinJavaComponent.get(Logger.class);
    private final RemoteAppConfigRepository remoteAppConfigRepository =
            KoinJavaComponent.get(RemoteAppConfigRepository.class);
    /**
     * tpFeedItem and mediaContentItem only ever receive loading or error here, because their
     * successful results are passed on rather than published; only mediaItem receives a success.
     */
    private final MutableLiveData<Event<Resource<TpFeedItem>>> tpFeedItem;
    private final MutableLiveData<Event<Resource<GqlDataSetForMediaItem>>> mediaContentItem;
    private final MutableLiveData<Event<Resource<MediaItem>>> mediaItem;
    private final CompositeDisposable compositeDisposable;
    /**
     * Current chain node: set by buildChain, replaced through updateHandler and cleared on a
     * SUCCESS result. It is read on every MediaItem success and every error.
     */
    private AbstractMediaFeedHandler mediaFeedHandler;

    public MediaViewModel(MediaRepository repository) {
        this.repository = repository;
        tpFeedItem = new MutableLiveData<>();
        mediaContentItem = new MutableLiveData<>();
        mediaItem = new MutableLiveData<>();
        compositeDisposable = new CompositeDisposable();
    }

    public LiveData<Event<Resource<TpFeedItem>>> getTpFeedItem() {
        return tpFeedItem;
    }

    public LiveData<Event<Resource<MediaItem>>> getMediaItem() {
        return mediaItem;
    }

    public LiveData<Event<Resource<GqlDataSetForMediaItem>>> getMediaContentItem() {
        return mediaContentItem;
    }

    /**
     * shareUrl is not part of the lookup; it is carried along to fetchMediaItem once the feed item
     * arrives.
     */
    public void fetchTpFeedItem(final String guid, String shareUrl) {
        final Single<TpFeedItem> single = repository.fetchTpFeedItem(guid);
        subscribeToItem(tpFeedItem, single, shareUrl);
    }

    public void fetchTpFeedItemViaPolopoly(final String sourceId, String shareUrl) {
        final Single<TpFeedItem> single =
                repository.fetchTpFeedItemViaPolopoly(sourceId);
        subscribeToItem(tpFeedItem, single, shareUrl);
    }

    /**
     * The GraphQL result is observed on mediaContentItem, but on success it starts the handler
     * chain instead of being published.
     */
    public void fetchTpFeedItemViaGql(final String sourceId, String shareUrl) {
        final Single<GqlDataSetForMediaItem> single =
                repository.fetchMediaItemViaGql(sourceId);
        subscribeToItem(mediaContentItem, single, shareUrl);
    }

    public void fetchMediaItem(
            final TpFeedItem tpFeedItem, String shareUrl) {
        final Single<MediaItem> single = repository.fetchMediaItem(tpFeedItem, shareUrl);
        subscribeToItem(mediaItem, single, shareUrl);
    }

    public void handlePlatformMedia(
            final GqlDataSetForMediaItem dataItem, String shareUrl) {
        final Single<MediaItem> single = repository.createMediaItemForPlatform(dataItem, shareUrl);
        subscribeToItem(mediaItem, single, shareUrl);
    }

    public void handlePlatformDaiMedia(
            final GqlDataSetForMediaItem dataItem, String shareUrl) {
        final Single<MediaItem> single =
                repository.createMediaItemForPlatformDai(dataItem, shareUrl);
        subscribeToItem(mediaItem, single, shareUrl);
    }

    public void updateThePlatformData(final MediaItem mediaItem) {
        final Single<MediaItem> single = repository.updateThePlatformData(mediaItem);
        subscribeToItem(this.mediaItem, single, mediaItem.getShareUrl());
    }

    /**
     * A null item is dropped silently: mediaItem is not changed and the chain is not told.
     */
    public void updateThePlatformData(final MediaItem mediaItem, final String smilUrl) {
        if (mediaItem == null) {
            return;
        }

        final Single<MediaItem> single = repository.updateThePlatformData(mediaItem, smilUrl);
        subscribeToItem(this.mediaItem, single, mediaItem.getShareUrl());
    }

    /**
     * The chain passes its current asset key as contentUrl.
     */
    public void handleSimpleMedia(
            final GqlDataSetForMediaItem mediaItem, String contentUrl, String shareUrl) {
        final Single<MediaItem> single =
                repository.createMediaItemForSimple(mediaItem, contentUrl, shareUrl);
        subscribeToItem(this.mediaItem, single, shareUrl);
    }

    public void handleMedianetMedia(
            final GqlDataSetForMediaItem dataItem, String shareUrl) {
        final Single<MediaItem> single =
                repository.createMediaItemForMediaNet(dataItem, shareUrl);
        subscribeToItem(mediaItem, single, shareUrl);
    }

    /**
     * Subscribe a single observable of model to the live data.
     *
     * @param liveDataResource Livedata resource object.
     * @param single Single object from the observable.
     * @param shareUrl shareUrl of the asset
     * @param <T> Model class type.
     */
    <T> void subscribeToItem(final MutableLiveData<Event<Resource<T>>> liveDataResource,
            Single<T> single, String shareUrl) {

        // A new fetch does not cancel one still running, and subscriptions build up in
        // compositeDisposable until onCleared.
        single.compose(RxExtensions.applySchedulers()).subscribe(new SingleObserver<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
                // LiveData.setValue must run on the main thread, so the loading state relies on
                // the fetch being started from it.
                liveDataResource.setValue(new Event<>(Resource.loading(null)));
            }

            @Override
            public void onSuccess(T item) {
                // A feed item is only an intermediate step. The same share URL goes into
                // fetchMediaItem, whose own subscription sets loading and then the final result on
                // mediaItem.
                if (item instanceof TpFeedItem) {
                    TpFeedItem tpFeedItem = (TpFeedItem) item;
                    fetchMediaItem(tpFeedItem, shareUrl);
                } else if (item instanceof GqlDataSetForMediaItem) {
                    GqlDataSetForMediaItem dataItem = (GqlDataSetForMediaItem) item;
                    Data data = dataItem.getData();
                    // Every link from data down to the asset list must be present. Otherwise
                    // throwError sends the failure through onError, so the LiveData gets an error
                    // rather than staying at loading.
                    if (data != null && data.getContentItem() != null &&
                        data.getContentItem().getMedia() != null &&
                        data.getContentItem().getMedia().getAssets() != null) {
                        ChainFactory chainFactory = ChainFactory.INSTANCE;
                        ArrayList<Assets> assets = data.getContentItem().getMedia().getAssets();
                        // This view model is the chain's listener, so the chain answers by calling
                        // one of the handle*Request methods, which starts the MediaItem fetch for
                        // that asset type.
                        mediaFeedHandler = chainFactory.buildChain(
                                assets,
                                MediaViewModel.this, logger);
                        if (mediaFeedHandler != null) {
                            mediaFeedHandler.receiveRequest(AbstractMediaFeedHandler.RequestType.NONE,
                                    dataItem, shareUrl);
                        } else {
                            throwError("mediaFeedHandler is null when build the chain, data: " + item);
                        }
                    } else {
                        throwError("Data is null or contentItem is null or media is null or assets is null when build the chain, data: " + item);
                    }
                } else {
                    // A callback is attached only while a chain is held, so playback results flow
                    // back through notifyResult to the current node. When no chain is held, the
                    // item is published as it is.
                    if (item instanceof MediaItem && mediaFeedHandler != null) {
                        MediaItem mediaItemResult = (MediaItem) item;
                        mediaItemResult.setMediaConsumerCallback(
                                MediaViewModel.this::notifyResult);
                        // Only for a PLATFORM_DAI node is the node's asset key copied onto the
                        // finished item.
                        if (mediaFeedHandler.getRequestType().equals(
                                AbstractMediaFeedHandler.RequestType.PLATFORM_DAI)) {
                            mediaItemResult.setAssetKey(mediaFeedHandler.getAssetKey());
                        }
                    }
                    liveDataResource.setValue(new Event<>(Resource.success(item)));
                }
            }

            @Override
            public void onError(Throwable e) {
                // A null or empty message skips logging, but the chain is still notified and the
                // error is still published.
                if (e.getMessage() != null && !e.getMessage().isEmpty()) {
                    // A message containing "-" is read as "text-guid". Only the first two pieces
                    // are used, so a message such as "a-b-c" drops "c". A message with nothing
                    // after its only "-" keeps an empty trailing piece, so the guid is empty.
                    if (e.getMessage().contains("-")) {
                        //split the message by "-" in order to extract the guid and the error message
                        String[] splitMessages = e.getMessage().split("-", -1);
                        IllegalStateException ex = new IllegalStateException(splitMessages[0]);
                        logger.setCustomKey("guid", splitMessages[1]);
                        logger.e("Guid Error", splitMessages[0], ex);
                    } else {
                        logger.e("Guid Error", e.getMessage(), e);
                    }
                }
                // The current node hears ERROR for any failed fetch, including one it did not
                // start, as long as a chain is still held.
                if (mediaFeedHandler != null) {
                    mediaFeedHandler.notifyResult(AbstractMediaFeedHandler.RequestType.NONE,
                            AbstractMediaFeedHandler.ResponseType.ERROR);
                }
                liveDataResource.setValue(new Event<>(Resource.error(e, null)));
            }

            private void throwError(String errorMessage) {
                // The GqlDataSetException cause marks the kind of failure. Going through onError
                // gives the same chain notification and error state as a failed request, and the
                // message is also logged a second time there.
                Throwable e = new Throwable(errorMessage, new GqlDataSetException());
                logger.e(TAG, errorMessage, e);
                onError(e);
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing stops any running subscription from writing to LiveData after the view model
        // is gone. A disposed CompositeDisposable also disposes anything added later.
        compositeDisposable.dispose();
    }

    /**
     * With the DAI flag on, a new item is created. With the config, its media assets or the flag
     * missing, the current node is told ERROR at once. Without a handler nothing is fetched or
     * published; it is only logged.
     */
    @Override
    public void handlePlatformDaiRequest(AbstractMediaFeedHandler.RequestType rqt,
            GqlDataSetForMediaItem item, String shareUrl) {

        logger.d(TAG, "listener handlePlatformDaiRequest for: " + rqt);

        RemoteAppConfig config = remoteAppConfigRepository.get();
        if (mediaFeedHandler != null) {
            if ((config != null) && (config.getMediaAssets() != null)
                    && (config.getMediaAssets().isPlatformDaiEnabled())) {
                handlePlatformDaiMedia(item, shareUrl);
            } else {
                mediaFeedHandler.notifyResult(
                        rqt, AbstractMediaFeedHandler.ResponseType.ERROR);
            }
        } else {
            logMediaHandlerNotFound(AbstractMediaFeedHandler.RequestType.PLATFORM_DAI);
        }
    }

    @Override
    public void handleSimpleRequest(AbstractMediaFeedHandler.RequestType rqt,
            GqlDataSetForMediaItem item, String shareUrl) {

        logger.d(TAG, "listener handleSimpleRequest for: " + rqt);

        RemoteAppConfig config = remoteAppConfigRepository.get();
        if (mediaFeedHandler != null) {
            if ((config != null) && (config.getMediaAssets() != null)
                    && (config.getMediaAssets().isSimpleEnabled())) {
                // The node's asset key becomes the content URL of the simple item.
                handleSimpleMedia(item, mediaFeedHandler.getAssetKey(), shareUrl);
            } else {
                mediaFeedHandler.notifyResult(rqt, AbstractMediaFeedHandler.ResponseType.ERROR);
            }
        } else {
            logMediaHandlerNotFound(AbstractMediaFeedHandler.RequestType.SIMPLE);
        }
    }

    @Override
    public void handleMedianetRequest(
            AbstractMediaFeedHandler.RequestType rqt,
            GqlDataSetForMediaItem item, String shareUrl) {

        logger.d(TAG, "listener handleMedianetRequest for: " + rqt);

        RemoteAppConfig config = remoteAppConfigRepository.get();
        if (mediaFeedHandler != null) {
            // The gate is the same as for the other asset types, using the Medianet flag.
            if ((config != null)&&(config.getMediaAssets()!=null)
                && (config.getMediaAssets().isMedianetEnabled())) {
                handleMedianetMedia(item, shareUrl);
            } else {
                mediaFeedHandler.notifyResult(rqt, AbstractMediaFeedHandler.ResponseType.ERROR);
            }
        } else {
            logMediaHandlerNotFound(AbstractMediaFeedHandler.RequestType.MEDIANET);
        }
    }

    @Override
    public void handlePlatformRequest(AbstractMediaFeedHandler.RequestType rqt,
            GqlDataSetForMediaItem item, String shareUrl) {

        logger.d(TAG, "listener handlePlatformRequest for: " + rqt);

        RemoteAppConfig config = remoteAppConfigRepository.get();
        if (mediaFeedHandler != null) {
            if ((config != null)&&(config.getMediaAssets()!=null)
                    && (config.getMediaAssets().isPlatformEnabled())) {
                // From the second node onward (index above 0), when mediaItem already holds a
                // finished item, that item is updated with the node's asset key as its SMIL URL.
                // At index 0, or when mediaItem has no data yet, a new platform item is built
                // instead.
                if (mediaFeedHandler.getIndex() > 0
                        && this.mediaItem != null
                        && this.mediaItem.getValue() != null
                        && this.mediaItem.getValue().peekContent() != null
                        && this.mediaItem.getValue().peekContent().data != null) {
                    updateThePlatformData(this.mediaItem.getValue().peekContent().data,
                            mediaFeedHandler.getAssetKey());
                } else {
                    handlePlatformMedia(item, shareUrl);
                }
            } else {
                mediaFeedHandler.notifyResult(rqt, AbstractMediaFeedHandler.ResponseType.ERROR);
            }
        } else {
            logMediaHandlerNotFound(AbstractMediaFeedHandler.RequestType.PLATFORM);
        }
    }

    /**
     * Later MediaItem successes, errors and notifyResult calls all act on the node set here.
     */
    @Override
    public void updateHandler(AbstractMediaFeedHandler handler) {
        mediaFeedHandler = handler;
    }

    /**
     * Reached through the callback attached to each MediaItem. On SUCCESS the handler is dropped
     * after notifying it, so later fetches neither attach a callback nor notify a chain until a
     * new one is built. Other results keep it in place.
     */
    @Override
    public void notifyResult(AbstractMediaFeedHandler.ResponseType rpt) {
        logger.d(TAG, "notify the current chain node of the result of playing the mediaItem: "
                + rpt);
        if (mediaFeedHandler != null) {
            mediaFeedHandler.notifyResult(
                    AbstractMediaFeedHandler.RequestType.NONE, rpt);
            if (rpt == AbstractMediaFeedHandler.ResponseType.SUCCESS) {
                mediaFeedHandler = null;
            }
        }
    }

    private void logMediaHandlerNotFound(AbstractMediaFeedHandler.RequestType requestType) {
        logger.e(TAG, "no media handler found for " + requestType);
    }
}
