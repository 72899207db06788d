/*
 * Builds a vertical layout around one inflated child and sets that child's height in code to the
 * status bar's height. Content placed after this view then starts just below the bar.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nortevio.base.utils.SysUtils;
import com.dx168.efsmobile.databinding.LayCommonStatusBarBinding;

/**
 * Placeholder as tall as the system status bar, put at the top of screens that draw under it.
 */
public class CommonStatusBar extends LinearLayout {

    public CommonStatusBar(Context context) {
        this(context, null);
    }

    public CommonStatusBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonStatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Inflating with attach set to true adds the layout's root to this view, so binding.view
        // is already a descendant here.
        LayCommonStatusBarBinding binding = LayCommonStatusBarBinding.inflate(LayoutInflater.from(context), this, true);
        // Reuses the params the child was inflated with and overrides only its size, so any other
        // params from the layout stay in place.
        ViewGroup.LayoutParams lp = binding.view.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is read once, in the constructor.
        lp.height = SysUtils.getStatusBarHeight(context);
        binding.view.setLayoutParams(lp);
    }
}
