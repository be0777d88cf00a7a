package ca.cyletra.android.documentcloud.data

import ca.cyletra.android.documentcloud.models.DocumentCloud
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

// The documentcloud API base url is https://api.beta.documentcloud.org/api/documents/
// We need 2 things:
// 1.  the base URL (i.e. https://api.beta.documentcloud.org/api/documents/)
// 2.  and the relative URL (the document id).
// The base URL and relative URL combined form the full URL.

interface DocumentCloudService {
    /**
     * The path is only the document id, so it resolves against BASE_URL, which must keep its
     * trailing slash.
     */
    @GET("{$DOCUMENT_ID}")
    fun fetchItem(@Path(DOCUMENT_ID) documentId: String): Single<DocumentCloud>

    companion object {

        const val BASE_URL = "https://api.beta.documentcloud.org/api/documents/"

        private const val DOCUMENT_ID = "documentId"
    }
}
