/*
 * A presenter needs only start, called to begin its work.
 */
package com.belvenor.jqgamesdk.base;

/**
 * MVP Presenter
 */
public interface BasePresenter {

    void start();
}
