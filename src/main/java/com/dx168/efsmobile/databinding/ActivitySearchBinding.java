/*
 * Binds the search layout to its input field, clear icon, cancel text and view pager. inflate
 * builds R.layout.activity_search and passes it to bind. bind finds the four ids in a fixed order,
 * throws with the name of the first missing one, and otherwise stores all of them with the
 * FrameLayout root.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.NoScrollViewPager;
import com.dx168.efsmobile.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvCancel;

  /**
   * Typed as NoScrollViewPager from the base widget package, so the layout's view_pager element
   * must be that class or a subclass.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  private ActivitySearchBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull ImageView ivClear, @NonNull TextView tvCancel,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.tvCancel = tvCancel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true, addView does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.et_search;
      AppCompatEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      // Example: if et_search is found but iv_clear is not, id holds R.id.iv_clear at the break,
      // the message names iv_clear, and tv_cancel and view_pager are never looked up.
      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached when all four views were found; the root cast requires a FrameLayout at the
      // top of the layout.
      return new ActivitySearchBinding((FrameLayout) rootView, etSearch, ivClear, tvCancel,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
