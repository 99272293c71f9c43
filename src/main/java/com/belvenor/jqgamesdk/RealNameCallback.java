/*
 * Handles a real-name authentication result: for either outcome it writes an error-level log line
 * naming that outcome, then passes the returned message to MessageHelper to show.
 */
package com.belvenor.jqgamesdk;

import android.util.Log;

import com.belvenor.jqgamesdk.result.IResult;
import com.belvenor.jqgamesdk.utils.MessageHelper;

class RealNameCallback implements IResult<String> {
    RealNameCallback(MainActivity mainActivity) {
    }

    @Override
    public void onSuccess(String s) {
        Log.e("$Test", "realNameAuthentication onSuccess: ");
        MessageHelper.show(s);
    }

    @Override
    public void onFail(String s) {
        Log.e("$Test", "realNameAuthentication onFail: ");
        MessageHelper.show(s);
    }
}
