package com.g.gysdk.util;

import android.provider.Settings;

import com.g.gysdk.core.ConfigEvents;

/**
 * Reads ANDROID_ID through the content resolver of the context ConfigEvents holds, so a context
 * must be set first.
 */
public final class DeviceInfo {
    /**
     * 设备标识 ANDROID_ID
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(ConfigEvents.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
