/*
 * Runs one elogin post that sends the token and processId to the business host. A non-null reply
 * is handed to SdkCore.deliver with the success callback.
 */
package com.g.gysdk.engine;

import com.g.gysdk.GyCallBackWrapper;
import com.g.gysdk.core.ConfigEvents;

import org.json.JSONObject;

/**
 * 上传一键登录 token 与 processId，换取号码
 */
public final class ELoginTokenTask implements Runnable {
    final SdkCore sdk;
    final GyCallBackWrapper callback;
    final JSONObject data;
    final GyCallBackWrapper errorCallback;

    public ELoginTokenTask(SdkCore sdk, GyCallBackWrapper callback, JSONObject data, GyCallBackWrapper errorCallback) {
        this.sdk = sdk;
        this.callback = callback;
        this.data = data;
        this.errorCallback = errorCallback;
    }

    @Override
    public void run() {
        // optString yields an empty string for a missing key, so an absent token is still posted.
        // errorCallback is passed to post, while callback only sees a non-null reply.
        JSONObject reply = sdk.post(ConfigEvents.getBusinessHost(), SdkCore.body("elogin",
                "accessToken", data.optString("accessToken"), "processId", data.optString("processId")), errorCallback);
        if (reply != null) {
            SdkCore.deliver(reply, callback);
        }
    }
}
