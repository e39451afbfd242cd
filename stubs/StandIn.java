// Stands in for the sign-in service (an OAuth-style provider: /authorize, /token, /user) and for the package
// repository (/packages) that the deployer calls, so that it runs on one machine. JDK only.
// Run: java stubs/StandIn.java [port, default 9100] [packages file, default stubs/packages.txt]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class StandIn {
    /** One-time codes and tokens, each naming the login and orgs given at /authorize. */
    static final Map<String, String[]> codes = new ConcurrentHashMap<>(), tokens = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9100;
        String packages = args.length > 1 ? args[1] : "stubs/packages.txt";
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        // Any login is accepted with no password, and client_id and response_type are ignored,
        // whereas an OAuth provider authenticates the user and checks the client. An empty state
        // is still sent back as state=.
        server.createContext("/authorize", ex -> {
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String uri = q.getOrDefault("redirect_uri", ""), state = q.getOrDefault("state", "");
            if (q.get("login") == null || q.get("login").isEmpty()) {
                send(ex, 200, "text/html", "<html><body><h1>Sign in (stand-in)</h1><form method=\"get\">"
                    + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + html(uri) + "\">"
                    + "<input type=\"hidden\" name=\"state\" value=\"" + html(state) + "\">"
                    + "<p>Login <input name=\"login\"></p><p>Organisations (comma-separated) <input name=\"orgs\"></p>"
                    + "<p><button type=\"submit\">Sign in</button></p></form></body></html>");
                return;
            }
            String code = UUID.randomUUID().toString();
            codes.put(code, new String[] {q.get("login"), q.getOrDefault("orgs", "")});
            ex.getResponseHeaders().set("Location", uri + (uri.contains("?") ? "&" : "?")
                + "code=" + URLEncoder.encode(code, StandardCharsets.UTF_8) + "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8));
            ex.sendResponseHeaders(302, -1);
            ex.close();
        });
        // In this stub only the code is checked: client_id, client_secret and redirect_uri are
        // ignored, where OAuth requires the token endpoint to authenticate the client and match
        // the redirect URI. Codes and tokens here never expire.
        server.createContext("/token", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String[] user = codes.remove(params(body).getOrDefault("code", ""));
            if (user == null) { send(ex, 400, "application/json", "{\"error\":\"bad_verification_code\"}"); return; }
            String token = UUID.randomUUID().toString();
            tokens.put(token, user);
            send(ex, 200, "application/json", "{\"access_token\":" + json(token) + ",\"token_type\":\"bearer\"}");
        });
        server.createContext("/user", ex -> {
            String auth = Optional.ofNullable(ex.getRequestHeaders().getFirst("Authorization")).orElse("");
            String[] user = tokens.get(auth.replaceFirst("^Bearer ", ""));
            if (user == null) { send(ex, 401, "application/json", "{\"message\":\"Bad credentials\"}"); return; }
            String orgs = Arrays.stream(user[1].split(",")).map(String::trim).filter(s -> !s.isEmpty())
                .map(StandIn::json).collect(Collectors.joining(","));
            send(ex, 200, "application/json", "{\"login\":" + json(user[0]) + ",\"orgs\":[" + orgs + "]}");
        });
        server.createContext("/packages", ex -> send(ex, 200, "application/json",
            Files.readAllLines(Paths.get(packages)).stream().map(String::trim).filter(s -> !s.isEmpty())
                .map(StandIn::json).collect(Collectors.joining(",", "[", "]"))));
        server.start();
        System.out.println("Stand-in listening on http://localhost:" + port + "/ (packages from " + packages + ")");
    }

    static Map<String, String> params(String query) {
        Map<String, String> map = new HashMap<>();
        if (query != null) for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    static String json(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : "" + c);
        return b.append('"').toString();
    }

    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
