/*
 * Retrofit interface that fetches one MediaPolopolyItem, using the given sourceId as the whole
 * relative path against the client's base URL.
 */
package ca.cyletra.android.data.service;

import ca.cyletra.android.model.polopoly.MediaPolopolyItem;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PolopolyService {

    String SOURCE_ID = "sourceId";

    @GET("{" + SOURCE_ID + "}")
    Single<MediaPolopolyItem> getMediaPolopolyItem(@Path(SOURCE_ID) String sourceId);
}
