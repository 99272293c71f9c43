package com.aldavio.sdk.msdk.api.callback;

import android.os.Bundle;

/**
 * The outcome of one SDK call: a Bundle of results, or a code and a message.
 */
public interface SIMResultListener {

    void onFail(int code, String msg);

    void onSuccess(Bundle data);
}
