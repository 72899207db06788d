/*
 * Binds the activity_web_view_articel layout: a LinearLayout root holding an error view, a back
 * icon, a loading image, a ProgressBar and a BridgeWebView. inflate builds the layout without
 * letting the inflater attach it, adds it to the parent itself when asked, and then calls bind.
 * bind checks the five IDs in order and either returns a binding holding all of them or throws
 * naming the first one absent.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.obnoria.jsbridge.BridgeWebView;

public final class ActivityWebViewArticelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View errorView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final BridgeWebView webView;

    private ActivityWebViewArticelBinding(@NonNull LinearLayout rootView,
            @NonNull View errorView, @NonNull ImageView ivBack, @NonNull ImageView ivLoading,
            @NonNull ProgressBar pbLoading, @NonNull BridgeWebView webView) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.ivBack = ivBack;
        this.ivLoading = ivLoading;
        this.pbLoading = pbLoading;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebViewArticelBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebViewArticelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_web_view_articel, parent, false);
        // Requires a non-null parent; the root is added only after inflation so that the
        // inflater's return value stays the root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebViewArticelBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves this block with id set to the lookup that failed; reaching the return
        // means every view was found.
        missingId: {
            id = R.id.error_view;
            View errorView = rootView.findViewById(id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            ImageView ivLoading = (ImageView) rootView.findViewById(id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            ProgressBar pbLoading = (ProgressBar) rootView.findViewById(id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.web_view;
            BridgeWebView webView = (BridgeWebView) rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // This cast requires the layout root to be a LinearLayout.
            return new ActivityWebViewArticelBinding((LinearLayout) rootView, errorView, ivBack,
                    ivLoading, pbLoading, webView);
        }
        // Example: if error_view and iv_back are found but iv_loading is not, the exception names
        // iv_loading, and pb_loading and web_view are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
