package com.aldavio.sdk.msdk.api.callback;

/**
 * The SDK's own login screen, told the server's answer to the account it sent: on success it
 * closes, on failure it stays open with the message.
 */
public interface MLoginListener {

    void onLoginSuccess(String uname);

    void onLoginFail(String msg);
}
