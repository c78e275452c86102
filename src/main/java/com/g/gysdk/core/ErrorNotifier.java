/*
 * Sends SDK results to the app as a broadcast that GYEventHandler subclasses decode. The static
 * dispatch helper builds a response marked successful with the given code and message. notifyError
 * takes its context from ConfigEvents, so setContext must have run first.
 */
package com.g.gysdk.core;

import android.content.Context;
import android.content.Intent;

import com.g.gysdk.GYEventHandler;
import com.g.gysdk.GYResponse;
import com.g.gysdk.result.ErrorResponse;

/**
 * 以广播把结果通知给应用的 GYEventHandler
 */
public final class ErrorNotifier {
    private static final ErrorNotifier instance = new ErrorNotifier();

    public static ErrorNotifier getInstance() {
        return instance;
    }

    public static void dispatch(int code, String msg) {
        getInstance().notifyError(ErrorResponse.create(code, GYResponse.obtain(true, code, msg)));
    }

    public void notifyError(ErrorResponse errorResponse) {
        Context context = ConfigEvents.getContext();
        GYResponse response = errorResponse.response;
        // setPackage limits delivery to receivers in the app's own package; the extra keys match
        // the keys GYEventHandler.onReceive reads.
        Intent intent = new Intent(GYEventHandler.ACTION).setPackage(context.getPackageName())
                .putExtra("success", response.isSuccess())
                .putExtra("code", response.getCode())
                .putExtra("msg", response.getMsg());
        context.sendBroadcast(intent);
    }
}
