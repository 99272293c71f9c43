package com.belvenor.jqgamesdk.utils;

/**
 * 同 MessageHelper
 */
public class ToastUtils extends MessageHelper {
}
