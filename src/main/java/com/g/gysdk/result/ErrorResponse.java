/*
 * Pairs a result code with its GYResponse for ResultDispatcher; both fields are final and set only
 * through create.
 */
package com.g.gysdk.result;

import com.g.gysdk.GYResponse;

/**
 * 待分发的结果
 */
public final class ErrorResponse {
    public final int code;
    public final GYResponse response;

    private ErrorResponse(int code, GYResponse response) {
        this.code = code;
        this.response = response;
    }

    public static ErrorResponse create(int code, GYResponse response) {
        return new ErrorResponse(code, response);
    }
}
