package com.jalrirex.api;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台顺序执行的任务队列（统计上报等不阻塞主线程的工作）
 */
public final class AsyncExecutor {

    private static final String TAG = "AsyncExecutor";

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "async-executor");
        thread.setDaemon(true);
        return thread;
    });

    private AsyncExecutor() {
    }

    /** 放入后台队列执行，任务中的异常只记日志 */
    public static void execute(Runnable task) {
        if (task == null) {
            return;
        }
        EXECUTOR.execute(() -> {
            try {
                task.run();
            } catch (Throwable t) {
                Log.w(TAG, "task failed", t);
            }
        });
    }
}
