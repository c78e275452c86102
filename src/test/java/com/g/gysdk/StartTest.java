/*
 * Checks that init sends nothing to the gateway without an app id and reports 10014, and that with
 * one it reports success and a 32-character gyuid, sends the channel in its heartbeat, saves the
 * config and tag the gateway returns, and reports an event of type 10000.
 */
package com.g.gysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class StartTest extends SdkTestBase {
    @Test
    public void initStartsTheSdkOnlyWithAnAppId() {
        // Config the gateway will return; its 7 is later seen in the preferences.
        gateway.config.put("sdk.gy.verify.sms.interval", "7");
        gateway.tag = "tag-1";
        GYManager manager = GYManager.getInstance();
        manager.init(app);
        await(() -> events.contains("onError:10014"));
        // No request of any kind reached the gateway.
        assertTrue(gateway.received.isEmpty());

        setAppId("app-start");
        manager.setChannel("store");
        manager.init(app);
        await(() -> events.contains("onInit:true"));
        await(() -> events.contains("onGyUidReceived:" + manager.getGyUid()));
        assertEquals(32, manager.getGyUid().length());
        assertEquals("app-start", manager.getAppid());
        // The first heartbeat carries the channel set before init.
        JSONObject heartbeat = gateway.received.stream().filter(r -> "heartbeat".equals(r.optString("action")))
                .findFirst().get();
        assertEquals("store", heartbeat.optString("channel"));
        await(() -> "7".equals(settings.getString("sdk.gy.verify.sms.interval", null)));
        assertEquals("tag-1", settings.getString("sdk.gy.config.tag", null));
        await(() -> gateway.received.stream().anyMatch(r -> "10000".equals(r.optString("type"))));
    }
}
