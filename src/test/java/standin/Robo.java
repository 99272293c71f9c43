package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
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

    /** External storage with its public folders inside, as on a device. */
    public static void deviceStorage() {
        Path storage = RuntimeEnvironment.getTempDirectory().create("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
    }

    /**
     * Android's download manager: each queued file fetched to where its request asked, then the
     * broadcast that it is done.
     */
    public static void finishDownloads() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager manager = app.getSystemService(DownloadManager.class);
        try (Cursor queued = manager.query(new DownloadManager.Query())) {
            while (queued.moveToNext()) {
                long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
                DownloadManager.Request request = shadowOf(manager).getRequest(id);
                Path file = Paths.get(shadowOf(request).getDestination().getPath());
                Files.createDirectories(file.getParent());
                try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
                    Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
                }
                shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
                app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            }
        }
        settle(50);
    }
}
