/*
 * Closes a resource quietly: null is skipped and any exception from close is swallowed.
 */
package com.g.gysdk.util;

import java.io.Closeable;

public final class IoUtils {
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
