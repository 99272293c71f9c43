/*
 * Shows the message as a short toast, using the context held by the HuoUnionSDK singleton.
 */
package com.zenrotor.huounion.sdk.app;

import android.widget.Toast;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(HuoUnionSDK.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
