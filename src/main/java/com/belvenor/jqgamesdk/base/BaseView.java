/*
 * A view receives its presenter, of type T, through setPresenter.
 */
package com.belvenor.jqgamesdk.base;

/**
 * MVP View
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}
