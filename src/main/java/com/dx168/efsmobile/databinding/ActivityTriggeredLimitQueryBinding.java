/*
 * Binds the activity_triggered_limit_query layout's LinearLayout root to its ProgressWidget,
 * RecyclerView and CommonTitlebar children. inflate inflates that layout and passes the root to
 * bind. bind resolves the three views by id in a fixed order and builds the binding only if all of
 * them exist. Otherwise it throws a NullPointerException with the resource name of the first
 * missing id.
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
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonTitlebar;

public final class ActivityTriggeredLimitQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final RecyclerView rcLimitList;

  @NonNull
  public final CommonTitlebar titlebar;

  private ActivityTriggeredLimitQueryBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWidget progressWidget, @NonNull RecyclerView rcLimitList,
      @NonNull CommonTitlebar titlebar) {
    this.rootView = rootView;
    this.progressWidget = progressWidget;
    this.rcLimitList = rcLimitList;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTriggeredLimitQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left unattached, and its XML layout parameters are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTriggeredLimitQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that bind gets the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_triggered_limit_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTriggeredLimitQueryBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block keeps id on the failed lookup. If only titlebar is missing, the
    // two earlier lookups pass and the message names titlebar.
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

      id = R.id.titlebar;
      CommonTitlebar titlebar = (CommonTitlebar) rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      return new ActivityTriggeredLimitQueryBinding((LinearLayout) rootView, progressWidget, rcLimitList,
          titlebar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
