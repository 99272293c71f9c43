package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the game servers the SDKs talk to (not the real servers): one small HTTP server on
 * 127.0.0.1 that keeps accounts, tokens, orders, balances and role reports in memory ({@link Store})
 * and computes every answer from the request. Each SDK's routes live in a class of their own and
 * register here. The port is the setting {@code standin.port} (default 18080), which the SDKs'
 * server-address settings point at.
 */
public final class GameServer {

    /** One route: computes the answer body from the request. */
    public interface Route {
        String answer(Request request) throws Exception;
    }

    public static final int DEFAULT_PORT = 18080;

    private static GameServer running;

    public final Store store = new Store();
    private final HttpServer http;

    private GameServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "standin-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(pool);
    }

    /** Starts the server once per process (later calls return the running one). */
    public static synchronized GameServer start() throws IOException {
        if (running == null) {
            GameServer server = new GameServer(Integer.getInteger("standin.port", DEFAULT_PORT));
            PoolRoutes.register(server);
            JqGameRoutes.register(server);
            HuoUnionRoutes.register(server);
            SimRoutes.register(server);
            server.http.start();
            running = server;
        }
        return running;
    }

    public static synchronized GameServer get() {
        return running;
    }

    /** Answers requests whose path starts with {@code path}; an exception answers 500 with its message. */
    public void route(String path, Route route) {
        http.createContext(path, exchange -> {
            int status = 200;
            String body;
            try {
                body = route.answer(new Request(exchange));
            } catch (Exception e) {
                status = 500;
                body = String.valueOf(e.getMessage());
            }
            send(exchange, status, body);
        });
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") || body.startsWith("[")
                ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A parsed request: path, headers and every parameter from the query, a form or a flat JSON body. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params;
        private final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            params = Params.parse(exchange.getRequestURI().getRawQuery(), body,
                    exchange.getRequestHeaders().getFirst("Content-Type"));
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String param(String name) {
            return params.getOrDefault(name, "");
        }
    }
}
