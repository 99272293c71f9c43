/*
 * Drives SIMGameSDK init as a game would, against a local GameServer, with one listener that
 * records "code msg;" on failure and "ok;" on success. The tests cover a refused init and what a
 * later pay does after it, the splash dialog holding back the platform start, and
 * DeviceInitResultListener handing the platform's init bundle on to the game. Each test restarts
 * the server and resets the SDK before building its own activity.
 */
package com.aldavio.sdk.msdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.aldavio.sdk.demo.SimDemoTest;
import com.aldavio.sdk.msdk.SIMGameSDK;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;
import com.aldavio.sdk.msdk.module.views.SplashDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.Robo;
import standin.server.GameServer;

/** Init's branches and error paths, through SIMGameSDK as a game calls it. */
@RunWith(RobolectricTestRunner.class)
public class SimSdkTest {
    Activity activity;
    final StringBuilder seen = new StringBuilder();
    final SIMResultListener listener = new SIMResultListener() {
        @Override
        public void onFail(int code, String msg) {
            seen.append(code).append(' ').append(msg).append(';');
        }

        @Override
        public void onSuccess(Bundle data) {
            seen.append("ok;");
        }
    };

    @Before
    public void start() throws Exception {
        GameServer.start();
        SimDemoTest.resetSdk();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void refusedInitReachesTheGameAndPayThenFailsWith205() {
        // An empty appid is refused with 1001 and its message before any platform is started.
        SIMGameSDK.getInstance().initSDK(activity, "", listener);
        Robo.waitFor(() -> seen.length() > 0);
        assertEquals("1001 appid不能为空;", seen.toString());
        // No wait is needed here: pay after the failed init fails with 205 before the call
        // returns, as the very next assertion shows.
        SIMGameSDK.getInstance().pay(activity, new MPayInfo(), listener);
        assertEquals("1001 appid不能为空;205 初始化未完成！;", seen.toString());
    }

    @Test
    public void splashShowsForItsSecondsBeforeThePlatformStarts() {
        SIMGameSDK.getInstance().initSDK(activity, "app-splash", listener);
        // The splash flag is set after initSDK returns, while the init answer is still pending,
        // and the test relies on that order for the splash to show.
        BaseFTGameApi.initParams.setIsSplashShow(1);
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SplashDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // sdkapi stays null while the splash is up, so the platform has not been started yet.
        assertNull(BaseFTGameApi.sdkapi);
        // Advancing the main looper by three seconds lets the splash time run out, after which the
        // platform starts and the listener hears "ok;".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Robo.waitFor(() -> seen.length() > 0);
        assertEquals("ok;", seen.toString());
        assertTrue(BaseFTGameApi.sdkapi != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePlatformsInitResultReachesTheGame() {
        SIMGameSDK.getInstance().initSDK(activity, "app-result", listener);
        Robo.waitFor(() -> seen.length() > 0);
        Bundle result = new Bundle();
        result.putString("channel", "7");
        Bundle[] got = new Bundle[1];
        // The listener is built directly and fed a bundle with channel "7"; the Recorder's array
        // slot then holds a bundle with the same channel.
        new DeviceInitResultListener(SIMGameSDK.getInstance(), new SimDemoTest.Recorder(got)).onSuccess(result);
        assertEquals("7", got[0].getString("channel"));
    }
}
