/*
 * Binds the fragment_index_content layout, a LinearLayout root holding a ProgressWidget and a
 * RecyclerView, into one object. inflate creates the view tree and passes the root to bind, which
 * looks up progress_widget and then recycler_view. Both views must exist. The first id that cannot
 * be found is named in a NullPointerException, and no binding is returned.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.holding.view.ProgressWidget;

/**
 * View binding for the {@code fragment_index_content.xml} layout.
 */
public final class FragmentIndexContentBinding implements ViewBinding {
    /**
     * Typed LinearLayout because bind casts the root to it, so getRoot saves callers the cast they
     * would need from a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressWidget progressWidget;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentIndexContentBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressWidget progressWidget, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.progressWidget = progressWidget;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIndexContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater cannot build layout params for the root, so its
        // layout_* attributes are dropped until the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIndexContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_index_content, parent, false);
        // Attaching after inflation keeps the returned binding wrapped around the inflated root,
        // never around parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIndexContentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.progress_widget;
            // findViewById's generic return is cast at this assignment, so a view of another class
            // under progress_widget throws ClassCastException instead of reaching the null check.
            ProgressWidget progressWidget = rootView.findViewById(id);
            if (progressWidget == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a LinearLayout.
            return new FragmentIndexContentBinding((LinearLayout) rootView, progressWidget, recyclerView);
        }
        // getResourceName gives the package-qualified name of the failing id, for example one
        // ending in id/recycler_view when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
