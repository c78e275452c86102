package com.g.gysdk;

/**
 * 图片验证结果回调
 */
public interface PicCallBack extends GyCallBack {
}
