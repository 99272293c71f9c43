/*
 * Keeps a full-screen activity's content above the soft keyboard. assistActivity attaches a
 * global-layout listener to the first child of the content frame. On each layout pass, that
 * child's height is reset whenever the visible window height changes. The helper instance is kept
 * alive only by the listener it registers.
 */
package com.belvenor.jqgamesdk.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏界面弹出软键盘时 adjustResize 不生效（Android bug 5497）：按可见区域调整内容高度
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        // If no content view is set yet, no listener is registered and the call does nothing, so
        // call it after setContentView.
        if (mChildOfContent != null) {
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                }
            });
        }
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(visible);
        int usableHeightNow = visible.bottom - visible.top;
        // Zero heights and unchanged heights are skipped, so the requestLayout below does not keep
        // retriggering the resize.
        if (usableHeightNow > 0 && usableHeightNow != usableHeightPrevious) {
            // Example: root 1920 and visible 1000 gives 920 > 480, so the height becomes 1000.
            // Visible 1850 gives 70 ≤ 480, so the height goes back to MATCH_PARENT.
            int fullHeight = mChildOfContent.getRootView().getHeight();
            ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
            // 键盘占去了四分之一以上的高度时，内容只占可见区域
            params.height = fullHeight - usableHeightNow > fullHeight / 4 ? usableHeightNow : ViewGroup.LayoutParams.MATCH_PARENT;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
