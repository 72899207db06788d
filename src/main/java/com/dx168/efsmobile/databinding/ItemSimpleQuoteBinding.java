/*
 * Binds the item_simple_quote row: a LinearLayout root holding a name text view and a
 * profit-percent font text view, each resolved once by id in bind. Both inflate overloads end in
 * bind, which either returns the filled holder or throws a NullPointerException naming the missing
 * id. getRoot returns the root to place in a list or container.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class ItemSimpleQuoteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView sqvTvName;

    @NonNull
    public final FontTextView sqvTvProfitPercent;

    private ItemSimpleQuoteBinding(@NonNull LinearLayout rootView, @NonNull TextView sqvTvName,
        @NonNull FontTextView sqvTvProfitPercent) {
        this.rootView = rootView;
        this.sqvTvName = sqvTvName;
        this.sqvTvProfitPercent = sqvTvProfitPercent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSimpleQuoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSimpleQuoteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent but never attaches, leaving that to addView below so the
        // root is added exactly once; it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_simple_quote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSimpleQuoteBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.sqv_tv_name;
            TextView sqvTvName = rootView.findViewById(id);
            if (sqvTvName == null) {
                break missingId;
            }

            // Checked second, so if both views are absent the error reports sqv_tv_name, not this
            // id.
            id = R.id.sqv_tv_profit_percent;
            FontTextView sqvTvProfitPercent = rootView.findViewById(id);
            if (sqvTvProfitPercent == null) {
                break missingId;
            }

            return new ItemSimpleQuoteBinding((LinearLayout) rootView, sqvTvName,
                    sqvTvProfitPercent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
