/*
 * Stand-in for the app's servers (the hosts behind the base-URL strings in res/values/strings.xml, written
 * from the pom property server.host): remote config (/config/), the aggregate API (/aggregate), GraphQL,
 * schedule and MediaNet (/cbc/), DAL publish (/v1/publish), newsletters (/subscription/), sign-in
 * (/membership/, /loginradius/, /v0/ for the UIE auth service), SAS sessions (/sas/), the listen API
 * (/listen/api/v1/), ThePlatform SMIL and feeds (/s/, /f/), the JSON links of media items (/json/cmlink/,
 * /polopoly/), oEmbed (/oembed), DocumentCloud (/api/documents/), card carousels (/static/issue_tracker/),
 * media streams (/media/), images (/img/)
 * and plain web pages (/web/). Every answer is computed from the request and the content set in
 * stubs/host/content; the sign-in services only hand out a token for a made-up account with the "free" tier.
 *
 * With standin.keystore set (the build's surefire run sets it), it answers as well, on port 443 (standin.https.port),
 * the https hosts the code names literally (SAS, UIE, listen, ThePlatform, DocumentCloud, oEmbed), which the run's
 * jdk.net.hosts.file points at this machine's standin.address; its certificate is the one the run's trust store holds.
 *
 * Start alone: java -cp <test class path> standin.StandInServer [port] (default 8765).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    public static final int DEFAULT_PORT = 8765;
    private static final String HOST_TOKEN = "@server.host@";
    private static final String SET = "cbc-sports-apps";
    /** The pattern of the schedule's times, as the app's ScheduleModules reads them. */
    private static final DateTimeFormatter SCHEDULE_TIME =
        DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm zzz", Locale.CANADA);
    private static final ZoneId SCHEDULE_ZONE = ZoneId.of("America/Toronto");

    private final Path content;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<JsonObject> items = new ArrayList<>();
    private final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    /** What the app has posted to DAL publish, kept for the life of the server. */
    private final List<JsonElement> published = new CopyOnWriteArrayList<>();
    /** The subscriptions posted to the newsletter service, kept for the life of the server. */
    private final List<JsonElement> subscriptions = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private HttpsServer literalHosts;
    private long startedAt;
    /** Prints each request and its status (the stand-in started alone does; the tests don't). */
    private boolean log;

    public StandInServer() {
        this(Paths.get(System.getProperty("standin.content", "stubs/host/content")));
    }

    public StandInServer(Path content) {
        this.content = content;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StandInServer standIn = new StandInServer();
        standIn.log = true;
        standIn.start(port);
        System.out.println("Stand-in server on http://localhost:" + port + "/");
    }

    public synchronized StandInServer start(int port) throws IOException {
        for (JsonElement category : readJson("categories.json").getAsJsonArray()) {
            categories.put(category.getAsJsonObject().get("id").getAsInt(), category.getAsJsonObject());
        }
        List<String> itemFiles = new ArrayList<>(List.of("items.json"));   // then items-<part>.json, each a list
        try (var files = Files.list(content)) {
            files.map(f -> f.getFileName().toString()).filter(f -> f.matches("items-[\\w-]+\\.json")).sorted().forEach(itemFiles::add);
        }
        for (String file : itemFiles) {
            for (JsonElement item : readJson(file).getAsJsonArray()) {
                items.add(item.getAsJsonObject());
            }
        }
        startedAt = System.currentTimeMillis();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        String keyStore = System.getProperty("standin.keystore");
        if (keyStore != null) {
            try {
                literalHosts = HttpsServer.create(new InetSocketAddress(
                    InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1")),
                    Integer.getInteger("standin.https.port", 443)), 0);
            } catch (SocketException e) {   // port 443 taken by another run, or not open to this user
                System.out.println("Stand-in: the literal https hosts go unanswered here: " + e.getMessage());
                return this;
            }
            literalHosts.setHttpsConfigurator(new HttpsConfigurator(tls(Paths.get(keyStore))));
            literalHosts.createContext("/", this::handle);
            literalHosts.start();
        }
        return this;
    }

    private static SSLContext tls(Path keyStore) throws IOException {
        try (InputStream in = Files.newInputStream(keyStore)) {
            char[] password = System.getProperty("standin.keystore.password", "standin").toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keyManagers.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(keyManagers.getKeyManagers(), null, null);
            // JSSE builds its table of named groups once a JVM, with the first provider's EC parameters; under
            // Robolectric that is Conscrypt's, which refuses the binary curves: build it with Conscrypt set aside
            Provider[] providers = Security.getProviders();
            if (providers[0].getName().equals("Conscrypt")) {
                Security.removeProvider("Conscrypt");
                try {
                    context.createSSLEngine();
                } finally {
                    Security.insertProviderAt(providers[0], 1);
                }
            }
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (literalHosts != null) {
            literalHosts.stop(0);
            literalHosts = null;
        }
        items.clear();
        categories.clear();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The bodies posted to DAL publish so far. */
    public List<JsonElement> published() {
        return Collections.unmodifiableList(published);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null || exchange instanceof HttpsExchange) {   // links in answers go to the plain host
                host = "localhost:" + port();
            }
            Request request = new Request(exchange, path, host);
            route(request);
        } catch (NotFound e) {
            send(exchange, 404, "application/json", error(404, e.getMessage()));
        } catch (RuntimeException e) {
            send(exchange, 400, "application/json", error(400, String.valueOf(e.getMessage())));
        } finally {
            exchange.close();
        }
    }

    private void route(Request request) throws IOException {
        String path = request.path;
        if (path.startsWith("/config/")) {
            serveConfig(request, path.substring("/config/".length()));
        } else if (path.equals("/aggregate/items")) {
            request.json(itemsFor(request, request.query()));
        } else if (path.equals("/aggregate/categories")) {
            request.json(categoriesFor(request, request.query().get("set")));
        } else if (path.equals("/cbc/graphql")) {
            graphQl(request);
        } else if (path.startsWith("/cbc/") && path.endsWith("/broadcast_schedule.json")) {
            request.json(schedule(request));
        } else if (path.startsWith("/cbc/medianet/")) {
            request.json(mediaNet(request, lastSegment(path)));
        } else if (path.equals("/v1/publish")) {
            published.add(request.body());
            JsonObject answer = new JsonObject();
            answer.add("error", JsonNull.INSTANCE);
            request.json(answer);
        } else if (path.equals("/sas/sessions")) {
            request.json(sasSession(request.body()));
        } else if (path.startsWith("/subscription/")) {
            subscription(request, path.substring("/subscription/".length()));
        } else if (path.startsWith("/membership/") || path.startsWith("/loginradius/") || path.startsWith("/v0/")) {
            signIn(request, path);
        } else if (path.startsWith("/listen/api/v1/")) {
            listen(request, path.substring("/listen/api/v1/".length()));
        } else if (path.startsWith("/f/")) {
            request.json(tpFeed(request, request.query().get("byGuid")));
        } else if (path.startsWith("/json/cmlink/") || path.startsWith("/polopoly/")) {
            request.json(polopoly(lastSegment(path)));
        } else if (path.equals("/oembed")) {
            request.json(oembed(request.query()));
        } else if (path.startsWith("/api/documents/")) {
            request.json(document(request, lastSegment(path)));
        } else if (path.startsWith("/static/issue_tracker/")) {
            request.json(cardCarousel(lastSegment(path)));
        } else if (path.startsWith("/s/")) {
            request.send(200, "application/smil+xml", smil(request, path));
        } else if (path.startsWith("/media/") && path.endsWith(".ts")) {
            String[] segments = path.split("/");
            request.send(200, "video/mp2t", segment(segments[segments.length - 2], lastSegment(path).replaceFirst("\\.ts$", "")));
        } else if (path.startsWith("/media/")) {
            request.send(200, "application/vnd.apple.mpegurl", playlist(request, lastSegment(path)));
        } else if (path.startsWith("/img/")) {
            request.send(200, "image/png", image(path));
        } else if (path.startsWith("/web/story/")) {
            request.send(200, "text/html; charset=utf-8", storyPage(request, lastSegment(path)));
        } else if (path.equals("/web/") || path.equals("/web")) {
            request.send(200, "text/html; charset=utf-8", file(request, "web/index.html"));
        } else if (path.startsWith("/web/")) {
            request.send(200, "text/html; charset=utf-8", file(request, "web/" + lastSegment(path) + ".html"));
        } else {
            throw new NotFound("No service at " + path);
        }
    }

    // ---- remote config -----------------------------------------------------------------------------

    /** Flags a test serves over the content set's app config (that test's variant of it), by name. */
    public final Map<String, Object> appConfigFlags = Collections.synchronizedMap(new LinkedHashMap<>());

    private void serveConfig(Request request, String name) throws IOException {
        if (name.contains("..")) {
            throw new NotFound(name);
        }
        String config = file(request, "config/" + name);
        if (name.contains("app_config") && !appConfigFlags.isEmpty()) {
            JsonObject variant = JsonParser.parseString(config).getAsJsonObject();
            appConfigFlags.forEach((flag, value) -> variant.add(flag, gson.toJsonTree(value)));
            config = gson.toJson(variant);
        }
        request.send(200, "application/json", config);
    }

    // ---- aggregate API -----------------------------------------------------------------------------

    /** The items matching the aggregate query, in its sort (newest first unless it asks "updatedAt"), one page of them. */
    private JsonArray itemsFor(Request request, Map<String, String> query) throws IOException {
        List<JsonObject> matching = matching(query);
        int pageSize = intOr(query.get("pageSize"), 20);
        int page = intOr(query.get("page"), 1);
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < matching.size() && i < page * pageSize; i++) {
            result.add(aggregateItem(request, matching.get(i)));
        }
        return result;
    }

    private List<JsonObject> matching(Map<String, String> query) throws IOException {
        String search = query.get("q");
        JsonElement types = query.containsKey("typeSet")
            ? readJson("type-sets.json").getAsJsonObject().get(aggregateName(query.get("typeSet"))) : null;
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : items) {
            List<JsonObject> chain = categoryChain(item);
            JsonObject category = chain.get(chain.size() - 1);
            if (query.containsKey("lineupSlug")
                    && chain.stream().noneMatch(c -> c.get("lineup").getAsString().equals(query.get("lineupSlug")))) {
                continue;
            }
            if (query.containsKey("orderLineupId")
                    && chain.stream().noneMatch(c -> c.get("id").getAsString().equals(query.get("orderLineupId")))) {
                continue;
            }
            if (query.containsKey("categorySlug") && !query.containsKey("lineupSlug")
                    && chain.stream().noneMatch(c -> c.get("slug").getAsString().equals(query.get("categorySlug")))) {
                continue;
            }
            if (query.containsKey("categoryIds")
                    && !list(query.get("categoryIds")).contains(category.get("id").getAsString())) {
                continue;
            }
            if (query.containsKey("categorySet") && !aggregateName(query.get("categorySet"))
                    .equals(category.get("set").getAsString())) {
                continue;
            }
            if (query.containsKey("excludedCategorySet") && aggregateName(query.get("excludedCategorySet"))
                    .equals(category.get("set").getAsString())) {
                continue;
            }
            if (query.containsKey("typeSet") && (types == null || !types.getAsJsonArray().contains(item.get("type")))) {
                continue;
            }
            if (query.containsKey("source") && !query.get("source").equalsIgnoreCase(source(item))) {
                continue;
            }
            if (query.containsKey("sourceId") && !query.get("sourceId").equals(text(item, "sourceId"))) {
                continue;
            }
            if (search != null && !contains(text(item, "title"), search) && !contains(text(item, "description"), search)) {
                continue;
            }
            result.add(item);
        }
        Comparator<JsonObject> newest = Comparator.comparingLong(this::publishedAt).reversed();
        result.sort(query.getOrDefault("sort", "-updatedAt").startsWith("-") ? newest : newest.reversed());
        return result;
    }

    private JsonArray categoriesFor(Request request, String set) {
        JsonArray result = new JsonArray();
        for (JsonObject category : categories.values()) {
            if (set == null || aggregateName(set).equals(category.get("set").getAsString())) {
                result.add(aggregateCategory(request, category));
            }
        }
        return result;
    }

    private JsonObject aggregateItem(Request request, JsonObject item) {
        JsonObject result = new JsonObject();
        result.addProperty("id", text(item, "sourceId"));
        result.addProperty("type", text(item, "type"));
        result.addProperty("source", source(item));
        result.addProperty("sourceId", text(item, "sourceId"));
        result.addProperty("title", text(item, "title"));
        result.addProperty("description", text(item, "description"));
        result.addProperty("updatedAt", publishedAt(item));
        result.addProperty("publishedAt", publishedAt(item));
        result.add("embedTypes", item.get("embedTypes"));
        JsonObject attributes = new JsonObject();
        attributes.addProperty("url", webUrl(request, item));
        attributes.addProperty("flag", text(item, "flag"));
        attributes.addProperty("imageLarge", imageUrl(request, text(item, "image"), "16x9"));
        attributes.addProperty("imageSmall", imageUrl(request, text(item, "image"), "1x1"));
        attributes.add("mediaDuration", item.get("duration"));
        attributes.add("mediaStreamType", item.get("streamType"));
        attributes.add("components", components(request, item));
        JsonArray itemCategories = new JsonArray();
        for (JsonObject category : categoryChain(item)) {
            itemCategories.add(aggregateCategory(request, category));
        }
        attributes.add("categories", itemCategories);
        attributes.add("contextualHeadlines", new JsonArray());
        attributes.add("media", media(item));
        JsonObject aspects = new JsonObject();
        aspects.add("aspect-16x9", url(imageUrl(request, text(item, "image"), "16x9")));
        aspects.add("aspect-1x1", url(imageUrl(request, text(item, "image"), "1x1")));
        JsonObject image = new JsonObject();
        image.add("aspects", aspects);
        attributes.add("image", image);
        result.add("typeAttributes", attributes);
        return result;
    }

    /** A content package's parts ("package": main item id, related link ids, bullet texts); null for other items. */
    private JsonElement components(Request request, JsonObject item) {
        JsonObject parts = item.getAsJsonObject("package");
        if (parts == null) {
            return JsonNull.INSTANCE;
        }
        JsonArray primary = new JsonArray();
        for (JsonElement id : parts.getAsJsonArray("links")) {
            JsonObject linked = findItem(Map.of("sourceId", id.getAsString()));
            JsonObject embedded = aggregateItem(request, linked);
            embedded.addProperty("shareheadline", text(linked, "title"));
            JsonObject link = new JsonObject();
            link.addProperty("type", "relatedlink");
            link.addProperty("localheadline", text(linked, "title"));
            link.add("item", embedded);
            primary.add(link);
        }
        for (JsonElement text : parts.getAsJsonArray("bullets")) {
            JsonObject bullet = new JsonObject();
            bullet.addProperty("type", "bulletpoint");
            bullet.add("text", text);
            primary.add(bullet);
        }
        JsonObject components = new JsonObject();
        components.add("mainContent", aggregateItem(request, findItem(Map.of("sourceId", text(parts, "main")))));
        components.add("mainVisual", JsonNull.INSTANCE);
        components.add("primary", primary);
        components.add("secondary", new JsonArray());
        components.add("tertiary", new JsonArray());
        return components;
    }

    private JsonObject aggregateCategory(Request request, JsonObject category) {
        JsonObject result = new JsonObject();
        result.add("id", category.get("id"));
        result.add("set", category.get("set"));
        result.add("name", category.get("name"));
        result.add("slug", category.get("slug"));
        result.addProperty("image", imageUrl(request, category.get("slug").getAsString(), "1x1"));
        JsonObject metadata = new JsonObject();
        metadata.add("orderLineupId", JsonNull.INSTANCE);
        metadata.add("orderLineupSlug", category.get("lineup"));
        metadata.add("tracking", tracking(category));
        metadata.addProperty("adHierarchy", adHierarchy(category));
        result.add("metadata", metadata);
        return result;
    }

    // ---- GraphQL -----------------------------------------------------------------------------------

    private void graphQl(Request request) throws IOException {
        JsonObject body = request.body().getAsJsonObject();
        StandInGraphQl.Query query = StandInGraphQl.parse(body.get("query").getAsString());
        JsonObject data = new JsonObject();
        JsonArray errors = new JsonArray();
        int status = 200;
        for (StandInGraphQl.Field field : query.fields) {
            JsonElement value;
            if (field.name.equals("contentItem")) {
                JsonObject item = findItem(field.arguments);
                value = item == null ? JsonNull.INSTANCE : graphItem(request, item);
                if (item == null) {
                    errors.add(graphError("No content item for " + field.arguments, field.alias));
                    status = Math.max(status, 404);
                }
            } else if (field.name.equals("allContentItems")) {
                JsonArray nodes = new JsonArray();
                Map<String, String> arguments = new LinkedHashMap<>(field.arguments);
                List<JsonObject> matching = matching(arguments);
                int pageSize = intOr(arguments.get("pageSize"), 20);
                int page = intOr(arguments.get("page"), 1);
                for (int i = (page - 1) * pageSize; i >= 0 && i < matching.size() && i < page * pageSize; i++) {
                    nodes.add(graphItem(request, matching.get(i)));
                }
                JsonObject connection = new JsonObject();
                connection.add("nodes", nodes);
                value = connection;
            } else {
                value = JsonNull.INSTANCE;
                // An unknown root field still gets a null entry under data, where GraphQL leaves
                // data out of an answer whose query fails validation.
                errors.add(graphError("Cannot query field \"" + field.name + "\" on type \"Query\"", field.alias));
                status = 400;
            }
            data.add(field.alias, StandInGraphQl.shape(value, field.selections, query));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        if (errors.size() > 0) {
            answer.add("errors", errors);
        }
        // an id the content set lacks is answered as the service answers a missing item: 404
        request.send(status, "application/json", gson.toJson(answer));
    }

    private JsonObject findItem(Map<String, String> arguments) {
        for (JsonObject item : items) {
            if (arguments.containsKey("sourceId") && arguments.get("sourceId").equals(text(item, "sourceId"))
                    || arguments.containsKey("id") && arguments.get("id").equals(text(item, "sourceId"))
                    || arguments.containsKey("mediaId") && arguments.get("mediaId").equals(text(item, "mediaId"))) {
                return item;
            }
        }
        return null;
    }

    private JsonObject graphError(String message, String alias) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray path = new JsonArray();
        path.add(alias);
        error.add("path", path);
        return error;
    }

    /** One item with every field any of the app's queries selects; the query's selection set picks from it. */
    private JsonObject graphItem(Request request, JsonObject item) {
        JsonObject result = aggregateItem(request, item);
        JsonObject attributes = result.remove("typeAttributes").getAsJsonObject();
        for (String name : Arrays.asList("url", "flag", "imageLarge", "imageSmall", "mediaDuration",
                "mediaStreamType", "contextualHeadlines")) {
            result.add(name, attributes.get(name));
        }
        // a package's parts stay unexpanded here: the app's GraphQL query selects fewer of their fields than the
        // model it reads them into requires (the aggregate API's answer carries them whole)
        result.add("components", JsonNull.INSTANCE);
        JsonArray graphCategories = new JsonArray();
        for (JsonObject category : categoryChain(item)) {
            JsonObject graphCategory = new JsonObject();
            graphCategory.add("id", category.get("id"));
            graphCategory.add("name", category.get("name"));
            graphCategory.add("slug", category.get("slug"));
            graphCategory.addProperty("image", imageUrl(request, category.get("slug").getAsString(), "1x1"));
            graphCategory.add("lineupSlug", category.get("lineup"));
            graphCategory.addProperty("adHierarchy", adHierarchy(category));
            graphCategory.add("trackingMetadata", tracking(category));
            graphCategories.add(graphCategory);
        }
        result.add("categories", graphCategories);
        String imageName = text(item, "image");
        result.add("image", graphImage(request, imageName, text(item, "title"), text(item, "author")));
        result.add("mediaId", item.get("mediaId"));
        result.add("deck", item.get("description"));
        result.add("showName", item.has("mediaId") ? item.get("title") : JsonNull.INSTANCE);
        result.addProperty("editorialSource", "Stand-in Sports");
        result.addProperty("authorDisplay", text(item, "author"));
        result.addProperty("byline", text(item, "author").isEmpty() ? "" : "By " + text(item, "author"));
        JsonArray authors = new JsonArray();
        if (!text(item, "author").isEmpty()) {
            JsonObject author = new JsonObject();
            author.addProperty("name", text(item, "author"));
            author.addProperty("title", "Sports reporter");
            author.addProperty("biography", text(item, "author") + " covers sports for Stand-in Sports.");
            author.add("photoDerivatives", JsonNull.INSTANCE);
            author.add("links", new JsonArray());
            authors.add(author);
        }
        result.add("authors", authors);
        JsonObject category = categoryChain(item).get(categoryChain(item).size() - 1);
        JsonArray tags = new JsonArray();
        JsonObject tag = new JsonObject();
        tag.add("name", category.get("name"));
        tag.addProperty("type", "sport");
        tags.add(tag);
        result.add("tags", tags);
        JsonArray concepts = new JsonArray();
        JsonObject concept = new JsonObject();
        concept.addProperty("type", "sport");
        concept.addProperty("path", "Sports/" + category.get("name").getAsString());
        concepts.add(concept);
        result.add("concepts", concepts);
        JsonObject leadMedia = graphImage(request, imageName, text(item, "title"), text(item, "author"));
        leadMedia.addProperty("__typename", "Image");
        leadMedia.addProperty("url", imageUrl(request, imageName, "16x9"));
        leadMedia.addProperty("description", text(item, "title"));
        result.add("leadMedia", leadMedia);
        JsonArray parsed = new JsonArray();
        int words = 0;
        if (item.has("body")) {
            for (JsonElement paragraph : item.getAsJsonArray("body")) {
                // an object of the body is an embed, image or media node inside its paragraph
                JsonObject textNode = paragraph.isJsonObject() ? bodyNode(request, paragraph.getAsJsonObject()) : new JsonObject();
                if (!paragraph.isJsonObject()) {
                    textNode.addProperty("type", "text");
                    textNode.add("content", paragraph);
                    words += paragraph.getAsString().split("\\s+").length;
                }
                JsonArray nodes = new JsonArray();
                nodes.add(textNode);
                JsonObject p = new JsonObject();
                p.addProperty("type", "html");
                p.addProperty("tag", "p");
                p.add("attribs", new JsonObject());
                p.add("content", nodes);
                parsed.add(p);
            }
        }
        JsonObject body = new JsonObject();
        body.add("parsed", parsed);
        result.add("body", body);
        result.addProperty("wordCount", words);
        JsonArray related = new JsonArray();
        for (JsonElement id : item.has("related") ? item.getAsJsonArray("related") : new JsonArray()) {
            JsonObject linked = findItem(Map.of("sourceId", id.getAsString()));
            JsonObject link = new JsonObject();
            for (String name : Arrays.asList("title", "sourceId", "type", "flag")) {
                link.addProperty(name, text(linked, name));
            }
            link.addProperty("url", webUrl(request, linked));
            related.add(link);
        }
        result.add("relatedLinks", related);
        result.add("corrections", new JsonArray());
        result.add("clarifications", new JsonArray());
        result.add("sponsor", JsonNull.INSTANCE);
        JsonObject sectionTracking = new JsonObject();
        JsonObject categoryTracking = tracking(category);
        sectionTracking.add("contentArea", categoryTracking.get("contentarea"));
        for (int i = 1; i <= 4; i++) {
            sectionTracking.add("subSection" + i, categoryTracking.get("subsection" + i));
        }
        JsonObject sectionAdvertising = new JsonObject();
        sectionAdvertising.addProperty("site", "sports");
        sectionAdvertising.addProperty("zone", category.get("slug").getAsString());
        sectionAdvertising.add("contentCategory", category.get("slug"));
        sectionAdvertising.add("section", category.get("slug"));
        sectionAdvertising.add("category", category.get("name"));
        JsonObject section = new JsonObject();
        section.add("tracking", sectionTracking);
        section.add("advertising", sectionAdvertising);
        result.add("section", section);
        JsonObject advertising = new JsonObject();
        advertising.addProperty("exclusions", "");
        result.add("advertising", advertising);
        JsonArray galleryImages = new JsonArray();
        if (item.has("gallery")) {
            for (JsonElement entry : item.getAsJsonArray("gallery")) {
                JsonObject galleryImage = new JsonObject();
                galleryImage.add("localDescription", entry.getAsJsonObject().get("caption"));
                galleryImage.add("image", graphImage(request, text(entry.getAsJsonObject(), "image"),
                    text(entry.getAsJsonObject(), "caption"), text(item, "author")));
                galleryImages.add(galleryImage);
            }
        }
        JsonObject gallery = new JsonObject();
        gallery.add("images", galleryImages);
        result.add("photoGallery", item.has("gallery") ? gallery : JsonNull.INSTANCE);
        JsonObject media = media(item);
        if (media != null) {
            media.add("id", item.get("mediaId"));
            media.addProperty("contentArea", "sports");
            media.addProperty("clipType", text(item, "type").equals("audio") ? "podcast" : "highlights");
            JsonArray assets = new JsonArray();
            assets.add(asset("http://" + request.host + "/s/standin/" + text(item, "guid") + "/smil", "platform"));
            assets.add(asset("http://" + request.host + "/cbc/medianet/" + text(item, "mediaId"), "medianet"));
            media.add("assets", assets);
            media.addProperty("adOrder", "");
            media.addProperty("adCategoryExclusion", "");
            media.addProperty("brandedSponsorName", "");
            media.addProperty("hasDai", "false");
            media.addProperty("assetKey", text(item, "guid"));
            media.addProperty("genre", "sports");
            media.addProperty("region", "national");
            JsonObject sport = new JsonObject();
            sport.add("name", category.get("name"));
            media.add("sports", sport);
            media.add("textTracks", new JsonArray());
            result.add("media", media);
        }
        return result;
    }

    /** A node of a story body: an image names its picture ("image"), an embed's content passes as it is. */
    private JsonObject bodyNode(Request request, JsonObject entry) {
        JsonObject node = entry.deepCopy();
        if (entry.has("image")) {
            JsonObject content = new JsonObject();
            JsonObject aspects = new JsonObject();
            aspects.add("ratioCustom", url(imageUrl(request, text(entry, "image"), "16x9")));
            content.add("aspects", aspects);
            content.addProperty("url", imageUrl(request, text(entry, "image"), "16x9"));
            content.add("description", entry.get("caption"));
            content.add("altText", entry.get("caption"));
            content.addProperty("credit", "Stand-in Sports");
            JsonObject attribs = new JsonObject();
            attribs.add("localCaption", entry.get("caption"));
            attribs.addProperty("captionVisible", true);
            node = new JsonObject();
            node.add("type", entry.get("type"));
            node.add("content", content);
            node.add("attribs", attribs);
        }
        return node;
    }

    private JsonObject graphImage(Request request, String name, String title, String credit) {
        JsonObject aspects = new JsonObject();
        JsonObject wide = url(imageUrl(request, name, "16x9"));
        wide.addProperty("width", 1280);
        wide.addProperty("height", 720);
        aspects.add("ratio16x9", wide);
        aspects.add("ratio1x1", url(imageUrl(request, name, "1x1")));
        JsonObject derivative = new JsonObject();
        derivative.addProperty("w", 320);
        derivative.addProperty("h", 240);
        derivative.addProperty("fileurl", imageUrl(request, name, "4x3"));
        JsonObject image = new JsonObject();
        image.addProperty("sourceId", name);
        image.addProperty("title", title);
        image.addProperty("credit", credit.isEmpty() ? "Stand-in Sports" : credit);
        image.add("aspects", aspects);
        image.add("derivative", derivative);
        return image;
    }

    private JsonObject asset(String key, String type) {
        JsonObject asset = new JsonObject();
        asset.addProperty("key", key);
        asset.addProperty("type", type);
        return asset;
    }

    // ---- schedule, media, listen -------------------------------------------------------------------

    /** The events of the content set, timed from now, the earliest first. */
    private JsonObject schedule(Request request) throws IOException {
        long now = System.currentTimeMillis();
        JsonArray events = new JsonArray();
        List<JsonElement> entries = readJson("schedule.json").getAsJsonArray().asList();
        entries.sort(Comparator.comparingLong(e -> e.getAsJsonObject().get("startsInMinutes").getAsLong()));
        for (JsonElement element : entries) {
            JsonObject event = element.getAsJsonObject();
            long start = now + event.get("startsInMinutes").getAsLong() * 60_000L;
            long end = start + event.get("minutes").getAsLong() * 60_000L;
            JsonObject category = categories.get(event.get("category").getAsInt());
            JsonObject result = new JsonObject();
            result.add("id", event.get("id"));
            result.addProperty("stt", SCHEDULE_TIME.format(ZonedDateTime.ofInstant(Instant.ofEpochMilli(start), SCHEDULE_ZONE)));
            result.addProperty("end", SCHEDULE_TIME.format(ZonedDateTime.ofInstant(Instant.ofEpochMilli(end), SCHEDULE_ZONE)));
            result.add("ti", event.get("title"));
            result.addProperty("url", "/" + event.get("story").getAsString());
            result.add("on", event.get("on"));
            result.add("typ", event.get("type"));
            result.add("oly", event.get("oly"));
            result.add("nb", category.get("name"));
            result.addProperty("thumb", imageUrl(request, category.get("slug").getAsString(), "16x9"));
            events.add(result);
        }
        JsonObject answer = new JsonObject();
        answer.add("schedule", events);
        return answer;
    }

    private JsonObject mediaNet(Request request, String mediaId) {
        JsonObject item = findItem(Collections.singletonMap("mediaId", mediaId));
        if (item == null) {
            throw new NotFound("No media " + mediaId);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("url", "http://" + request.host + "/media/" + text(item, "guid") + ".m3u8");
        answer.add("message", JsonNull.INSTANCE);
        answer.add("errorCode", JsonNull.INSTANCE);
        answer.add("params", new JsonArray());
        answer.add("bitrates", new JsonArray());
        return answer;
    }

    /** ThePlatform SMIL for the media item whose guid is a segment of the path. */
    private String smil(Request request, String path) {
        JsonObject item = null;
        for (String segment : path.split("/")) {
            for (JsonObject candidate : items) {
                if (segment.equals(text(candidate, "guid"))) {
                    item = candidate;
                }
            }
        }
        if (item == null) {
            throw new NotFound("No media for " + path);
        }
        if (item.has("geoBlocked") && item.get("geoBlocked").getAsBoolean()) {
            // outside the item's region (the requester always is), ThePlatform answers with a restriction ref, no stream
            return "<smil xmlns=\"http://www.w3.org/2005/SMIL21/Language\">\n"
                + " <head><meta name=\"title\" content=\"Geographic Restriction\"/></head>\n"
                + " <body><seq>\n"
                + "  <ref title=\"Geographic Restriction\" abstract=\"This content is not available in your location.\""
                + " guid=\"" + text(item, "guid") + "\" provider=\"Stand-in Sports\">\n"
                + "   <param name=\"exception\" value=\"GeoLocationBlocked\"/>\n"
                + "   <param name=\"responseCode\" value=\"403\"/>\n"
                + "  </ref>\n"
                + " </seq></body>\n"
                + "</smil>\n";
        }
        String tag = text(item, "type").equals("audio") ? "audio" : "video";
        return "<smil xmlns=\"http://www.w3.org/2005/SMIL21/Language\">\n"
            + " <head><meta name=\"title\" content=\"" + xml(text(item, "title")) + "\"/></head>\n"
            + " <body><seq><switch>\n"
            + "  <" + tag + " src=\"http://" + request.host + "/media/" + text(item, "guid") + ".m3u8\""
            + " title=\"" + xml(text(item, "title")) + "\" abstract=\"" + xml(text(item, "description")) + "\""
            + " dur=\"" + item.get("duration").getAsLong() * 1000 + "ms\" guid=\"" + text(item, "guid") + "\""
            + " type=\"application/x-mpegURL\" provider=\"Stand-in Sports\">\n"
            + "   <param name=\"streamType\" value=\"" + xml(text(item, "streamType")) + "\"/>\n"
            + "  </" + tag + ">\n"
            + " </switch></seq></body>\n"
            + "</smil>\n";
    }

    /** An HLS playlist for a media item or a live stream of the content set. */
    private String playlist(Request request, String file) throws IOException {
        String guid = file.replaceFirst("\\.m3u8$", "");
        JsonObject item = itemByGuid(guid);
        if (item != null) {
            long duration = item.get("duration").getAsLong();
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
            for (long second = 0; second < duration; second += 10) {
                playlist.append("#EXTINF:").append(Math.min(10, duration - second)).append(".0,\n")
                    .append("http://").append(request.host).append("/media/").append(guid)
                    .append('/').append(second / 10).append(".ts\n");
            }
            return playlist.append("#EXT-X-ENDLIST\n").toString();
        }
        if (isLiveStream(guid)) {
            long sequence = (System.currentTimeMillis() - startedAt) / 10_000L;
            // The live playlist names only the current 10-second segment, fewer than the three
            // target durations an HLS server keeps in a live playlist. The sequence number
            // advances every 10 seconds from start(): for example, 35 seconds after start the
            // playlist holds sequence 3 with segment 3.ts.
            return "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:" + sequence + "\n"
                + "#EXTINF:10.0,\nhttp://" + request.host + "/media/" + guid + "/" + sequence + ".ts\n";
        }
        throw new NotFound("No stream " + file);
    }

    /** The media item of the content set whose stream the guid names, or null. */
    private JsonObject itemByGuid(String guid) {
        for (JsonObject item : items) {
            if (guid.equals(text(item, "guid"))) {
                return item;
            }
        }
        return null;
    }

    /** Whether the guid names one of the listen API's live streams. */
    private boolean isLiveStream(String guid) throws IOException {
        for (JsonElement stream : readJson("live-radio.json").getAsJsonArray()) {
            if (guid.equals(text(stream.getAsJsonObject(), "mpxGuid"))) {
                return true;
            }
        }
        return false;
    }

    /** H.264 (baseline, 16x16, 4:2:0): an access unit delimiter, the SPS, the PPS, and an IDR picture of one I_PCM
     *  macroblock whose samples (appended by segment()) are all mid-gray. */
    private static final byte[] H264_AUD_SPS_PPS = {0, 0, 0, 1, 0x09, (byte) 0xF0,
        0, 0, 0, 1, 0x67, 0x42, 0x00, 0x0A, (byte) 0xDA, 0x79, 0, 0, 0, 1, 0x68, (byte) 0xCE, 0x38, (byte) 0x80};
    private static final byte[] H264_IDR_SLICE_HEADER = {0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84, (byte) 0x86, (byte) 0x80};
    /** ADTS (AAC LC, 44.1 kHz, mono, 11 bytes) around one silent raw data block: a single channel element with no
     *  scale factor bands, then the end element. */
    private static final byte[] ADTS_SILENT_FRAME = {(byte) 0xFF, (byte) 0xF1, 0x50, 0x40, 0x01, 0x7F, (byte) 0xFC, 0, 0, 0, 0x07};

    /** Segment N of a stream's playlist as MPEG-TS: for a video item a gray picture a second, for an audio item or
     *  a live stream silent AAC, timed from the segment's start. */
    private byte[] segment(String guid, String index) throws IOException {
        long seconds = 0;
        boolean video = false;
        long number = Long.parseLong(index);
        JsonObject item = itemByGuid(guid);
        if (item != null) {
            seconds = Math.min(10, item.get("duration").getAsLong() - number * 10);
            video = !text(item, "type").equals("audio");
        }
        if (isLiveStream(guid)) {
            seconds = 10;
        }
        if (seconds <= 0) {
            throw new NotFound("No segment " + index + " of " + guid);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] counters = new int[3];
        tsPackets(out, 0x0000, counters, 0, section(0x00, new byte[] {0x00, 0x01, (byte) 0xF0, 0x00}), false);
        tsPackets(out, 0x1000, counters, 1, section(0x02, new byte[] {(byte) 0xE1, 0x00, (byte) 0xF0, 0x00,
            (byte) (video ? 0x1B : 0x0F), (byte) 0xE1, 0x00, (byte) 0xF0, 0x00}), false);
        long start = (1 + number * 10) * 90_000L;
        if (video) {
            ByteArrayOutputStream picture = new ByteArrayOutputStream();
            picture.write(H264_AUD_SPS_PPS);
            picture.write(H264_IDR_SLICE_HEADER);
            for (int i = 0; i < 16 * 16 * 3 / 2 + 1; i++) {   // the samples, then the RBSP stop bit
                picture.write(0x80);
            }
            for (long second = 0; second < seconds; second++) {
                tsPackets(out, 0x100, counters, 2, pes(0xE0, start + second * 90_000L, picture.toByteArray()), true);
            }
        } else {
            ByteArrayOutputStream frames = new ByteArrayOutputStream();
            for (long sample = 0; sample < seconds * 44_100; sample += 1024) {
                frames.write(ADTS_SILENT_FRAME);
            }
            tsPackets(out, 0x100, counters, 2, pes(0xC0, start, frames.toByteArray()), true);
        }
        return out.toByteArray();
    }

    /** A PSI section (program 1, version 0) behind its pointer field, with its CRC-32/MPEG-2. */
    private static byte[] section(int tableId, byte[] body) {
        int length = 5 + body.length + 4;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.write(tableId);
        out.write(0xB0 | length >> 8);
        out.write(length & 0xFF);
        out.writeBytes(new byte[] {0x00, 0x01, (byte) 0xC1, 0x00, 0x00});
        out.writeBytes(body);
        int crc = 0xFFFFFFFF;
        byte[] data = out.toByteArray();
        for (int i = 1; i < data.length; i++) {
            crc ^= (data[i] & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
            }
        }
        out.writeBytes(new byte[] {(byte) (crc >>> 24), (byte) (crc >>> 16), (byte) (crc >>> 8), (byte) crc});
        return out.toByteArray();
    }

    /** A PES packet with a presentation time (90 kHz). */
    private static byte[] pes(int streamId, long pts, byte[] data) {
        int length = 8 + data.length > 0xFFFF ? 0 : 8 + data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {0, 0, 1, (byte) streamId, (byte) (length >> 8), (byte) length, (byte) 0x80, (byte) 0x80, 5,
            (byte) (0x21 | pts >> 29 & 0x0E), (byte) (pts >> 22), (byte) (pts >> 14 | 1), (byte) (pts >> 7), (byte) (pts << 1 | 1)});
        out.writeBytes(data);
        return out.toByteArray();
    }

    /** A payload cut into 188-byte transport packets; a PES's last packet is filled by adaptation field stuffing, a
     *  section's by 0xFF after it. */
    private static void tsPackets(ByteArrayOutputStream out, int pid, int[] counters, int counter, byte[] payload, boolean pes) {
        int offset = 0;
        do {
            int size = Math.min(184, payload.length - offset);
            int stuffing = pes ? 184 - size : 0;
            out.write(0x47);
            out.write((offset == 0 ? 0x40 : 0) | pid >> 8);
            out.write(pid & 0xFF);
            out.write((stuffing > 0 ? 0x30 : 0x10) | (counters[counter]++ & 0x0F));
            if (stuffing > 0) {
                out.write(stuffing - 1);
                if (stuffing > 1) {
                    out.write(0x00);
                }
                for (int i = 2; i < stuffing; i++) {
                    out.write(0xFF);
                }
            }
            out.write(payload, offset, size);
            for (int i = size + stuffing; i < 184; i++) {
                out.write(0xFF);
            }
            offset += size;
        } while (offset < payload.length);
    }

    /** ThePlatform's feed entry for a media item, by its guid. */
    private JsonObject tpFeed(Request request, String guid) {
        JsonArray entries = new JsonArray();
        for (JsonObject item : items) {
            if (guid != null && guid.equals(text(item, "guid"))) {
                JsonObject file = new JsonObject();
                file.addProperty("plfile$url", "http://" + request.host + "/s/standin/" + guid + "/smil");
                file.add("plfile$duration", item.get("duration"));
                JsonArray files = new JsonArray();
                files.add(file);
                JsonObject entry = new JsonObject();
                entry.addProperty("guid", guid);
                entry.add("title", item.get("title"));
                entry.add("description", item.get("description"));
                entry.addProperty("pubDate", publishedAt(item));
                entry.add("media$content", files);
                entry.addProperty("plmedia$defaultThumbnailUrl", imageUrl(request, text(item, "image"), "16x9"));
                entry.addProperty("media$keywords", categoryChain(item).get(categoryChain(item).size() - 1).get("name").getAsString());
                entry.addProperty("pl1$audioVideo", text(item, "type").equals("audio") ? "Audio" : "Video");
                entry.add("pl1$liveOnDemand", item.get("streamType"));
                entry.addProperty("pl1$clipType", text(item, "type").equals("audio") ? "podcast" : "highlights");
                entry.addProperty("pl1$isDai", false);
                entry.addProperty("pl1$contentArea", "sports");
                entry.addProperty("pl1$sport", categoryChain(item).get(categoryChain(item).size() - 1).get("name").getAsString());
                entries.add(entry);
            }
        }
        JsonObject feed = new JsonObject();
        feed.addProperty("entryCount", entries.size());
        feed.add("entries", entries);
        return feed;
    }

    /** The media id behind a media item's source id, as the content service's JSON link gives it. */
    private JsonObject polopoly(String sourceId) {
        JsonObject item = findItem(Collections.singletonMap("sourceId", sourceId));
        if (item == null || !item.has("mediaId")) {
            throw new NotFound("No media item " + sourceId);
        }
        JsonObject entry = new JsonObject();
        entry.add("title", item.get("title"));
        entry.add("guid", item.get("guid"));
        JsonArray entries = new JsonArray();
        entries.add(entry);
        JsonObject answer = new JsonObject();
        answer.add("mediaId", item.get("mediaId"));
        answer.add("entries", entries);
        return answer;
    }

    /** An oEmbed answer for a post URL: a quote of the link, as the embed service renders one. */
    private JsonObject oembed(Map<String, String> query) {
        String url = query.get("url");
        if (url == null || !url.matches("https?://[^/]+/[^/]+/status/\\d+.*")) {
            throw new NotFound("No post at " + url);
        }
        String author = URI.create(url).getPath().split("/")[1];
        // The answer has no type field, which oEmbed requires in every response, and its html is a
        // bare blockquote with no script.
        JsonObject answer = new JsonObject();
        answer.addProperty("url", url);
        answer.addProperty("author_name", author);
        answer.addProperty("author_url", url.substring(0, url.indexOf("/status/")));
        answer.addProperty("html", "<blockquote class=\"twitter-tweet\"" + ("dark".equals(query.get("theme")) ? " data-theme=\"dark\"" : "")
            + "><p>A post by @" + xml(author) + "</p>&mdash; " + xml(author) + " <a href=\"" + xml(url) + "\">" + xml(url) + "</a></blockquote>");
        answer.addProperty("width", intOr(query.get("maxwidth"), 550));
        answer.add("height", JsonNull.INSTANCE);
        answer.addProperty("cache_age", 3153600000L);
        answer.addProperty("provider_name", "Twitter");
        answer.addProperty("provider_url", "https://twitter.com");
        answer.addProperty("version", "1.0");
        return answer;
    }

    private JsonObject document(Request request, String id) throws IOException {
        for (JsonElement element : readJson("documents.json").getAsJsonArray()) {
            JsonObject document = element.getAsJsonObject();
            if (id.equals(text(document, "id"))) {
                JsonObject answer = document.deepCopy();
                answer.addProperty("asset_url", "http://" + request.host + "/img/");
                return answer;
            }
        }
        throw new NotFound("No document " + id);
    }

    /** A card carousel of a story (the carousel service's file by its name), from carousels.json. */
    private JsonObject cardCarousel(String id) throws IOException {
        for (JsonElement element : readJson("carousels.json").getAsJsonArray()) {
            JsonObject carousel = element.getAsJsonObject().deepCopy();
            if (id.equals(text(carousel, "id"))) {
                carousel.remove("id");
                JsonObject answer = new JsonObject();
                answer.add("data", carousel);
                return answer;
            }
        }
        throw new NotFound("No card carousel " + id);
    }

    private void listen(Request request, String path) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        if (path.equals("live-radio/live-streams")) {
            JsonArray streams = new JsonArray();
            for (JsonElement element : readJson("live-radio.json").getAsJsonArray()) {
                JsonObject stream = element.getAsJsonObject().deepCopy();
                stream.addProperty("streamUrl", "http://" + request.host + "/media/" + text(stream, "mpxGuid") + ".m3u8");
                stream.addProperty("adUrl", "");
                stream.addProperty("adOrder", "");
                streams.add(stream);
            }
            answer.add("data", streams);
        } else if (path.startsWith("clips/")) {
            String clipId = lastSegment(path);
            JsonObject item = null;
            for (JsonObject candidate : items) {
                if (candidate.has("clipId") && candidate.get("clipId").getAsString().equals(clipId)) {
                    item = candidate;
                }
            }
            if (item == null) {
                throw new NotFound("No clip " + clipId);
            }
            JsonObject clip = new JsonObject();
            clip.add("clipID", item.get("clipId"));
            clip.add("title", item.get("title"));
            clip.add("description", item.get("description"));
            clip.addProperty("src", "http://" + request.host + "/media/" + text(item, "guid") + ".m3u8");
            clip.addProperty("clipType", "podcast");
            clip.addProperty("duration", item.get("duration").getAsString());
            clip.addProperty("releasedAt", publishedAt(item));
            clip.addProperty("airdate", publishedAt(item));
            clip.add("showName", item.get("title"));
            clip.addProperty("sharingImageUrl", imageUrl(request, text(item, "image"), "16x9"));
            JsonArray ids = new JsonArray();
            ids.add(text(item, "sourceId"));
            clip.add("polopolyIds", ids);
            answer.add("data", clip);
        } else {
            throw new NotFound("No listen service at " + path);
        }
        request.json(answer);
    }

    private JsonObject sasSession(JsonElement body) {
        JsonObject answer = new JsonObject();
        JsonArray session = new JsonArray();
        session.add(UUID.nameUUIDFromBytes(body.toString().getBytes(StandardCharsets.UTF_8)).toString());
        answer.add("session", session);
        answer.addProperty("ts", System.currentTimeMillis());
        answer.addProperty("id", UUID.randomUUID().toString());
        return answer;
    }

    // ---- newsletters and sign-in -------------------------------------------------------------------

    private void subscription(Request request, String path) {
        if (path.equals("api/subscription/subscribe")) {
            JsonObject posted = request.body().getAsJsonObject();
            subscriptions.add(posted);
            String now = Instant.now().toString();
            JsonObject subscriber = new JsonObject();
            subscriber.addProperty("source", "app");
            subscriber.addProperty("mobile_app", "ca.cyletra.android.sports");
            subscriber.addProperty("status", "active");
            subscriber.addProperty("segment", text(posted, "newsletter_id"));
            subscriber.addProperty("email", text(posted, "email"));
            subscriber.addProperty("city", "");
            subscriber.addProperty("confirmed", "false");
            subscriber.addProperty("province", "");
            subscriber.addProperty("id", subscriptions.size());
            subscriber.addProperty("free_trial", "false");
            subscriber.addProperty("birthday", "");
            subscriber.addProperty("interest", text(posted, "newsletter_id"));
            subscriber.addProperty("initial_signup", now);
            subscriber.addProperty("created", now);
            subscriber.addProperty("publication", text(posted, "newsletter_id"));
            subscriber.addProperty("multiple_sub_flag", "false");
            JsonObject result = new JsonObject();
            result.addProperty("message", "Subscribed");
            result.add("data", subscriber);
            result.addProperty("error", false);
            result.addProperty("confirmation", false);
            JsonObject message = new JsonObject();
            message.addProperty("subscribed", true);
            message.add("newsletter_id", posted.get("newsletter_id"));
            message.add("result", result);
            message.addProperty("success_message", "You are subscribed to " + text(posted, "newsletter_id") + ".");
            JsonObject answer = new JsonObject();
            answer.add("error", JsonNull.INSTANCE);
            answer.add("details", JsonNull.INSTANCE);
            answer.add("message", message);
            request.json(answer);
        } else if (path.startsWith("api/newsletter/")) {
            String id = lastSegment(path);
            JsonObject category = null;
            for (JsonObject candidate : categories.values()) {
                if (("sports-" + candidate.get("slug").getAsString()).equals(id) || candidate.get("id").getAsString().equals(id)) {
                    category = candidate;
                }
            }
            if (category == null) {
                throw new NotFound("No newsletter " + id);
            }
            String name = category.get("name").getAsString();
            JsonObject newsletter = new JsonObject();
            newsletter.add("id", category.get("id"));
            newsletter.addProperty("newsletter_id", id);
            newsletter.addProperty("name", name + " newsletter");
            newsletter.addProperty("slug", "sports-" + category.get("slug").getAsString());
            newsletter.addProperty("description_widget", "The week in " + name.toLowerCase(Locale.ROOT) + ", every Friday.");
            newsletter.addProperty("description_subscription_centre", "The week in " + name.toLowerCase(Locale.ROOT) + ".");
            newsletter.addProperty("description_subscription_page", "The week in " + name.toLowerCase(Locale.ROOT) + ".");
            newsletter.addProperty("button_text", "Subscribe");
            newsletter.addProperty("success_message", "Thanks! Look for it in your inbox on Friday.");
            newsletter.addProperty("active", true);
            newsletter.addProperty("public", true);
            newsletter.addProperty("show_sample", false);
            newsletter.add("list_order", category.get("id"));
            JsonObject answer = new JsonObject();
            answer.add("data", newsletter);
            request.json(answer);
        } else {
            throw new NotFound("No subscription service at " + path);
        }
    }

    /** A plain stand-in for sign-in: every token belongs to one made-up account with the free tier. */
    private void signIn(Request request, String path) {
        String account = "standin-reader";
        String token = UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString();
        JsonObject answer = new JsonObject();
        switch (path) {
            case "/membership/ott/profile":
                answer.addProperty("tier", "free");
                answer.add("claimsToken", JsonNull.INSTANCE);
                answer.add("paymentType", JsonNull.INSTANCE);
                answer.addProperty("subscriptionCancelled", false);
                break;
            case "/membership/refresh_token":
            case "/loginradius/access_token/validate":
                answer.addProperty("access_token", token);
                answer.addProperty("refresh_token", token);
                answer.addProperty("expires_in", Instant.now().plusSeconds(3600).toString());
                break;
            case "/loginradius/access_token/invalidate":
                answer.addProperty("IsPosted", true);
                break;
            case "/loginradius/account":
                answer.addProperty("FirstName", "Alex");
                answer.add("MiddleName", JsonNull.INSTANCE);
                answer.addProperty("LastName", "Reader");
                answer.addProperty("FullName", "Alex Reader");
                JsonArray emails = new JsonArray();
                JsonObject email = new JsonObject();
                email.addProperty("Type", "Primary");
                email.addProperty("Value", "alex.reader@example.com");
                emails.add(email);
                answer.add("Email", emails);
                answer.addProperty("Uid", account);
                break;
            case "/v0/login":
                answer.add("cbc:cbc_plus_id", single("plus-" + account));
                break;
            case "/v0/current_user":
                answer.add("cbc:cbc_visitor_id", single("visitor-" + account));
                break;
            default:
                throw new NotFound("No sign-in service at " + path);
        }
        request.json(answer);
    }

    // ---- images and pages --------------------------------------------------------------------------

    /** A placeholder PNG in the aspect the URL names (/img/<name>/<w>x<h>.png), tinted by the name. */
    private byte[] image(String path) throws IOException {
        String[] segments = path.split("/");
        String name = segments.length > 2 ? segments[2] : "image";
        int width = 160;
        int height = 90;
        String last = segments[segments.length - 1].replaceFirst("\\.\\w+$", "");
        if (last.matches("\\d+x\\d+")) {
            String[] ratio = last.split("x");
            height = Math.max(1, width * Integer.parseInt(ratio[1]) / Math.max(1, Integer.parseInt(ratio[0])));
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.75f);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, (x / 20 + y / 20) % 2 == 0 ? color.getRGB() : color.darker().getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private String storyPage(Request request, String sourceId) {
        JsonObject item = findItem(Collections.singletonMap("sourceId", sourceId));
        if (item == null) {
            throw new NotFound("No story " + sourceId);
        }
        StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html lang=\"en\"><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + xml(text(item, "title")) + "</title></head>\n<body>"
            + "<h1>" + xml(text(item, "title")) + "</h1><p><em>" + xml(text(item, "description")) + "</em></p>"
            + "<img alt=\"\" src=\"" + imageUrl(request, text(item, "image"), "16x9") + "\">\n");
        if (item.has("body")) {
            for (JsonElement paragraph : item.getAsJsonArray("body")) {
                page.append("<p>").append(xml(paragraph.getAsString())).append("</p>\n");
            }
        }
        return page.append("</body></html>\n").toString();
    }

    // ---- helpers -----------------------------------------------------------------------------------

    /** The item's category and its parents, the top one first (the app reads the last as the item's own). */
    private List<JsonObject> categoryChain(JsonObject item) {
        List<JsonObject> chain = new ArrayList<>();
        JsonObject category = categories.get(item.get("category").getAsInt());
        Set<Integer> seen = new HashSet<>();
        while (category != null && seen.add(category.get("id").getAsInt())) {
            chain.add(0, category);
            category = category.has("parent") ? categories.get(category.get("parent").getAsInt()) : null;
        }
        return chain;
    }

    private JsonObject tracking(JsonObject category) {
        JsonObject tracking = new JsonObject();
        tracking.addProperty("contentarea", "sports");
        tracking.addProperty("contenttype", "index");
        tracking.add("subsection1", category.get("slug"));
        tracking.addProperty("subsection2", "");
        tracking.addProperty("subsection3", "");
        tracking.addProperty("subsection4", "");
        return tracking;
    }

    private String adHierarchy(JsonObject category) {
        return category.get("lineup").getAsString().replace('-', '/');
    }

    private JsonObject media(JsonObject item) {
        if (!item.has("duration")) {
            return null;
        }
        JsonObject media = new JsonObject();
        media.add("duration", item.get("duration"));
        media.add("streamType", item.get("streamType"));
        media.add("onLiveTime", JsonNull.INSTANCE);
        return media;
    }

    private long publishedAt(JsonObject item) {
        return startedAt - item.get("ageMinutes").getAsLong() * 60_000L;
    }

    private String source(JsonObject item) {
        return item.has("source") ? text(item, "source") : "Polopoly";
    }

    private String webUrl(Request request, JsonObject item) {
        return "http://" + request.host + "/web/story/" + text(item, "sourceId");
    }

    private String imageUrl(Request request, String name, String aspect) {
        return "http://" + request.host + "/img/" + name + "/" + aspect + ".png";
    }

    private static JsonObject url(String url) {
        JsonObject object = new JsonObject();
        object.addProperty("url", url);
        return object;
    }

    private static JsonArray single(String value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }

    /** GraphQL's enum form of a set (CBC_SPORTS_APPS) in the aggregate API's form (cbc-sports-apps). */
    private static String aggregateName(String set) {
        return set.toLowerCase(Locale.ROOT).replace('_', '-');
    }

    private static List<String> list(String value) {
        return Arrays.asList(value.split("\\s*,\\s*"));
    }

    private static boolean contains(String text, String search) {
        return text.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT));
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int intOr(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String lastSegment(String path) {
        String[] segments = path.split("/");
        return segments.length == 0 ? "" : URLDecoder.decode(segments[segments.length - 1], StandardCharsets.UTF_8);
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private String error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("status", status);
        error.addProperty("error", message);
        return gson.toJson(error);
    }

    private JsonElement readJson(String name) throws IOException {
        return JsonParser.parseString(Files.readString(content.resolve(name), StandardCharsets.UTF_8));
    }

    /** A file of the content set, with the stand-in's own host written in for @server.host@. */
    private String file(Request request, String name) throws IOException {
        Path file = content.resolve(name).normalize();
        if (!file.startsWith(content.normalize()) || !Files.isRegularFile(file)) {
            throw new NotFound("No file " + name);
        }
        return Files.readString(file, StandardCharsets.UTF_8).replace(HOST_TOKEN, request.host);
    }

    private void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (log) {
            System.out.println(status + " " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** An id or path the content set doesn't have: answered 404, as the real services do. */
    private static final class NotFound extends RuntimeException {
        NotFound(String message) {
            super(message);
        }
    }

    private final class Request {
        final HttpExchange exchange;
        final String path;
        final String host;

        Request(HttpExchange exchange, String path, String host) {
            this.exchange = exchange;
            this.path = path;
            this.host = host;
        }

        Map<String, String> query() {
            Map<String, String> query = new LinkedHashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int equals = pair.indexOf('=');
                    String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
                    String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
                    query.put(name, value);
                }
            }
            return query;
        }

        JsonElement body() {
            try (InputStream in = exchange.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        void json(JsonElement answer) {
            send(200, "application/json", gson.toJson(answer));
        }

        void send(int status, String type, String body) {
            send(status, type, body.getBytes(StandardCharsets.UTF_8));
        }

        void send(int status, String type, byte[] body) {
            try {
                StandInServer.this.send(exchange, status, type, body);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
