/*
 * Holds the views of the item_trade_deal_list row: a LinearLayout root and five text views for
 * deal amount, deal price, deal time, direction and name. bind looks the five up by id in that
 * order and throws a NullPointerException naming the first absent one, so a returned holder never
 * has a null field. inflate creates the row, optionally adds it to a parent, then calls bind;
 * getRoot exposes the root for a list or container.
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

import com.nortevio.base.widget.SkinAutofitTextView;
import com.nortevio.base.widget.SkinFontAutofitTextView;
import com.nortevio.base.widget.SkinFontTextView;
import com.dx168.efsmobile.R;

public final class ItemTradeDealListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SkinFontTextView tvDealAmount;

    @NonNull
    public final SkinFontAutofitTextView tvDealPrice;

    @NonNull
    public final SkinFontTextView tvDealTime;

    @NonNull
    public final TextView tvDirection;

    @NonNull
    public final SkinAutofitTextView tvName;

    private ItemTradeDealListBinding(@NonNull LinearLayout rootView,
        @NonNull SkinFontTextView tvDealAmount, @NonNull SkinFontAutofitTextView tvDealPrice,
        @NonNull SkinFontTextView tvDealTime, @NonNull TextView tvDirection,
        @NonNull SkinAutofitTextView tvName) {
        this.rootView = rootView;
        this.tvDealAmount = tvDealAmount;
        this.tvDealPrice = tvDealPrice;
        this.tvDealTime = tvDealTime;
        this.tvDirection = tvDirection;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTradeDealListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTradeDealListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is handed to the inflater only for layout params. Attaching is done once by
        // addView below, which throws when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.item_trade_deal_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTradeDealListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // For example, a layout lacking tv_direction passes the first three lookups, breaks out on
        // the fourth with id set to tv_direction, and never reaches tv_name.
        missingId: {
            id = R.id.tv_deal_amount;
            SkinFontTextView tvDealAmount = rootView.findViewById(id);
            if (tvDealAmount == null) {
                break missingId;
            }

            id = R.id.tv_deal_price;
            SkinFontAutofitTextView tvDealPrice = rootView.findViewById(id);
            if (tvDealPrice == null) {
                break missingId;
            }

            id = R.id.tv_deal_time;
            SkinFontTextView tvDealTime = rootView.findViewById(id);
            if (tvDealTime == null) {
                break missingId;
            }

            id = R.id.tv_direction;
            TextView tvDirection = rootView.findViewById(id);
            if (tvDirection == null) {
                break missingId;
            }

            id = R.id.tv_name;
            SkinAutofitTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other top view throws ClassCastException
            // after all lookups passed.
            return new ItemTradeDealListBinding((LinearLayout) rootView, tvDealAmount, tvDealPrice,
                    tvDealTime, tvDirection, tvName);
        }
        // Reached only through a break, so id names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
