package com.belvenor.jqgamesdk.base;

/**
 * MVP View（同 BaseView）
 */
public interface BaseView2<T> extends BaseView<T> {
}
