package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's back end: the shop API host that ApiClient's Retrofit interfaces call
 * (base URL from the manifest meta-data com.jalrirex.API_BASE_URL or the system property
 * jalrirex.api.baseUrl). It listens on 127.0.0.1 only, answers the routes registered with
 * {@link #route}, keeps what is posted in a {@link DataStore} and serves the rest from the JSON
 * data file beside this class (stubs/server/data.json).
 *
 * Start: {@code java -cp ... server.StandInServer 8080 [data.json]}; from tests:
 * {@code StandInServer s = StandInServer.startDefault(0); ... s.stop();} (0 = a free port).
 */
public final class StandInServer {

    /** One endpoint: returns the answer, turned into JSON (a JsonElement is sent as it is). */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** One request as a route sees it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        /** JSON body, or the fields of a form body as a JSON object; JsonNull when empty */
        public final JsonElement body;
        public final String rawBody;
        /** the body's bytes as they came (a multipart body's files) */
        public byte[] rawBytes = new byte[0];
        public final DataStore store;
        /** status to answer with; routes may change it */
        public int status = 200;
        /** type of the answer; a route that answers a page (text/html) returns its text as a String, a file its bytes */
        public String contentType = "application/json; charset=utf-8";

        Call(String method, String path, Map<String, String> query, JsonElement body, String rawBody, DataStore store) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.rawBody = rawBody;
            this.store = store;
        }

        /** a parameter from the query or from a JSON/form body object */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (body != null && body.isJsonObject()) {
                JsonElement value = body.getAsJsonObject().get(name);
                if (value != null && !value.isJsonNull()) {
                    return value.isJsonPrimitive() ? value.getAsString() : value.toString();
                }
            }
            return null;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** "METHOD /path" (METHOD may be *) -> route */
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final DataStore store;
    private HttpServer server;
    private ExecutorService executor;

    public StandInServer(DataStore store) {
        this.store = store;
    }

    /** The stand-in with the default data file and every route of the back end registered. */
    public static StandInServer startDefault(int port) throws IOException {
        StandInServer server = new StandInServer(DataStore.load(DataStore.defaultFile()));
        Routes.registerAll(server);
        return server.start(port);
    }

    /** a path ending in "/*" answers every path under it one level down (the route reads the rest from call.path) */
    public StandInServer route(String method, String path, Route route) {
        routes.put(method.toUpperCase() + " " + normalize(path), route);
        return this;
    }

    /** the route registered for METHOD /path (null if none) */
    Route routeOf(String method, String path) {
        return routes.get(method.toUpperCase() + " " + normalize(path));
    }

    public DataStore store() {
        return store;
    }

    public synchronized StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String answer;
        byte[] file = null;
        int status;
        String contentType = "application/json; charset=utf-8";
        try {
            String method = exchange.getRequestMethod().toUpperCase();
            String path = normalize(exchange.getRequestURI().getPath());
            byte[] rawBytes = readAll(exchange.getRequestBody());
            String raw = new String(rawBytes, StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Call call = new Call(method, path, parseQuery(exchange.getRequestURI().getRawQuery()),
                    parseBody(raw, type), raw, store);
            call.rawBytes = rawBytes;
            Route route = routes.get(method + " " + path);
            if (route == null) route = routes.get("* " + path);
            if (route == null) route = routes.get(method + " " + path.substring(0, path.lastIndexOf('/') + 1) + "*");
            if (route == null) {
                status = 404;
                answer = error(404, "no route for " + method + " " + path);
            } else {
                Object result = route.handle(call);
                status = call.status;
                contentType = call.contentType;
                file = result instanceof byte[] ? (byte[]) result : null;
                answer = file != null ? "" : result instanceof JsonElement ? result.toString()
                        : result instanceof String && !contentType.startsWith("application/json") ? (String) result : GSON.toJson(result);
            }
        } catch (Exception e) {
            status = 500;
            answer = error(500, String.valueOf(e));
        }
        byte[] bytes = file != null ? file : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String error(int code, String msg) {
        JsonObject error = new JsonObject();
        error.addProperty("error", code);
        error.addProperty("msg", msg);
        return error.toString();
    }

    static String normalize(String path) {
        if (path == null || path.isEmpty()) return "/";
        String p = path.startsWith("/") ? path : "/" + path;
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    static JsonElement parseBody(String raw, String contentType) throws IOException {
        if (raw == null || raw.trim().isEmpty()) return JsonNull.INSTANCE;
        if (contentType != null && contentType.contains("x-www-form-urlencoded")) {
            return GSON.toJsonTree(parseQuery(raw));
        }
        try {
            return JsonParser.parseString(raw);
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    /** java server.StandInServer PORT [DATA_FILE] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = args.length > 1 ? new File(args[1]) : DataStore.defaultFile();
        StandInServer server = new StandInServer(DataStore.load(data));
        Routes.registerAll(server);
        server.start(port);
        System.out.println("stand-in back end on " + server.baseUrl() + " (data " + data + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
