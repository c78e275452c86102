/*
 * Reads the host app's manifest through PackageManager; each lookup returns null or false on any
 * failure instead of throwing.
 */
package com.g.gysdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

/**
 * 应用清单信息
 */
public final class AppUtils {
    /**
     * 读取 application 下的 meta-data
     */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Bundle.get returns any type, which String.valueOf turns into text, e.g. integer
            // meta-data 42 becomes "42"; a missing bundle or key gives null.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 清单中是否声明了该服务
     */
    public static boolean hasService(Context context, String className) {
        try {
            ServiceInfo[] services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            if (services != null) {
                for (ServiceInfo service : services) {
                    // Needs the fully qualified class name as ServiceInfo.name holds it; a null
                    // className throws inside the try and so returns false.
                    if (className.equals(service.name)) {
                        return true;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }
}
