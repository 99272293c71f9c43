package com.zenrotor.huounion.sdk.plugin;

import android.content.Intent;

/**
 * The channel's handler of the game activity's events, registered with {@code HuoUnionSDK}.
 */
public interface IActivityListener {
    void onRestart();

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();

    /** Returns true when the channel handled the back press. */
    boolean onBackPressed();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
