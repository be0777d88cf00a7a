/*
 * Resolves the tracking visitor id on a background coroutine and hands it to CbcTracking. The id
 * is taken from the first consumer content provider that holds one, then from the preference
 * store, then from the auth service over the network. A provider id overwrites a differing stored
 * one; a network id is saved to preferences and published to this app's own provider. A stored id
 * is also published there, while a provider id is not.
 */
package ca.cyletra.android.auth

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri

import ca.cyletra.android.contentprovider.CbcContentProvider
import ca.cyletra.android.data.helper.RetrofitHelper
import ca.cyletra.android.data.persistent.CbcPreferenceManager
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.Initializer
import ca.cyletra.android.utils.InvalidDalResponseException
import ca.cyletra.logging.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UserIdInitializer(
    private val contentResolver: ContentResolver,
    private val cbcPreferenceManager: CbcPreferenceManager,
    private val cbcContentProvider: CbcContentProvider,
    private val logger: Logger,
    private val ioScope: CoroutineScope
) : Initializer {

    /**
     * Returns at once; all lookups and writes run inside the launched coroutine, so callers can't
     * assume the id is set when this returns.
     */
    override fun initialize() {
        ioScope.launch {
            var cbcVisitorId: String? = checkContentProviderForUserId()
            val storedId = cbcPreferenceManager.userId
            // An empty string from a provider counts as missing; storedId is non-null and is empty
            // when nothing was saved.
            if (cbcVisitorId.isNullOrEmpty()) {
                if (storedId.isNotEmpty()) {
                    cbcVisitorId = storedId
                    CbcTracking.setUserId(cbcVisitorId)
                    addCbcUserIdToContentProvider(cbcVisitorId)
                } else {
                    try {

                        cbcVisitorId = RetrofitHelper.getAuthService().getUserId()?.cbcVisitorId
                        // A null id is only logged and nothing is stored, so the next initialize
                        // call tries the network again.
                        if (cbcVisitorId == null) {
                            logger.e(TAG, "Response with null user id",
                                InvalidDalResponseException("Response with null user id")
                            )
                        } else {
                            CbcTracking.setUserId(cbcVisitorId)
                            cbcPreferenceManager.userId = cbcVisitorId
                            addCbcUserIdToContentProvider(cbcVisitorId)
                        }
                    } catch (e: Exception) {
                        logger.e(TAG, "Failed to fetch user id", e)
                    }
                }
            } else {
                // The provider's id wins over the stored one, and preferences are rewritten only
                // when they differ.
                if (storedId != cbcVisitorId) {
                    cbcPreferenceManager.userId = cbcVisitorId
                }
                CbcTracking.setUserId(cbcVisitorId)
            }
        }
    }

    /**
     * Deletes with no selection before inserting, so the new id replaces earlier rows instead of
     * sitting beside them; only IllegalArgumentException is caught, and it is just logged.
     */
    private fun addCbcUserIdToContentProvider(visitorId: String) {
        val visitorIdValues = ContentValues()
        visitorIdValues.put(cbcContentProvider.getVisitorId(), visitorId)
        try {
            contentResolver.delete(cbcContentProvider.getContentUri(), null, null)
            contentResolver.insert(cbcContentProvider.getContentUri(), visitorIdValues)
        } catch (exeception: IllegalArgumentException) {
            logger.e(TAG, "Failed to store id in provider: " + exeception.message)
        }
    }

    /*
     * Queries each consumer content provider and returns the visitor id found there, if any.
     */
    private fun checkContentProviderForUserId(): String? {
        var visitorId: String? = null
        try {
            val allContentProviders = cbcContentProvider.getConsumerUrls()
            for (contentProviderAuth in allContentProviders) {
                // Once a value is found, remaining providers are skipped without being queried.
                if (visitorId == null) {
                    val contentProviderUri = Uri.parse(contentProviderAuth)
                    val data = contentResolver.query(
                        contentProviderUri, null, null,
                        null, null
                    )
                    if (data != null) {
                        if (data.moveToFirst()) {
                            // Every row is read, so with several rows the last row's value wins; a
                            // null column value leaves visitorId null and the next provider is
                            // tried.
                            while (!data.isAfterLast) {
                                visitorId = data.getString(
                                    data.getColumnIndex(
                                        cbcContentProvider.getVisitorId()
                                    )
                                )
                                data.moveToNext()
                            }
                        }
                        data.close()
                    }
                }
            }
        } catch (e: Exception) {
            logger.e(TAG, "checkContentProviderForUserId: exception, " + e.message)
        }

        return visitorId
    }

    companion object {
        private const val TAG = "UserIdInitializer"
    }
}
