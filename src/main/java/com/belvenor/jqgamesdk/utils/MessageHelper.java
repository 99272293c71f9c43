/*
 * Shows short toasts using the context from ResourceUtils. showMessageById resolves the string id
 * first, and show and showShort simply call showMessage.
 */
package com.belvenor.jqgamesdk.utils;

import android.widget.Toast;

/**
 * 提示信息（Toast）
 */
public class MessageHelper {

    protected MessageHelper() {
    }

    public static void showMessage(String msg) {
        Toast.makeText(ResourceUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessageById(int id) {
        showMessage(ResourceUtils.getString(id));
    }

    public static void show(String msg) {
        showMessage(msg);
    }

    public static void showShort(String msg) {
        showMessage(msg);
    }
}
