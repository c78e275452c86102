package com.g.gysdk.net;

import com.g.gysdk.cta.TaskExecutor;

/**
 * 网络任务执行
 */
public final class DomainResolver {
    private static final DomainResolver instance = new DomainResolver();

    public static DomainResolver getInstance() {
        return instance;
    }

    public static void execute(Runnable runnable) {
        TaskExecutor.getInstance().execute(runnable);
    }
}
