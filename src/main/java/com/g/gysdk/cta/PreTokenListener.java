/*
 * Handles the pre-fetch result the same way OneLoginResultListener handles login, but reports it
 * under "preLogin". On status 200 it stamps the shared OneLoginManager before forwarding the
 * stripped JSON as a success.
 */
package com.g.gysdk.cta;

import com.g.gysdk.GYManager.MSG;
import com.g.gysdk.net.EventReporter;
import com.g.gysdk.util.LogUtils;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONObject;

/**
 * 预取号结果监听器
 */
final class PreTokenListener extends AbstractOneLoginListener {

    final PreTokenCallback callback;

    PreTokenListener(PreTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(JSONObject resultObject) {
        try {
            // A missing or non-integer status throws and ends in HTTP_PARSE_ERROR on the wrapped
            // callback.
            int status = resultObject.getInt("status");

            try {
                EventReporter.report("preLogin", "jy", status == 200, status, resultObject.toString());
            } catch (Throwable ignore) {
            }

            resultObject.remove("status");
            resultObject.remove("app_id");
            resultObject.remove("sdk");
            if (status == 200) {
                // The time is stored before notifying, so code reacting to the success already
                // sees the new preLoginTime.
                callback.manager.preLoginTime = System.currentTimeMillis();
                callback.callback.notifySuccess(MSG.E_VERIFY_SUCCESS, resultObject.toString());
            } else {
                try {
                    String errorCode = resultObject.getString("errorCode");
                    // These three codes gain metadata.error_data before the E_PRELOGIN_FAIL
                    // callback. A result without errorCode is passed on unchanged.
                    if ("-50100".equals(errorCode)
                            || "-50101".equals(errorCode)
                            || "-50102".equals(errorCode)) {
                        JSONObject metadata = new JSONObject();
                        metadata.put("error_data", "服务接口异常");
                        resultObject.put("metadata", metadata);
                    }
                } catch (Throwable ignore) {
                }
                callback.callback.notifyFailed(MSG.E_PRELOGIN_FAIL, resultObject.toString());
            }

        } catch (Throwable throwable) {
            LogUtils.log(throwable.getLocalizedMessage());
            callback.callback.notifyFailed(MSG.HTTP_PARSE_ERROR, MSG.HTTP_PARSE_ERROR_MSG);
        }
    }
}
