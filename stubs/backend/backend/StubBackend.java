// Stands in for the app's backend (not available here), and for the routing, geocoding, maps and
// payment SDK hosts: a plain HTTP server on 127.0.0.1 that keeps its state in memory (Store) and
// answers each endpoint of the app's Retrofit interfaces from the request and that state.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One server for every host the app calls. The backend answers at the root; the other hosts
 * answer under a prefix of the same server (see {@link #PREFIXES}). Start it with
 * {@code StubBackend.start()}, point the app at it with {@link #pointApp()}, stop it with
 * {@link #stop()}. Every request it got is kept in {@link #requests}.
 */
public final class StubBackend {

    /** Host settings of the app (class, static field) and the path each one is pointed at. */
    static final String[][] PREFIXES = {
            {"app.api.ApiClient", "defaultBaseUrl", ""},
            {"com.jalnoria.eber.SplashScreenActivity", "settingsUrl", ""},
            {"com.jalnoria.eber.refactor.data.di.RetrofitModule", "backendUrl", ""},
            {"com.jalnoria.eber.refactor.data.di.RetrofitModule", "osrmUrl", "osrm/route/v1/"},
            {"com.jalnoria.eber.refactor.data.di.RetrofitModule", "peliasUrl", "pelias/v1/"},
            {"com.jalnoria.eber.refactor.data.di.RetrofitModule", "googleMapsUrl", "maps/gmapsapi/maps/"},
            {"com.google.android.libraries.places.api.Places", "url", "places/"},
            {"app.map.camera.DirectionsDrawer", "osrmUrl", "osrm/route/v1/"},
            {"app.map.camera.DirectionsDrawer", "googleDirectionsUrl", "maps/gmapsapi/maps/"},
            {"app.util.AppConstants", "storageUrl", "storage/"},
            {"com.jalnoria.eber.refactor.modules.message_center.MessageCenterActivity", "webViewUrl", "webview/"},
            {"com.jalnoria.eber.refactor.modules.polls.presentation.PollViewModel", "webViewUrl", "webview/"},
            {"api.client.ApiFactory", "productionUrl", "pay/v1/"},
            {"api.client.ApiFactory", "sandboxUrl", "pay/v1/"},
            {"api.client.ApiFactory", "developUrl", "pay/v1/"},
            {"api.client.ApiFactory", "stagingUrl", "pay/v1/"},
            {"com.obtafen.lukasdk.Luka", "API_URL", "luka/api/v1/"},
            {"com.obtafen.lukasdk.Luka", "TEST_API_URL", "luka/api/v1/"},
            // the checkout SDK's notification web socket: the stand-in refuses the upgrade (404)
            {"network.websocket.WebSocketClient", "developUrl", "pay/ws"},
            {"network.websocket.WebSocketClient", "sandboxUrl", "pay/ws"},
            {"network.websocket.WebSocketClient", "stagingUrl", "pay/ws"},
            {"network.websocket.WebSocketClient", "productionUrl", "pay/ws"},
    };

    interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
        }
    }

    public final Store store = new Store();
    /** Every request received, oldest first. */
    public final List<Call> requests = new CopyOnWriteArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;

    private StubBackend() throws IOException {
        UserRoutes.register(this);
        TripRoutes.register(this);
        PayRoutes.register(this);
        MapRoutes.register(this);
        WebRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        }));
    }

    public static StubBackend start() {
        try {
            StubBackend backend = new StubBackend();
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend did not start", e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Sets each host setting of the app (the static fields of {@link #PREFIXES}) to this server.
     * Classes that are not in the build are skipped.
     */
    public void pointApp() {
        for (String[] p : PREFIXES) {
            try {
                Field f = Class.forName(p[0]).getField(p[1]);
                f.set(null, baseUrl() + p[2]);
            } catch (ReflectiveOperationException | LinkageError ignored) {
                // not in the build yet
            }
        }
    }

    /** The requests whose path (without the leading "/") is the given one. */
    public List<Call> requests(String path) {
        List<Call> out = new ArrayList<>();
        for (Call c : requests) {
            if (c.path.equalsIgnoreCase(path)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The last request to that path, or null. */
    public Call last(String path) {
        List<Call> list = requests(path);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** "POST path", "GET path", or "* path"; {name} in a path matches one segment. */
    void on(String methodAndPath, Handler handler) {
        String[] mp = methodAndPath.split(" ", 2);
        routes.add(new Route(mp[0], normalize(mp[1]), handler));
    }

    static String normalize(String path) {
        String p = path.trim().replaceAll("/{2,}", "/");
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.trim();
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Call call = new Call(exchange);
            requests.add(call);
            Object answer = null;
            boolean found = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(normalize(call.path));
                if (m.matches() && (r.method.equals("*") || r.method.equals(call.method))) {
                    for (int i = 0; i < r.names.size(); i++) {
                        call.pathParams.put(r.names.get(i), java.net.URLDecoder.decode(m.group(i + 1), "UTF-8"));
                    }
                    synchronized (store) {
                        try {
                            answer = r.handler.handle(call);
                        } finally {
                            call.answered = true;
                            store.notifyAll(); // a test waiting on the store for this answer (Call.answered)
                        }
                    }
                    found = true;
                    break;
                }
            }
            if (!found) {
                status = 404;
                answer = Json.obj("success", false, "error_code", 404, "message", "no such endpoint: " + call.path);
            } else if (answer instanceof Reply) {
                status = ((Reply) answer).status;
                ((Reply) answer).headers.forEach(exchange.getResponseHeaders()::set);
                answer = ((Reply) answer).body;
            }
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = "image/png";
            } else if (answer instanceof Page) {
                out = ((Page) answer).html.getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                out = (answer == null ? "" : Json.GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = Json.GSON.toJson(Json.obj("success", false, "error_code", 500, "message", String.valueOf(e)))
                    .getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** An answer with an HTTP status other than 200. */
    static final class Reply {
        final int status;
        final Object body;
        final java.util.Map<String, String> headers = new java.util.LinkedHashMap<>();

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** An HTML page (the web pages under webview/). */
    static final class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    /** Starts the stand-in alone and prints its address (Ctrl-C stops it). */
    public static void main(String[] args) throws InterruptedException {
        StubBackend backend = start();
        System.out.println("stand-in backend at " + backend.baseUrl());
        Thread.currentThread().join();
    }
}
