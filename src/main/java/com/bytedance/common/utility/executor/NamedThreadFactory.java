package com.bytedance.common.utility.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names each thread after its pool ("name-1", "name-2", ...), so pool threads can be told apart.
 */
public class NamedThreadFactory implements ThreadFactory {

    private final String name;
    private final boolean daemon;
    private final AtomicInteger number = new AtomicInteger();

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, name + "-" + number.incrementAndGet());
        thread.setDaemon(daemon);
        return thread;
    }
}
