// Stand-in for the number-check sign-in service: issues a token "<number>:<uuid>" for the device's line number
// once initialised; otherwise a non-200 status with an errorCode.
package com.geetest.onepassv2;

import android.content.Context;

import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import java.util.UUID;

public final class OnePassHelper {
    private static final OnePassHelper instance = new OnePassHelper();
    private Context context;

    public static OnePassHelper with() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void openDebug(boolean debug) {
    }

    public void cancel() {
    }

    public void getToken(String appId, int timeout, AbstractOneLoginListener listener) {
        listener.onResult(OneLoginHelper.reply(context, appId == null ? null : UUID.randomUUID().toString(), true));
    }
}
