/*
 * Wraps a CloudVerifyCallBack and inherits the base wrapper's routing for a null callback.
 */
package com.g.gysdk;

/**
 * 验证回调包装
 */
public class CloudVerifyCallBackWrapper extends GyCallBackWrapper {
    public CloudVerifyCallBackWrapper(CloudVerifyCallBack callBack) {
        super(callBack);
    }
}
