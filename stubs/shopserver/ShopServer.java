// Stand-in shop server for the app's tests and start: the HTTP side (JDK HttpServer on 127.0.0.1),
// request fields, JSON answers and the placeholder files. Own code, written from the app's callers.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 商城接口的替身服务：地址同 ApiUrls（http://127.0.0.1:18080/ 下的 user/login 等），
 * GET 字段在查询串里，POST 字段在表单正文里（UTF-8）。files/、data/ 下的地址回答同目录 files 里的占位文件。
 * 启动：mvn -q exec:java -Dexec.mainClass=shopserver.ShopServer（端口 18080，或第一个参数）。
 */
public class ShopServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** 读入的商城数据（账号、商品、版本、订单等），测试可直接改其中的字段 */
    public final ShopData data;

    private final HttpServer server;
    private final Shop shop;
    private final String base;

    private ShopServer(HttpServer server, ShopData data) {
        this.server = server;
        this.data = data;
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        shop = new Shop(data, base);
    }

    /** 在 127.0.0.1:port 上启动，每次都从 shop.json 重新读入状态 */
    public static ShopServer start(int port) throws IOException {
        ShopData data;
        try (Reader in = new InputStreamReader(ShopServer.class.getResourceAsStream("/shopserver/shop.json"),
                StandardCharsets.UTF_8)) {
            data = GSON.fromJson(in, ShopData.class);
        }
        ShopServer s = new ShopServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), data);
        s.server.createContext("/", s::serve);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Stand-in shop server at " + s.base);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("files/") || path.startsWith("data/")) {
                file(ex, path);
                return;
            }
            Object answer = shop.handle(path, params(ex));
            if (answer == null) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** 查询串和表单正文里的字段合在一起 */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parse(String form, Map<String, String> p) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** 图片、视频、安装包：有同名文件就发它，没有就发占位图 */
    private void file(HttpExchange ex, String path) throws IOException {
        InputStream in = path.endsWith("/") ? null : ShopServer.class.getResourceAsStream("/shopserver/" + path);
        if (in == null) {
            path = "files/placeholder.png";
            in = ShopServer.class.getResourceAsStream("/shopserver/" + path);
        }
        byte[] bytes;
        try (InputStream i = in) {
            bytes = read(i);
        }
        String type = path.endsWith(".png") ? "image/png"
                : path.endsWith(".jpg") ? "image/jpeg"
                : path.endsWith(".mp4") ? "video/mp4"
                : path.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
        send(ex, 200, type, bytes);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
