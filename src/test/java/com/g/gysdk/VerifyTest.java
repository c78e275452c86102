/*
 * Drives the SDK's verify and check calls through the shared GYManager and asserts on the response
 * codes. Each test calls start() first, and each next() reads the response to the call just before
 * it, so calls and reads must stay in step.
 */
package com.g.gysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.g.gysdk.GYManager.VerifyType;

import org.junit.Test;

public class VerifyTest extends SdkTestBase {
    private final GYManager manager = GYManager.getInstance();

    @Test
    public void smsCodeMakesThePhoneTrustedForCloudVerify() {
        start();
        manager.verify("13800000001", VerifyType.SMS, "1234", callback);
        assertEquals(22001, next().getCode());
        manager.smsCodeVerify("13800000001", "1234", callback);
        assertEquals(22002, next().getCode());
        manager.verify("13800000001", VerifyType.CLOUD, null, callback);
        assertEquals(21001, next().getCode());
        // The earlier smsCodeVerify already confirmed this phone. This later call, with a
        // different code, is expected to fail with 90002.
        manager.smsCodeVerify("13800000001", "9999", callback);
        GYResponse wrong = next();
        assertEquals(90002, wrong.getCode());
        assertFalse(wrong.isSuccess());
    }

    @Test
    public void verifyRules() {
        start();
        // The number has only ten digits and is expected to be turned away with 10003.
        manager.verify("1380000000", VerifyType.CLOUD, null, callback);
        assertEquals(10003, next().getCode());
        manager.verify("13800000002", VerifyType.CLOUDSMS, "5678", callback);
        assertEquals(20002, next().getCode());
        manager.verify("13800000002", VerifyType.CLOUD, null, callback);
        assertEquals(10010, next().getCode());
        // commit() stores the count before the next verify runs, and with the count at 1 that
        // verify is expected to give 10011.
        settings.edit().putString("sdk.gy.verify.count", "1").commit();
        manager.verify("13800000002", VerifyType.SMS, "5678", callback);
        assertEquals(10011, next().getCode());
    }

    @Test
    public void deprecatedVerifyReachesTheEventHandler() {
        start();
        // This overload takes no callback, so the result is awaited in the recorded events rather
        // than read with next().
        manager.verify("13800000003", VerifyType.SMS, "4321");
        await(() -> events.contains("onSendVerifyCode:22001"));
    }

    @Test
    public void checkRegisterOnceThenCheckLogin() {
        start();
        CheckBuilder builder = new CheckBuilder().setPhone("13800000004");
        manager.checkLogin(builder, callback);
        assertFalse(next().isSuccess());
        manager.checkRegister(builder, callback);
        assertTrue(next().isSuccess());
        // Registering the same phone a second time is expected to fail. checkLogin succeeds only
        // after a registration.
        manager.checkRegister(builder, callback);
        assertFalse(next().isSuccess());
        manager.checkLogin(builder, callback);
        assertTrue(next().isSuccess());
    }
}
