/*
 * Checks that ThreadPlusTask runs its work on the cached pool or the fixed pool, as chosen by its
 * boolean argument. It also checks that the work runs inside DebugTaskWrapper only at debug log
 * level, and that a subclass built without a Runnable runs its own run(). The worker thread hands
 * each result back through a CompletableFuture, and the test waits up to five seconds for it. The
 * Logger level is static, and one test raises it, so it is reset after each test.
 */
package com.bytedance.common.utility.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.bytedance.common.utility.Logger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThreadPlusTaskTest {

    /**
     * Without this reset, the DEBUG level set in the first test would stay in place and wrap the
     * tasks of every later test.
     */
    @After
    public void normalMode() {
        Logger.setLogLevel(Log.INFO);
    }

    /**
     * Returns the worker thread's stack, so wrapped() can look for wrapper frames in it; fixed
     * picks the pool.
     */
    private static StackTraceElement[] runOn(boolean fixed) throws Exception {
        CompletableFuture<StackTraceElement[]> ran = new CompletableFuture<>();
        new ThreadPlusTask(() -> ran.complete(Thread.currentThread().getStackTrace()), "t", fixed).execute();
        // A task that never runs fails with a TimeoutException after five seconds instead of
        // hanging the test.
        return ran.get(5, TimeUnit.SECONDS);
    }

    private static boolean wrapped(StackTraceElement[] stack) {
        // The class name must match exactly, so frames from nested or lambda classes of the
        // wrapper, whose names carry a '$' suffix, are not counted.
        return Arrays.stream(stack).anyMatch(e -> e.getClassName().equals(DebugTaskWrapper.class.getName()));
    }

    @Test
    public void runsOnTheChosenPoolAndWrapsOnlyInDebugMode() throws Exception {
        CompletableFuture<String> cached = new CompletableFuture<>();
        new ThreadPlusTask(() -> cached.complete(Thread.currentThread().getName()), "t", false).execute();
        // The thread-name prefix is how the test tells which pool ran the task.
        assertTrue(cached.get(5, TimeUnit.SECONDS).startsWith("ThreadPlus-cached-"));
        CompletableFuture<String> fixed = new CompletableFuture<>();
        new ThreadPlusTask(() -> fixed.complete(Thread.currentThread().getName()), "t", true).execute();
        assertTrue(fixed.get(5, TimeUnit.SECONDS).startsWith("ThreadPlus-fixed-"));

        // The non-debug check uses the fixed pool and the debug check uses the cached pool, so
        // each pool is seen in one mode.
        assertEquals(false, wrapped(runOn(true)));
        Logger.setLogLevel(Log.DEBUG);
        assertTrue(wrapped(runOn(false)));
    }

    @Test
    public void subclassWithoutRunnableDoesNothingUnlessItOverridesRun() throws Exception {
        CompletableFuture<String> ran = new CompletableFuture<>();
        // The boolean-only constructor supplies no work, so the overriding run() is the only thing
        // that can complete the future.
        new ThreadPlusTask(true) {
            @Override
            public void run() {
                ran.complete("subclass");
            }
        }.execute();
        assertEquals("subclass", ran.get(5, TimeUnit.SECONDS));
    }
}
