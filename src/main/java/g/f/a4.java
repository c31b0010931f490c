package g.f;

import android.os.Handler;
import android.os.Looper;

import app.api.ApiService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the app server's API service and the two ad unit ids that the splash keeps.
 */
public class a4 {
    // The app server's address: the setting twod.server, this machine by default.
    public static String d = System.getProperty("twod.server", "http://127.0.0.1:8089/");
    public static ApiService a;
    public static String b;
    public static String c;

    public static ApiService e() {
        if (a == null) {
            // Callbacks run on the main thread, as the screens they fill expect.
            a = new Retrofit.Builder().baseUrl(d).addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(ApiService.class);
        }
        return a;
    }
}
