// The replacement of the app's API server, for the tests and the start class: the JDK's HttpServer
// answers the four API hosts on 127.0.0.1:8085 and serves uploaded files on 127.0.0.1:8081.
// State lives in memory (Store), loaded from stubs/backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

public class ApiServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String FILE_HOST = "http://files.example:8081";
    /** Uploaded files by path (e.g. "/upload/10003.png", "/video/<videoId>.mp4"). */
    static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    static final Object NONE = new Object();
    private static boolean started;

    /** A refused request: HTTP 200 with this code and msg. */
    static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    /** The request needs a signed-in user and has no known token: HTTP 401, empty body. */
    static class NoLogin extends RuntimeException { }

    /** A whole response body of its own (the one endpoint with another envelope). */
    static class Raw {
        final Object body;
        Raw(Object body) { this.body = body; }
    }

    /** One API request. */
    static class Req {
        String method, path, token;
        String[] segs;
        Map<String, String> query = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        byte[] body;
        JsonObject json;
        final List<String> args = new ArrayList<>();

        /** Matches "METHOD seg/seg/*", capturing each "*" into args. */
        boolean is(String spec) {
            int sp = spec.indexOf(' ');
            String[] p = spec.substring(sp + 1).split("/");
            if (!spec.substring(0, sp).equals(method) || p.length != segs.length) return false;
            args.clear();
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("*")) args.add(segs[i]);
                else if (!p[i].equals(segs[i])) return false;
            }
            return true;
        }

        String arg(int i) { return args.get(i); }

        int intArg(int i) {
            try { return Integer.parseInt(args.get(i)); } catch (NumberFormatException e) { return 1; }
        }

        /** A JSON body field as text, "" when absent or null. */
        String str(String key) {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8);
                if (text.indexOf('\uFFFD') >= 0) text = new String(body, StandardCharsets.ISO_8859_1);
                try {
                    JsonElement e = new JsonParser().parse(text);
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException ex) {
                    json = new JsonObject();
                }
            }
            JsonElement e = json.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        Store.User me() {
            Store.User u = meOrNull();
            if (u == null) throw new NoLogin();
            return u;
        }

        Store.User meOrNull() {
            String id = token == null ? null : Store.db.tokens.get(token);
            return id == null ? null : Store.db.user(id);
        }
    }

    public static synchronized void start() {
        if (started) return;
        HttpServer api, fileServer;
        try {
            api = HttpServer.create(new InetSocketAddress("127.0.0.1", 8085), 0);
        } catch (BindException e) {
            log("port 8085 is taken: leaving the running server be");
            return;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        try {
            fileServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 8081), 0);
        } catch (IOException e) {
            api.stop(0);
            log("port 8081 is taken: leaving the running server be");
            return;
        }
        Store.load(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        api.createContext("/", ApiServer::api);
        fileServer.createContext("/", ApiServer::file);
        for (HttpServer s : new HttpServer[]{api, fileServer}) {
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            // started from a daemon thread, so that the dispatcher thread is a daemon too and a
            // test JVM can end while the server runs
            Thread t = new Thread(s::start);
            t.setDaemon(true);
            t.start();
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        started = true;
        log("backend listening on 127.0.0.1:8085 (API) and 127.0.0.1:8081 (files)");
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        new CountDownLatch(1).await();
    }

    static synchronized void log(String line) {
        System.out.println(line);
        File f = new File(System.getProperty("backend.log", "target/backend.log"));
        try {
            if (f.getAbsoluteFile().getParentFile() != null) f.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(f.toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException ignored) {
        }
    }

    private static void api(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath();
        List<String> segs = new ArrayList<>();
        for (String s : r.path.split("/")) if (!s.isEmpty()) segs.add(decode(s));
        r.segs = segs.toArray(new String[0]);
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
        for (String h : ex.getRequestHeaders().keySet()) r.headers.put(h.toLowerCase(), ex.getRequestHeaders().getFirst(h));
        r.token = r.headers.containsKey("token") ? r.headers.get("token") : r.query.get("token");
        r.body = readAll(ex.getRequestBody());
        int status = 200;
        byte[] out = new byte[0];
        String note;
        try {
            Object data;
            synchronized (Store.db) {
                data = UserApi.route(r);
                if (data == NONE) data = RedPacketApi.route(r);
                if (data == NONE) data = WalletApi.route(r);
            }
            if (data == NONE) {
                status = 404;
                note = "404";
            } else if (data instanceof Raw) {
                out = GSON.toJson(((Raw) data).body).getBytes(StandardCharsets.UTF_8);
                note = "0";
            } else {
                out = envelope("0", "操作成功", data);
                note = "0";
            }
        } catch (Fail f) {
            out = envelope(f.code, f.getMessage(), null);
            note = f.code + " " + f.getMessage();
        } catch (NoLogin n) {
            status = 401;
            note = "401";
        } catch (RuntimeException e) {
            status = 500;
            note = "500 " + e;
            e.printStackTrace();
        }
        log(r.method + " " + ex.getRequestHeaders().getFirst("Host") + r.path + (q == null ? "" : "?" + q) + " -> " + note);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        send(ex, status, out);
    }

    static byte[] envelope(String code, String msg, Object data) {
        Map<String, Object> m = Store.map("code", code, "msg", msg, "data", data);
        return GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    /** Files host: GET what was uploaded (and placeholder pictures for the seed's /seed/ paths), PUT a VOD upload. */
    private static void file(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        int status;
        byte[] out = new byte[0];
        if (method.equals("PUT") && path.startsWith("/video/")) {
            String videoId = path.substring(7).replaceFirst("\\.mp4$", "");
            String issued;
            synchronized (Store.db) {
                issued = Store.db.vodTokens.get(videoId);
            }
            if (issued != null && issued.equals(ex.getRequestHeaders().getFirst("SecurityToken"))) {
                files.put(path, readAll(ex.getRequestBody()));
                status = 200;
            } else {
                status = 403;
            }
        } else if (method.equals("GET") || method.equals("HEAD")) {
            out = files.get(path);
            if (out == null && path.startsWith("/seed/") && path.endsWith(".png")) out = placeholder(path);
            status = out == null ? 404 : 200;
            if (out == null) out = new byte[0];
            String type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") || path.endsWith(".jpeg")
                    ? "image/jpeg" : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
            ex.getResponseHeaders().set("Content-Type", type);
            if (method.equals("HEAD")) {
                log("HEAD files" + path + " -> " + status);
                ex.sendResponseHeaders(status, -1);
                ex.close();
                return;
            }
        } else {
            status = 405;
        }
        log(method + " files" + path + " -> " + status);
        send(ex, status, out);
    }

    /** A solid square whose colour follows the name, standing in for the seed's pictures. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.55f, 0.85f);
        for (int y = 0; y < 160; y++) for (int x = 0; x < 160; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] out) throws IOException {
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(out); }
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String name, fileName;
        byte[] data;
    }

    static List<Part> multipart(Req r) {
        List<Part> parts = new ArrayList<>();
        String type = r.headers.getOrDefault("content-type", "");
        int i = type.indexOf("boundary=");
        if (i < 0) return parts;
        byte[] delim = ("--" + type.substring(i + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(r.body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int headEnd = indexOf(r.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(r.body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(r.body, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = attr(head, "name");
            p.fileName = attr(head, "filename");
            p.data = java.util.Arrays.copyOfRange(r.body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
