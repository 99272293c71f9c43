package com.belvenor.jqgamesdk.base;

/**
 * MVP Presenter（无启动动作）
 */
public interface BasePresenter2 {
}
