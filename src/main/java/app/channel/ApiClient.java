/*
 * Sends GET requests and JSON POST requests to the chat service and returns each reply body as a
 * JSON object. Each call blocks the calling thread, so callers such as TaskExecutor.request and
 * CommandSender run it on a worker thread.
 */
package app.channel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The chat service's HTTP client. A command's ack is awaited as long as the read timeout.
 */
public final class ApiClient {
    // The chat service's address: the setting twod.chat, this machine by default.
    public static String baseUrl = System.getProperty("twod.chat", "http://127.0.0.1:8089/chat/");
    /**
     * One client for the whole process, so every request shares the OkHttp connection pool.
     */
    private static final ApiClient instance = new ApiClient();
    private final OkHttpClient http = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();

    public static ApiClient getInstance() {
        return instance;
    }

    public JsonObject get(String path) throws IOException {
        return send(new Request.Builder().url(baseUrl + path));
    }

    public JsonObject post(String path, JsonObject body) throws IOException {
        return send(new Request.Builder().url(baseUrl + path)
                .post(RequestBody.create(MediaType.get("application/json"), body.toString())));
    }

    private JsonObject send(Request.Builder request) throws IOException {
        // Closing the response in try-with-resources releases its connection even when the status
        // check throws.
        try (Response response = http.newCall(request.build()).execute()) {
            // Only non-2xx statuses become an IOException here. Parse errors come from Gson as
            // unchecked exceptions.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.request().url());
            }
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
