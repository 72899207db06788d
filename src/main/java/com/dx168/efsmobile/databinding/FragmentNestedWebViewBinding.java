/*
 * Wraps the inflated fragment_nested_web_view tree: a RelativeLayout root holding an error view, a
 * ProgressBar and a NestedBridgeWebView, all three required. Both inflate overloads end in bind.
 * bind finds each child by id once and passes them to the private constructor. Callers then read
 * the public final fields and get the root from getRoot.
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
import com.obnoria.jsbridge.NestedBridgeWebView;

public final class FragmentNestedWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View errorView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final NestedBridgeWebView webView;

  private FragmentNestedWebViewBinding(@NonNull RelativeLayout rootView, @NonNull View errorView,
      @NonNull ProgressBar pbLoading, @NonNull NestedBridgeWebView webView) {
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
  public static FragmentNestedWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNestedWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent only supplies layout params.
    // Attaching is done explicitly below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_nested_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNestedWebViewBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    // The lookups run in a fixed order, and the first null breaks out while id still holds that
    // view's id. The exception therefore names exactly the first missing child, and later ids are
    // never checked.
    missingId: {
      id = R.id.error_view;
      View errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.web_view;
      NestedBridgeWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // This cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentNestedWebViewBinding((RelativeLayout) rootView, errorView, pbLoading,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
