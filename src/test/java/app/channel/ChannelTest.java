/*
 * Unit tests for channel parsing, equality and type lookup, plus a chat command sent to an
 * unreachable address. OpenChannel is built from JSON and re-parsed, and equality is checked
 * against copies that differ in one field. ChatChannel.send is pointed at port 1, so no
 * acknowledgement can come back.
 */
package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import com.stakmaki.twod.AppTest;

public class ChannelTest extends AppTest {
    /**
     * Gson's JsonParser.parse runs leniently, which lets these tests use single-quoted JSON.
     */
    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    @Test
    public void nullOrMissingFieldsBecomeEmptyAndSecondsBecomeMilliseconds() {
        OpenChannel channel = new OpenChannel(json("{'channel_url':null,'name':'Room','created_at':1700000000,'freeze':true}"));
        // Null or absent strings read as empty and absent booleans as false, so the joined string
        // starts with an empty url.
        assertEquals("|Room|||true|false", channel.channelUrl + "|" + channel.name + "|" + channel.coverUrl + "|" + channel.data
                + "|" + channel.freeze + "|" + channel.isEphemeral);
        // created_at arrives in seconds and is stored in milliseconds: 1700000000 times 1000.
        assertEquals(1700000000000L, channel.createdAt);
        // Reparsing resets fields absent from the new object rather than keeping old values, so
        // name, createdAt and freeze go back to empty, 0 and false.
        channel.parseJson(json("{'channel_url':'room'}"));
        assertEquals("room||0|false", channel.channelUrl + "|" + channel.name + "|" + channel.createdAt + "|" + channel.freeze);
    }

    @Test
    public void equalByClassUrlAndTime() {
        JsonObject room = json("{'channel_url':'room','created_at':5}");
        OpenChannel channel = new OpenChannel(room);
        assertEquals(channel, new OpenChannel(room));
        assertEquals(channel.hashCode(), new OpenChannel(room).hashCode());
        assertNotEquals(channel, new OpenChannel(json("{'channel_url':'room','created_at':6}")));
        assertNotEquals(channel, new OpenChannel(json("{'channel_url':'hall','created_at':5}")));
        // An anonymous BaseChannel subclass built from the same JSON must differ, so equals
        // compares classes too.
        assertNotEquals(channel, new BaseChannel(room) {
        });
    }

    @Test
    public void channelTypeFallsBackToGroup() {
        assertEquals(BaseChannel.ChannelType.OPEN, BaseChannel.ChannelType.fromValue("OPEN"));
        assertEquals(BaseChannel.ChannelType.GROUP, BaseChannel.ChannelType.fromValue("group"));
        assertEquals(BaseChannel.ChannelType.GROUP, BaseChannel.ChannelType.fromValue("other"));
        // Matching ignores case, and anything unrecognised, null included, maps to GROUP.
        assertEquals(BaseChannel.ChannelType.GROUP, BaseChannel.ChannelType.fromValue(null));
    }

    @Test
    public void commandWithoutAckReportsErrorAndStaysPending() throws Exception {
        String service = ApiClient.baseUrl;
        // Port 1 refuses connections, so the request fails; the old baseUrl is restored in finally
        // so later tests are unaffected.
        ApiClient.baseUrl = "http://127.0.0.1:1/chat/";
        try {
            ChatChannel channel = new ChatChannel();
            AtomicReference<ChatException> error = new AtomicReference<>();
            channel.send(new JsonObject(), (response, e) -> error.set(e));
            // The error arrives through the callback on another thread, so the test polls for it
            // instead of asserting at once.
            await(() -> error.get() != null);
            assertEquals(800180, error.get().code);
            // The request stays registered under its id, rq-1 for the first request of a new
            // channel.
            assertTrue(channel.pendingRequests.containsKey("rq-1"));
        } finally {
            ApiClient.baseUrl = service;
        }
    }
}
