// Stand-in for the app's backend (its account, learning, purchase, AI chat and object-storage
// services, and the question-bank SDK's server), which is not rebuilt here. It answers every path
// the app calls on this machine: accounts, tokens, the object store and the AI chat streams are
// handled here (Accounts), every other path is answered from the sample data files beside it
// (stubs/server/data/*.json: one JSON object mapping a request path, or "path?param=value", to the
// whole response body; a parameter given as a JSON object is also matched by its fields, as
// "param.field"), with the answers built from what was chosen (Choices), what the user answered
// graded over the reports (Grading) and what they changed kept (Progress); the homework-correction
// list keeps, for a custom range, the records of its days; each answer comes after a network's
// round trip. Nothing here reads photos or chats: the chat streams a fixed reply.
// Purchases stay unpaid and activation codes are refused.
//
// Run: java -cp target/test-classes:target/classes:$(cat target/test.cp) com.galtetix.server.Server <port> [dataDir]
package com.galtetix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class Server {
    /** The paths of the AI chat streams (UrlUtil.aiChat, aiChatLingXin): answered as server-sent events. */
    private static final List<String> STREAMS = Arrays.asList("/api/ai/ai/chat", "/api/ai/ai/chat/lingxin");
    private static final long LATENCY_MS = 60;
    private static final String NOT_FOUND = "{\"code\":404,\"msg\":\"接口不存在\",\"data\":null}";

    private final File dataDir;
    private final String base;
    private final Accounts accounts;
    private final Progress progress = new Progress(this);
    private final Grading grading = new Grading(progress);
    private final Choices choices = new Choices(this);
    /** path -> answers for it, each with the parameter values it needs. */
    private volatile Map<String, List<Answer>> answers = new HashMap<>();
    private volatile long dataStamp = -1;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> objectTypes = new ConcurrentHashMap<>();

    private static final class Answer {
        final Map<String, String> when;
        final String body;

        Answer(Map<String, String> when, String body) {
            this.when = when;
            this.body = body;
        }
    }

    /** One request as the handlers see it: method, path, the parameters of query and body, headers. */
    static final class Call {
        String method;
        String path;
        String token;
        final Map<String, String> params = new LinkedHashMap<>();
        /** The file parts of a multipart body: field name -> bytes (the last of each name). */
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        byte[] body;
        JsonElement json;

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    private Server(File dataDir, int port) {
        this.dataDir = dataDir;
        this.base = "http://127.0.0.1:" + port;
        this.accounts = new Accounts(this);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: Server <port> [dataDir]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        File dir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        Server server = new Server(dir, port);
        server.reload();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", exchange -> {
            try {
                server.handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                server.send(exchange, 500, "{\"code\":500,\"msg\":\"服务器异常\",\"data\":null}");
            } finally {
                exchange.close();
            }
        });
        http.start();
        System.out.println("backend listening on " + server.base);
        System.out.flush();
    }

    String base() {
        return base;
    }

    // ---- data files ----

    /** Reads the data files again when one of them changed (so edits show without a restart). */
    private synchronized void reload() {
        File[] files = dataDir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files);
        long stamp = files.length;
        for (File f : files) {
            stamp = stamp * 31 + f.lastModified() + f.length();
        }
        if (stamp == dataStamp) {
            return;
        }
        Map<String, List<Answer>> loaded = new HashMap<>();
        Map<String, String> seen = new HashMap<>();
        for (File f : files) {
            JsonObject object;
            try {
                object = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))
                        .getAsJsonObject();
            } catch (Exception e) {
                System.err.println("data file " + f.getName() + " skipped: " + e.getMessage());
                continue;
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                String key = entry.getKey();
                if (seen.containsKey(key)) {
                    System.err.println("key " + key + " in " + f.getName() + " also in " + seen.get(key) + ": first kept");
                    continue;
                }
                seen.put(key, f.getName());
                int q = key.indexOf('?');
                String path = q < 0 ? key : key.substring(0, q);
                Map<String, String> when = q < 0 ? new HashMap<>() : query(key.substring(q + 1));
                loaded.computeIfAbsent(path, p -> new ArrayList<>()).add(new Answer(when, entry.getValue().toString()));
            }
        }
        answers = loaded;
        dataStamp = stamp;
    }

    /** The data answer for this call (the one whose parameter values match most), or null. */
    String lookup(Call call) {
        reload();
        List<Answer> list = answers.get(call.path);
        if (list == null) {
            return null;
        }
        Answer best = null;
        for (Answer a : list) {
            boolean match = true;
            for (Map.Entry<String, String> w : a.when.entrySet()) {
                if (!w.getValue().equals(call.params.get(w.getKey()))) {
                    match = false;
                    break;
                }
            }
            if (match && (best == null || a.when.size() > best.when.size())) {
                best = a;
            }
        }
        return best == null ? null : best.body;
    }

    /** The data answer of path whose key asks exactly this parameter value (not a general one), or null. */
    String exact(String path, String param, String value) {
        reload();
        for (Answer a : answers.getOrDefault(path, new ArrayList<>())) {
            if (a.when.size() == 1 && value.equals(a.when.get(param))) {
                return a.body;
            }
        }
        return null;
    }

    /** Every data answer of a path, whatever parameters it needs. */
    List<String> answersOf(String path) {
        reload();
        List<String> bodies = new ArrayList<>();
        for (Answer a : answers.getOrDefault(path, new ArrayList<>())) {
            bodies.add(a.body);
        }
        return bodies;
    }

    // ---- requests ----

    private void handle(HttpExchange exchange) throws IOException {
        Call call = read(exchange);
        try {
            Thread.sleep(LATENCY_MS);  // a network's round trip: the app's screens are drawn before its answers come
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String path = call.path;
        if (path.startsWith("/obs/media/") && !objects.containsKey(path.substring("/obs/".length()))) {
            path = path.substring("/obs".length());  // the sample data's images are stored under media/
        }
        if (path.endsWith("/createAppletCode_Share")) {
            path = "/media/sample.png";  // the share code is a picture, the sample one here
        }
        if (path.startsWith("/media/") && "GET".equals(call.method)) {
            File file = new File(new File(dataDir, "media"), path.substring("/media/".length()));
            if (file.isFile() && file.getParentFile().getName().equals("media")) {
                sendBytes(exchange, 200, Files.readAllBytes(file.toPath()), type(file.getName()));
            } else {
                send(exchange, 404, NOT_FOUND);
            }
            return;
        }
        if (path.startsWith("/obs/")) {
            String key = path.substring("/obs/".length());
            if ("PUT".equals(call.method)) {
                objects.put(key, call.body);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                objectTypes.put(key, type == null ? type(key) : type);
                sendBytes(exchange, 200, new byte[0], "text/plain");
            } else if (objects.containsKey(key)) {
                sendBytes(exchange, 200, objects.get(key), objectTypes.get(key));
            } else {
                send(exchange, 404, NOT_FOUND);
            }
            return;
        }
        if (STREAMS.contains(path) && "POST".equals(call.method)) {
            if (!accounts.valid(call.token)) {
                send(exchange, 200, Accounts.INVALID_TOKEN);
                return;
            }
            stream(exchange, call);
            return;
        }
        grading.record(call);
        String answer = accounts.handle(call);
        if (answer == null) {
            Call asked = grading.template(call);  // a training created while it runs answers as the data's one it is made from
            answer = choices.adjust(asked, lookup(asked));
            if (answer != null) {
                answer = accounts.adjust(call, answer);
                answer = grading.adjust(call, answer);
                answer = inRange(call, answer);
            }
        }
        answer = progress.adjust(call, exchange.getRequestHeaders(), answer);
        if (answer == null) {
            send(exchange, 404, NOT_FOUND);
        } else {
            send(exchange, 200, answer);
        }
    }

    /**
     * The homework-correction list (作业批改) asked for a custom range (timeRangeType 5): the
     * data's records submitted on the days from startTime to endTime (the app sends each as its
     * day at 00:00:00). The other ranges keep the data's records.
     */
    private static String inRange(Call call, String answer) {
        String start = call.param("startTime");
        String end = call.param("endTime");
        if (!call.path.equals("/api/galtetix/web/image_training/list") || !"5".equals(call.param("timeRangeType"))
                || start.length() < 10 || end.length() < 10) {
            return answer;
        }
        JsonObject body = object(answer);
        JsonObject data = body == null || !body.has("data") || !body.get("data").isJsonObject()
                ? null : body.getAsJsonObject("data");
        if (data == null || !data.has("records") || !data.get("records").isJsonArray()) {
            return answer;
        }
        JsonArray kept = new JsonArray();
        for (JsonElement r : data.getAsJsonArray("records")) {
            String day = text(r.isJsonObject() ? r.getAsJsonObject() : null, "submitTime");
            day = day.length() < 10 ? "" : day.substring(0, 10);
            if (day.compareTo(start.substring(0, 10)) >= 0 && day.compareTo(end.substring(0, 10)) <= 0) {
                kept.add(r);
            }
        }
        data.add("records", kept);
        return body.toString();
    }

    private Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        call.path = exchange.getRequestURI().getRawPath();
        call.token = exchange.getRequestHeaders().getFirst("Authorization");
        call.params.putAll(query(exchange.getRequestURI().getRawQuery()));
        call.body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(call.body, StandardCharsets.UTF_8);
        if (type == null || call.body.length == 0) {
            fields(call);
            return call;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            call.params.putAll(query(text));
        } else if (type.startsWith("multipart/")) {
            multipart(call, type);
        } else if (type.contains("json") || text.trim().startsWith("{") || text.trim().startsWith("[")) {
            try {
                call.json = JsonParser.parseString(text);
                if (call.json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : call.json.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        call.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } catch (Exception ignored) {
                // not JSON after all: no parameters from the body
            }
        }
        fields(call);
        return call;
    }

    /** A parameter given as a JSON object (e.g. the notebook's form) also gives its fields, as "param.field". */
    private static void fields(Call call) {
        for (Map.Entry<String, String> p : new ArrayList<>(call.params.entrySet())) {
            if (!p.getValue().trim().startsWith("{")) {
                continue;
            }
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(p.getValue()).getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        call.params.putIfAbsent(p.getKey() + "." + e.getKey(), e.getValue().getAsString());
                    }
                }
            } catch (Exception notAnObject) {
                // plain text after all
            }
        }
    }

    private static void multipart(Call call, String type) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = attribute(head, "name");
            if (name == null) {
                continue;
            }
            String fileName = attribute(head, "filename");
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName == null) {
                call.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            } else {
                call.files.put(name, bytes);
                call.fileNames.put(name, fileName);
            }
        }
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static Map<String, String> query(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (Exception e) {
                map.put(name, value);
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Stores an uploaded file in the object store under key; its address. */
    String store(String key, byte[] bytes) {
        objects.put(key, bytes);
        objectTypes.put(key, type(key));
        return base + "/obs/" + key;
    }

    /** The time format of the data's dates. */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The time now, as the data's dates are written. */
    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The first of these fields of o that has a plain value, as text; else "" (also for no object). */
    static String text(JsonObject o, String... names) {
        for (String name : names) {
            JsonElement e = o == null ? null : o.get(name);
            if (e != null && e.isJsonPrimitive()) {
                return e.getAsString();
            }
        }
        return "";
    }

    /** The JSON object that text holds, else null (also for text that is not JSON). */
    static JsonObject object(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (Exception notJson) {
            return null;
        }
    }

    // ---- answers ----

    private void send(HttpExchange exchange, int status, String body) throws IOException {
        // one line per answered call on stderr (run-app keeps it in its log), the unknown ones marked
        System.err.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status
                + (body.contains("invalid token") ? " invalid token" : ""));
        byte[] bytes = body.replace("{{base}}", base).getBytes(StandardCharsets.UTF_8);
        sendBytes(exchange, status, bytes, "application/json;charset=UTF-8");
    }

    private static void sendBytes(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /**
     * A short reply as server-sent events, a few characters each, in the shape the chat screens
     * parse ({"content": ..., "sessionId": ...}). The reply text is the data answer of the path
     * (a JSON string) when there is one. The math solution screen reads 「...」 as what the teacher
     * says and 『...』 as the written answer.
     */
    private void stream(HttpExchange exchange, Call call) throws IOException {
        String reply;
        String data = lookup(call);
        if (data != null && data.startsWith("\"")) {
            reply = JsonParser.parseString(data).getAsString();
        } else if (call.path.endsWith("/lingxin")) {
            reply = "「我们一起来看这道题，先找出已知条件，再一步一步推理。」『请对照题目写出每一步的理由。』";
        } else {
            reply = "你好！我是你的学习伙伴。把你的问题告诉我，我们先一起读懂题意，再一步一步找到答案。";
        }
        String session = call.param("sessionId");
        if (session.isEmpty()) {
            session = "S" + Long.toString(System.currentTimeMillis(), 36);
        }
        System.err.println(call.method + " " + call.path + " -> 200 event stream");
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream;charset=UTF-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int i = 0; i < reply.length(); i += 6) {
                JsonObject event = new JsonObject();
                event.addProperty("content", reply.substring(i, Math.min(reply.length(), i + 6)));
                event.addProperty("sessionId", session);
                out.write(("data: " + event + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                try {
                    Thread.sleep(80);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        } catch (IOException closedByTheApp) {
            // the app disconnected before the end of the reply
        }
    }

    static String type(String name) {
        String n = name.toLowerCase();
        int q = n.indexOf('?');
        if (q >= 0) {
            n = n.substring(0, q);
        }
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".html")) return "text/html;charset=UTF-8";
        if (n.endsWith(".json")) return "application/json;charset=UTF-8";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }
}
