/*
 * Binds the fragment_list_edit layout, a RelativeLayout root with a DynamicListView, several text
 * and image views and an included header. The header is wrapped in its own
 * LayoutHeaderSelfBinding. inflate creates the tree and passes its root to bind, which resolves
 * the header first and then the remaining ids in order. Any id that cannot be found stops bind
 * with a NullPointerException naming it, so a returned instance has every field set. Callers reach
 * the header's children through headerView rather than through this class.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

/**
 * View binding for the {@code fragment_list_edit.xml} layout.
 */
public final class FragmentListEditBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds a nested binding rather than a View. The included layout's root is found by the
     * headerView id and passed to LayoutHeaderSelfBinding.bind, so its children are reached
     * through this object.
     */
    @NonNull
    public final LayoutHeaderSelfBinding headerView;

    @NonNull
    public final ImageView imageSelfEditAll;

    /**
     * Bound like any other view. bind does no setup on it beyond finding it.
     */
    @NonNull
    public final DynamicListView listView;

    @NonNull
    public final RelativeLayout rlEdit;

    @NonNull
    public final TextView textSelfEditAll;

    @NonNull
    public final TextView textSelfEditDel;

    /**
     * The constructor is private, so every instance comes from bind after all six lookups have
     * passed their null checks.
     */
    private FragmentListEditBinding(@NonNull RelativeLayout rootView,
            @NonNull LayoutHeaderSelfBinding headerView, @NonNull ImageView imageSelfEditAll,
            @NonNull DynamicListView listView, @NonNull RelativeLayout rlEdit,
            @NonNull TextView textSelfEditAll, @NonNull TextView textSelfEditDel) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.imageSelfEditAll = imageSelfEditAll;
        this.listView = listView;
        this.rlEdit = rlEdit;
        this.textSelfEditAll = textSelfEditAll;
        this.textSelfEditDel = textSelfEditDel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentListEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_list_edit, parent, false);
        if (attachToParent) {
            // The root is added by hand after inflation so the binding wraps the inflated root.
            // Inflating with attachToRoot true would make the inflater return parent instead.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListEditBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.headerView;
            // Looked up as a plain View because only its presence is checked here. Its own
            // children are resolved by the nested bind call below.
            View headerView = rootView.findViewById(id);
            if (headerView == null) {
                break missingId;
            }
            // Runs before the later ids are looked up, so any exception it throws surfaces ahead
            // of a missing image_self_edit_all or later view.
            LayoutHeaderSelfBinding binding_headerView = LayoutHeaderSelfBinding.bind(headerView);

            id = R.id.image_self_edit_all;
            ImageView imageSelfEditAll = rootView.findViewById(id);
            if (imageSelfEditAll == null) {
                break missingId;
            }

            id = R.id.listView;
            DynamicListView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.rl_edit;
            RelativeLayout rlEdit = rootView.findViewById(id);
            if (rlEdit == null) {
                break missingId;
            }

            id = R.id.text_self_edit_all;
            TextView textSelfEditAll = rootView.findViewById(id);
            if (textSelfEditAll == null) {
                break missingId;
            }

            id = R.id.text_self_edit_del;
            TextView textSelfEditDel = rootView.findViewById(id);
            if (textSelfEditDel == null) {
                break missingId;
            }

            // The header argument is the nested binding, not the View found by id. The root cast
            // requires a RelativeLayout.
            return new FragmentListEditBinding((RelativeLayout) rootView, binding_headerView,
                    imageSelfEditAll, listView, rlEdit, textSelfEditAll, textSelfEditDel);
        }
        // id still names the last lookup attempted. For example, if text_self_edit_del alone is
        // absent, the message names it after all five earlier lookups have passed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
