/*
 * Reports the player's real-name status: on success it toasts whether the player is verified and
 * logs the whole AuthInfo as JSON through Gson; on failure it toasts a fixed message.
 */
package com.belvenor.jqgamesdk;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belvenor.jqgamesdk.bean.cp.AuthInfo;
import com.belvenor.jqgamesdk.result.IResult;

class RealNameInfoCallback implements IResult<AuthInfo> {
    final MainActivity activity;

    RealNameInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AuthInfo authInfo) {
        // The toast text depends only on isPlayerRealNameStatus, and the other AuthInfo fields
        // appear only in the log.
        Toast.makeText(this.activity, authInfo.isPlayerRealNameStatus() ? "已实名" : "未实名", Toast.LENGTH_SHORT).show();
        Log.e("$Test", "onSuccess: " + new Gson().toJson(authInfo));
    }

    @Override
    public void onFail(String s) {
        Toast.makeText(activity, "获取实名信息失败", Toast.LENGTH_SHORT).show();
    }
}
