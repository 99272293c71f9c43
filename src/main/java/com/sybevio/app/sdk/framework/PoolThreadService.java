package com.sybevio.app.sdk.framework;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background thread: init and every request to the pool server run on it, one after
 * the other. destroy() (at exit) lets the queued tasks finish; the next getInstance() starts a new
 * thread.
 */
public class PoolThreadService {
    private static PoolThreadService instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "PoolThreadService");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized PoolThreadService getInstance() {
        if (instance == null) {
            instance = new PoolThreadService();
        }
        return instance;
    }

    public void addMainTask(final Runnable task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Exception e) {
                    PoolSdkLog.logException(e);
                }
            }
        });
    }

    public void destroy() {
        synchronized (PoolThreadService.class) {
            executor.shutdown();
            if (instance == this) {
                instance = null;
            }
        }
    }
}
