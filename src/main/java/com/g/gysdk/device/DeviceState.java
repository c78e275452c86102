/*
 * Caches a single shared DeviceState, filling the operator name on first use and the model and OS
 * release from Build.
 */
package com.g.gysdk.device;

import android.content.Context;
import android.os.Build;

import com.g.gysdk.device.util.NetworkUtils;

/**
 * 设备状态（缓存一份）
 */
public final class DeviceState {
    private static DeviceState state;

    public final Info info = new Info();

    public static final class Info {
        public String operator;
        public String model = Build.MODEL;
        public String osVersion = Build.VERSION.RELEASE;
    }

    /**
     * Synchronized lazy creation: only the first caller's context is used, and contexts passed
     * later are ignored.
     */
    public static synchronized DeviceState from(Context context) {
        if (state == null) {
            state = new DeviceState();
            state.info.operator = NetworkUtils.getOperator(context);
        }
        return state;
    }
}
