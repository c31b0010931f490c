/*
 * Declares the Retrofit endpoints the app calls, all relative to the base URL set where the
 * service is built. Three endpoints post form fields to api.php and use field "a" to pick the
 * action, and the other three are GET requests for ad settings, gifts and update info.
 */
package app.api;

import app.models.AdConfigResponse;
import app.models.ChatMessage;
import app.models.ChatSlots;
import app.models.GiftResponse;
import app.models.ThreeItem;
import app.models.UpdateInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {
    @FormUrlEncoded
    @POST("api.php")
    Call<List<ThreeItem>> fetchResults(@Field("a") String act, @Field("e") String date);

    @FormUrlEncoded
    @POST("api.php")
    Call<ChatSlots> fetchDay(
        @Field("a") String act,
        @Field("b") String date,
        @Field("c") String token,
        @Field("d") String divider
    );

    @FormUrlEncoded
    @POST("api.php")
    Call<ChatMessage> fetchLive(@Field("a") String act);

    @GET("admob/rest.php?all")
    Call<AdConfigResponse> fetchAdConfig();

    /**
     * Every entry in the map is sent as its own query parameter.
     */
    @GET("gift_api.php")
    Call<GiftResponse> fetchGifts(@QueryMap Map<String, String> queryParams);

    @GET("update/rest.php?all")
    Call<UpdateInfo> fetchUpdateInfo();
}
