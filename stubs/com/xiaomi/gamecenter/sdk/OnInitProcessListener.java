package com.xiaomi.gamecenter.sdk;

import java.util.List;

/** Part of the channel SDK stand-in: the init answer. */
public interface OnInitProcessListener {
    void onMiSplashEnd();

    void finishInitProcess(List<String> pkgList, int code);
}
