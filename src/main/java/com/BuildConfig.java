package com;

import android.content.res.Configuration;

/**
 * 构建配置：游戏界面方向（Configuration.ORIENTATION_*）
 */
public final class BuildConfig {

    public static final int ORIENTATION = Configuration.ORIENTATION_PORTRAIT;
}
