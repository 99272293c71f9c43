package com.belvenor.jqgamesdk.utils;

/**
 * 同 AppInfoUtils
 */
public class AppInfoProvider extends AppInfoUtils {
}
