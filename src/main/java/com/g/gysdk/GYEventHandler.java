/*
 * Turns SDK broadcasts into calls on a receiver that the app supplies. onReceive rebuilds a
 * GYResponse from the intent extras and passes it, together with this handler, to
 * SdkBootstrap.dispatchResponse. The extra keys success, code and msg are the same keys
 * ErrorNotifier writes when it broadcasts ACTION.
 */
package com.g.gysdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.g.gysdk.core.SdkBootstrap;

/**
 * 事件接收：应用继承并以 ACTION 注册，SDK 结果经广播分发到各回调
 */
public abstract class GYEventHandler extends BroadcastReceiver {
    /**
     * Intent action that ErrorNotifier sends; the receiver must be registered for this exact
     * string to get results.
     */
    public static final String ACTION = "com.g.gysdk.action.EVENT";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing extras fall back to false and 0, and msg becomes null, so a bare ACTION intent
        // yields a failed response with code 0.
        GYResponse response = GYResponse.obtain(intent.getBooleanExtra("success", false),
                intent.getIntExtra("code", 0), intent.getStringExtra("msg"));
        SdkBootstrap.dispatchResponse(context, response, this);
    }

    public abstract void onInit(Context context, boolean success);

    public abstract void onCaptchaVerify(Context context, GYResponse response);

    public abstract void onPicReady(Context context, GYResponse response);

    public abstract void onVerify(Context context, GYResponse response);

    public abstract void onSendVerifyCode(Context context, GYResponse response);

    public abstract void onError(Context context, GYResponse response);

    public abstract void onFetchVerifyCodeSuccess(Context context, String msg);

    public abstract void onGyUidReceived(Context context, String gyUid);
}
