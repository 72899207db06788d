/*
 * Inflates the switcher_empty_single_text_view layout, or wraps one that is already inflated, and
 * exposes its NestedScrollView root and its tv_empty_view text view. Both inflate overloads end in
 * bind, which finds the text view by id and throws NullPointerException naming the id when it is
 * absent.
 */
package com.dx168.efsmobile.databinding;

import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class SwitcherEmptySingleTextViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvEmptyView;

  private SwitcherEmptySingleTextViewBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvEmptyView) {
    this.rootView = rootView;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitcherEmptySingleTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitcherEmptySingleTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. Attaching is done
    // by the next step, and bind gets the new root rather than parent.
    View root = inflater.inflate(R.layout.switcher_empty_single_text_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitcherEmptySingleTextViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      TextView tvEmptyView = rootView.findViewById(R.id.tv_empty_view);
      if (tvEmptyView == null) {
        id = R.id.tv_empty_view;
        break missingId;
      }
      // The cast requires the layout's root to be a NestedScrollView; any other root type throws
      // ClassCastException.
      return new SwitcherEmptySingleTextViewBinding((NestedScrollView) rootView, tvEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
