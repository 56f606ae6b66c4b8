// Stand-in for the Evlara ad server, which can't be had: serves the store lists stubs/evlara/<name>.json
// at /store/<name> (with {server} replaced by its own address) and the placeholder images under /img/, and
// records the tracking reports sent to /track. Loopback only, on a free port.
package com.evlara.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EvlaraAdServer {

    private final HttpServer server;
    private final File root;
    private final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    /** starts serving the files of stubs/evlara */
    public static EvlaraAdServer start() throws IOException {
        return new EvlaraAdServer(new File("stubs/evlara"));
    }

    public EvlaraAdServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/store/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath().substring(7) + ".json");
            byte[] body = file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    .replace("{server}", getAddress()).getBytes(StandardCharsets.UTF_8) : null;
            answer(exchange, body, "application/json");
        });
        server.createContext("/img/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath().substring(1));
            answer(exchange, file.isFile() ? Files.readAllBytes(file.toPath()) : null, "image/png");
        });
        server.createContext("/track", exchange -> {
            reports.add(exchange.getRequestURI().getQuery());
            answer(exchange, "{}".getBytes(StandardCharsets.UTF_8), "application/json");
        });
        server.start();
    }

    private static void answer(HttpExchange exchange, byte[] body, String type) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public String getAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** the query of each tracking report received so far */
    public List<String> getReports() {
        synchronized (reports) {
            return new ArrayList<String>(reports);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
