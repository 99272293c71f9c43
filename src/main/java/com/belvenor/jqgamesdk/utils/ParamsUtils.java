package com.belvenor.jqgamesdk.utils;

/**
 * 同 RequestParamsFactory
 */
public class ParamsUtils extends RequestParamsFactory {
}
