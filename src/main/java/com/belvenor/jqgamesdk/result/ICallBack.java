package com.belvenor.jqgamesdk.result;

/**
 * 支付结果回调（支付成功时为提示文字）
 */
public interface ICallBack extends IResult<String> {
}
