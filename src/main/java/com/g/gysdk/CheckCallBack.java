/*
 * Callback pair that receives a GYResponse on success or on failure.
 */
package com.g.gysdk;

/**
 * 检测登录、检测注册结果回调
 */
@Deprecated
public interface CheckCallBack {
    void onSuccess(GYResponse response);

    void onFailed(GYResponse response);
}
