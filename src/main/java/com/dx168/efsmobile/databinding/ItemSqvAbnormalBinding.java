/*
 * Holds the views of the item_sqv_abnormal row: a LinearLayout root plus name, price and
 * profit-percent text views. inflate builds the row, optionally adds it to a parent, and passes it
 * to bind, which resolves the three children by id in order and fails fast on the first one
 * missing. Callers keep the returned holder and write to its public fields instead of searching
 * the tree again.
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

public final class ItemSqvAbnormalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView sqvTvName;

    @NonNull
    public final FontTextView sqvTvPrice;

    @NonNull
    public final FontTextView sqvTvProfitPercent;

    private ItemSqvAbnormalBinding(@NonNull LinearLayout rootView, @NonNull TextView sqvTvName,
        @NonNull FontTextView sqvTvPrice, @NonNull FontTextView sqvTvProfitPercent) {
        this.rootView = rootView;
        this.sqvTvName = sqvTvName;
        this.sqvTvPrice = sqvTvPrice;
        this.sqvTvProfitPercent = sqvTvProfitPercent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSqvAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSqvAbnormalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater, so the returned root is never already
        // inside parent; it gets parent's layout params and is added only by the branch below.
        View root = inflater.inflate(R.layout.item_sqv_abnormal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSqvAbnormalBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // findViewById also matches the root itself and searches its whole subtree, so a child
        // nested at any depth still counts as present.
        missingId: {
            id = R.id.sqv_tv_name;
            TextView sqvTvName = rootView.findViewById(id);
            if (sqvTvName == null) {
                break missingId;
            }

            id = R.id.sqv_tv_price;
            FontTextView sqvTvPrice = rootView.findViewById(id);
            if (sqvTvPrice == null) {
                break missingId;
            }

            id = R.id.sqv_tv_profit_percent;
            FontTextView sqvTvProfitPercent = rootView.findViewById(id);
            if (sqvTvProfitPercent == null) {
                break missingId;
            }

            return new ItemSqvAbnormalBinding((LinearLayout) rootView, sqvTvName, sqvTvPrice,
                    sqvTvProfitPercent);
        }
        // getResources turns the saved int id back into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
