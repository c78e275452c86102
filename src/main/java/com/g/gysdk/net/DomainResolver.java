/*
 * Queues a runnable on the shared TaskExecutor, the same queue SdkCore.execute uses.
 */
package com.g.gysdk.net;

import com.g.gysdk.cta.TaskExecutor;

/**
 * 网络任务执行
 */
public final class DomainResolver {
    public static void execute(Runnable runnable) {
        TaskExecutor.getInstance().execute(runnable);
    }
}
