package com.ly.server;

import com.ly.sdk.point.utils.PointAes;
import com.ly.sdk.point.utils.PointReq;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the LY server (outside code), on 127.0.0.1. /user/verify gives each account a
 * stable user ID and a fresh token (state 1), or the answer a test set for that account. The
 * point path decrypts each request with PointAes, keeps it for a caller to read, and answers
 * the encrypted {"code":200}.
 */
public class LYServer {
    public static final List<JSONObject> points = Collections.synchronizedList(new ArrayList<JSONObject>());
    private static final Map<String, Integer> userIds = new HashMap<>();
    private static final Map<String, JSONObject> answers = new HashMap<>();
    private static HttpServer server;

    public static synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/user/verify", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    reply(exchange, auth(readBody(exchange)).toString().getBytes("UTF-8"));
                } catch (JSONException e) {
                    exchange.sendResponseHeaders(500, -1);
                }
            }
        });
        server.createContext(PointReq.POINT_API, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    points.add(new JSONObject(new String(PointAes.Decrypt(readBody(exchange)), "UTF-8")));
                    reply(exchange, PointAes.Encrypt("{\"code\":200}".getBytes("UTF-8")));
                } catch (Exception e) {
                    exchange.sendResponseHeaders(400, -1);
                }
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The next logins of the account get this state with data as its text (23, 26 or any other
     * failure).
     */
    public static synchronized void setAnswer(String account, int state, String data) throws JSONException {
        answers.put(account, new JSONObject().put("state", state).put("data", data));
    }

    /**
     * The next logins of the account succeed with this anti-addiction type and text.
     */
    public static synchronized void setAntiAddict(String account, int type, String desc) throws JSONException {
        answers.put(account, new JSONObject().put("antiAddictType", type).put("antiAddictDesc", desc));
    }

    private static synchronized JSONObject auth(byte[] body) throws IOException, JSONException {
        String account = null;
        for (String pair : new String(body, "UTF-8").split("&")) {
            if (pair.startsWith("extension=")) {
                account = URLDecoder.decode(pair.substring("extension=".length()), "UTF-8");
            }
        }
        JSONObject answer = answers.get(account);
        if (answer != null && answer.has("state")) {
            return answer;
        }
        if (!userIds.containsKey(account)) {
            userIds.put(account, 10000 + userIds.size() + 1);
        }
        JSONObject data = new JSONObject();
        data.put("userID", userIds.get(account));
        data.put("sdkUserID", account);
        data.put("token", UUID.randomUUID().toString().replace("-", ""));
        data.put("antiAddictType", answer == null ? 0 : answer.getInt("antiAddictType"));
        data.put("antiAddictDesc", answer == null ? "" : answer.getString("antiAddictDesc"));
        return new JSONObject().put("state", 1).put("data", data);
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
