package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.app.Dialog;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import standin.server.GameServer;

/**
 * Start command (not part of the test run): starts the game server stand-in, then the class named
 * by {@code -Dstart}, as Android would: an Activity is created and resumed and its screen printed,
 * after tapping the views named in {@code -Dclick} (ids, comma separated), with the screen a tap
 * opens; any other class has its main method run, then the downloads it queued are fetched as
 * Android's download manager would, and the activities started then are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        GameServer.start();
        Class<?> target = Class.forName(System.getProperty("start"));
        if (!Activity.class.isAssignableFrom(target)) {
            Path storage = RuntimeEnvironment.getTempDirectory().create("sdcard"); // public folders inside, as on a device
            ShadowEnvironment.setExternalStorageDirectory(storage);
            ShadowEnvironment.setExternalStoragePublicDirectory(storage);
            target.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
            // services it started run as Android would run them
            for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                        .create().startCommand(0, 1);
            }
            Robo.settle(1500);
            download();
            return;
        }
        Activity activity = Robolectric.buildActivity(target.asSubclass(Activity.class)).setup().get();
        Robo.settle(1500);
        print(activity);
        for (String id : System.getProperty("click", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            View view = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
            System.out.println("== tap " + id);
            view.performClick();
            Robo.settle(1500);
            print(activity);
            Intent opened = shadowOf(activity).getNextStartedActivity();
            if (opened != null && opened.getComponent() != null) {
                // the screen the tap opened, started as Android would
                Activity screen = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName())
                        .asSubclass(Activity.class), opened).setup().get();
                Robo.settle(1500);
                print(screen);
            }
        }
    }

    /** Android's download manager: each queued file to where its request asked, then the broadcast that it is done. */
    private static void download() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager manager = app.getSystemService(DownloadManager.class);
        Cursor queued = manager.query(new DownloadManager.Query());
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
        queued.close();
        Robo.settle(500);
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("== started " + started.getAction() + " " + started.getType() + " " + started.getData());
        }
    }

    private static void print(Activity activity) {
        System.out.println("== screen of " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println((view.isClickable() ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
