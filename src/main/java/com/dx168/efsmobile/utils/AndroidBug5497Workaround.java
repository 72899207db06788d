/*
 * Keeps an activity's content view as tall as the window's visible area, so the soft keyboard
 * shrinks the layout instead of covering it. It also reports keyboard show and hide through an
 * optional callback. assistActivity builds the helper, and the constructor registers a global
 * layout listener on the first child of the content frame. On each layout pass the visible height
 * is measured, and when it changes the child's height is set to it.
 */
package com.dx168.efsmobile.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.nortevio.base.utils.SysUtils;
import com.nortevio.tools.UiUtil;

/**
 * Android虚拟键盘挡住输入框的解决方法
 */
public class AndroidBug5497Workaround {

    private View childOfContent;
    /**
     * Height applied on the last change. It stays 0 until the first layout pass, so that first
     * pass resizes the view without calling the callback.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private KeyboardStatusCallback callback;
    private Activity activity;

    public static AndroidBug5497Workaround assistActivity(Activity activity) {
        return new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        this.activity = activity;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> possiblyResizeChildOfContent());
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // An unchanged height returns early, so requestLayout does not trigger an endless chain of
        // layout passes.
        if (usableHeightNow == usableHeightPrevious) return;
        if (usableHeightPrevious != 0) {
            //隐藏键盘
            if (usableHeightNow > usableHeightPrevious && (usableHeightNow - usableHeightPrevious) * 3 > usableHeightPrevious) {
                if (callback != null) {
                    callback.onChange(false);
                }
            } else if (usableHeightNow < usableHeightPrevious && (usableHeightPrevious - usableHeightNow) * 4 > usableHeightPrevious) {
                if (callback != null) {
                    callback.onChange(true);
                }
            }
        }
        // The height is applied whether or not the callback fired, so the layout always follows
        // the visible frame.
        frameLayoutParams.height = usableHeightNow;
        childOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        boolean isActivityFullScreen = UiUtil.isActivityFullScreen(activity);

        // Height of the visible frame. For full-screen activities the status bar height is added
        // on top.
        return (r.bottom - r.top) + (isActivityFullScreen ? SysUtils.getStatusBarHeight(activity) : 0);
    }

    public void setCallback(KeyboardStatusCallback callback) {
        this.callback = callback;
    }

    /**
     * 软键盘状态监听
     */
    public interface KeyboardStatusCallback {
        /**
         * 键盘状态改变
         *
         * @param isOpen true-键盘显示，false-键盘关闭
         */
        void onChange(boolean isOpen);
    }
}
