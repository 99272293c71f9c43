/*
 * Application entry point that only runs JqApplication's own onCreate.
 */
package com.sybevio.app.sdk.application;

import com.belvenor.jqgamesdk.app.JqApplication;

public class PoolSDKApplication extends JqApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
