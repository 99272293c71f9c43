package com.aldavio.sdk.http.api;

/**
 * A server answer: its code (200 is success), its message and its data as JSON text.
 */
public class ParsedResult {
    private final int code;
    private final String message;
    private final String data;

    public ParsedResult(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
