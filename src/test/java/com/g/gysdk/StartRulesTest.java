/*
 * Checks start-up rules: a stored cid with a fresh last register time is reported without
 * heartbeat or register requests, and config replies that are too short, cannot be decrypted or
 * are not valid JSON leave the stored config as it was.
 */
package com.g.gysdk;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.g.gysdk.config.ConfigClient;
import com.g.gysdk.core.ConfigEvents;
import com.g.gysdk.util.CipherUtils;

import org.junit.Test;

public class StartRulesTest extends SdkTestBase {
    @Test
    public void storedCidWithinTheIntervalSendsNoHeartbeat() {
        // The current time as last register time makes the stored cid count as fresh.
        settings.edit().putString("sdk.gy.cid", "cid-kept")
                .putString("sdk.gy.last.register.time", String.valueOf(System.currentTimeMillis())).commit();
        setAppId("app-rules");
        GYManager.getInstance().init(app);
        await(() -> events.contains("onGyUidReceived:cid-kept"));
        // Only the config fetch reaches the gateway.
        await(() -> gateway.count("sdkconfig") == 1);
        assertEquals(0, gateway.count("heartbeat"));
        assertEquals(0, gateway.count("register"));
    }

    @Test
    public void shortOrUndecryptableConfigReplyChangesNothing() {
        // ConfigManager reads preferences through this context, so it must be set before parsing.
        ConfigEvents.setContext(app);
        // 40 bytes are not a multiple of the 16-byte AES block.
        byte[] undecryptable = new byte[40];
        byte[] wrongJson = new byte[48];
        // 21 bytes of unfinished JSON encrypt to 32, which fit after the 8 leading bytes of the
        // 48.
        byte[] sealed = CipherUtils.encrypt("{\"result\":\"ok\",\"tag\":".getBytes());
        System.arraycopy(sealed, 0, wrongJson, 8, sealed.length);
        for (byte[] reply : new byte[][]{new byte[10], undecryptable, wrongJson}) {
            ConfigClient.parseSdkConfig(Base64.encode(reply, Base64.DEFAULT));
        }
        // No tag is saved and the interval keeps its earlier value.
        assertEquals("", ConfigEvents.getTag());
        assertEquals("5", settings.getString("sdk.gy.verify.sms.interval", null));
    }
}
