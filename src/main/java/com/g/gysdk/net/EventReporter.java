/*
 * Posts an event body of type, source, success, code and msg to the business host from a
 * TaskExecutor worker, with no callback, so the result never comes back to the caller.
 */
package com.g.gysdk.net;

import com.g.gysdk.core.ConfigEvents;
import com.g.gysdk.engine.SdkCore;
import com.g.gysdk.util.LogUtils;

/**
 * 事件上报，异步执行，不向调用方抛出异常
 */
public final class EventReporter {
    public static void report(String type) {
        // Shorthand for a successful event from source gy with code 0 and an empty msg.
        report(type, "gy", true, 0, "");
    }

    public static void report(final String type, final String source, final boolean success, final int code,
                              final String msg) {
        // The outer catch covers failing to queue the task and the inner one failures while
        // posting; both only log, which LogUtils does only in debug mode.
        try {
            DomainResolver.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        SdkCore.getInstance().post(ConfigEvents.getBusinessHost(), SdkCore.body("event", "type", type,
                                "source", source, "success", success, "code", code, "msg", msg), null);
                    } catch (Throwable e) {
                        LogUtils.log(e.getLocalizedMessage());
                    }
                }
            });
        } catch (Throwable e) {
            LogUtils.log(e.getLocalizedMessage());
        }
    }
}
