/*
 * Binds the bridge_web_container layout, a RelativeLayout root holding an error view, a
 * ProgressBar and a BridgeWebView. inflate creates the layout, adds it to the parent when asked,
 * and passes the root to bind, which finds the three views in order and throws for the first
 * missing one.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.obnoria.jsbridge.BridgeWebView;

public final class BridgeWebContainerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View errorView;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final BridgeWebView webView;

    /**
     * Private: instances come only from bind, with all three views found.
     */
    private BridgeWebContainerBinding(@NonNull RelativeLayout rootView, @NonNull View errorView,
            @NonNull ProgressBar pbLoading, @NonNull BridgeWebView webView) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.pbLoading = pbLoading;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BridgeWebContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BridgeWebContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the code below so that the inflater returns the root, not the
        // parent.
        View root = inflater.inflate(R.layout.bridge_web_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BridgeWebContainerBinding bind(@NonNull View rootView) {
        int id;
        // On any null lookup, break jumps past the return to the throw, with id naming that view.
        missingId: {
            id = R.id.error_view;
            View errorView = rootView.findViewById(id);
            if (errorView == null) {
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

            return new BridgeWebContainerBinding((RelativeLayout) rootView, errorView, pbLoading,
                    webView);
        }
        // Example: with error_view and pb_loading present but web_view absent, the message names
        // web_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
