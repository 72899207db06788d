/*
 * Builds a small undecorated loading dialog once, in the constructor: the inflated root gets
 * padding, centring and a spinner added in front of its text view, then becomes the content on a
 * rounded translucent window. Afterwards only setMessage changes it, by setting the text and
 * showing or hiding that view.
 */
package com.dx168.efsmobile.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.nortevio.tools.DensityUtil;

import com.dx168.efsmobile.databinding.WidgetDialogProgressViewBinding;

/**
 * Small loading dialog: a spinner (from widget_dialog_progress_view) with a message under it.
 */
public class ProgressDialog extends Dialog {

    private final WidgetDialogProgressViewBinding binding;

    public ProgressDialog(Context context) {
        super(context);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = WidgetDialogProgressViewBinding.inflate(LayoutInflater.from(context));
        int padding = DensityUtil.convertDpToPx(context, 16);
        binding.getRoot().setPadding(padding, padding, padding, padding);
        binding.getRoot().setGravity(Gravity.CENTER);
        // Index 0 puts the spinner ahead of tvText in the root's child order, so the message
        // follows it.
        binding.getRoot().addView(new ProgressBar(context), 0);
        binding.tvText.setTextColor(Color.WHITE);
        // The text stays hidden until setMessage gets a non-empty message.
        binding.tvText.setVisibility(View.GONE);
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            GradientDrawable background = new GradientDrawable();
            // ARGB colour: black with a high alpha, so the screen below shows faintly through.
            background.setColor(0xCC000000);
            background.setCornerRadius(DensityUtil.convertDpToPx(context, 8));
            getWindow().setBackgroundDrawable(background);
        }
        // A tap outside does not close it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * An empty message hides the text and leaves the spinner alone.
     */
    public void setMessage(String message) {
        binding.tvText.setText(message);
        binding.tvText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
