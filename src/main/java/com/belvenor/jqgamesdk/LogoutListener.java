/*
 * Switch-account listener whose logout callback does nothing; it does not keep the activity passed
 * in.
 */
package com.belvenor.jqgamesdk;

import com.belvenor.jqgamesdk.result.SwitchAccountListener;

class LogoutListener implements SwitchAccountListener{
    LogoutListener(MainActivity mainActivity) {
    }


    @Override
    public void onLogout() {
    }
}
