/*
 * Answers whether the device is online, using the ConnectivityManager from the SDK's context.
 */
package com.zenrotor.huounion.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

public class PhoneUtil {

    /**
     * Whether the device has a connected network now.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) HuoUnionSDK.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When there is no active network, the info is null, which counts as offline.
        return info != null && info.isConnected();
    }
}
