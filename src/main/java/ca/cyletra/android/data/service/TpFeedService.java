/*
 * Retrofit interface whose "." path resolves to BASE_URL itself; the guid is sent as the byGuid
 * query parameter and the response is read as a TpFeedItem.
 */
package ca.cyletra.android.data.service;

import ca.cyletra.android.model.TpFeedItem;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TpFeedService {

    String BASE_URL = "https://tpfeed.newsapp.example/f/ExhSPC/vms_dHMhf1eENFvm/";

    String BY_GUID = "byGuid";

    @GET(".")
    Single<TpFeedItem> getTpFeedByGuid(@Query(BY_GUID) String guid);
}
