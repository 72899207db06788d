/*
 * Overlays a full-screen scrollable text panel on the top activity's content view and returns its
 * TextView so callers can decorate it later. It returns null when no activity is on top, and
 * tapping the text removes the whole panel.
 */
package com.dx168.efsmobile.application.doraemonKit;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nortevio.base.utils.SysUtils;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.LifecycleCallBacks;

class DoKitUtil {
    static TextView showLogView(CharSequence logText) {
        Activity activity = LifecycleCallBacks.getTopActivity();
        if (activity == null) {
            return null;
        }
        TextView textView = new TextView(activity);
        ScrollView scrollView = new ScrollView(activity);
        int padding = DensityUtil.convertDpToPx(activity, 16);
        // Top padding equals the status-bar height so the first lines are not hidden beneath it.
        textView.setPadding(padding, SysUtils.getStatusBarHeight(activity), padding, padding);
        textView.setTextColor(0xFF1C2D3E);
        textView.setBackgroundColor(0xFFFFFFFF);
        textView.setOnClickListener(view -> {
            ViewGroup parent = (ViewGroup) scrollView.getParent();
            parent.removeView(scrollView);
        });
        scrollView.setBackgroundColor(0xFFF5F5F9);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        // The ScrollView is attached to the content first, then the TextView is placed inside it;
        // both fill their parent.
        contentView.addView(scrollView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Empty or null text shows a placeholder line instead of a blank panel.
        textView.setText(TextUtils.isEmpty(logText) ? "\n空" : logText);
        return textView;
    }
}
