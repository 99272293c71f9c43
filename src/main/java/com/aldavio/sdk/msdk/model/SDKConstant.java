/*
 * Holds the event names as compile-time constants, so every place that records an event uses one
 * spelling.
 */
package com.aldavio.sdk.msdk.model;

/**
 * Names of the events the SDK tracks.
 */
public class SDKConstant {
    public static final String EVENT_INIT_SUCCESS = "init_success";
    public static final String EVENT_INIT_FAIL = "init_fail";
    /**
     * Changing a value changes the name under which that event is recorded.
     */
    public static final String EVENT_LOGIN_ENTER = "login_enter";
    public static final String EVENT_ENTER_GAME = "enter_game";
    public static final String EVENT_PAY_ENTER = "pay_enter";
    public static final String EVENT_ORDER_SUCCESS = "order_success";
    public static final String EVENT_PAY_SUCCESS = "pay_success";
    public static final String EVENT_PAY_FAIL = "pay_fail";
    public static final String EVENT_EXIT_ENTER = "exit_enter";
}
