/*
 * Drives EventTracker against a LoopbackServer set as the SDK's SERVER_URL and reads back each
 * posted event as JSON. It checks a failed pay report, then a successful one, then a game start,
 * in that order. Each check takes the next captured request, and the pay context builds up across
 * reports.
 */
package com.zenrotor.huounion.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privino.gongchengzhan.GamePages;
import com.privino.gongchengzhan.LoopbackServer;
import com.zenrotor.huounion.sdk.HuoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    private static JsonObject event(LoopbackServer server) throws InterruptedException {
        String request = server.take("");
        assertTrue(request, request.startsWith("/event {"));
        // substring(7) drops the 7-character '/event ' prefix, so parsing starts at the object's
        // opening brace.
        return JsonParser.parseString(request.substring(7)).getAsJsonObject();
    }

    @Test
    public void eventsReachTheBackEnd() throws Exception {
        try (LoopbackServer server = new LoopbackServer(200, "{\"code\":200,\"msg\":\"ok\"}")) {
            HuoUnionSDK.getInstance().getSDKParams().putString("SERVER_URL", server.url("/"));
            EventTracker tracker = EventTracker.getInstance();
            // putEvent ties action-1 to the pay event. Later pay reports carry that id, with
            // status 1 for failure and 2 for success.
            tracker.putEvent(EventTracker.payEvent, "action-1");
            tracker.reportEvent(EventTracker.payEvent, false, "busy");
            JsonObject failed = event(server);
            assertEquals("pay", failed.get("type").getAsString());
            assertEquals("action-1", failed.get("actionId").getAsString());
            assertEquals("1", failed.get("status").getAsString());
            assertEquals("busy", failed.get("context").getAsString());

            tracker.reportEvent(EventTracker.payEvent, true, "paid");
            JsonObject paid = event(server);
            assertEquals("2", paid.get("status").getAsString());
            // The context is expected to grow with each report, joined by '|', rather than be
            // replaced.
            assertEquals("busy|paid", paid.get("context").getAsString());

            GamePages.startGame();
            JsonObject init = event(server);
            assertEquals("init", init.get("type").getAsString());
            assertEquals("2", init.get("status").getAsString());
        }
    }
}
