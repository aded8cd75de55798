// Stands in for the ad-configuration server and the cloud OCR service (tesseract does the OCR).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class StandInServer {
    private static final Gson GSON = new Gson();
    private static final SecureRandom RND = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Path config;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    private StandInServer(int port, Path config) throws IOException {
        this.config = config;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/m/api/queryConfigByKey", ex -> reply(ex, 200, adConfig(params(ex).get("key"))));
        server.createContext("/oauth/2.0/token", this::token);
        server.createContext("/rest/2.0/ocr/v1/general_basic", ex -> reply(ex, 200, ocr(params(ex))));
        server.setExecutor(pool);
        server.start();
    }

    public static StandInServer start(int port, Path configFile) {
        try {
            return new StandInServer(port, configFile);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start stand-in server", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path cfg = Paths.get(args.length > 1 ? args[1] : "stubs/server/config.json");
        System.out.println("StandInServer listening on 127.0.0.1:" + start(port, cfg).port());
    }

    private JsonObject adConfig(String key) {
        JsonElement entry;
        try {
            JsonElement root = JsonParser.parseString(Files.readString(config));
            entry = key == null || !root.isJsonObject() ? null : root.getAsJsonObject().get(key);
        } catch (Exception e) {
            return error("code", 500, "msg", "config unreadable: " + e.getMessage());
        }
        if (entry == null || !entry.isJsonObject()) {
            return error("code", 404, "msg", "no config for key");
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", 200);
        entry.getAsJsonObject().entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        return out;
    }

    private void token(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex);
        // Any non-blank client_id and client_secret pass this check, whereas a real OAuth token
        // endpoint only grants tokens to registered client credentials.
        if (!"GET".equals(ex.getRequestMethod()) || !"client_credentials".equals(p.get("grant_type"))
                || isBlank(p.get("client_id")) || isBlank(p.get("client_secret"))) {
            JsonObject err = new JsonObject();
            err.addProperty("error", "invalid_client");
            err.addProperty("error_description", "unknown client id or bad grant_type");
            reply(ex, 401, err);
            return;
        }
        byte[] b = new byte[24];
        RND.nextBytes(b);
        String token = "24." + Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        // Issued tokens stay valid here until the process stops, though the reply advertises
        // expires_in; a real token service stops accepting a token once that many seconds have
        // passed.
        tokens.add(token);
        JsonObject out = new JsonObject();
        out.addProperty("access_token", token);
        out.addProperty("expires_in", 2592000);
        reply(ex, 200, out);
    }

    private JsonObject ocr(Map<String, String> p) {
        if (p.get("access_token") == null || !tokens.contains(p.get("access_token"))) {
            return error("error_code", 110, "error_msg", "Access token invalid or no longer valid");
        }
        Path img = null;
        Path txt = null;
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(p.getOrDefault("image", ""));
            if (bytes.length == 0) {
                throw new IOException("no image");
            }
            img = Files.createTempFile("standin-ocr", ".img");
            txt = Files.createTempFile("standin-ocr", ".txt");
            Files.write(img, bytes);
            Process proc = new ProcessBuilder("tesseract", img.toString(), "stdout", "-l", "chi_sim+eng")
                    .redirectOutput(txt.toFile()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            if (!proc.waitFor(60, TimeUnit.SECONDS)) {
                proc.destroyForcibly();
                throw new IOException("tesseract timed out");
            }
            if (proc.exitValue() != 0) {
                throw new IOException("tesseract failed");
            }
            JsonArray words = new JsonArray();
            for (String line : Files.readAllLines(txt, StandardCharsets.UTF_8)) {
                if (!line.isBlank()) {
                    JsonObject w = new JsonObject();
                    w.addProperty("words", line.trim());
                    words.add(w);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("log_id", RND.nextLong() & Long.MAX_VALUE);
            out.addProperty("words_result_num", words.size());
            out.add("words_result", words);
            return out;
        } catch (Exception e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            return error("error_code", 216201, "error_msg", "image format error");
        } finally {
            for (Path f : new Path[] {img, txt}) {
                try {
                    if (f != null) {
                        Files.deleteIfExists(f);
                    }
                } catch (IOException ignored) {
                    // best effort
                }
            }
        }
    }

    /** Query string plus url-encoded form body; the first value of a name wins. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> m = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), m);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), m);
        return m;
    }

    private static void parse(String s, Map<String, String> m) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                m.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException ignored) {
                // malformed escape: skip the pair
            }
        }
    }

    private static JsonObject error(String codeName, int code, String msgName, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty(codeName, code);
        o.addProperty(msgName, msg);
        return o;
    }

    private static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }

    private static void reply(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] b = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
