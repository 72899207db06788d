/*
 * Static view helpers. One pads the content view by the keyboard's height on every layout pass.
 * Two test whether a view is at least partly visible in a scroll view. One detects full-screen
 * activities from window and system UI flags.
 */
package com.nortevio.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

public class UiUtil {
    private static final String TAG = "UiUtil";

    /**
     * 解决键盘与editText冲突
     * getViewTreeObserver().addOnGlobalLayoutListener 将监听键盘在窗口的偏移量，
     * 然后把键盘高度设为内容区域的底部padding，这样键盘上升时，内容也会跟着上升，
     * 我们的 editText 自然而然的就没有被遮挡了
     */
    public static void editTextOnKeyboard(final Activity activity) {
        Window window = activity.getWindow();
        final View decorView = window.getDecorView();
        final View contentView = activity.findViewById(android.R.id.content);
        // Runs on every global layout of the decor view. Each call of this method adds one more
        // listener.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            //计算出可见屏幕的高度
            int displayHeight = r.bottom;
            //获得屏幕整体的高度
            int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
            //获得键盘高度 真实内容区域不应该有负数
            int keyboardHeight = Math.max(height - displayHeight, 0);
            // Padding is set only when it differs, so a stable layout does not trigger setPadding
            // again. Example: screen height 2340 and visible bottom 1500 give 840px of bottom
            // padding, and when the keyboard closes the padding returns to 0.
            if (contentView.getPaddingBottom() != keyboardHeight) {
                contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), keyboardHeight);
            }
        });
    }

    /**
     * The hit rect only serves as a scratch Rect. getLocalVisibleRect overwrites it and returns
     * false when none of the target is visible, so true means at least partly visible.
     */
    public static boolean isVisibleInScrollView(View target, ScrollView scrollView) {
        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);
        return target.getLocalVisibleRect(scrollBounds);
    }
    public static boolean isVisibleInScrollView(View target, NestedScrollView scrollView) {
        // Unlike the ScrollView overload, a null target or null scroll view returns false.
        if( target == null || scrollView == null) {
            return false;
        }
        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);
        return target.getLocalVisibleRect(scrollBounds);
    }

    /**
     * True if any of three flags is set: layout-fullscreen system UI, the window's
     * FLAG_FULLSCREEN, or fullscreen system UI. An exception is logged and gives false.
     */
    public static boolean isActivityFullScreen(Activity activity) {
        try {
            if ((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) {
                return true;
            }

            if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                return true;
            }

            if ((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
