package com.selnelix.pdbusconverge;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import standin.StandInServer;

/**
 * A server in trouble on the stand-in's port: every request is answered 200 with one fixed body.
 * It is kept where the stand-in keeps itself, so StandInServer.stop() ends it and start() can follow.
 */
public final class BrokenServer {
    private BrokenServer() {
    }

    public static void answer(String body) throws IOException {
        StandInServer.stop();
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), StandInServer.PORT), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        System.getProperties().put(StandInServer.RUNNING, server);
    }
}
