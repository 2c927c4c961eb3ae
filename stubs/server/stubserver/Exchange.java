// Part of the replacement for the app's backend (which can't be had): one HTTP request as the
// handlers see it (path, query, form, JSON or multipart body, the signed-in user) and the replies.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Exchange {

    /** One part of a multipart/form-data body. */
    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    final HttpExchange http;
    final String method;
    final String path;
    final byte[] body;
    final Map<String, String> query;
    /** The rest of the path after a route's prefix, e.g. the id in Bon/Get/{id}. */
    String param;
    /** Set by the router for routes that need a bearer token. */
    Store.User user;

    Exchange(HttpExchange http) throws IOException {
        this.http = http;
        this.method = http.getRequestMethod();
        String raw = http.getRequestURI().getRawPath();
        this.path = decode((raw.startsWith("/") ? raw.substring(1) : raw).replace("+", "%2B"));
        this.query = parsePairs(http.getRequestURI().getRawQuery());
        this.body = http.getRequestBody().readAllBytes();
    }

    String header(String name) {
        return http.getRequestHeaders().getFirst(name);
    }

    String q(String name) {
        return query.get(name);
    }

    int qInt(String name, int fallback) {
        try {
            return Integer.parseInt(query.get(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    JsonObject json() {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(text);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    Map<String, String> form() {
        return parsePairs(new String(body, StandardCharsets.UTF_8));
    }

    List<Part> multipart() {
        List<Part> parts = new ArrayList<>();
        String type = header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;  // skip CRLF (or "--" at the end)
            int next = indexOf(body, boundary, headersStart);
            if (next < 0 || headersStart > body.length) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);  // minus CRLF
            String contentType = null;
            String name = null;
            String fileName = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-type:")) {
                    contentType = line.substring(13).trim();
                } else if (lower.startsWith("content-disposition:")) {
                    name = dispositionValue(line, "name");
                    fileName = dispositionValue(line, "filename");
                }
            }
            parts.add(new Part(name, fileName, contentType, data));
            start = next;
        }
        return parts;
    }

    // ---- replies ----

    void send(int status, JsonElement json) throws IOException {
        sendBytes(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** 200 with the usual envelope {Nonce, Content}. */
    void content(JsonElement content) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("Nonce", Store.newKey());
        envelope.add("Content", content);
        send(200, envelope);
    }

    void ok() throws IOException {
        send(200, new JsonObject());
    }

    void noContent() throws IOException {
        http.sendResponseHeaders(204, -1);
        http.close();
    }

    void fail(int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("Message", message);
        send(status, error);
    }

    void sendBytes(int status, String contentType, byte[] data) throws IOException {
        http.getResponseHeaders().set("Content-Type", contentType);
        http.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = http.getResponseBody()) {
            out.write(data);
        }
        http.close();
    }

    // ---- helpers ----

    private static Map<String, String> parsePairs(String raw) {
        Map<String, String> pairs = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return pairs;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            pairs.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return pairs;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String dispositionValue(String line, String key) {
        for (String piece : line.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
