/*
 * Turns the one-login library's final result into a token upload or a failure callback. onResult
 * reports the outcome to EventReporter and strips status, app_id and sdk from the JSON. On status
 * 200 it hands the token and process id to an ELoginTokenTask on SdkCore; any other status goes
 * straight to the callback.
 */
package com.g.gysdk.cta;

import com.g.gysdk.GYManager.MSG;
import com.g.gysdk.GyCallBackWrapper;
import com.g.gysdk.engine.SdkCore;
import com.g.gysdk.engine.ELoginTokenTask;
import com.g.gysdk.net.EventReporter;
import com.g.gysdk.util.LogUtils;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONObject;

/**
 * 一键登录结果监听器
 */
public final class OneLoginResultListener extends AbstractOneLoginListener {

    final OneLoginManager manager;

    final GyCallBackWrapper callback;

    public OneLoginResultListener(OneLoginManager manager, GyCallBackWrapper callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(final JSONObject result) {
        try {
            // A missing or non-integer status throws and ends in HTTP_PARSE_ERROR. The same
            // happens on success when token or process_id is absent.
            int status = result.getInt("status");

            try {
                // Reporting errors are ignored, so they cannot keep the callback from firing.
                EventReporter.report("elogin", "jy", status == 200, status, result.toString());
            } catch (Throwable ignore) {
            }

            result.remove("status");
            result.remove("app_id");
            result.remove("sdk");

            if (status == 200) {
                // The keys are renamed to accessToken and processId for the upload. The same
                // wrapper is passed twice to the task.
                final JSONObject data = new JSONObject();
                data.put("accessToken", result.getString("token"));
                data.put("processId", result.getString("process_id"));

                // 上传一键登录token和processId
                SdkCore sdk = SdkCore.getInstance();
                GyCallBackWrapper wrapper = new GyCallBackWrapper(callback);
                sdk.execute(new ELoginTokenTask(sdk, wrapper, data, wrapper));
            } else {

                try {
                    String errorCode = result.getString("errorCode");
                    // Only these three codes get a metadata.error_data entry. A result without
                    // errorCode is forwarded as it is, with E_VERIFY_FAIL.
                    if ("-50100".equals(errorCode)
                            || "-50101".equals(errorCode)
                            || "-50102".equals(errorCode)) {
                        JSONObject metadata = new JSONObject();
                        metadata.put("error_data", "服务接口异常");
                        result.put("metadata", metadata);
                    }
                } catch (Throwable ignore) {
                }

                callback.notifyFailed(MSG.E_VERIFY_FAIL, result.toString());
            }
        } catch (Throwable throwable) {
            LogUtils.log(throwable.getLocalizedMessage());
            callback.notifyFailed(MSG.HTTP_PARSE_ERROR, MSG.HTTP_PARSE_ERROR_MSG);
        }
    }
}
