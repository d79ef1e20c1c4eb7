package com;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/** An HTTP server on 127.0.0.1, on a free port, answering every path with the same body. */
public final class LocalServer implements HttpHandler {
    private final byte[] body;

    private LocalServer(byte[] body) {
        this.body = body;
    }

    public static HttpServer start() throws IOException {
        // Port 0 lets the system choose a free port, read back later through getAddress. A backlog
        // of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        return server;
    }

    public static HttpServer serve(String body) throws IOException {
        HttpServer server = start();
        // The context is added after start, which HttpServer allows; a request arriving in between
        // gets a 404.
        server.createContext("/", new LocalServer(body.getBytes("UTF-8")));
        return server;
    }

    public static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        // A length of -1 tells HttpServer that no body follows, while 0 would select chunked
        // encoding, so an empty body must pass -1.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        reply(exchange, 200, body);
    }
}
