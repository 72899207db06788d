/*
 * Binds the activity_history_warning layout, rooted in a LinearLayout, to typed references for a
 * progress widget, a RecyclerView and a SmartRefreshLayout. inflate builds the tree unattached,
 * optionally adds it to parent, and hands it to bind. bind looks up the three ids in order and
 * throws a NullPointerException naming the first one it cannot find.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityHistoryWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts this view to the ProgressWidget from the holding.view package, so the view with id
   * progress_widget in this layout must be of that class.
   */
  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private ActivityHistoryWarningBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWidget progressWidget, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.progressWidget = progressWidget;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_history_warning, parent, false);
    // Passing true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryWarningBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A successful pass returns inside this block; only a break reaches the throw, with id holding
    // the failing lookup's id.
    missingId: {
      id = R.id.progress_widget;
      ProgressWidget progressWidget = (ProgressWidget) rootView.findViewById(id);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The view under swipe_refresh_layout must be the imported SmartRefreshLayout class for the
      // cast to pass.
      SmartRefreshLayout swipeRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ActivityHistoryWarningBinding((LinearLayout) rootView, progressWidget,
          recyclerView, swipeRefreshLayout);
    }
    // getResourceName gives the readable id name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
