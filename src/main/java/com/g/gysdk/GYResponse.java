/*
 * Mutable result value made of a success flag, a code and a message, built through obtain and read
 * or changed through plain accessors.
 */
package com.g.gysdk;

/**
 * 请求结果
 */
public class GYResponse {
    private boolean success;
    private int code;
    private String msg;

    /**
     * Factory used throughout the SDK; each call returns a new instance, so one caller can change
     * its response without touching another's.
     */
    public static GYResponse obtain(boolean success, int code, String msg) {
        GYResponse response = new GYResponse();
        response.success = success;
        response.code = code;
        response.msg = msg;
        return response;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
