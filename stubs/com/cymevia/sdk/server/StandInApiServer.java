package com.cymevia.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the SDK's API server (an ad service, not rebuilt here): a small HTTP server on
 * 127.0.0.1, on a port the system picks. It answers APIManager's init request with app properties
 * (a debug flag and the style it was started with) when the publisher id and token match its own,
 * and with 403 otherwise.
 */
public class StandInApiServer {

    private final String publisherId;
    private final String token;
    private final String style;
    private final HttpServer server;

    public StandInApiServer(String publisherId, String token, String style) throws IOException {
        this.publisherId = publisherId;
        this.token = token;
        this.style = style;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(APIManager.INIT_SDK_PATH, this::handleInitSDK);
        server.start();
    }

    /** The base URL to store as the environment API URL. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handleInitSDK(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        boolean valid = publisherId.equals(query.get("publisher_id")) && token.equals(query.get("token"));
        byte[] body = valid
                ? ("{\"shouldEnableChromeDebug\":false,\"style\":" + JSONObject.quote(style) + "}").getBytes(StandardCharsets.UTF_8)
                : new byte[0];
        exchange.sendResponseHeaders(valid ? 200 : 403, valid ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
