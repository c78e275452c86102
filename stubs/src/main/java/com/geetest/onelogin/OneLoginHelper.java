// Stand-in for the one-click-login sign-in service: keeps its init and the pre-token, and answers from the
// device's line number (TelephonyManager). Tokens have the form "<number>:<uuid>"; no number, no init or no
// pre-token gives a non-200 status with an errorCode.
package com.geetest.onelogin;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class OneLoginHelper {
    private static final OneLoginHelper instance = new OneLoginHelper();
    private Context context;
    private String processId;

    public static OneLoginHelper with() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setLogEnable(boolean enable) {
    }

    public boolean isInitSuccess() {
        return context != null;
    }

    public void preGetToken(String appId, int timeout, AbstractOneLoginListener listener) {
        JSONObject result = reply(context, appId == null ? null : UUID.randomUUID().toString(), false);
        processId = result.optString("process_id", null);
        listener.onResult(result);
    }

    /**
     * Answers at once without showing an auth page, unlike the service, which shows one first.
     */
    public void requestToken(OneLoginThemeConfig config, AbstractOneLoginListener listener) {
        JSONObject result = reply(context, processId, true);
        processId = null;
        listener.onResult(result);
    }

    public void addOneLoginRegisterViewConfig(String tel, AuthRegisterViewConfig config) {
    }

    public void cancel() {
        processId = null;
    }

    public void dismissAuthActivity() {
    }

    /**
     * status 200 with the process id and, if asked, a token for the line number; else status 500
     */
    public static JSONObject reply(Context context, String processId, boolean withToken) {
        JSONObject result = new JSONObject();
        String number = null;
        try {
            number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        } catch (RuntimeException ignored) {
        }
        try {
            if (processId == null || TextUtils.isEmpty(number)) {
                return result.put("status", 500).put("errorCode", "-20200");
            }
            result.put("status", 200).put("process_id", processId);
            if (withToken) {
                result.put("token", number + ":" + UUID.randomUUID());
            }
        } catch (JSONException ignored) {
        }
        return result;
    }
}
