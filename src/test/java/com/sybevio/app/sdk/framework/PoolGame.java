package com.sybevio.app.sdk.framework;

import android.app.Activity;

import com.belvenor.jqgamesdk.common.JqGameHandler;
import com.belvenor.jqgamesdk.fusion.FusionSdk;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.Robo;
import standin.server.GameServer;

/** Test helper: a game activity that has initialised the SDK as a game does; results as "code:msg". */
final class PoolGame {
    static final List<String> callbacks = new CopyOnWriteArrayList<>();

    static Activity start() throws Exception {
        return start(Robolectric.buildActivity(Activity.class).setup().get());
    }

    static Activity start(Activity game) throws Exception {
        GameServer.start();
        callbacks.clear();
        PoolSdkHelper.hasInit = false;
        // JqGame starts signed out, as in a fresh app
        JqGameHandler.sIsLoginSuccess = false;
        Field fusion = FusionSdk.class.getDeclaredField("sInstance");
        fusion.setAccessible(true);
        fusion.set(null, null);
        PoolSdkHelper.init(game, (code, msg) -> callbacks.add(code + ":" + msg));
        Robo.waitFor(() -> callbacks.contains("11:init-success"));
        PoolSdkHelper.setLogoutCallback(() -> callbacks.add("logout"));
        return game;
    }

    /** A login listener that records "login:openId:token:custom" or "loginFailed:reason". */
    static PoolLoginListener login(List<String> got) {
        return new PoolLoginListener() {
            @Override
            public void onLoginSuccess(PoolLoginInfo info) {
                got.add("login:" + info.getOpenID() + ":" + info.getToken() + ":" + info.getCustom());
            }

            @Override
            public void onLoginFailed(String errorMsg) {
                got.add("loginFailed:" + errorMsg);
            }
        };
    }

    /** A pay listener that records "paid:custom" or "payFailed:custom:reason". */
    static PoolPayListener pay(List<String> got) {
        return new PoolPayListener() {
            @Override
            public void onPaySuccess(String custom) {
                got.add("paid:" + custom);
            }

            @Override
            public void onPayFailed(String custom, String errorMsg) {
                got.add("payFailed:" + custom + ":" + errorMsg);
            }
        };
    }

    /** Runs the main looper until the SDK's background thread has done what is queued so far. */
    static void drain() {
        boolean[] done = {false};
        PoolThreadService.getInstance().addMainTask(() -> done[0] = true);
        Robo.waitFor(() -> done[0]);
        Robo.settle(50);
    }
}
