/*
 * Holds the views of the item_trade_cancel_list row: a RelativeLayout root with an arrow image, an
 * inner LinearLayout, a RelativeLayout group, and text views for cancel, name, direction, delegate
 * price, delegate amount and cancelable amount. bind resolves these nine children by id in a fixed
 * order and throws on the first absent one, so a returned holder has every field non-null. inflate
 * creates the row from the layout, optionally adds it to a parent, and defers to bind; getRoot
 * returns the root for a list or container.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.SkinAutofitTextView;
import com.nortevio.base.widget.SkinFontAutofitTextView;
import com.nortevio.base.widget.SkinFontTextView;
import com.dx168.efsmobile.R;

public final class ItemTradeCancelListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final LinearLayout llItemRoot;

    @NonNull
    public final RelativeLayout rlOperate;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final SkinFontTextView tvCancelableAmount;

    @NonNull
    public final SkinFontTextView tvDelegateAmount;

    @NonNull
    public final SkinFontAutofitTextView tvDelegatePrice;

    @NonNull
    public final TextView tvDirection;

    @NonNull
    public final SkinAutofitTextView tvName;

    /**
     * Only bind calls this constructor, after it has found every view, so the fields are stored
     * without further checks.
     */
    private ItemTradeCancelListBinding(@NonNull RelativeLayout rootView,
        @NonNull ImageView ivArrow, @NonNull LinearLayout llItemRoot,
        @NonNull RelativeLayout rlOperate, @NonNull TextView tvCancel,
        @NonNull SkinFontTextView tvCancelableAmount,
        @NonNull SkinFontTextView tvDelegateAmount,
        @NonNull SkinFontAutofitTextView tvDelegatePrice, @NonNull TextView tvDirection,
        @NonNull SkinAutofitTextView tvName) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.llItemRoot = llItemRoot;
        this.rlOperate = rlOperate;
        this.tvCancel = tvCancel;
        this.tvCancelableAmount = tvCancelableAmount;
        this.tvDelegateAmount = tvDelegateAmount;
        this.tvDelegatePrice = tvDelegatePrice;
        this.tvDirection = tvDirection;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTradeCancelListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTradeCancelListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching, so addView below is the only attach
        // step. With attachToParent true, a null parent fails there with a NullPointerException.
        View root = inflater.inflate(R.layout.item_trade_cancel_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTradeCancelListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run from iv_arrow to tv_name. If tv_cancel and tv_name are both absent, the
        // first three lookups pass, the fourth breaks out, and the message names tv_cancel.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            // ll_item_root and rl_operate are layout groups, but findViewById searches the whole
            // tree, so views nested inside them are still found from the root.
            id = R.id.ll_item_root;
            LinearLayout llItemRoot = rootView.findViewById(id);
            if (llItemRoot == null) {
                break missingId;
            }

            id = R.id.rl_operate;
            RelativeLayout rlOperate = rootView.findViewById(id);
            if (rlOperate == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_cancelable_amount;
            SkinFontTextView tvCancelableAmount = rootView.findViewById(id);
            if (tvCancelableAmount == null) {
                break missingId;
            }

            id = R.id.tv_delegate_amount;
            SkinFontTextView tvDelegateAmount = rootView.findViewById(id);
            if (tvDelegateAmount == null) {
                break missingId;
            }

            id = R.id.tv_delegate_price;
            SkinFontAutofitTextView tvDelegatePrice = rootView.findViewById(id);
            if (tvDelegatePrice == null) {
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

            // The cast requires a RelativeLayout root; any other top view throws
            // ClassCastException even though every child was found.
            return new ItemTradeCancelListBinding((RelativeLayout) rootView, ivArrow, llItemRoot,
                    rlOperate, tvCancel, tvCancelableAmount, tvDelegateAmount, tvDelegatePrice,
                    tvDirection, tvName);
        }
        // id still holds the resource that failed, which getResourceName turns into its full name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
