/*
 * Holds one shared executor with a single worker thread, so tasks given to executeTask run one at
 * a time, in the order they were submitted.
 */
package com.sunmi.entry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池。只有一个工作线程，打印任务按提交顺序执行，不会交错。
 */
public class ThreadPoolManager {
    private static ThreadPoolManager instance;
    private final ExecutorService pool = Executors.newSingleThreadExecutor();

    /**
     * Lazily creates the instance on first call; synchronized so concurrent first callers still
     * end up sharing one pool.
     */
    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public void executeTask(Runnable task) {
        pool.execute(task);
    }
}
