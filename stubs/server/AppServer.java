package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server on this machine's
 * loopback that answers the forms HttpUtils posts (update, news, services, addservice,
 * servicedetails) from the data it holds. Its port is the system property server.port, 18080 by
 * default, the port of the app's server_url setting.
 */
public class AppServer {
    public final List<Map<String, Object>> goods = new ArrayList<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    public LocalDate vipExpiry = LocalDate.now().plusDays(30);
    public String contactTxt = "客服QQ";
    public String contactNum = "800012345";
    public String latestVersion = "1.0";
    public int latestCode = 1;
    public String downUrl;
    private final Gson gson = new Gson();
    private final HttpServer http;
    private int lastId;

    public AppServer() throws IOException {
        int port = Integer.getInteger("server.port", 18080);
        downUrl = "http://localhost:" + port + "/app.apk";
        goods.add(map("gid", 1, "name", "月度会员", "price", 6.0));
        goods.add(map("gid", 2, "name", "年度会员", "price", 30.0));
        for (int i = 1; i <= 25; i++) {
            addFeedback("反馈" + i, "内容" + i);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds a feedback at the head of the list, as the newest. */
    public Map<String, Object> addFeedback(String title, String content) {
        Map<String, Object> item = map("id", ++lastId, "title", title, "content", content, "time", LocalDate.now().toString());
        feedback.add(0, item);
        return item;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange.getRequestBody());
        Object answer = null;
        switch (exchange.getRequestURI().getPath()) {
            case "/update":
                answer = map("gds", goods, "vip", map("isout", vipExpiry.isBefore(LocalDate.now()), "time", vipExpiry.toString()),
                        "contract", map("txt", contactTxt, "num", contactNum));
                break;
            case "/news":
                answer = map("hasnew", compareVersions(latestVersion, form.get("version")) > 0, "code", latestCode,
                        "vername", latestVersion, "downurl", downUrl);
                break;
            case "/services":
                int limit = Integer.parseInt(form.get("limit"));
                int from = Math.min((Integer.parseInt(form.get("page")) - 1) * limit, feedback.size());
                answer = map("items", feedback.subList(from, Math.min(from + limit, feedback.size())));
                break;
            case "/addservice":
                answer = addFeedback(form.get("title"), form.get("content"));
                break;
            case "/servicedetails":
                for (Map<String, Object> item : feedback) {
                    if (item.get("id").toString().equals(form.get("id"))) {
                        answer = item;
                    }
                }
                break;
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Compares dotted version names part by part as numbers; a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static Map<String, String> form(InputStream in) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<>();
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        String body = scanner.hasNext() ? scanner.next() : "";
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return form;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
