/*
 * Binds the activity_web_view layout, a RelativeLayout root with an error view, a back icon, a
 * ProgressBar and a BridgeWebView. Both inflate overloads funnel into bind, which either returns a
 * binding with all four views or throws naming the first one it could not find.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.obnoria.jsbridge.BridgeWebView;

public final class ActivityWebViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View errorView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final BridgeWebView webView;

    /**
     * Only bind calls this, after every lookup has succeeded.
     */
    private ActivityWebViewBinding(@NonNull RelativeLayout rootView, @NonNull View errorView,
            @NonNull ImageView ivBack, @NonNull ProgressBar pbLoading,
            @NonNull BridgeWebView webView) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.ivBack = ivBack;
        this.pbLoading = pbLoading;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the layout detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflater attach is always off so the returned view is the layout root; attachToParent
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebViewBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that a break leaves it holding the ID that was
        // not found.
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

            // The root must be a RelativeLayout or this cast throws.
            return new ActivityWebViewBinding((RelativeLayout) rootView, errorView, ivBack,
                    pbLoading, webView);
        }
        // Only reached through a break; the resource name of the missing ID goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
