/*
 * Links the app-id step of OneLoginManager.preLogin to the library's number pre-fetch. onSuccess
 * ignores its response and calls preGetToken with the cached TaskExecutor.appId and the stored
 * timeout, reporting SDK_INVOKE_ERROR if that call throws, while onFailed passes failures on
 * unchanged.
 */
package com.g.gysdk.cta;

import com.g.gysdk.GYManager.MSG;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.GyCallBackWrapper;
import com.g.gysdk.util.LogUtils;
import com.geetest.onelogin.OneLoginHelper;

/**
 * 预取号回调
 */
public final class PreTokenCallback implements GyCallBack {

    final GyCallBackWrapper callback;

    final OneLoginManager manager;

    final int timeout;

    public PreTokenCallback(OneLoginManager manager, int timeout, GyCallBackWrapper callback) {
        this.manager = manager;
        this.timeout = timeout;
        this.callback = callback;
    }

    @Override
    public void onSuccess(GYResponse response) {
        try {
            // 预取号
            OneLoginHelper.with().preGetToken(TaskExecutor.appId, timeout, new PreTokenListener(this));
        } catch (Throwable throwable) {
            LogUtils.log(throwable.getLocalizedMessage());
            callback.notifyFailed(MSG.SDK_INVOKE_ERROR, MSG.SDK_INVOKE_ERROR_MSG);
        }
    }

    @Override
    public void onFailed(GYResponse response) {
        callback.onFailed(response);
    }
}
