/*
 * Looks up media details for a link or content ID and returns them as a four-element String array
 * in the order given by the INDEX_ constants: type, url, media ID, embedded types. fetchCmlinkData
 * downloads JSON from a URL and reads four top-level fields. fetchGQLData asks a GraphQL
 * repository and copies fields from a RouterGqlModel. Both start every slot at "", so a failed
 * lookup still yields a full-length array.
 */
package ca.cyletra.android.utils;

import ca.cyletra.android.core.CbcApplication;
import ca.cyletra.android.data.handler.GqlRepository;
import ca.cyletra.android.data.helper.RetrofitHelper;
import ca.cyletra.android.data.model.gql.BaseGqlModel;
import ca.cyletra.android.data.model.gql.RouterGqlModel;
import ca.cyletra.android.data.parser.GqlParserRouterStrategyImpl;
import ca.cyletra.logging.Logger;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.koin.java.KoinJavaComponent;

/**
 * Collection of static methods that helps with Polopoly data.
 */
public final class PolopolyUtils {


    public static final String TAG = PolopolyUtils.class.getSimpleName();

    /**
     * JSON Pointer expressions for JsonNode.at; a missing field yields a missing node whose
     * asText() is "", not an exception.
     */
    private static final String KEY_URL = "/url";
    private static final String KEY_TYPE = "/type";
    private static final String KEY_MEDIA_ID = "/mediaid";
    private static final String KEY_EMBEDTYPES = "/embeddedtypes";


    /**
     * Positions in the arrays both fetch methods return.
     */
    public static final int INDEX_TYPE = 0;
    public static final int INDEX_URL = 1;
    public static final int INDEX_MEDIA_GUID = 2;
    public static final int INDEX_EMBED_TYPES = 3;

    /**
     * Resolved from Koin when the class is initialised, so Koin must be started before first use.
     */
    private final static Logger logger = KoinJavaComponent.get(Logger.class);

    /**
     * Throws so the class cannot be instantiated, even through reflection.
     */
    private PolopolyUtils() {
        throw new RuntimeException("Nope");
    }

    /**
     * Gets media data for a cmlink url
     *
     * @param downloadUrl The url to open the media data
     * @return Returns a String array: Index 0 = Type, Index 1 = Url, Index 2 = Media ID, Index 3 = EmbeddedTypes
     */
    public static String[] fetchCmlinkData(String downloadUrl) {
        String url, type, mediaId,embedTypes;
        url = type = mediaId = embedTypes= "";

        try {
            LogUtils.LOGI(TAG, "downloadUrl = " + downloadUrl);
            String jsonString = Network.downloadString(downloadUrl);
            ObjectMapper mapper = new ObjectMapper();
            JsonNode rootNode = mapper.readTree(jsonString);
            type = rootNode.at(KEY_TYPE).asText();
            url = rootNode.at(KEY_URL).asText();
            mediaId = rootNode.at(KEY_MEDIA_ID).asText();
            embedTypes = rootNode.at(KEY_EMBEDTYPES).asText();

        } catch (IOException e) {
            // The fields are assigned only after download and parse succeed, so on an IOException
            // all four slots stay "" and the failure shows only in this log line.
            String errMonitor = "Unable to open cmlink data with url: " + downloadUrl;
            String errToPrint = errMonitor + ". Error:" + e.getMessage();
            logger.e(TAG, errToPrint);
        }
        return new String[]{type, url, mediaId,embedTypes};
    }

    /**
     * Gets media data for a content id through GraphQL
     *
     * @return Returns a String array: Index 0 = Type, Index 1 = Url, Index 2 = Media ID 3 = EmbeddedTypes
     */
    public static String[] fetchGQLData(String contentId) {
        String url, type, mediaId,embedTypes;
        url = type = mediaId = embedTypes = "";

        // A new repository and GraphQL service are built on each call from the application
        // context, and parseGql's result is used directly as the return value.
        GqlRepository gqlRepository = new GqlRepository(new GqlParserRouterStrategyImpl(), null,
                RetrofitHelper.getGraphQlServiceNew(CbcApplication.getContext()));
        BaseGqlModel gqlModel = gqlRepository.parseGql(null, contentId);
        // Any other result, including null, leaves all four slots as "".
        if (gqlModel instanceof RouterGqlModel) {
            RouterGqlModel routerGqlModel = ((RouterGqlModel) gqlModel);
            type = routerGqlModel.getType();
            url = routerGqlModel.getUrl();
            mediaId = routerGqlModel.getSourceId();
            embedTypes = routerGqlModel.getEmbedTypes();

        }
        return new String[]{type, url, mediaId,embedTypes};
    }
}
