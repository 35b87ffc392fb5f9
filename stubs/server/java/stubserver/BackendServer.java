// Backend replacement (a small working replacement of the app's server): the HTTP server and dispatcher.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The app's backend on 127.0.0.1:18860. Every path but /files/... is one dispatcher: query and
 * form (url-encoded or multipart) parameters merged, GET or POST, routed on SERVICE_NAME /
 * CLASS_INSTANCE / FUNCTION_NAME to an Api handler, answered as
 * {"errorCode":0,"message":"","data":...}. /files/ID.TYPE serves stored attachments.
 */
public final class BackendServer {
    public static final int PORT = 18860;
    private static BackendServer instance;
    private static volatile Store store;
    private HttpServer server;

    private BackendServer() {
    }

    /** Starts the server once (later calls answer the running instance). */
    public static synchronized BackendServer start() {
        if (instance != null) return instance;
        if (store == null) store = new Store();
        CoreApi.register();
        UserApi.register();
        HotelApi.register();
        PetApi.register();
        FosterApi.register();
        MedicalApi.register();
        DoctorApi.register();
        BackendServer s = new BackendServer();
        // Made on a daemon thread so that the server's own threads are daemons and never keep a JVM alive.
        RuntimeException[] failure = new RuntimeException[1];
        Thread t = new Thread(() -> {
            try {
                s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
                s.server.createContext("/", s::handle);
                s.server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                    Thread th = new Thread(r, "stubserver");
                    th.setDaemon(true);
                    return th;
                }));
                s.server.start();
            } catch (IOException e) {
                failure[0] = new IllegalStateException("cannot listen on 127.0.0.1:" + PORT, e);
            }
        });
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) throw failure[0];
        Store.log("listening on 127.0.0.1:" + PORT);
        instance = s;
        return s;
    }

    /** The store the server works on (made on first use). */
    public static synchronized Store store() {
        if (store == null) store = new Store();
        return store;
    }

    /** Replaces the store with a fresh one loaded from data.json (tokens, uploads and messages are forgotten). */
    public static synchronized Store reset() {
        store = new Store();
        return store;
    }

    /** Runs the server until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- dispatching

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) parseForm(params, latin1Bytes(q));
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0) {
                if (ct != null && ct.toLowerCase().startsWith("multipart/")) parseMultipart(params, body, ct);
                else parseForm(params, body);
            }
            sendJson(ex, answer(params, path));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, envelope(99999, "服务器内部错误: " + e, new JsonArray()));
        } finally {
            ex.close();
        }
    }

    private static JsonObject answer(Map<String, String> params, String path) {
        String svc = params.get("SERVICE_NAME"), cls = params.get("CLASS_INSTANCE"), fn = params.get("FUNCTION_NAME");
        String call = svc + "/" + cls + "/" + fn;
        Api.Handler h = Api.find(svc, cls, fn);
        JsonObject reply;
        if (h == null) {
            reply = envelope(ApiError.UNKNOWN_FUNCTION, "未知的接口 " + call, new JsonArray());
        } else {
            Store st = store();
            try {
                JsonElement data;
                synchronized (st) {
                    data = h.handle(new Request(params, st, path));
                }
                reply = envelope(0, "", data == null ? new JsonArray() : data);
            } catch (ApiError e) {
                reply = envelope(e.code, e.getMessage(), new JsonArray());
            }
        }
        Store.log(call + " " + shortParams(params) + " -> " + reply.get("errorCode") + " " + Json.s(reply, "message"));
        return reply;
    }

    private static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    private static String shortParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            String k = e.getKey();
            if (k.equals("SERVICE_NAME") || k.equals("CLASS_INSTANCE") || k.equals("FUNCTION_NAME")) continue;
            String v = e.getValue();
            if (v.length() > 60) v = v.substring(0, 60) + "...(" + v.length() + ")";
            sb.append(k).append('=').append(v).append(' ');
        }
        return sb.toString().trim();
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        int dot = name.indexOf('.');
        String id = dot < 0 ? name : name.substring(0, dot);
        byte[] b = store().bytes(id);
        if (b == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String type = Json.s(store().row("attachment", id), "TYPE").toLowerCase();
        String mime = type.equals("png") ? "image/png" : type.equals("gif") ? "image/gif"
                : type.equals("webp") ? "image/webp" : type.matches("jpe?g") ? "image/jpeg" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", mime);
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static void sendJson(HttpExchange ex, JsonObject reply) throws IOException {
        byte[] b = Json.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    // ---------------------------------------------------------------- lenient parameter decoding

    /** The request line's characters back to its bytes (the JDK reads them one byte a char). */
    private static byte[] latin1Bytes(String s) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (char c : s.toCharArray()) {
            if (c < 256) o.write(c);
            else o.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
        }
        return o.toByteArray();
    }

    /** a=b&c=d with %XX and '+' decoded as UTF-8; a stray '%' is kept as it is. */
    static void parseForm(Map<String, String> into, byte[] b) {
        int start = 0;
        for (int i = 0; i <= b.length; i++) {
            if (i == b.length || b[i] == '&') {
                if (i > start) {
                    int eq = start;
                    while (eq < i && b[eq] != '=') eq++;
                    String k = decode(b, start, eq);
                    String v = eq < i ? decode(b, eq + 1, i) : "";
                    if (!k.isEmpty()) into.put(k, v);
                }
                start = i + 1;
            }
        }
    }

    private static String decode(byte[] b, int from, int to) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (int i = from; i < to; i++) {
            int c = b[i] & 0xff;
            if (c == '+') o.write(' ');
            else if (c == '%' && hex(b, i + 1, to) >= 0) {
                o.write(hex(b, i + 1, to));
                i += 2;
            } else o.write(c);
        }
        return new String(o.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(byte[] b, int i, int to) {
        if (i + 1 >= to) return -1;
        int h = Character.digit(b[i], 16), l = Character.digit(b[i + 1], 16);
        return h < 0 || l < 0 ? -1 : h * 16 + l;
    }

    /** multipart/form-data: text parts as values, file parts as base64 text (as FILE_DATA is sent). */
    private static void parseMultipart(Map<String, String> into, byte[] body, String contentType) {
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            byte[] raw = value.getBytes(StandardCharsets.ISO_8859_1);
            into.put(m.group(1), head.contains("filename=") ? Base64.getEncoder().encodeToString(raw)
                    : new String(raw, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }
}
