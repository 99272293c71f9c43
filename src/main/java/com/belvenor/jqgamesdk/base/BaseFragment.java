/*
 * Base for SDK fragments: it keeps the host Activity from onAttach and a main-thread Handler, and
 * as a touch listener it returns true for every event.
 */
package com.belvenor.jqgamesdk.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

/**
 * SDK 页面的基类：持有所在的 Activity 和主线程 Handler，页面消费触摸事件，不传给下层界面
 */
public class BaseFragment extends Fragment implements View.OnTouchListener {

    protected Activity activity;
    protected Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks the event handled, so the views below don't receive it.
        return true;
    }
}
