/*
 * Stand-in for the app's server (api.php, gift_api.php, admob/rest.php, update/rest.php,
 * the gift images) and for the chat service. It listens on localhost only, answers from
 * stubs/server/data.json and keeps the chat state (users, channels, messages) in memory.
 */
package twodstub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    private static final Gson GSON = new Gson();
    private static boolean started;
    private static JsonObject data;
    private static final Map<String, JsonObject> users = new HashMap<>();
    private static final Map<String, JsonObject> channels = new HashMap<>();
    private static final Map<String, List<JsonObject>> messages = new HashMap<>();
    private static long lastId;
    private static long lastTs;

    public static synchronized void start(int port) throws IOException {
        if (started) return;
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), UTF_8);
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (BindException e) {
            return; // another instance is serving
        }
        data = new JsonParser().parse(json).getAsJsonObject();
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        started = true;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("stub server on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Path png = Paths.get("stubs/server/gifts", name);
            if (path.equals("/gifts/" + name) && name.endsWith(".png") && !name.contains("..")
                    && Files.isRegularFile(png)) {
                send(ex, 200, "image/png", Files.readAllBytes(png));
                return;
            }
            JsonElement answer = answer(ex, path, form(ex.getRequestURI().getRawQuery()));
            if (answer == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                send(ex, 200, "application/json", answer.toString().getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        } finally {
            ex.close();
        }
    }

    /** The JSON answer to a request, JsonNull for a missing answer, null for 404. */
    private static JsonElement answer(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        String host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        boolean get = ex.getRequestMethod().equals("GET");
        if (path.startsWith("/chat/")) return chat(get, ex.getRequestURI().getRawPath().substring(6), q, body);
        if (!get && path.equals("/api.php")) return Objects.requireNonNullElse(api(form(body)), JsonNull.INSTANCE);
        if (get && path.equals("/admob/rest.php")) return data.get("ads");
        if (get && path.equals("/gift_api.php")) {
            JsonElement image = data.getAsJsonObject("gifts").get(q.getOrDefault("key", ""));
            return image == null ? JsonNull.INSTANCE : obj("imageUrl", host + image.getAsString());
        }
        if (get && path.equals("/update/rest.php")) {
            JsonObject update = data.getAsJsonObject("update").deepCopy();
            update.addProperty("storeUrl", host + update.get("storeUrl").getAsString());
            return update;
        }
        return null;
    }

    private static JsonElement api(Map<String, String> form) {
        String action = form.getOrDefault("a", "");
        if (action.equals("live")) return data.get("live");
        if (action.equals("day")) {
            JsonObject days = data.getAsJsonObject("days");
            String date = form.getOrDefault("b", "");
            return days.get(date.isEmpty() ? days.keySet().stream().max(String::compareTo).orElse("") : date);
        }
        if (!action.equals("three")) return null;
        String date = form.getOrDefault("e", "");
        JsonArray found = new JsonArray();
        for (JsonElement item : data.getAsJsonArray("three")) {
            if (date.isEmpty() || date.equals(item.getAsJsonObject().get("date").getAsString())) found.add(item);
        }
        return found;
    }

    private static synchronized JsonElement chat(boolean get, String rest, Map<String, String> q, String body) {
        JsonObject in = body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
        String userId = str(in, "user_id");
        if (!get && rest.equals("connect")) return userId == null ? null : user(userId);
        if (!get && rest.startsWith("users/")) {
            JsonObject user = users.get(rest.substring(6));
            JsonElement nickname = in.get("nickname");
            if (user != null && nickname instanceof JsonPrimitive p && p.isString()) user.add("nickname", p);
            return user;
        }
        if (!get && rest.equals("commands")) {
            List<JsonObject> list = messages.get(String.valueOf(str(in, "channel_url")));
            if (list == null || userId == null || !"MESG".equals(str(in, "cmd"))) return null;
            lastTs = Math.max(System.currentTimeMillis(), lastTs + 1);
            JsonObject ack = obj("req_id", in.get("req_id"), "message_id", ++lastId, "type", "MESG",
                    "message", in.get("message"), "created_at", lastTs, "user", user(userId).deepCopy());
            JsonObject message = ack.deepCopy();
            message.remove("req_id");
            list.add(message);
            return ack;
        }
        if (!rest.startsWith("open_channels/")) return null;
        String url = rest.substring(14);
        String base = url.substring(0, Math.max(0, url.lastIndexOf('/')));
        if (!get) return url.endsWith("/enter") ? channels.get(base) : null;
        if (url.endsWith("/messages")) return messages.containsKey(base) ? page(messages.get(base), q) : null;
        return channels.computeIfAbsent(url, key -> {
            messages.put(key, new ArrayList<>());
            return obj("channel_url", key, "name", key, "created_at", System.currentTimeMillis() / 1000);
        });
    }

    private static JsonObject page(List<JsonObject> all, Map<String, String> q) {
        long ts = Long.parseLong(q.getOrDefault("message_ts", String.valueOf(Long.MAX_VALUE)));
        int limit = Integer.parseInt(q.getOrDefault("prev_limit", String.valueOf(Integer.MAX_VALUE)));
        String type = q.getOrDefault("message_type", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : all) {
            boolean typeOk = type.isEmpty() || type.equals(m.get("type").getAsString());
            if (typeOk && m.get("created_at").getAsLong() < ts) found.add(m);
        }
        found = new ArrayList<>(found.subList(Math.max(0, found.size() - limit), found.size()));
        if (Boolean.parseBoolean(q.get("reverse"))) Collections.reverse(found);
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return obj("messages", list);
    }

    private static JsonObject user(String id) {
        return users.computeIfAbsent(id, key -> obj("user_id", key, "nickname", ""));
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, String> form(String s) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : s == null ? new String[0] : s.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return fields;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
