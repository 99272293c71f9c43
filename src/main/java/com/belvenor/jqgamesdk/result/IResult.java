/*
 * Generic result callback. onSuccess carries a typed value, while onFail carries a text reason.
 */
package com.belvenor.jqgamesdk.result;

/**
 * 回调游戏的结果
 */
public interface IResult<T> {

    void onSuccess(T t);

    void onFail(String reason);
}
