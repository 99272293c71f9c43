/*
 * Handles the create-order response for a payment started by Platform.pay. Every reply, success or
 * failure, sets platform.isPay back to true so that the next pay call is accepted. On a 200 code
 * it reads the order number and channel data, decodes cdata with CommonUtils and routes the order
 * by its "flag". A flag of "1" goes to GameManager with a GameSDKPayListener; any other value goes
 * to the subclass's payPlatform with a PlatformPayListener. Both listeners report back through
 * this object's listener and info.
 */
package com.aldavio.sdk.msdk.api;

import android.content.Context;

import com.aldavio.sdk.analytics.EventReporter;
import com.aldavio.sdk.gamesdk.core.GameManager;
import com.aldavio.sdk.http.api.ParsedResult;
import com.aldavio.sdk.http.api.client.FTHttpClient;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.SDKConstant;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;
import com.aldavio.sdk.msdk.utils.CommonUtils;
import com.aldavio.sdk.msdk.utils.LogUtil;
import com.aldavio.sdk.msdk.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PayHttpCallback implements FTHttpClient.ResultCallback {
    final Platform platform;
    final Context context;
    final MPayInfo info;
    final SIMResultListener listener;

    PayHttpCallback(Platform platform, Context context, MPayInfo info, SIMResultListener listener) {
        this.platform = platform;
        this.context = context;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void onFailure(int statusCode, String errMsg) {
        // Sets isPay back to true, since Platform.pay ignores calls while it is false.
        platform.isPay = true;
        listener.onFail(203, errMsg);
    }

    @Override
    public void onSuccess(ParsedResult result) {
        EventReporter.getInstance().trackEvent(SDKConstant.EVENT_ORDER_SUCCESS);
        platform.isPay = true;
        if(result.getCode() == 200){
            try {
                JSONObject data = new JSONObject(result.getData());
                String m_order_no = data.getString("m_order_no");
                String cch_data = data.getString("cch_data");
                String cdata = data.getString("cdata");
                // cdata arrives encoded and has to be decoded before it can be parsed as JSON
                // below.
                cdata = new CommonUtils(context).decode(cdata);
                // The server order number and the platform's ext string go into the same MPayInfo
                // that the payment listeners later read.
                info.setMoid(m_order_no);
                info.setExt(platform.ext);
                JSONObject sdk = new JSONObject(cdata);
                String pcode = sdk.getString("flag");
                LogUtil.w("pcode = "+pcode);
                if( pcode=="1" || pcode.equals("1") ){
                    //游戏自己的SDK
                    GameManager.getInstance().pay(context, info, new GameSDKPayListener(this));
                }else{
                    platform.payPlatform(context, info, cch_data, new PlatformPayListener(this));
                }
            } catch (JSONException e) {
                // A missing m_order_no, cch_data, cdata or flag key, or malformed JSON, ends up
                // here and fails the payment with 203.
                e.printStackTrace();
                listener.onFail(203, "支付异常");
            }
        }else{
            // The server's message is both shown to the user and passed to the listener.
            ToastUtils.showToast(context, result.getMessage());
            listener.onFail(203, result.getMessage());
        }
    }

}
