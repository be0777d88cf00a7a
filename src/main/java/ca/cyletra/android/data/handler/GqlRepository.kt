/*
 * Fetches story details over GraphQL for a content id and turns them into ContentValues rows.
 * gqlParserStrategy parses the response into BaseGqlModel items, and the optional
 * gqlHandlerStrategy converts those into ContentValues; without a handler strategy every result is
 * null. parse and parseGql use a model or JSON string supplied by the caller and fall back to a
 * blocking network fetch when none is given. getFeed fetches asynchronously and reports through a
 * callback instead. Both fetch paths build the same request, keyed by sourceId.
 */
package ca.cyletra.android.data.handler

import android.content.ContentValues

import ca.cyletra.android.data.callbacks.DataHandlerCallback
import ca.cyletra.android.data.model.gql.BaseGqlModel
import ca.cyletra.android.data.parser.IBaseGqlParser
import ca.cyletra.android.data.parser.IGqlParserStrategy
import ca.cyletra.android.data.service.GraphQlNewService
import ca.cyletra.android.data.service.StoryDetailsGraphQlRequest
import ca.cyletra.android.model.gqlstory.GqlBaseModel
import ca.cyletra.android.model.gqlstory.StoryContentItem
import ca.cyletra.android.utils.TextUtils

import com.google.gson.Gson

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GqlRepository(
    private val gqlParserStrategy: IGqlParserStrategy,
    private val gqlHandlerStrategy: IGqlHandlerStrategy?,
    private val gqlService: GraphQlNewService
) : IBaseGqlParser, BaseFeedHandler {

    /**
     * Returns null whenever contentId is null, even if inputModel is supplied; a null inputModel
     * triggers a fetch that blocks the calling thread.
     */
    override fun parseGql(inputModel: GqlBaseModel<StoryContentItem>?, contentId: String?): BaseGqlModel? {
        return contentId?.let { gqlParserStrategy.parseGql(inputModel ?: fetchGqlData(contentId), contentId) }
    }

    override fun parse(inputString: String?, contentId: String?) : ArrayList<ContentValues>? {
        // When TextUtils.isEmpty reports no input, the response is fetched with a blocking call;
        // with a null contentId the parser strategy receives a null response instead.
        return if(TextUtils.isEmpty(inputString)) {
            val gqlResponse = if(contentId != null)  fetchGqlData(contentId) else null
            gqlParserStrategy.parse(gqlResponse, contentId)
        }
        else {
            inputString?.let {
                // Gson needs the TypeToken subclass to keep the StoryContentItem type argument,
                // which a plain class literal would lose to erasure; malformed JSON makes Gson
                // throw rather than return null.
                val gqlResponse = Gson().fromJson<GqlBaseModel<StoryContentItem>>(inputString, GqlBaseModelTypeToken().type)
                gqlParserStrategy.parse(gqlResponse, contentId)
            }
        }?.let { gqlHandlerStrategy?.handleContentValues(contentId, it) }
    }

    /**
     * Fire-and-forget: a null contentId does nothing, and a failed request reaches the callback as a null feed.
     */
    fun getFeed(contentId: String?, callback: DataHandlerCallback?) {
        if(contentId != null) {
            // Unlike parse, this path does not block the caller; results are observed on a
            // computation thread, so the callback runs there and not on the caller's thread.
            fetchGqlDataAsRxSingle(contentId)
                .observeOn(Schedulers.computation())
                .subscribe(object: SingleObserver<GqlBaseModel<StoryContentItem>> {
                    // Holds the subscription so it can be disposed once a result or an error has
                    // been delivered.
                    private var _disposable: Disposable? = null

                    override fun onSubscribe(d: Disposable) {
                        _disposable = d
                    }

                    override fun onSuccess(data: GqlBaseModel<StoryContentItem>) {
                        val gqlParsed = gqlParserStrategy.parse(data, contentId)
                        var feed: ArrayList<ContentValues>? = null
                        // A null parse result or a missing handler strategy still reaches the
                        // callback, as a null feed.
                        if(gqlParsed != null) {
                            feed = gqlHandlerStrategy?.handleContentValues(contentId, gqlParsed)
                        }
                        if(callback != null) {
                            callback!!.call(feed)
                        }
                        _disposable?.dispose()
                    }

                    override fun onError(e: Throwable) {
                        // A failed request is passed to the callback as a null feed.
                        callback?.call(null)
                        _disposable?.dispose()
                    }

                })
        }
    }

    /**
     * Blocks the calling thread until the request completes; blockingGet rethrows a request
     * failure to whoever called parse or parseGql.
     */
    private fun fetchGqlData(contentId: String): GqlBaseModel<StoryContentItem> {
        val variables = mutableMapOf<String, Any>()
        // The query receives the content id as its sourceId variable.
        variables["sourceId"] = contentId

        val storyDetailsGraphQuery = StoryDetailsGraphQlRequest(variables)
        val requestBody = storyDetailsGraphQuery.toRequestBodyUpdated()

        val responseObservable = gqlService.queryAllStoryDetails(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())

        val data = responseObservable.blockingGet()

        return data
    }

    /**
     * Builds the same request as fetchGqlData but returns the Single for getFeed to subscribe to,
     * rather than waiting on it.
     */
    private fun fetchGqlDataAsRxSingle(contentId: String): Single<GqlBaseModel<StoryContentItem>> {
        val variables = mutableMapOf<String, Any>()
        variables["sourceId"] = contentId

        val storyDetailsGraphQuery = StoryDetailsGraphQlRequest(variables)
        val requestBody = storyDetailsGraphQuery.toRequestBodyUpdated()

        val responseObservable = gqlService.queryAllStoryDetails(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())

        return responseObservable
    }
}
