package com.bytedance.common.utility.executor;

import com.bytedance.common.utility.Logger;

/**
 * Runs a task in debug mode, logging when it starts and ends and on which thread.
 */
public class DebugTaskWrapper implements Runnable {

    private static final String TAG = "ThreadPlus";
    private final Runnable task;

    public DebugTaskWrapper(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        String thread = Thread.currentThread().getName();
        Logger.d(TAG, "start " + task + " on " + thread);
        task.run();
        Logger.d(TAG, "end " + task + " on " + thread);
    }
}
