/*
 * Wraps the item_sqv_chat row, a LinearLayout holding two image views and four text views for a
 * name, price, profit and profit percent. Construction runs through bind, which resolves all six
 * children by id in the order arrow, chart, name, price, profit, profit percent, and stops at the
 * first that is absent. inflate only creates the row, optionally adds it to a parent, and
 * delegates to bind; getRoot exposes the root so the holder can back a list row.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontAutofitTextView;
import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class ItemSqvChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView sqvChatArrow;

    @NonNull
    public final ImageView sqvChatChart;

    @NonNull
    public final TextView sqvTvName;

    @NonNull
    public final FontAutofitTextView sqvTvPrice;

    @NonNull
    public final FontTextView sqvTvProfit;

    @NonNull
    public final FontTextView sqvTvProfitPercent;

    private ItemSqvChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView sqvChatArrow,
        @NonNull ImageView sqvChatChart, @NonNull TextView sqvTvName,
        @NonNull FontAutofitTextView sqvTvPrice, @NonNull FontTextView sqvTvProfit,
        @NonNull FontTextView sqvTvProfitPercent) {
        this.rootView = rootView;
        this.sqvChatArrow = sqvChatArrow;
        this.sqvChatChart = sqvChatChart;
        this.sqvTvName = sqvTvName;
        this.sqvTvPrice = sqvTvPrice;
        this.sqvTvProfit = sqvTvProfit;
        this.sqvTvProfitPercent = sqvTvProfitPercent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSqvChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSqvChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing parent with attach false gives the root parent-based layout params. Attaching
        // happens only through addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_sqv_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSqvChatBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step writes id before the lookup, so at a break id is exactly the view that failed.
        // For example, with the chart and price views both absent, the block stops at
        // sqv_chat_chart and never checks the rest.
        missingId: {
            id = R.id.sqv_chat_arrow;
            ImageView sqvChatArrow = rootView.findViewById(id);
            if (sqvChatArrow == null) {
                break missingId;
            }

            id = R.id.sqv_chat_chart;
            ImageView sqvChatChart = rootView.findViewById(id);
            if (sqvChatChart == null) {
                break missingId;
            }

            id = R.id.sqv_tv_name;
            TextView sqvTvName = rootView.findViewById(id);
            if (sqvTvName == null) {
                break missingId;
            }

            id = R.id.sqv_tv_price;
            FontAutofitTextView sqvTvPrice = rootView.findViewById(id);
            if (sqvTvPrice == null) {
                break missingId;
            }

            id = R.id.sqv_tv_profit;
            FontTextView sqvTvProfit = rootView.findViewById(id);
            if (sqvTvProfit == null) {
                break missingId;
            }

            id = R.id.sqv_tv_profit_percent;
            FontTextView sqvTvProfitPercent = rootView.findViewById(id);
            if (sqvTvProfitPercent == null) {
                break missingId;
            }

            // The cast assumes the layout's top view is a LinearLayout; another root type would
            // throw ClassCastException after all six lookups succeeded.
            return new ItemSqvChatBinding((LinearLayout) rootView, sqvChatArrow, sqvChatChart,
                    sqvTvName, sqvTvPrice, sqvTvProfit, sqvTvProfitPercent);
        }
        // Only reachable via a break, so id here always names a view that findViewById returned
        // null for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
