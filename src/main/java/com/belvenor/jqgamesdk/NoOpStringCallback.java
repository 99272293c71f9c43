/*
 * String callback that ignores both success and failure and does not keep the activity.
 */
package com.belvenor.jqgamesdk;

import com.belvenor.jqgamesdk.result.IResult;

class NoOpStringCallback implements IResult<String> {
    NoOpStringCallback(MainActivity mainActivity) {
    }

    @Override
    public void onSuccess(String s) {
    }

    @Override
    public void onFail(String s) {
    }
}
