/*
 * Handles the server's reply to a device activation request: a transport failure or a non-200
 * result code calls BaseFTGameApi.deviceInit again, and the api's shared deviceInitAttempts
 * counter limits the retries.
 */
package com.aldavio.sdk.msdk.api;

import com.aldavio.sdk.http.api.ParsedResult;
import com.aldavio.sdk.http.api.client.FTHttpClient;

class DeviceInitHttpCallback implements FTHttpClient.ResultCallback {
    final BaseFTGameApi api;

    DeviceInitHttpCallback(BaseFTGameApi api) {
        this.api = api;
    }

    @Override
    public void onFailure(int statusCode, String errMsg) {
        //激活请求失败时重试
        if (api.deviceInitAttempts > 3) return;
        api.deviceInit();
        // The counter goes up only after the new request has been sent, and once it is above 3 the
        // checks above stop any further retry.
        api.deviceInitAttempts++;
    }

    @Override
    public void onSuccess(ParsedResult result) {
        // A 200 code ends the sequence and does nothing else; the counter is not reset here.
        if(result.getCode() != 200 ){//激活不成功则再次发送
            if(api.deviceInitAttempts > 3)return;
            api.deviceInit();
            api.deviceInitAttempts ++;
        }
    }
}
