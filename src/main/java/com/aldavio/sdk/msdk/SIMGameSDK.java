/*
 * The concrete SDK entry point. It is a lazily created singleton whose getPlatform supplies
 * BaseFTGameApi with a GameSDK as the platform implementation. All lifecycle, login and pay
 * routing is inherited from BaseFTGameApi.
 */
package com.aldavio.sdk.msdk;

import android.content.Context;

import com.aldavio.sdk.msdk.api.BaseFTGameApi;
import com.aldavio.sdk.msdk.api.Platform;
import com.aldavio.sdk.msdk.api.SIMGameSDKInterface;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.api.gamesdk.GameSDK;
import com.aldavio.sdk.msdk.model.init.InitParams;

public class SIMGameSDK extends BaseFTGameApi{
    public static SIMGameSDK instance = null;
    protected static byte[] platformLock = new byte[0];
    public static byte[] lock = new byte[0];
    private Platform platform;

    private SIMGameSDK() {
    }

    /**
     * Double-checked creation under the lock field, so concurrent first calls build a single
     * instance.
     */
    public static SIMGameSDK getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SIMGameSDK();
                }
            }
        }
        return instance;
    }


    @Override
    public SIMGameSDKInterface getPlatform(Context context, InitParams params, SIMResultListener listener) {
        synchronized (platformLock){
            // Each call builds a new GameSDK and replaces the previous platform. The lock only
            // serialises those replacements.
            platform = new GameSDK(context,params,listener);
        }
        return platform;
    }





}
