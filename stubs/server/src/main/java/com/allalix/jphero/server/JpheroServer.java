/*
 * Stand-in for the app's HTTP API server and its object storage, which cannot be had: serves every
 * HttpUrl endpoint and the object PUT/GET (under /oss/) on the loopback interface, with all data
 * in memory.
 */
package com.allalix.jphero.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JpheroServer {
    private final Store store = new Store();
    private HttpServer server;
    private int port;

    /** Starts on 127.0.0.1:port (0 = any free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started on port " + this.port);
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "jphero-server");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.createContext("/", new ApiHandler(store));
        s.start();
        server = s;
        this.port = s.getAddress().getPort();
        return this.port;
    }

    /** e.g. http://localhost:8765; the object storage is at getBaseUrl() + "/oss". */
    public String getBaseUrl() {
        return "http://localhost:" + port;
    }

    /** The newest unexpired verification code sent to account (mobile or email), or null. */
    public String latestCode(String account) {
        return store.latestCode(account);
    }

    public Store getStore() {
        return store;
    }
}
