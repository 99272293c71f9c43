package com.belvenor.jqgamesdk.result;

/**
 * 悬浮球切换账号监听
 */
public interface SwitchAccountForFloatBallListener {
}
