// Stands in for the IPTV panel an account signs in to: player_api.php (login with user info, the
// catalogue lists by action: get_live_categories, get_live_streams, get_vod_categories, get_vod_streams,
// get_series_categories, get_series, and any other action it is given, such as get_simple_data_table;
// get_series_info is given per series, as "get_series_info/<series_id>")
// and get.php (the M3U playlist), on the JDK's HTTP server at 127.0.0.1.
// Unknown, wrong-password and expired accounts are refused.
package panel;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class PanelServer implements AutoCloseable {

    public final HttpServer server;
    public final Map<String, String[]> accounts = new HashMap<>();
    public final Map<String, String> lists = new HashMap<>();
    public String playlist = "#EXTM3U\n";

    public PanelServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String user = query.getOrDefault("username", "");
            String[] account = accounts.get(user);
            boolean valid = account != null && account[0].equals(query.get("password"))
                    && Long.parseLong(account[1]) * 1000 > System.currentTimeMillis();
            String path = exchange.getRequestURI().getPath();
            String action = query.get("action");
            int code = 200;
            String body;
            if (path.equals("/get.php")) {
                code = valid ? 200 : 401;
                body = valid ? playlist : "";
            } else if (!path.equals("/player_api.php")) {
                code = 404;
                body = "";
            } else if (action != null) {
                String series = query.get("series_id");
                body = valid ? lists.getOrDefault(series == null ? action : action + "/" + series, "[]") : "[]";
            } else if (valid) {
                body = "{\"user_info\":{\"username\":\"" + user + "\",\"password\":\"" + account[0]
                        + "\",\"message\":\"\",\"auth\":1,\"status\":\"Active\",\"exp_date\":\"" + account[1]
                        + "\",\"allowed_output_formats\":[\"m3u8\",\"ts\"]},"
                        + "\"server_info\":{\"url\":\"127.0.0.1\",\"port\":\"" + port()
                        + "\",\"server_protocol\":\"http\",\"time_now\":\""
                        + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()) + "\"}}";
            } else {
                body = "{\"user_info\":{\"auth\":0}}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public PanelServer account(String user, String password, long expSeconds) {
        accounts.put(user, new String[]{password, String.valueOf(expSeconds)});
        return this;
    }

    public PanelServer list(String action, String json) {
        lists.put(action, json);
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }
}
