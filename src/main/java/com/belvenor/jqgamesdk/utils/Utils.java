package com.belvenor.jqgamesdk.utils;

/**
 * 同 ResourceUtils
 */
public class Utils extends ResourceUtils {
}
