/*
 * Holds the views of a popup list item layout: three TextViews and a divider, found by ID under a
 * LinearLayout root. bind resolves and checks them, the inflate overloads build the layout and
 * delegate to bind, and getRoot returns the LinearLayout.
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

import com.dx168.efsmobile.R;

public final class ViewPopWindowListItemStockBinding implements ViewBinding
{
    @NonNull
    public final TextView tvPopDelete;
    @NonNull
    public final TextView tvPopEdit;
    @NonNull
    public final TextView tvPopTop;
    /**
     * Typed as a plain View, so bind only requires that the ID exists, not that the view is of any
     * particular widget class.
     */
    @NonNull
    public final View tvPopTopDivider;
    @NonNull
    private final LinearLayout rootView;
    
    private ViewPopWindowListItemStockBinding(@NonNull final LinearLayout rootView, @NonNull final TextView tvPopDelete, @NonNull final TextView tvPopEdit, @NonNull final TextView tvPopTop, @NonNull final View tvPopTopDivider) {
        this.rootView = rootView;
        this.tvPopDelete = tvPopDelete;
        this.tvPopEdit = tvPopEdit;
        this.tvPopTop = tvPopTop;
        this.tvPopTopDivider = tvPopTopDivider;
    }
    
    /**
     * Looks up tv_pop_delete, tv_pop_edit, tv_pop_top and tv_pop_top_divider in that order and
     * throws NullPointerException naming the first one not found. The given view must itself be a
     * LinearLayout for the cast to succeed.
     */
    @NonNull
    public static ViewPopWindowListItemStockBinding bind(@NonNull final View viewById) {
        final int n = R.id.tv_pop_delete;
        final TextView textView = viewById.findViewById(R.id.tv_pop_delete);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n)));
        }
        final int n2 = R.id.tv_pop_edit;
        final TextView textView2 = viewById.findViewById(R.id.tv_pop_edit);
        if (textView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n2)));
        }
        final int n3 = R.id.tv_pop_top;
        final TextView textView3 = viewById.findViewById(R.id.tv_pop_top);
        // If tv_pop_top is missing, control goes to the else branch and the divider is never
        // looked up.
        if (textView3 != null) {
            final int n4 = R.id.tv_pop_top_divider;
            final View viewById2 = viewById.findViewById(R.id.tv_pop_top_divider);
            if (viewById2 != null) {
                return new ViewPopWindowListItemStockBinding((LinearLayout)viewById, textView, textView2, textView3, viewById2);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n4)));
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n3)));
        }
    }
    
    @NonNull
    public static ViewPopWindowListItemStockBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * inflate never attaches the view itself. When b is true the view is added to viewGroup
     * afterwards, so viewGroup must not be null in that case.
     */
    @NonNull
    public static ViewPopWindowListItemStockBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.view_pop_window_list_item_stock, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
