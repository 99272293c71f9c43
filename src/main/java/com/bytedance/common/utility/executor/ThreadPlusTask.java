/*
 * Runs work on one of two static executors shared by every instance: a cached pool that grows on
 * demand, or a pool fixed at five threads, picked per instance by useFixedPool. A subclass
 * overrides run(); otherwise run() calls the Runnable passed to the constructor. execute() submits
 * the task, wrapped in a DebugTaskWrapper while Logger.debug() is true.
 */
package com.bytedance.common.utility.executor;

import com.bytedance.common.utility.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Class that needs to execute in a background thread can directly extends from ThreadPlusTask
 */
public class ThreadPlusTask implements Runnable {

    private Runnable task;
    private final boolean useFixedPool;
    private static final ExecutorService cachedPool = Executors.newCachedThreadPool(new NamedThreadFactory("ThreadPlus-cached", true));
    private static final ExecutorService fixedPool = Executors.newFixedThreadPool(5, new NamedThreadFactory("ThreadPlus-fixed", true));
    protected static final AtomicInteger threadCounter = new AtomicInteger();

    public ThreadPlusTask() {
        // Defaults to the cached pool and leaves task null, so run() does nothing unless a
        // subclass overrides it.
        this(false);
    }

    public ThreadPlusTask(Runnable task, String name, boolean useFixedPool) {
        this.task = task;
        this.useFixedPool = useFixedPool;
    }

    public ThreadPlusTask(boolean useFixedPool) {
        this.useFixedPool = useFixedPool;
    }

    public void execute() {
        Runnable runnable;
        if (Logger.debug()) {
            runnable = new DebugTaskWrapper(this);
        } else {
            runnable = this;
        }

        if (useFixedPool) {
            fixedPool.submit(runnable);
        } else {
            cachedPool.submit(runnable);
        }
    }

    @Override
    public void run() {
        Runnable task = this.task;
        if (task != null) {
            task.run();
        }
    }

}
