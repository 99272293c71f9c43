package com.ft.sdk.http.okgo.model;

/**
 * Part of the HTTP library stand-in (see OkGo): the state of one download.
 */
public class Progress {
    public static final int NONE = 0;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String filePath;
    public int status = NONE;
    public long totalSize = -1;
    public long currentSize;
    public float fraction;
}
