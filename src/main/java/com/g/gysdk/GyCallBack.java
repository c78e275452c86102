/*
 * Base callback pair that the SDK's result wrappers deliver GYResponse values to.
 */
package com.g.gysdk;

/**
 * 请求结果回调
 */
public interface GyCallBack {
    void onSuccess(GYResponse response);

    void onFailed(GYResponse response);
}
