/*
 * Stand-in: replacement for the outside hosts the code names (ad, offer-wall, campaign, survey and
 * tracker hosts). Tests and the start command point those names at this machine with
 * -Djdk.net.hosts.file=stubs/net/hosts and trust stubs/net/trust.jks; this one server then answers
 * for all of them, over TLS on 443 and plain HTTP on 80, and hands each request to the handler that a
 * replacement registered for its host and path.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ReplacementHosts {

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** One request as it reached the replacement. */
    public static final class Call {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;

        Call(String method, String host, String path, Map<String, String> query, Map<String, String> headers, String body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** Query and form fields together (a form body is read like a query). */
        public Map<String, String> fields() {
            Map<String, String> all = new LinkedHashMap<>(query);
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) all.putAll(parse(body));
            return all;
        }
    }

    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(String json) {
            return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply status(int status) {
            return new Reply(status, "text/plain", new byte[0]);
        }
    }

    private static final class Route {
        final String host;
        final String prefix;
        final Handler handler;

        Route(String host, String prefix, Handler handler) {
            this.host = host;
            this.prefix = prefix;
            this.handler = handler;
        }
    }

    private static ReplacementHosts instance;

    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final HttpsServer tls;
    private final HttpServer plain;

    private ReplacementHosts() throws Exception {
        tls = HttpsServer.create(new InetSocketAddress(443), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        tls.createContext("/", this::serve);
        tls.start();
        plain = HttpServer.create(new InetSocketAddress(80), 0);
        plain.createContext("/", this::serve);
        plain.start();
    }

    /** Starts the server once per process; later calls return it. */
    public static synchronized ReplacementHosts start() {
        if (instance == null) {
            try {
                instance = new ReplacementHosts();
            } catch (Exception e) {
                throw new IllegalStateException("replacement hosts could not start", e);
            }
        }
        return instance;
    }

    /** Requests to {@code host} whose path starts with {@code pathPrefix} go to {@code handler}; the last route set wins. */
    public ReplacementHosts route(String host, String pathPrefix, Handler handler) {
        routes.add(0, new Route(host, pathPrefix, handler));
        return this;
    }

    /** Drops every route and recorded call. */
    public void reset() {
        routes.clear();
        calls.clear();
    }

    /** The requests received so far, in order. */
    public List<Call> calls() {
        return Collections.unmodifiableList(new ArrayList<>(calls));
    }

    private void serve(HttpExchange exchange) {
        try (exchange) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) host = "";
            int colon = host.indexOf(':');
            if (colon >= 0) host = host.substring(0, colon);
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            Call call = new Call(exchange.getRequestMethod(), host, exchange.getRequestURI().getPath(),
                    parse(exchange.getRequestURI().getRawQuery()), headers, read(exchange.getRequestBody()));
            calls.add(call);
            Reply reply = Reply.status(404);
            for (Route route : routes) {
                if (route.host.equals(host) && call.path.startsWith(route.prefix)) {
                    reply = route.handler.handle(call);
                    break;
                }
            }
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (Exception e) {
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
                // the exchange is already answered
            }
        }
    }

    static Map<String, String> parse(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore store = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(new File(System.getProperty("replacement.keystore", "stubs/net/hosts.jks")))) {
            store.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }
}
