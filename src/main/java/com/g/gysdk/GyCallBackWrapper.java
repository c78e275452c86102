/*
 * Routes each result to the wrapped callback, or to ResultDispatcher when no callback was given.
 * The notify and onError helpers build a GYResponse with the matching success flag and then go
 * through onSuccess or onFailed, so this choice is made in one place.
 */
package com.g.gysdk;

import com.g.gysdk.result.ErrorResponse;
import com.g.gysdk.result.ResultDispatcher;

/**
 * 回调包装：有回调时交给回调，否则交给 ResultDispatcher 以广播通知
 */
public class GyCallBackWrapper implements GyCallBack {
    private final GyCallBack callBack;

    public GyCallBackWrapper(GyCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSuccess(GYResponse response) {
        if (callBack != null) {
            callBack.onSuccess(response);
        } else {
            // Without a callback, a success is also dispatched as an ErrorResponse keyed by the
            // response code.
            ResultDispatcher.getInstance().dispatch(ErrorResponse.create(response.getCode(), response));
        }
    }

    @Override
    public void onFailed(GYResponse response) {
        if (callBack != null) {
            callBack.onFailed(response);
        } else {
            ResultDispatcher.getInstance().dispatch(ErrorResponse.create(response.getCode(), response));
        }
    }

    public void notifySuccess(int code, String msg) {
        onSuccess(GYResponse.obtain(true, code, msg));
    }

    public void notifyFailed(int code, String msg) {
        onFailed(GYResponse.obtain(false, code, msg));
    }

    /**
     * Handled as an ordinary failure: the response has success false and carries the given code
     * and message.
     */
    public void onError(int code, String msg) {
        notifyFailed(code, msg);
    }
}
