package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helper: lets background work (HTTP calls to the stand-in) and the paused main looper run,
 * the looper's clock going on as real time does, so delayed work runs as on a device.
 */
public final class Robo {

    private Robo() {
    }

    /** Runs the main looper until {@code done} holds; fails after 30 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.nanoTime() + 30_000_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            settle(20);
        }
    }

    /** Runs the main looper for about {@code ms} of real time. */
    public static void settle(long ms) {
        long end = System.nanoTime() + ms * 1_000_000L;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.nanoTime() < end);
    }
}
