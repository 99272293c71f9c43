package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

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
            Robo.deviceStorage();
            target.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
            // services it started run as Android would run them
            for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                        .create().startCommand(0, 1);
            }
            Robo.settle(1500);
            Robo.finishDownloads();
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                System.out.println("== started " + started.getAction() + " " + started.getType() + " " + started.getData());
            }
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
