package com;

/**
 * 构建配置：游戏界面方向（Configuration.ORIENTATION_*，1 为竖屏）
 */
public final class BuildConfig {

    public static final int ORIENTATION = 1;
}
