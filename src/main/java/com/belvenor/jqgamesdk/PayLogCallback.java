/*
 * Logs each pay result, success or failure alike, under one tag with a CP prefix; the activity
 * argument is unused.
 */
package com.belvenor.jqgamesdk;

import com.belvenor.jqgamesdk.result.IResult;
import com.belvenor.jqgamesdk.utils.LogUtils;

class PayLogCallback implements IResult<String> {
    PayLogCallback(MainActivity mainActivity) {
    }

    @Override
    public void onSuccess(String s) {
        LogUtils.log("$payResult","CP "+ s);
    }

    @Override
    public void onFail(String s) {
        LogUtils.log("$payResult","CP "+ s);
    }
}
