/*
 * Hands each result to every registered ErrorNotifier in registration order; with none registered
 * the result is dropped.
 */
package com.g.gysdk.result;

import com.g.gysdk.core.ErrorNotifier;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 无回调的结果分发给已注册的通知者
 */
public final class ResultDispatcher {
    private static final ResultDispatcher instance = new ResultDispatcher();
    /**
     * A copy-on-write set ignores a second registration of an equal notifier and lets dispatch
     * walk a snapshot, so registering during a dispatch cannot throw.
     */
    private final Set<ErrorNotifier> notifiers = new CopyOnWriteArraySet<>();

    public static ResultDispatcher getInstance() {
        return instance;
    }

    public void register(ErrorNotifier notifier) {
        notifiers.add(notifier);
    }

    public void dispatch(ErrorResponse response) {
        for (ErrorNotifier notifier : notifiers) {
            notifier.notifyError(response);
        }
    }
}
