/*
 * Stand-in for the SDK's servers (check_package, login, order and statistics), not the maker's
 * servers: one small HTTP server on this machine's loopback. The code's URLs stay as they are;
 * useAsProxy sets the standard Java setting http.proxyHost/http.proxyPort to this server, so the
 * requests arrive with their full URL and are told apart by path. Each JSON body it accepts is
 * kept per path for whoever started it. Which pay mode check_package answers is its own setting.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkServer {
    public static final String CHECK_PACKAGE = "/api/csdk/check_package";
    public static final String LOGIN = "/api/csdk/login";
    public static final String ORDER = "/api/csdk/order";
    public static final String STAT_EVENT = "/api/stat/event";
    public static final String PAY_URL = "http://www.sdkhost.example/api/csdk/pay_page";
    public static final String PAY_WAYS = "alipay,wechat";

    private final HttpServer server;
    private final AtomicInteger orders = new AtomicInteger();
    private final Map<String, List<JSONObject>> received = new ConcurrentHashMap<>();
    private final int mode;

    /**
     * Starts on a free loopback port; check_package answers the given mode.
     */
    public SdkServer(int mode) throws IOException {
        this.mode = mode;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public void useAsProxy() {
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public List<JSONObject> received(String path) {
        List<JSONObject> bodies = received.get(path);
        return bodies == null ? new ArrayList<JSONObject>() : bodies;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        JSONObject answer;
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            if (CHECK_PACKAGE.equals(path)) {
                answer = checkPackage(request);
            } else if (LOGIN.equals(path)) {
                answer = login(request);
            } else if (ORDER.equals(path)) {
                answer = order(request);
            } else if (STAT_EVENT.equals(path)) {
                answer = new JSONObject().put("code", 0)
                        .put("message", "received " + request.getJSONArray("data").length() + " event(s)");
            } else {
                status = 404;
                answer = refusal(404, "no such path " + path);
            }
            if (status == 200) {
                received.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(request);
            }
        } catch (JSONException e) {
            status = 400;
            answer = refusal(400, "bad request: " + e.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JSONObject checkPackage(JSONObject request) throws JSONException {
        return new JSONObject()
                .put("mode", mode)
                .put("user_null", request.optString("login_account").isEmpty() ? 1 : 0)
                .put("pay_ways", PAY_WAYS)
                .put("pay_url", PAY_URL);
    }

    /**
     * The login account is the channel label and the channel user id; an empty user id or token is
     * refused.
     */
    private JSONObject login(JSONObject request) throws JSONException {
        String userId = request.optString("user_id");
        if (userId.isEmpty() || request.optString("token").isEmpty()) {
            return refusal(1, "user_id and token are required");
        }
        return new JSONObject().put("code", 0)
                .put("login_account", request.optString("channel_label") + "_" + userId);
    }

    /**
     * Each order gets its own id; a fee not above zero or an empty login account is refused.
     */
    private JSONObject order(JSONObject request) throws JSONException {
        if (request.getInt("total_fee") <= 0) {
            return refusal(2, "total_fee must be above 0");
        }
        if (request.optString("login_account").isEmpty()) {
            return refusal(3, "login_account is required");
        }
        return new JSONObject().put("code", 0)
                .put("order_id", "ord-" + request.optString("app_id") + "-" + orders.incrementAndGet());
    }

    private static JSONObject refusal(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            text.write(buffer, 0, n);
        }
        return text.toString("UTF-8");
    }
}
