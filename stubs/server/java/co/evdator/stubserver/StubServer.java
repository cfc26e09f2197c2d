/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server (the JDK's HttpServer
 * and Gson) on this machine. It keeps what the app sends in memory, loads the content admins would
 * enter (specialities, questions, home-screen content ...) from a JSON file, and answers each
 * endpoint of ApiEndpointInterface that a part registers, computing from what it stores and what
 * the request sends. It grants no subscription by any path.
 *
 * Layout: one handler file per part (<Part>Handlers implements Handlers), registered in
 * registerAll() with one line each. A handler is bound to a path of ApiEndpointInterface, and
 * optionally to the value of the request's "action" field when several calls share one path.
 *
 * Run standalone: java co.evdator.stubserver.StubServer stubs/server/example-data.json [port]
 */
package co.evdator.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {

    /** A part's endpoints. */
    public interface Handlers {
        void register(StubServer server);
    }

    /** One endpoint: the object returned is sent as JSON (a String as it is). */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** An uploaded file of a multipart request. */
    public static class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** What a request sent: its query, form or multipart fields and files. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> fields = new LinkedHashMap<>();
        /** Uploaded files by part name; a second file under the same name is kept as name#2, and so on. */
        public final Map<String, Upload> files = new LinkedHashMap<>();
        public String body = "";

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** The field's value, "" when it wasn't sent. */
        public String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }

        public boolean has(String name) {
            return fields.containsKey(name);
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    /** The admin content, from the data file. */
    public final JsonObject data;
    /** Registered users by userid; the core handlers keep them, every part may read them. */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Uploaded files, served back at media/<name>. */
    public final Map<String, Upload> media = new ConcurrentHashMap<>();
    /** The parts whose records the home, the point box and the app-activation flags count. */
    public final SocialHandlers social = new SocialHandlers();
    public final CmeHandlers cme = new CmeHandlers();
    public final LiveHandlers live = new LiveHandlers();
    public final NewsHandlers news = new NewsHandlers();

    /** Named record lists every part may keep its records in ("posts", "cases" ...). */
    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> ids = new ConcurrentHashMap<>();
    private final List<String> log = new ArrayList<>();
    private HttpServer http;

    public StubServer(JsonObject data) {
        this.data = data == null ? new JsonObject() : data;
        registerAll();
    }

    private void registerAll() {
        register(new CoreHandlers());
        // one line per part: register(new <Part>Handlers());
        register(social);
        register(new ToolsHandlers());
        register(cme);
        CasesHandlers cases = new CasesHandlers();
        register(cases);
        register(news);
        live.setPastCaseSink(cases::addPastCase); // a live case that ends is listed with the past cases
        cases.setLiveCases(live::handle); // the learning-series search lists the live series
        register(live);
        register(new AccountHandlers());
        register(new TeleHandlers());
        register(new OldhomeHandlers());
    }

    public void register(Handlers handlers) {
        handlers.register(this);
    }

    /** Binds a route to a path of ApiEndpointInterface (as written there, without a leading slash). */
    public void on(String path, Route route) {
        routes.put(path, route);
    }

    /** Binds a route to a path and the value of its "action" field. */
    public void on(String path, String action, Route route) {
        routes.put(path + "#" + action, route);
    }

    public static StubServer start(int port, File dataFile) throws IOException {
        JsonObject data = dataFile == null ? new JsonObject()
                : JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        StubServer server = new StubServer(data);
        server.listen(port);
        return server;
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        log("listening on " + url());
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** The base URL to give ApiManager.setBaseUrl. */
    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    /** Next id of a kind of record: 1, 2, 3 ... */
    public String nextId(String kind) {
        return String.valueOf(ids.computeIfAbsent(kind, k -> new AtomicInteger()).incrementAndGet());
    }

    /** The records of a kind, created empty on first use. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    public JsonArray dataArray(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public JsonObject dataObject(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Stores an upload and gives the URL it is served at. */
    public String saveMedia(Upload upload) {
        String name = nextId("media") + "-" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        media.put(name, upload);
        return url() + "media/" + name;
    }

    public synchronized void log(String line) {
        log.add(line);
        System.out.println("[stub-server] " + line);
    }

    /** Every line logged so far (issued OTPs among them). */
    public synchronized List<String> logLines() {
        return new ArrayList<>(log);
    }

    /** A JSON answer {"success": 0, "message": ...}. */
    public static JsonObject failure(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", 0);
        o.addProperty("message", message);
        return o;
    }

    /** A user's picture as the backend answers it: its profile-images folder for a user without one (the app checks for it). */
    public String picture(JsonObject user) {
        JsonElement p = user.get("profileimage");
        return p == null || p.isJsonNull() || p.getAsString().isEmpty() ? url() + "register/profileimages/" : p.getAsString();
    }

    /** The profile answer: success, the top-level keys the app reads, and the user's record. */
    public JsonObject userAnswer(JsonObject user, String message) {
        JsonObject answer = success(message);
        for (String k : new String[]{"userid", "scratch_enabled", "my_reference_code",
                "articles_unlocked", "user_unique_id", "wallet_points", "subscription_valid_upto"}) {
            answer.add(k, user.get(k));
        }
        answer.addProperty("profileimage", picture(user));
        JsonObject data = user.deepCopy();
        data.addProperty("profileimage", picture(user));
        data.addProperty("registerstatus", 1);
        answer.add("userdata", data);
        return answer;
    }

    public static JsonObject success(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        o.addProperty("message", message);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        try {
            if (path.startsWith("media/")) {
                Upload u = media.get(path.substring(6));
                if (u == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, u.contentType, u.bytes);
                }
                return;
            }
            Request req = parse(ex, path);
            Route route = routes.get(path + "#" + req.get("action"));
            if (route == null) {
                route = routes.get(path);
            }
            if (route == null) {
                log("no handler: " + path + " " + req.fields.keySet());
                send(ex, 404, "application/json", gson.toJson(failure("no handler for " + path)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer = route.handle(req);
            String text = answer instanceof String ? (String) answer : gson.toJson(answer);
            send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log("error on " + path + ": " + e);
            send(ex, 500, "application/json", gson.toJson(failure(String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Request parse(HttpExchange ex, String path) throws IOException {
        Request req = new Request(ex.getRequestMethod(), path);
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), req.fields);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type, req);
        } else {
            req.body = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(req.body, req.fields);
            } else if (type.startsWith("application/json") && req.body.trim().startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(req.body).getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        req.fields.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        }
        return req;
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String type, Request req) {
        String boundary = null;
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the next boundary
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, contentEnd));
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            String partType = "application/octet-stream";
            for (String h : headers.split("\r\n")) {
                if (h.toLowerCase().startsWith("content-type:")) {
                    partType = h.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    String key = name; // several files under one part name: the 2nd is kept as name#2, ...
                    for (int i = 2; req.files.containsKey(key); i++) {
                        key = name + "#" + i;
                    }
                    req.files.put(key, new Upload(fileName, partType, content));
                } else {
                    req.fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        File dataFile = args.length > 0 ? new File(args[0]) : null;
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        StubServer server = start(port, dataFile);
        System.out.println("stub server at " + server.url() + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }
}
