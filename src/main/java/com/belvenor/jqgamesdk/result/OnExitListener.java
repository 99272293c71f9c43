/*
 * Callback with a single no-argument method, onExit.
 */
package com.belvenor.jqgamesdk.result;

/**
 * 退出游戏监听
 */
public interface OnExitListener {

    void onExit();
}
