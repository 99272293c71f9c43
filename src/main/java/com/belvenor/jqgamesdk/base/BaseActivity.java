package com.belvenor.jqgamesdk.base;

import android.support.v4.app.FragmentActivity;

/**
 * SDK 界面的基类
 */
public class BaseActivity extends FragmentActivity {
}
