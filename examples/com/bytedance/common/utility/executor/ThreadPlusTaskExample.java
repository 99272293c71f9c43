package com.bytedance.common.utility.executor;

import android.util.Log;

import com.bytedance.common.utility.Logger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Example: runs one task on the cached pool and one on the fixed pool, first as usual, then in
 * debug mode, where DebugTaskWrapper logs around each task.
 */
public class ThreadPlusTaskExample {

    public static void main(String[] args) throws InterruptedException {
        for (int level : new int[]{Log.INFO, Log.DEBUG}) {
            Logger.setLogLevel(level);
            System.out.println("-- debug mode: " + Logger.debug());
            CountDownLatch done = new CountDownLatch(2);
            for (boolean fixed : new boolean[]{false, true}) {
                new ThreadPlusTask(() -> {
                    System.out.println("task ran on " + Thread.currentThread().getName());
                    done.countDown();
                }, "example", fixed).execute();
            }
            done.await(5, TimeUnit.SECONDS);
        }
    }
}
