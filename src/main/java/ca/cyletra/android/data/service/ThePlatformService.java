/*
 * Retrofit interface that loads SMIL data as a ThePlatformItem. One method adds an id to BASE_URL
 * along with fixed manifest, feed and format query parameters; the other takes a full URL through
 * @Url, which replaces the base URL and adds no parameters.
 */
package ca.cyletra.android.data.service;

import ca.cyletra.android.model.ThePlatformItem;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ThePlatformService {

    String BASE_URL = "https://link.theplatform.com/s/ExhSPC/";
    String SMIL_ID = "smilId";

    @GET("{" + SMIL_ID + "}?manifest=m3u&feed=iOS%20News%20app%20feed&mbr=true&format=smil")
    Single<ThePlatformItem> getSmilFromThePlatform(@Path(SMIL_ID) String smilId);

    @GET
    Single<ThePlatformItem> getSmilFromThePlatformWithCompleteUrl(@Url String smilUrl);
}
