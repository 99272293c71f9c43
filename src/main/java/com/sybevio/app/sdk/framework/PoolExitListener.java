package com.sybevio.app.sdk.framework;

/**
 * Called by exitGame once the channel has handled the exit; the game ends itself here.
 */
public interface PoolExitListener {
    void onExitGame();
}
