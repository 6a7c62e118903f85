// Stand-in for the app's server (the API behind MGSimpleHttp's base url): a small HTTP server on
// 127.0.0.1 with in-memory data (Store) and one routes file per area, answering in the app's
// JSON envelope.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * new StubServer(0).start() listens on a free port (or the one given); baseUrl() is what the app
 * is pointed at. Routes are "METHOD path" (path without the leading slash, e.g.
 * "renter-operation/home/startHomePage"); a route registered with any() answers every method.
 */
public class StubServer {
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Store store;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        store = new Store(baseUrl());
        get("img/", req -> Raw.png(req.path));
        for (RouteFile file : Routes.FILES) {
            file.register(this);
        }
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        if (store.imSocket != null) {
            try {
                store.imSocket.stop();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void get(String path, Route route) {
        routes.put("GET " + path, route);
    }

    public void post(String path, Route route) {
        routes.put("POST " + path, route);
    }

    public void any(String path, Route route) {
        routes.put("* " + path, route);
    }

    private Route find(String method, String path) {
        Route route = routes.get(method + " " + path);
        if (route == null) {
            route = routes.get("* " + path);
        }
        if (route == null && path.startsWith("img/")) {
            route = routes.get("GET img/");
        }
        return route;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Req req = Req.parse(exchange);
            Route route = find(req.method, req.path);
            if (route == null) {
                send(exchange, 404, "application/json", Envelope.fail("S404", "No such path: " + req.path));
                return;
            }
            Object result;
            try {
                synchronized (store) {
                    result = route.handle(req);
                }
            } catch (ApiError e) {
                send(exchange, 200, "application/json", Envelope.fail(e.code, e.getMessage()));
                return;
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                if (raw.location != null) {
                    exchange.getResponseHeaders().set("Location", raw.location);
                }
                send(exchange, raw.location != null ? 307 : 200, raw.contentType, raw.bytes);
            } else {
                send(exchange, 200, "application/json", Envelope.ok(result));
            }
        } catch (Exception e) {
            send(exchange, 500, "application/json", Envelope.fail("S500", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /**
     * Runs the server until the process ends: java stubserver.StubServer [port].
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = new StubServer(port).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("stubserver listening on " + server.baseUrl());
    }
}
