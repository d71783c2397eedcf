// Stand-in for the app's backend server: serves the app's API from a JSON data file kept in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Backend {

    static final Gson GSON = new Gson();

    private final JsonObject mData;
    private final HttpServer mServer;
    private final List<Object[]> mRoutes = new ArrayList<>();
    private final SecureRandom mRandom = new SecureRandom();

    private Backend(int port, String json) throws IOException {
        mData = new JsonParser().parse(json).getAsJsonObject();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::serve);
        SecurityRoutes.register(this);
        CommerceRoutes.register(this);
        CustomerRoutes.register(this);
        OrderRoutes.register(this);
        PaymentRoutes.register(this);
        PointsRoutes.register(this);
        PromotionRoutes.register(this);
        QrRoutes.register(this);
        BookingRoutes.register(this);
        SurveyRoutes.register(this);
    }

    public static Backend start(int port, String json) throws IOException {
        Backend backend = new Backend(port, json);
        backend.mServer.start();
        return backend;
    }

    public void stop() {
        mServer.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
        Backend backend = start(args.length > 1 ? Integer.parseInt(args[1]) : 8089, json);
        System.out.println("Backend listening on " + backend.url());
    }

    public void route(String method, String pattern, Route route) {
        mRoutes.add(new Object[]{method, pattern.substring(1).split("/"), route});
    }

    public JsonArray list(String name) {
        if (!mData.has(name)) {
            mData.add(name, new JsonArray());
        }
        return mData.getAsJsonArray(name);
    }

    public JsonObject find(String name, String field, String value) {
        List<JsonObject> found = filter(name, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public List<JsonObject> filter(String name, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(name)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    public JsonObject insert(String name, JsonObject o) {
        if (str(o, "id") == null) {
            o.addProperty("id", hex(12));
        }
        list(name).add(o);
        return o;
    }

    public String newToken() {
        return hex(24);
    }

    /** The field as a string, or null when it is absent or null. */
    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        mRandom.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object result;
        try {
            result = dispatch(ex);
            if (result == null) {
                throw new HttpError(404, null);
            }
        } catch (HttpError e) {
            code = e.getCode();
            result = e.getBody() != null ? e.getBody() : new JsonObject();
        } catch (RuntimeException e) {
            code = 500;
            result = json("message", String.valueOf(e));
        }
        // A String result is a page; everything else is JSON.
        boolean page = result instanceof String;
        byte[] bytes = (page ? (String) result : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(HttpExchange ex) throws IOException, HttpError {
        String[] parts = ex.getRequestURI().getPath().substring(1).split("/");
        for (Object[] r : mRoutes) {
            Map<String, String> params = match((String[]) r[1], parts);
            if (r[0].equals(ex.getRequestMethod()) && params != null) {
                String body = read(ex.getRequestBody()).trim();
                String token = ex.getRequestHeaders().getFirst("Authorization");
                return ((Route) r[2]).handle(new Request(params, query(ex.getRequestURI().getRawQuery()),
                        body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject(),
                        token == null ? null : find("sessions", "token", token)));
            }
        }
        return null;
    }

    private static Map<String, String> match(String[] pattern, String[] parts) {
        if (pattern.length != parts.length) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < parts.length; i++) {
            if (pattern[i].startsWith("{")) {
                params.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
            } else if (!pattern[i].equals(parts[i])) {
                return null;
            }
        }
        return params;
    }

    private static Map<String, List<String>> query(String raw) throws IOException {
        Map<String, List<String>> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.computeIfAbsent(name, k -> new ArrayList<>())
                        .add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
