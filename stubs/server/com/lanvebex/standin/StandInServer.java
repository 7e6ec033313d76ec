// Stand-in for the clinic's backend API server, which cannot be reached here. A small HTTP server
// (the JDK's built-in one) on 127.0.0.1 with in-memory state seeded from standin-seed.json; every
// answer is computed from that state and the request, in the shapes of apiservice/model. Tests and
// the start command (README.md) start it in-process and point the app at it through the app's own
// setting PREF_BASE_URL.
package com.lanvebex.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    /** One request as the handlers see it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final JsonObject body;
        public List<String> pathParams = new ArrayList<>();

        Request(String method, String path, Map<String, String> query, JsonObject body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        /** The payload the app wraps in {"results": {...}}. */
        public JsonObject results() {
            return body != null && body.has("results") && body.get("results").isJsonObject()
                    ? body.getAsJsonObject("results") : new JsonObject();
        }
    }

    /** An HTTP status and a JSON body, or a plain-text one (as a proxy in front of the API may answer). */
    public static class Response {
        public final int code;
        public final JsonElement body;
        public final String text;

        public Response(int code, JsonElement body) {
            this.code = code;
            this.body = body;
            this.text = null;
        }

        public Response(int code, String text) {
            this.code = code;
            this.body = null;
            this.text = text;
        }
    }

    public interface Handler {
        Response handle(Request request);
    }

    private static class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    /** The server's whole state, seeded from standin-seed.json. */
    public final JsonObject state;
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;

    private StandInServer(JsonObject seed) throws IOException {
        state = seed;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        StandInApi.register(this);
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1 with the seed state. */
    public static StandInServer start() {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin-seed.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new StandInServer(seed);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a route ahead of the others; {@code pathRegex} is matched against the path without the leading "/". */
    public void route(String method, String pathRegex, Handler handler) {
        routes.add(0, new Route(method, Pattern.compile(pathRegex), handler));
    }

    /** The handler that answers this method and path now (a part may hand some requests on to it), or null. */
    public Handler handlerFor(String method, String path) {
        for (Route route : routes) {
            if (route.method.equals(method) && route.path.matcher(path).matches()) return route.handler;
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = read(exchange);
            response = dispatch(request);
        } catch (RuntimeException e) {
            e.printStackTrace();
            response = StandInApi.error(500, String.valueOf(e.getMessage()));
        }
        byte[] bytes = (response.text != null ? response.text : response.body.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.text != null ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(response.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Response dispatch(Request request) {
        String path = request.path.replaceAll("^/+", "");
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(path);
            if (route.method.equals(request.method) && matcher.matches()) {
                for (int i = 1; i <= matcher.groupCount(); i++) {
                    request.pathParams.add(matcher.group(i));
                }
                synchronized (this) {
                    return route.handler.handle(request);
                }
            }
        }
        return StandInApi.error(404, "No such endpoint: " + request.method + " " + path);
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) > 0) buffer.write(chunk, 0, n);
        }
        String text = buffer.toString("UTF-8").trim();
        JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : null;
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), query, body);
        exchange.getRequestHeaders().forEach((name, values) -> request.headers.put(name.toLowerCase(), values.get(0)));
        return request;
    }
}
