/*
 * Serves HTTP on a loopback port for one test. Every request to any path is queued as its path
 * plus body, and answered with fixed text and the current `status`. `take` pulls queued requests
 * in arrival order, and `close` stops the server.
 */
package com.privino.gongchengzhan;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A server on 127.0.0.1 for one test: records each request as "path body" and answers with the set status.
 */
public class LoopbackServer implements AutoCloseable {
    /**
     * Filled on the server's handler thread and drained on the test thread, which is why the queue
     * is thread-safe.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private final HttpServer server;
    /**
     * Volatile, so a status the test changes is seen by the handler thread on the next request.
     */
    public volatile int status;

    public LoopbackServer(int status, final String answer) throws IOException {
        this.status = status;
        // Port 0 lets the system pick a free port; `url` reads it back. A backlog of 0 means the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Stored as path, a space, then the body: a POST to /pay with body a=1 becomes "/pay
            // a=1".
            requests.add(exchange.getRequestURI().getPath() + " " + body);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The length is known up front, so the response is sent with a fixed Content-Length.
            exchange.sendResponseHeaders(this.status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The next request that contains the text, waiting up to ten seconds for each. */
    public String take(String text) throws InterruptedException {
        String request;
        // Requests that lack the text are discarded for good. Null is returned once ten seconds
        // pass without any request arriving.
        do {
            request = requests.poll(10, TimeUnit.SECONDS);
        } while (request != null && !request.contains(text));
        return request;
    }

    @Override
    public void close() {
        // Stops at once, without waiting for exchanges in progress.
        server.stop(0);
    }
}
