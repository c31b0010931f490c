package app.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the app server's API service and the two ad unit ids that the splash keeps.
 */
public class ServerApi {
    // The app server's address: the setting twod.server, this machine by default.
    public static String baseUrl = System.getProperty("twod.server", "http://127.0.0.1:8089/");
    /**
     * Stays null until getService first runs.
     */
    public static ApiService service;
    public static String primaryAdUnitId;
    public static String secondaryAdUnitId;

    /**
     * Builds the service on the first call and reuses it after that. baseUrl is read only then, so
     * a later change to it has no effect.
     */
    public static ApiService getService() {
        if (service == null) {
            // Callbacks run on the main thread, as the screens they fill expect.
            service = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(ApiService.class);
        }
        return service;
    }
}
