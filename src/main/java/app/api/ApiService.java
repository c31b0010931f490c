package app.api;

import app.models.AdConfigResponse;
import app.models.ChatMessage;
import app.models.ChatSlots;
import app.models.GiftResponse;
import app.models.ThreeItem;
import app.models.UpdateInfo;

import java.util.List;
import java.util.Map;

import k.d;
import k.i0.c;
import k.i0.e_2;
import k.i0.f_2;
import k.i0.o;
import k.i0.u;

public interface ApiService {
    @e_2
    @o("api.php")
    d<List<ThreeItem>> fetchResults(@c("a") String act, @c("e") String date);

    @e_2
    @o("api.php")
    d<ChatSlots> postOrder(
        @c("a") String act,
        @c("b") String content,
        @c("c") String token,
        @c("d") String divider
    );

    @e_2
    @o("api.php")
    d<ChatMessage> sendChat(@c("a") String act);

    @f_2("admob/rest.php?all")
    d<AdConfigResponse> fetchAdConfig();

    @f_2("gift_api.php")
    d<GiftResponse> fetchGifts(@u Map<String, String> queryParams);

    @f_2("update/rest.php?all")
    d<UpdateInfo> fetchUpdateInfo();
}
