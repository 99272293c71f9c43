/*
 * Runs once per process at start-up: after the framework's onCreate it sets up ResourceUtils, then
 * calls HuoUnionHelper's application hook.
 */
package com.belvenor.jqgamesdk.app;

import android.app.Application;

import com.belvenor.jqgamesdk.utils.ResourceUtils;
import com.zenrotor.huounion.sdk.HuoUnionHelper;

/**
 * 游戏的 Application：应用启动时初始化 SDK
 */
public class JqApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ResourceUtils.init(this);
        HuoUnionHelper.getInstance().initApplication(this);
    }
}
