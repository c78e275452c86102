/*
 * Runs submitted Runnables asynchronously through a process-wide singleton. execute pushes each
 * task onto a deque, and schedule drains the deque at once into a thread pool. The pool has no
 * core threads and no size limit, and its SynchronousQueue hands each task straight to a thread,
 * creating one when none is idle. A static FileFilter also accepts file names made of cpu followed
 * by digits.
 */
package com.g.gysdk.cta;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步任务执行线程
 */
public final class TaskExecutor {
    /** 一键登录 appId，由 preLogin 获取 */
    public static String appId;

    /**
     * push adds at the head and poll takes from the head, so tasks queued by concurrent callers
     * drain newest first.
     */
    private LinkedBlockingDeque<Runnable> taskQueue;
    private ExecutorService threadPool;

    /**
     * 单例初始化处理类
     */
    private static final class InstanceHolder {
        /**
         * Created once, under the JVM class-initialization lock, on the first getInstance call.
         */
        private static final TaskExecutor INSTANCE = new TaskExecutor();
    }

    /**
     * 初始化任务队列与不限数量的线程池
     */
    private TaskExecutor() {
        taskQueue = new LinkedBlockingDeque<>();
        // With zero core threads and zero keep-alive, an idle worker can end as soon as it
        // finishes. A burst of N tasks can start N threads at once.
        threadPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 0L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
    }

    /**
     * @return 实例化对象
     */
    public static TaskExecutor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 执行任务
     *
     * @param command 任务
     */
    public final void execute(Runnable command) {
        taskQueue.push(command);
        schedule();
    }

    /**
     * 任务调度器
     */
    private void schedule() {
        Runnable task;
        // Draining until poll returns null also hands off tasks that other threads pushed in the
        // meantime.
        while ((task = taskQueue.poll()) != null) {
            threadPool.execute(task);
        }
    }

    // 匹配以 cpu 开头且其后全为数字的文件名，如 cpu0
    private static final FileFilter cpuFileFilter = new FileFilter() {
        @Override
        public final boolean accept(File pathname) {
            String path = pathname.getName();
            if (path.startsWith("cpu")) {
                // Checks each character after the prefix. For example, cpu12 passes, while cpufreq
                // fails at 'f'.
                for (int i = 3; i < path.length(); i++) {
                    if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };

}
