/*
 * Stand-in for the quiz server that the app talks to. The real one produces the quizzes and edits
 * their videos; that is not rebuilt here. This small server lets the app run on this machine: it
 * issues tokens to the app's OAuth2 client, refuses unknown tokens, serves a few themes, keeps the
 * editing tables and quizzes that it is given with new ids, raises a quiz's completion by 20 each
 * time it is asked until 100, and serves small files for the three downloads.
 *
 * It reads the app's settings (src/main/res/values/api_params.xml): the port of api_scheme_domain,
 * the client id and the secret. Run from the project folder, with Gson on the class path:
 * java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar stubs/server/ApiServer.java
 */

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each request goes through handle: the token endpoint needs no token, while every path under
 * /api/ needs a token issued earlier, given as a Bearer header or an access_token query parameter.
 * The API routes run one at a time under the server's lock, so the plain maps need no other
 * guarding. A malformed body raises a RuntimeException and comes back as 400 invalid_request. New
 * ids are the map size plus one, and all state lives only in memory.
 */
public class ApiServer {
    static final int COMPLETION_STEP = 20;
    static final Gson GSON = new Gson();

    final String clientId;
    final String clientSecret;
    final Set<String> tokens = ConcurrentHashMap.newKeySet();
    final List<Map<String, Object>> themes = new ArrayList<>();
    final Map<Integer, Map<String, Object>> editingTables = new HashMap<>();
    final Map<Integer, Map<String, Object>> quizzes = new HashMap<>();

    ApiServer(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        String[] names = {"Animals", "Cities", "Sports", "Music"};
        for (int i = 0; i < names.length; i++) {
            themes.add(object("id", i + 1, "name", names[i]));
        }
    }

    public static void main(String[] args) throws IOException {
        String params = Files.readString(Path.of(args.length > 0 ? args[0] : "src/main/res/values/api_params.xml"));
        URI domain = URI.create(setting(params, "api_scheme_domain"));
        ApiServer api = new ApiServer(setting(params, "api_client_id"), setting(params, "api_client_secret"));
        HttpServer server = HttpServer.create(new InetSocketAddress(domain.getHost(), domain.getPort()), 0);
        server.createContext("/", api::handle);
        server.start();
        System.out.println("API server stand-in on " + domain);
    }

    static String setting(String xml, String name) {
        Matcher m = Pattern.compile("<string name=\"" + name + "\"[^>]*>([^<]*)</string>").matcher(xml);
        if (!m.find()) throw new IllegalArgumentException("no setting " + name);
        return m.group(1).trim();
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.equals("/oauth/v2/token") && method.equals("POST")) {
                token(exchange, form(body));
            } else if (!path.startsWith("/api/")) {
                json(exchange, 404, object("error", "not_found"));
            } else if (!tokens.contains(String.valueOf(requestToken(exchange)))) {
                json(exchange, 401, object("error", "invalid_token"));
            } else {
                synchronized (this) {
                    api(exchange, method, path.substring("/api/".length()), body);
                }
            }
        } catch (RuntimeException e) {
            json(exchange, 400, object("error", "invalid_request"));
        } finally {
            exchange.close();
        }
    }

    void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        if (!"client_credentials".equals(form.get("grant_type"))) {
            json(exchange, 400, object("error", "unsupported_grant_type"));
        } else if (!clientId.equals(form.get("client_id")) || !clientSecret.equals(form.get("client_secret"))) {
            json(exchange, 401, object("error", "invalid_client"));
        } else {
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.add(token);
            // Tokens are never removed, so the announced 3600-second lifetime is not enforced
            // here; a token stays valid until the process stops.
            json(exchange, 200, object("access_token", token, "token_type", "bearer", "expires_in", 3600));
        }
    }

    void api(HttpExchange exchange, String method, String path, String body) throws IOException {
        String[] parts = path.split("/");
        if (method.equals("GET") && path.equals("hello")) {
            json(exchange, 200, object("hello", "world"));
        } else if (method.equals("GET") && path.equals("themes")) {
            json(exchange, 200, themes);
        } else if (method.equals("GET") && path.equals("blanksheet")) {
            file(exchange, "application/pdf", pdf("Blank sheet"));
        } else if (method.equals("POST") && path.equals("editingtable")) {
            Map<String, Object> table = asObject(GSON.fromJson(body, Object.class));
            Object themeId = asObject(table.get("theme")).get("id");
            Map<String, Object> theme = themes.stream()
                    .filter(t -> t.get("id").equals(number(themeId))).findFirst().orElse(null);
            Object clipNumber = table.get("clip_number");
            if (theme == null || clipNumber == null) {
                json(exchange, 400, object("error", "invalid_editing_table"));
                return;
            }
            int id = editingTables.size() + 1;
            Map<String, Object> stored = object("id", id, "theme", theme, "clip_number", number(clipNumber), "coocs", List.of());
            editingTables.put(id, stored);
            json(exchange, 201, stored);
        } else if (method.equals("POST") && path.equals("quiz")) {
            Map<String, Object> quiz = asObject(GSON.fromJson(body, Object.class));
            Map<String, Object> table = editingTables.get(number(asObject(quiz.get("editing_table")).get("id")));
            if (table == null || !(quiz.get("name") instanceof String)) {
                json(exchange, 400, object("error", "invalid_quiz"));
                return;
            }
            int id = quizzes.size() + 1;
            Map<String, Object> stored = object("id", id, "name", quiz.get("name"), "editing_table", table, "completion", 0);
            quizzes.put(id, stored);
            json(exchange, 201, stored);
        } else if (method.equals("GET") && parts.length >= 2 && parts[0].equals("quiz") && parts[1].matches("\\d+")
                && quizzes.containsKey(Integer.valueOf(parts[1]))) {
            Map<String, Object> quiz = quizzes.get(Integer.valueOf(parts[1]));
            if (parts.length == 2) {
                // Each GET of a quiz adds 20 before answering, capped at 100: the first read shows
                // 20, and the fifth and every later read show 100.
                quiz.put("completion", Math.min(100, (Integer) quiz.get("completion") + COMPLETION_STEP));
                json(exchange, 200, quiz);
            } else if (path.endsWith("/soluce.pdf")) {
                file(exchange, "application/pdf", pdf("Solution of quiz " + parts[1]));
            } else if (path.endsWith("/video")) {
                file(exchange, "video/mpeg", MPEG_PROGRAM_STREAM);
            } else {
                json(exchange, 404, object("error", "not_found"));
            }
        } else {
            json(exchange, 404, object("error", "not_found"));
        }
    }

    static Object requestToken(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.startsWith("Bearer ")) return header.substring("Bearer ".length());
        String query = exchange.getRequestURI().getRawQuery();
        return query == null ? null : form(query).get("access_token");
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> object = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asObject(Object value) {
        if (!(value instanceof Map)) throw new IllegalArgumentException("not an object");
        return (Map<String, Object>) value;
    }

    static Integer number(Object value) {
        if (!(value instanceof Double)) throw new IllegalArgumentException("not a number");
        return ((Double) value).intValue();
    }

    static void json(HttpExchange exchange, int status, Object value) throws IOException {
        send(exchange, status, "application/json", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static void file(HttpExchange exchange, String type, byte[] content) throws IOException {
        send(exchange, 200, type, content);
    }

    static void send(HttpExchange exchange, int status, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    /** A one-page PDF that shows one line of text. */
    static byte[] pdf(String text) {
        String stream = "BT /F1 24 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
                    + " /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** An MPEG-1 program stream with no frames: one pack header, then the end code. */
    static final byte[] MPEG_PROGRAM_STREAM = {
        0x00, 0x00, 0x01, (byte) 0xBA, 0x21, 0x00, 0x01, 0x00, 0x01, (byte) 0x80, 0x00, 0x01,
        0x00, 0x00, 0x01, (byte) 0xB9,
    };
}
