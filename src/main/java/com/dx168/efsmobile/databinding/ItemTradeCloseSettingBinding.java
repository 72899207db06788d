/*
 * Holds the item_trade_close_setting row: a RelativeLayout root with an icon image and a tip text
 * view, both resolved by id in bind. inflate creates the row, adds it to a parent only when asked,
 * and returns what bind builds; getRoot gives back the root.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.SkinAutofitTextView;
import com.dx168.efsmobile.R;

public final class ItemTradeCloseSettingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final SkinAutofitTextView tvTip;

    private ItemTradeCloseSettingBinding(@NonNull RelativeLayout rootView,
        @NonNull ImageView ivIcon, @NonNull SkinAutofitTextView tvTip) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTradeCloseSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTradeCloseSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only borrows parent for layout params. The root is attached by addView
        // below, and attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.item_trade_close_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTradeCloseSettingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            // Looked up after iv_icon, so when both are missing the message names iv_icon.
            id = R.id.tv_tip;
            SkinAutofitTextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            // Requires the top view to be a RelativeLayout; another root type throws
            // ClassCastException here.
            return new ItemTradeCloseSettingBinding((RelativeLayout) rootView, ivIcon, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
