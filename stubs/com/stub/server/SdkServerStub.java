package com.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the SDK's server: answers each request on 127.0.0.1 with 200 and keeps its raw
 * query.
 */
public class SdkServerStub {
    public final BlockingQueue<String> queries = new LinkedBlockingQueue<>();
    private final HttpServer server;

    public SdkServerStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", (HttpExchange exchange) -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}
