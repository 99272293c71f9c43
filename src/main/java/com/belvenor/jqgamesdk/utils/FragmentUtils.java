/*
 * Adds a fragment on top of existing ones without removing them. Committing with state loss
 * allowed avoids a throw after onSaveInstanceState, but then the addition can be lost on restore.
 */
package com.belvenor.jqgamesdk.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment 工具
 */
public class FragmentUtils {

    /**
     * 把页面加到容器 containerId 中（盖在已有页面之上）
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }
}
