/*
 * Wraps the fragment_web_view layout: a RelativeLayout root with an error view, a ProgressBar and
 * a BridgeWebView from the jsbridge library. Inflation ends in bind, which finds the three views
 * in order and throws with the resource name of the first one missing.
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

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under R.id.error_view passes the lookup.
   */
  @NonNull
  public final View errorView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final BridgeWebView webView;

  private FragmentWebViewBinding(@NonNull RelativeLayout rootView, @NonNull View errorView,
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
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the RelativeLayout root itself. Attaching by hand
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.error_view;
      View errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      // Searched only within this rootView, so the same pb_loading id can appear in other layouts
      // without clashing.
      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The variable's type makes the lookup's result a BridgeWebView; a plain WebView under this
      // id would throw ClassCastException instead of reaching the null check.
      BridgeWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, checked by this cast only after all three lookups succeed.
      return new FragmentWebViewBinding((RelativeLayout) rootView, errorView, pbLoading, webView);
    }
    // Example: with error_view present and pb_loading absent, id holds pb_loading here and
    // web_view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
