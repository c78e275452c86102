/*
 * Checks the one-tap login flow against the gateway, using a Robolectric telephony shadow: account
 * login before pre-login fails, pre-login needs a line number on the device, and the login msg
 * carries that number as JSON. It also checks that a verify token matches only the device's
 * number, and that TaskExecutor runs every task queued from many threads.
 */
package com.g.gysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.g.gysdk.cta.ELoginThemeConfig;
import com.g.gysdk.cta.TaskExecutor;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

public class ELoginTest extends SdkTestBase {
    private static final String PHONE = "13800000006";
    private final GYManager manager = GYManager.getInstance();

    private void setLineNumber(String number) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(number);
    }

    @Test
    public void preLoginThenAccountLoginGivesTheNumber() throws JSONException {
        start();
        manager.initELogin();
        assertTrue(manager.isELoginInitSuccess());
        manager.eAccountLogin(null, callback);
        // Account login before any successful pre-login answers 30006.
        assertEquals(30006, next().getCode());
        manager.ePreLogin(5000, callback);
        assertEquals(30005, next().getCode());

        setLineNumber(PHONE);
        manager.ePreLogin(5000, callback);
        assertEquals(30000, next().getCode());
        manager.eAccountLogin(new ELoginThemeConfig.Builder().setNumberView(0xff000000, 18, 100, 0, 0).build(), callback);
        GYResponse login = next();
        assertEquals(30000, login.getCode());
        // The success msg is JSON text holding the number set above.
        assertEquals(PHONE, new JSONObject(login.getMsg()).getString("phone"));
    }

    @Test
    public void verifyTokenChecksTheDevicesNumber() throws JSONException {
        start();
        manager.initELogin();
        setLineNumber(PHONE);
        manager.getVerifyToken("pass-app", 5000, callback);
        GYResponse token = next();
        assertEquals(30000, token.getCode());
        String accessToken = new JSONObject(token.getMsg()).getString("token");
        manager.verifyPhoneNumber(accessToken, PHONE, null, callback);
        assertEquals(30000, next().getCode());
        // The same token with another number fails with 30006.
        manager.verifyPhoneNumber(accessToken, "13900000000", null, callback);
        assertEquals(30006, next().getCode());
    }

    @Test
    public void tasksQueuedFromSeveralThreadsAllRun() throws InterruptedException {
        AtomicInteger ran = new AtomicInteger();
        AtomicInteger failed = new AtomicInteger();
        // 8 threads times 1500 tasks gives 12000, the count awaited below.
        Thread[] callers = new Thread[8];
        for (int i = 0; i < callers.length; i++) {
            callers[i] = new Thread(() -> {
                for (int n = 0; n < 1500; n++) {
                    try {
                        TaskExecutor.getInstance().execute(ran::incrementAndGet);
                    } catch (RuntimeException e) {
                        failed.incrementAndGet();
                    }
                }
            });
            callers[i].start();
        }
        for (Thread caller : callers) {
            caller.join();
        }
        // No execute call may throw, even when many threads call it at once.
        assertEquals(0, failed.get());
        // execute returns before its task runs, so the test waits until all 12000 have run.
        await(() -> ran.get() == 12000);
    }
}
