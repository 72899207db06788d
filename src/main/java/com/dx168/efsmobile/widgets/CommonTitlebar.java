/*
 * Inflates the bar's layout into itself and sets the back icon. It hides the extra left slot and
 * the right slot until a caller enables them. Callers can then change the title, the left icon and
 * the click listeners. None of the methods shown here makes the extra left slot visible again.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.databinding.ViewCommonTitlebarBinding;

/**
 * Title bar of the trade screens: a back slot on the left, the title in the middle and an action
 * slot on the right. The title comes from android:text in XML or from setTitleText. The right
 * slot shows once it has a click listener.
 */
public class CommonTitlebar extends FrameLayout {

    /**
     * Holds the inflated children; it is attached to this FrameLayout once, in the constructor.
     */
    private final ViewCommonTitlebarBinding binding;

    public CommonTitlebar(Context context) {
        this(context, null);
    }

    public CommonTitlebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitlebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewCommonTitlebarBinding.inflate(LayoutInflater.from(context), this, true);
        binding.ivLeft.setImageResource(R.drawable.ic_back);
        // Hides the container and both of its children, so the slot takes no space even if a
        // child's own visibility is changed later.
        setVisible(GONE, binding.rlLeftExt, binding.ivLeftExt, binding.tvLeftExt);
        setVisible(GONE, binding.rlRight, binding.ivRight, binding.tvRight);
        if (attrs != null) {
            // Only android:text is requested, so the title is at index 0 of the returned array. If
            // the XML sets no text, the layout's own title text stays.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = a.getText(0);
            a.recycle();
            if (title != null) {
                binding.tvTitle.setText(title);
            }
        }
    }

    public void setTitleText(String title) {
        binding.tvTitle.setText(title);
    }

    /**
     * Also makes the icon visible, in case it had been hidden.
     */
    public void setLeftIcon(int resId) {
        binding.ivLeft.setImageResource(resId);
        binding.ivLeft.setVisibility(VISIBLE);
    }

    /**
     * Both the container and the icon receive the listener, so a tap on any part of the slot, icon
     * included, reaches it.
     */
    public void setOnLeftClick(View.OnClickListener listener) {
        binding.rlLeft.setOnClickListener(listener);
        binding.ivLeft.setOnClickListener(listener);
    }

    /**
     * Shows the right container together with both its icon and its text, and a null listener
     * still shows them. A caller who wants only one of the two must hide the other after this
     * call.
     */
    public void setOnRightClick(View.OnClickListener listener) {
        setVisible(VISIBLE, binding.rlRight, binding.ivRight, binding.tvRight);
        binding.rlRight.setOnClickListener(listener);
        binding.ivRight.setOnClickListener(listener);
        binding.tvRight.setOnClickListener(listener);
    }

    /**
     * Applies one visibility value to each view given.
     */
    private static void setVisible(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }
}
