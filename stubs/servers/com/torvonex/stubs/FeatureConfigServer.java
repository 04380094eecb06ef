/*
 * Stand-in for the remote feature-config service (a small working replacement, not the original
 * service). Tests start it in-process (FeatureConfigServer.start(port, file)); alone it runs as
 * java stubs/servers/com/torvonex/stubs/FeatureConfigServer.java [--port 18765] --config FILE
 * It listens on 127.0.0.1 and answers ConfigManager.FetchConfigTask's GET of /zen_feature_config
 * (the app's setting, the string resource zen_feature_toggle_server, names this address; its port
 * is 18765) with the JSON document in FILE (a com.torvonex.bean.Configuration:
 * features.disabledCodecs, features.axishan {status, expiresIn}, tracking...), read anew on every
 * request so an edit of the file is served at once. The body is gzip-encoded when the request
 * accepts gzip. A FILE that is missing or holds no JSON object gives 503; other paths 404, other
 * methods 405. Prints "port <n>" once it listens and "GET <path>?<query>" for each answer.
 */

package com.torvonex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.GZIPOutputStream;

public class FeatureConfigServer {

    public static void main(String[] args) throws Exception {
        int port = 18765;
        Path config = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--config")) config = Paths.get(args[i + 1]);
        }
        if (config == null) {
            System.err.println("usage: FeatureConfigServer [--port N] --config FILE");
            System.exit(2);
        }
        start(port, config);
    }

    /** Listens on 127.0.0.1:port (0: a free port) and serves configFile; stop() it when done. */
    public static HttpServer start(int port, final Path configFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, configFile);
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("port " + server.getAddress().getPort());
        System.out.flush();
        return server;
    }

    static void handle(HttpExchange exchange, Path configFile) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.equals("/zen_feature_config")) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        if (!exchange.getRequestMethod().equals("GET")) {
            exchange.sendResponseHeaders(405, -1);
            return;
        }
        String json = Files.exists(configFile) ? new String(Files.readAllBytes(configFile), StandardCharsets.UTF_8).trim() : "";
        if (!json.startsWith("{") || !json.endsWith("}")) {
            exchange.sendResponseHeaders(503, -1);
            return;
        }
        System.out.println("GET " + path + "?" + exchange.getRequestURI().getRawQuery());
        System.out.flush();
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.toLowerCase().contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                gz.write(body);
            }
            body = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
