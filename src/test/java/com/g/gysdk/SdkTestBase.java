package com.g.gysdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.g.gysdk.gateway.GatewayStandIn;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

/**
 * An app that uses the SDK against the gateway stand-in: its own GYEventHandler and callback record what arrives.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected static GatewayStandIn gateway;
    /**
     * Static, so the gyuid outlives a single test and is reused by later start calls.
     */
    private static String knownCid;
    protected Application app;
    protected SharedPreferences settings;
    /** what the app's GYEventHandler received, as "method:code" */
    protected final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Unbounded and thread-safe, since callbacks may arrive on SDK worker threads.
     */
    private final BlockingQueue<GYResponse> results = new LinkedBlockingQueue<>();
    protected final Callback callback = new Callback();

    @BeforeClass
    public static void startGateway() throws IOException {
        gateway = new GatewayStandIn();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(gateway.port()));
    }

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        settings = app.getSharedPreferences("gy_sdk_config", Context.MODE_PRIVATE);
        // commit writes synchronously, so the SDK sees both hosts before any test starts it.
        settings.edit().putString("sdk.gy.business.host", gateway.url())
                .putString("sdk.gy.fetch.key.host", gateway.url()).commit();
        // Not exported, so only this app's own GYEventHandler.ACTION broadcasts reach the Handler.
        app.registerReceiver(new Handler(), new IntentFilter(GYEventHandler.ACTION), Context.RECEIVER_NOT_EXPORTED);
    }

    protected void setAppId(String appId) {
        Bundle metaData = new Bundle();
        metaData.putString("GY_APPID", appId);
        // Puts GY_APPID into the shadowed package's application meta-data; without it init fails
        // with 10014, as StartTest shows.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    /** starts the SDK as an app does and waits for its gyuid (kept for the later tests of the class) */
    protected void start() {
        setAppId("app-test");
        // A cid from an earlier test is stored first so the SDK starts with it.
        if (knownCid != null) {
            settings.edit().putString("sdk.gy.cid", knownCid).commit();
        }
        GYManager.getInstance().init(app);
        await(() -> !TextUtils.isEmpty(GYManager.getInstance().getGyUid()));
        knownCid = GYManager.getInstance().getGyUid();
    }

    protected void await(BooleanSupplier condition) {
        // At most 500 rounds of about 20 ms, roughly 10 s, before failing; each round first runs
        // pending main-looper work such as dialogs and broadcasts.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and the test then fails.
                break;
            }
        }
        fail("timed out");
    }

    /** the next response handed to the callback */
    protected GYResponse next() {
        // One-element array, because the lambda cannot assign a local but can fill an array slot.
        GYResponse[] response = new GYResponse[1];
        await(() -> (response[0] = results.poll()) != null);
        return response[0];
    }

    /**
     * Serves both callback kinds, queueing successes and failures alike in arrival order for
     * next().
     */
    protected class Callback implements CloudVerifyCallBack, PicCallBack {
        @Override
        public void onSuccess(GYResponse response) {
            results.add(response);
        }

        @Override
        public void onFailed(GYResponse response) {
            results.add(response);
        }
    }

    /**
     * Records each event as name:value in events.
     */
    private class Handler extends GYEventHandler {
        @Override
        public void onInit(Context context, boolean success) {
            events.add("onInit:" + success);
        }

        @Override
        public void onCaptchaVerify(Context context, GYResponse response) {
            events.add("onCaptchaVerify:" + response.getCode());
        }

        @Override
        public void onPicReady(Context context, GYResponse response) {
            events.add("onPicReady:" + response.getCode());
        }

        @Override
        public void onVerify(Context context, GYResponse response) {
            events.add("onVerify:" + response.getCode());
        }

        @Override
        public void onSendVerifyCode(Context context, GYResponse response) {
            events.add("onSendVerifyCode:" + response.getCode());
        }

        @Override
        public void onError(Context context, GYResponse response) {
            events.add("onError:" + response.getCode());
        }

        @Override
        public void onFetchVerifyCodeSuccess(Context context, String msg) {
            events.add("onFetchVerifyCodeSuccess:" + msg);
        }

        @Override
        public void onGyUidReceived(Context context, String gyUid) {
            events.add("onGyUidReceived:" + gyUid);
        }
    }
}
