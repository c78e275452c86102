/*
 * Bundles a PicCallBack with a status flag and a helper, and keeps the routing of results it
 * inherits.
 */
package com.g.gysdk;

/**
 * 图片验证回调包装，status 为 true 时由 picHelper 弹出验证框
 */
public class PicCallBackWrapper extends GyCallBackWrapper {
    public final boolean status;
    public final PicVerifyHelper picHelper;

    public PicCallBackWrapper(PicCallBack callBack, boolean status, PicVerifyHelper picHelper) {
        super(callBack);
        this.status = status;
        this.picHelper = picHelper;
    }
}
