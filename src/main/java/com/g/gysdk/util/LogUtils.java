/*
 * Writes debug-level lines under tag GYSDK only when ConfigEvents reports debug mode; a null
 * message prints as null.
 */
package com.g.gysdk.util;

import android.util.Log;

import com.g.gysdk.core.ConfigEvents;

/**
 * 调试日志
 */
public final class LogUtils {
    public static void log(String msg) {
        if (ConfigEvents.isDebug()) {
            Log.d("GYSDK", String.valueOf(msg));
        }
    }
}
