package com.g.gysdk;

/**
 * 验证结果回调
 */
public interface CloudVerifyCallBack extends GyCallBack {
}
