/*
 * Stand-in for the SDK's own server (a game's server, not rebuilt here). JVM only: tests and the
 * example start it on the loopback address that the config's gateurl names.
 * POST /login turns the channel's user_id into the SDK's uid (one uid per appid and user_id) and
 * refuses an empty user_id. POST /order refuses a uid it never gave out, else answers a timestamp
 * and a sign: the MD5 of the order's fields, sorted by name, and the timestamp.
 */
package com.dralelin.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class SdkServer {
    private static HttpServer server;
    private static final Map<String, String> uids = new HashMap<>();

    public static synchronized void start(String gateUrl) throws IOException {
        if (server != null) {
            return;
        }
        URI uri = URI.create(gateUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/login", exchange -> answer(exchange, login(form(exchange))));
        server.createContext("/order", exchange -> answer(exchange, order(form(exchange))));
        server.start();
    }

    private static synchronized String login(Map<String, String> form) {
        String user = form.get("user_id");
        if (user == null || user.isEmpty()) {
            return "{\"code\":1,\"msg\":\"user_id is empty\"}";
        }
        String uid = uids.computeIfAbsent(form.get("appid") + "/" + user, key -> String.valueOf(100001 + uids.size()));
        return "{\"code\":0,\"uid\":\"" + uid + "\"}";
    }

    private static synchronized String order(Map<String, String> form) {
        if (!uids.containsValue(form.get("uid"))) {
            return "{\"code\":1,\"msg\":\"uid is not logged in\"}";
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            signed.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        signed.append("timestamp=").append(timestamp);
        return "{\"code\":0,\"timestamp\":\"" + timestamp + "\",\"sign\":\"" + md5(signed.toString()) + "\"}";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new TreeMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
