/*
 * Reads the network operator name from TelephonyManager.
 */
package com.g.gysdk.device.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class NetworkUtils {
    /**
     * 运营商名称
     */
    public static String getOperator(Context context) {
        // Any throwable, including one caused by a null context, yields null instead.
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        } catch (Throwable e) {
            return null;
        }
    }
}
