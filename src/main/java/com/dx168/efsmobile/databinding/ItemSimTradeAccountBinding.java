/*
 * Holds the item_sim_trade_account layout's RelativeLayout root and its single account text view,
 * found once by bind. inflate creates the row and hands it to bind, and getRoot returns that same
 * root.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.SkinFontTextView;
import com.dx168.efsmobile.R;

public final class ItemSimTradeAccountBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SkinFontTextView tvAccount;

    private ItemSimTradeAccountBinding(@NonNull RelativeLayout rootView,
        @NonNull SkinFontTextView tvAccount) {
        this.rootView = rootView;
        this.tvAccount = tvAccount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSimTradeAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSimTradeAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root that parent's layout params; a
        // true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_sim_trade_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSimTradeAccountBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tv_account;
            SkinFontTextView tvAccount = rootView.findViewById(id);
            if (tvAccount == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a RelativeLayout; any other root type
            // throws ClassCastException here, after the child lookup has already passed.
            return new ItemSimTradeAccountBinding((RelativeLayout) rootView, tvAccount);
        }
        // Only reached through the break, with id still holding tv_account, so the message names
        // that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
