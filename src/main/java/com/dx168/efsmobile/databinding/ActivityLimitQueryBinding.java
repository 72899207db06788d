/*
 * Binds the activity_limit_query layout, rooted in a LinearLayout, to typed references for a
 * progress widget, a list RecyclerView, a VerticalSwipeRefreshLayout, a CompatHorizontalScrollView
 * and a CommonTitlebar. inflate creates the tree detached, attaches it to parent only on request,
 * and then calls bind. bind resolves the five ids in a fixed order and builds the instance only
 * when all five are present; otherwise it throws, naming the first absent id.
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

import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.base.widget.VerticalSwipeRefreshLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonTitlebar;
import com.dx168.efsmobile.widgets.CompatHorizontalScrollView;

public final class ActivityLimitQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the base.widget ProgressWidget. The same id, progress_widget, is cast to a different
   * ProgressWidget class in ActivityHistoryWarningBinding, so each layout must use the class its
   * own binding expects.
   */
  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final RecyclerView rcLimitList;

  @NonNull
  public final VerticalSwipeRefreshLayout refreshLayout;

  @NonNull
  public final CompatHorizontalScrollView svContainer;

  @NonNull
  public final CommonTitlebar titlebar;

  /**
   * Private, so bind is the only way to get an instance, and that path guarantees each argument is
   * non-null.
   */
  private ActivityLimitQueryBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWidget progressWidget, @NonNull RecyclerView rcLimitList,
      @NonNull VerticalSwipeRefreshLayout refreshLayout,
      @NonNull CompatHorizontalScrollView svContainer, @NonNull CommonTitlebar titlebar) {
    this.rootView = rootView;
    this.progressWidget = progressWidget;
    this.rcLimitList = rcLimitList;
    this.refreshLayout = refreshLayout;
    this.svContainer = svContainer;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLimitQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLimitQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view; a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_limit_query, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLimitQueryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null. If sv_container is missing, the first three succeed, id
    // becomes R.id.sv_container, and titlebar is never looked up.
    missingId: {
      id = R.id.progress_widget;
      ProgressWidget progressWidget = (ProgressWidget) rootView.findViewById(id);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.id.rc_limit_list;
      RecyclerView rcLimitList = (RecyclerView) rootView.findViewById(id);
      if (rcLimitList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      VerticalSwipeRefreshLayout refreshLayout = (VerticalSwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sv_container;
      CompatHorizontalScrollView svContainer = (CompatHorizontalScrollView) rootView.findViewById(id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CommonTitlebar titlebar = (CommonTitlebar) rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order, and rootView must be a
      // LinearLayout for the cast to pass.
      return new ActivityLimitQueryBinding((LinearLayout) rootView, progressWidget, rcLimitList,
          refreshLayout, svContainer, titlebar);
    }
    // Resolves the failing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
