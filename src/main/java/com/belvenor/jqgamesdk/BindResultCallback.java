/*
 * Shows the outcome of a bind request in the main activity's app-info text view, with the returned
 * string after a success or failure label.
 */
package com.belvenor.jqgamesdk;

import com.belvenor.jqgamesdk.result.IResult;

class BindResultCallback implements IResult<String> {
    final MainActivity activity;

    BindResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        activity.getAppInfoTv().setText("绑定成功：" + s);
    }

    @Override
    public void onFail(String s) {
        activity.getAppInfoTv().setText("绑定失败：" + s);
    }
}
