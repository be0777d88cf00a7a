/*
 * Builds Retrofit service proxies for the app's HTTP APIs and keeps most of them in static fields
 * for reuse. Services built from createRetrofitBuilder share one OkHttpClient, which carries a
 * basic logging interceptor and a user-agent interceptor from Koin. The login and membership
 * getters build their own clients instead. Each getter picks a base URL from a string resource or
 * a constant, then passes through createJsonService or createXmlService, which add a Moshi, Gson
 * or TikXml converter. The chain ends in createService, which adds the RxJava2 call adapter and
 * creates the proxy.
 */
package ca.cyletra.android.data.helper;

import android.content.Context;

import ca.cyletra.aggregate.AggregateService;
import ca.cyletra.android.R;
import ca.cyletra.android.cardcarousel.data.CardCarouselService;
import ca.cyletra.android.core.CbcApplication;
import ca.cyletra.android.data.service.AuthService;
import ca.cyletra.android.data.service.DalService;
import ca.cyletra.android.data.service.GraphQlNewService;
import ca.cyletra.android.data.service.GraphQlService;
import ca.cyletra.android.data.service.LoginRadiusService;
import ca.cyletra.android.data.service.MediaNetService;
import ca.cyletra.android.data.service.MembershipService;
import ca.cyletra.android.data.service.PolopolyService;
import ca.cyletra.android.data.service.RemoteConfigService;
import ca.cyletra.android.data.service.SasService;
import ca.cyletra.android.data.service.ScheduleService;
import ca.cyletra.android.data.service.SubscriptionsService;
import ca.cyletra.android.data.service.ThePlatformService;
import ca.cyletra.android.data.service.TpFeedService;
import ca.cyletra.android.data.service.UserAgentInterceptor;
import ca.cyletra.android.documentcloud.data.DocumentCloudService;
import ca.cyletra.android.listen.data.ListenService;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import ca.cyletra.core.AppConfig;
import ca.cyletra.logging.Logger;

import com.squareup.moshi.Moshi;
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory;

import kotlin.Lazy;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Creates and caches Retrofit service instances.
 */

public class RetrofitHelper {

    /**
     * Resolved from Koin on the first getValue call, which in this class happens only in
     * getScheduleService.
     */
    protected static Lazy<AppConfig> appConfig = KoinJavaComponent.inject(AppConfig.class);

    private static final String RETROFIT_LOG_TAG = "OK-HTTP-LOG";

    /**
     * Fetched when the class is initialised, so Koin must already be started before any member of
     * this class is used.
     */
    private static final Logger logger = KoinJavaComponent.get(Logger.class);

    /**
     * Each field is null until its getter first runs. They are volatile so that the double-checked
     * getters, which read outside the lock, see a fully built instance once the field is non-null.
     */
    private static volatile GraphQlService graphQlService;
    private static volatile GraphQlNewService graphQlNewService;
    private static volatile MediaNetService mediaNetService;
    private static volatile TpFeedService tpFeedService;
    private static volatile ThePlatformService thePlatformService;
    private static volatile PolopolyService polopolyService;
    private static volatile RemoteConfigService remoteConfigService;
    private static volatile DalService dalService;
    private static volatile SasService sasService;
    private static volatile AuthService authService;
    private static volatile CardCarouselService cardCarouselService;
    private static volatile DocumentCloudService documentCloudService;
    private static volatile SubscriptionsService subscriptionsService;
    private static volatile AggregateService aggregateService;
    private static volatile MembershipService membershipService;
    private static volatile ListenService listenService;
    private static volatile LoginRadiusService loginRadiusService;
    private static volatile ScheduleService scheduleService;
    /**
     * Built on the first createRetrofitBuilder call and shared afterward, so every service built
     * from it uses the same connection pool and interceptors.
     */
    private static volatile OkHttpClient okHttpClient;

    /**
     * Logs request and response lines only, without headers or bodies, for every client built by
     * createRetrofitBuilder.
     */
    private static final Interceptor loggingInterceptor = new HttpLoggingInterceptor(
        message -> logger.d(RETROFIT_LOG_TAG, message))
        .setLevel(HttpLoggingInterceptor.Level.BASIC);

    /**
     * Decodes with a Moshi built from the Koin builder registered under the
     * moshi_with_components_nested_adapters qualifier, not the default Kotlin-reflection Moshi.
     * AggregateService uses the same qualifier.
     */
    public static GraphQlService getGraphQlService(Context context) {
        if (graphQlService == null) {
            Retrofit.Builder builder = createRetrofitBuilder();
            String baseUrl = context.getString(R.string.url_base_cbc);
            Moshi.Builder moshiBuilder = KoinJavaComponent.get(Moshi.Builder.class, QualifierKt.named("moshi_with_components_nested_adapters"));
            Moshi moshi = moshiBuilder.build();
            graphQlService = RetrofitHelper.createJsonService(builder, baseUrl, GraphQlService.class, moshi);
        }
        return graphQlService;
    }

    /**
     * Same base URL resource as getGraphQlService, but responses are decoded with Gson through the
     * GsonConverterFactory overload.
     */
    public static GraphQlNewService getGraphQlServiceNew(Context context) {
        if (graphQlNewService == null) {
            Retrofit.Builder builder = createRetrofitBuilder();
            String baseUrl = context.getString(R.string.url_base_cbc);
            graphQlNewService = RetrofitHelper.createJsonService(builder, baseUrl, GraphQlNewService.class,
                GsonConverterFactory.create());
        }
        return graphQlNewService;
    }

    /**
     * The three-argument createJsonService builds a fresh Kotlin-reflection Moshi for this service
     * alone.
     */
    public static DalService getDalService(Context context) {
        if (dalService == null) {
            Retrofit.Builder builder = createRetrofitBuilder();
            String baseUrl = context.getString(R.string.url_dal_load);
            dalService = RetrofitHelper.createJsonService(builder, baseUrl, DalService.class);
        }
        return dalService;
    }

    public static SasService getSasService(Context context) {
        if (sasService == null) {
            Retrofit.Builder builder = createRetrofitBuilder();
            String baseUrl = "https://www.broadcaster.example/sas/";
            sasService = RetrofitHelper.createJsonService(builder, baseUrl, SasService.class);
        }
        return sasService;
    }

    /**
     * Sets the converter and base URL itself instead of going through createService, so no RxJava2
     * call adapter is added. Its interface can only use return types that Retrofit handles without
     * an extra adapter.
     */
    public static AuthService getAuthService() {
        if (authService == null) {
            Retrofit.Builder builder = createRetrofitBuilder();
            String baseUrl = "https://uie.data.broadcaster.example/v0/";
            authService = builder.baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build()))
                .build()
                .create(AuthService.class);
        }
        return authService;
    }

    /**
     * Double-checked locking on the class monitor, which all the locked getters share. The
     * unlocked read skips the lock once the service exists. The second read inside the lock stops
     * two threads that both saw null from each building a service. Copying the field into a local
     * keeps the fast path to one volatile read.
     */
    public static TpFeedService getTpFeedService() {
        TpFeedService localService = tpFeedService;
        if (localService == null) {
            synchronized (RetrofitHelper.class) {
                localService = tpFeedService;
                if (localService == null) {
                    tpFeedService = localService = createTpFeedService();
                }
            }
        }
        return localService;
    }

    /**
     * The only service here decoded as XML, through createXmlService and TikXml.
     */
    public static ThePlatformService getThePlatformService() {
        ThePlatformService localService = thePlatformService;
        if (localService == null) {
            synchronized (RetrofitHelper.class) {
                localService = thePlatformService;
                if (localService == null) {
                    thePlatformService = localService = createThePlatformService();
                }
            }
        }
        return localService;
    }

    /**
     * Gson decoding, against the same base URL resource as the GraphQL services.
     */
    public static MediaNetService getMediaNetService(Context context) {
        if (mediaNetService == null) {
            Retrofit.Builder builder = createRetrofitBuilder();
            String baseUrl = context.getString(R.string.url_base_cbc);
            mediaNetService = RetrofitHelper.createJsonService(builder, baseUrl, MediaNetService.class,
                GsonConverterFactory.create());
        }
        return mediaNetService;
    }

    public static PolopolyService getPolopolyService() {
        PolopolyService localService = polopolyService;
        if (localService == null) {
            synchronized (RetrofitHelper.class) {
                localService = polopolyService;
                if (localService == null) {
                    polopolyService = localService = createPolopolyService();
                }
            }
        }
        return localService;
    }

    /**
     * The context is only read on the first call to get the base URL; later calls return the
     * cached service and ignore the context passed in.
     */
    public static RemoteConfigService getRemoteConfig(Context context) {
        RemoteConfigService localService = remoteConfigService;
        if (localService == null) {
            synchronized (RetrofitHelper.class) {
                localService = remoteConfigService;
                if (localService == null) {
                    localService = remoteConfigService = createRemoteService(context);
                }
            }
        }
        return localService;
    }

    /**
     * Uses the static application context instead of a parameter. A slash is appended because
     * Retrofit rejects a base URL whose path does not end in '/'.
     */
    public static AggregateService getAggregateService() {
        AggregateService localService = aggregateService;
        if (localService == null) {
            synchronized (RetrofitHelper.class) {
                localService = aggregateService;
                if (localService == null) {
                    Retrofit.Builder builder = createRetrofitBuilder();
                    String baseUrl = CbcApplication.getContext().getString(R.string.url_base_aggregate_content) + "/";
                    Moshi.Builder moshiBuilder = KoinJavaComponent.get(Moshi.Builder.class, QualifierKt.named("moshi_with_components_nested_adapters"));
                    Moshi moshi = moshiBuilder.build();
                    localService = createJsonService(builder, baseUrl, AggregateService.class, moshi);
                    // The field is assigned only after the service is fully created, so a thread
                    // that reads it without the lock never sees a half-built value.
                    aggregateService = localService;
                }

            }
        }
        return localService;
    }

    public static DocumentCloudService getDocumentCloudService() {
        DocumentCloudService localService = documentCloudService;
        if (localService == null) {
            synchronized (RetrofitHelper.class) {
                localService = documentCloudService;
                if (localService == null) {
                    documentCloudService = localService = createDocumentCloudService();
                }
            }
        }
        return localService;
    }

    public static CardCarouselService getCardCarouselService() {
        CardCarouselService localService = cardCarouselService;
        if (localService == null) {
            synchronized (RetrofitHelper.class) {
                localService = cardCarouselService;
                if (localService == null) {
                    cardCarouselService = localService = createCardCarouselService();
                }
            }
        }
        return localService;
    }

    public static SubscriptionsService getSubscriptionService(Context context) {
        if (subscriptionsService == null) {
            Retrofit.Builder builder = createRetrofitBuilder();
            String baseUrl = context.getString(R.string.url_subscription);
            subscriptionsService = RetrofitHelper.createJsonService(builder, baseUrl, SubscriptionsService.class);
        }
        return subscriptionsService;
    }

    /**
     * The debug flag is read only on the first call, because the service is cached after that.
     */
    public static ScheduleService getScheduleService(Context context) {
        if (scheduleService == null) {
            String baseUrl;
            boolean useDevUrl = appConfig.getValue().isDebug();
            if (useDevUrl) {
                baseUrl = context.getString(R.string.url_base_cbc);
            } else {
                baseUrl = context.getString(R.string.url_base_cbc);
            }
            Retrofit.Builder builder = createRetrofitBuilder();
            scheduleService = RetrofitHelper.createJsonService(builder, baseUrl, ScheduleService.class);
        }
        return scheduleService;
    }

    /**
     * Builds a new client and service on every call, and the field is overwritten each time. This
     * client skips the shared logging and user-agent interceptors and uses only its own.
     */
    public static LoginRadiusService getLoginRadiusService(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request request = chain.request();

                // newBuilder starts from the existing URL, so any query parameters the service
                // method set are kept and apikey is added after them. The key is read from
                // resources on each request.
                HttpUrl newUrl = request.url().newBuilder()
                    .addQueryParameter("apikey", context.getString(R.string.login_radius_api_key))
                    .build();
                Request newRequest = request.newBuilder()
                    .url(newUrl)
                    .build();

                // Log the URL without the api key and hide the Authorization value
                logger.d("AUTH_OK_HTTP_LOG", "Url: " + request.url());
                logger.d("AUTH_OK_HTTP_LOG", "Headers: Authorization: "
                    + (newRequest.header("Authorization") != null ? "<redacted>" : null));

                // Only the rewritten request goes out, so the server receives the apikey even
                // though the log shows the URL from before the rewrite.
                return chain.proceed(newRequest);

            })
            .build();

        Retrofit.Builder builder = new Retrofit.Builder()
            .client(client);
        String baseUrl = context.getString(R.string.login_radius_url);
        loginRadiusService = RetrofitHelper.createJsonService(builder, baseUrl, LoginRadiusService.class);
        return loginRadiusService;
    }


    /**
     * Not cached either: each call makes a new OkHttpClient and service. This client skips the
     * shared logger and user-agent interceptor and logs only the URL's path, without the token.
     */
    public static MembershipService getMembershipService(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request request = chain.request();
                logger.d("AUTH_OK_HTTP_LOG", "Url: " + request.url().encodedPath());
                return chain.proceed(request);
            })
            .build();
        Retrofit.Builder builder = new Retrofit.Builder()
            .client(client);
        String baseUrl = context.getString(R.string.url_membership);
        membershipService = RetrofitHelper.createJsonService(builder, baseUrl, MembershipService.class);
        return membershipService;
    }

    /**
     * Has no null check: each call builds a new proxy on the shared client and replaces the field.
     */
    public static ListenService getListenService() {
        Retrofit.Builder builder = createRetrofitBuilder();
        String baseUrl = "https://www.broadcaster.example/listen/api/v1/";
        listenService = RetrofitHelper.createJsonService(builder, baseUrl, ListenService.class);
        return listenService;
    }

    /**
     * This and the other private create methods are called only from inside their getters'
     * synchronized blocks, so each runs at most once.
     */
    private static CardCarouselService createCardCarouselService() {
        Retrofit.Builder builder = createRetrofitBuilder();
        String baseUrl = "https://canopy.broadcaster.example/static/issue_tracker/elections/FED2019/";
        return RetrofitHelper.createJsonService(builder, baseUrl, CardCarouselService.class);
    }

    private static DocumentCloudService createDocumentCloudService() {
        Retrofit.Builder builder = createRetrofitBuilder();
        String baseUrl = "https://api.beta.documentcloud.org/api/documents/";
        return RetrofitHelper.createJsonService(builder, baseUrl, DocumentCloudService.class);
    }


    private static TpFeedService createTpFeedService() {
        Retrofit.Builder builder = createRetrofitBuilder();
        String baseUrl = "https://tpfeed.broadcaster.example/f/ACCOUNT_ID/FEED_ID/";
        return RetrofitHelper.createJsonService(builder, baseUrl, TpFeedService.class);
    }

    private static ThePlatformService createThePlatformService() {
        Retrofit.Builder builder = createRetrofitBuilder();
        String baseUrl = "https://link.theplatform.com/s/ACCOUNT_ID/";
        return RetrofitHelper.createXmlService(builder, baseUrl, ThePlatformService.class);
    }


    private static PolopolyService createPolopolyService() {
        Retrofit.Builder builder = createRetrofitBuilder();
        String baseUrl = "https://www.broadcaster.example/json/cmlink/";
        return RetrofitHelper.createJsonService(builder, baseUrl, PolopolyService.class);
    }

    /**
     * Builds the chain directly instead of calling createService, but adds the same RxJava2 call
     * adapter, so the result behaves the same way.
     */
    private static RemoteConfigService createRemoteService(Context context) {
        MoshiConverterFactory converterFactory = MoshiConverterFactory
            .create(new Moshi.Builder()
                .add(new KotlinJsonAdapterFactory())
                .build());

        String baseUrl = context.getString(R.string.remote_config_baseurl);

        return RetrofitHelper.createRetrofitBuilder()
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(baseUrl)
            .build()
            .create(RemoteConfigService.class);
    }

    /**
     * Each call returns a new Retrofit.Builder, so a converter one caller adds never reaches
     * another caller; only the client is shared. Application interceptors run in the order added,
     * so the logger sees each request before the user-agent interceptor runs.
     */
    public static Retrofit.Builder createRetrofitBuilder() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(KoinJavaComponent.get(UserAgentInterceptor.class))
                .build();
        }
        return new Retrofit.Builder()
            .client(okHttpClient);
    }

    /**
     * The three overloads differ only in the converter they add: Gson here, a default
     * Kotlin-reflection Moshi, or a Moshi the caller supplies.
     */
    private static <T> T createJsonService(Retrofit.Builder builder,
                                           String baseUrl,
                                           final Class<T> serviceClass,
                                           GsonConverterFactory converterFactory) {
        return createService(builder.addConverterFactory(converterFactory), baseUrl,
            serviceClass);
    }

    private static <T> T createJsonService(Retrofit.Builder builder,
                                           String baseUrl,
                                           final Class<T> serviceClass) {
        // KotlinJsonAdapterFactory lets Moshi decode Kotlin classes by reflection. A separate
        // Moshi is built for each service that uses this overload.
        return createJsonService(builder, baseUrl, serviceClass, new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build());
    }

    private static <T> T createJsonService(Retrofit.Builder builder,
                                           String baseUrl,
                                           final Class<T> serviceClass,
                                           Moshi moshi) {
        final MoshiConverterFactory converterFactory = MoshiConverterFactory
            .create(moshi);

        return createService(builder.addConverterFactory(converterFactory), baseUrl,
            serviceClass);
    }

    /**
     * Adds a TikXml converter so responses are parsed as XML instead of JSON.
     */
    private static <T> T createXmlService(Retrofit.Builder builder,
                                          String baseUrl,
                                          final Class<T> serviceClass) {
        return createService(builder.addConverterFactory(
            TikXmlConverterFactory.create()), baseUrl,
            serviceClass);
    }

    /**
     * The converter must already be on the builder. The RxJava2 adapter lets interface methods
     * return RxJava2 types. build throws IllegalArgumentException if the base URL's path does not
     * end in '/'.
     */
    private static <T> T createService(Retrofit.Builder builder,
                                       String baseUrl,
                                       final Class<T> serviceClass) {
        return builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(baseUrl)
            .build()
            .create(serviceClass);
    }

}
