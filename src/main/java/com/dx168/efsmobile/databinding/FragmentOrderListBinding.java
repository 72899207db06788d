/*
 * Binds the fragment_order_list layout, whose root is a ProgressWidget. That root is exposed both
 * as the root and as progressWidget, alongside one HorizontalCompatRecyclerView found by id. Both
 * inflate overloads end in bind, the only place where lookups happen and failures are reported.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.HorizontalCompatRecyclerView;

public final class FragmentOrderListBinding implements ViewBinding {
  @NonNull
  private final ProgressWidget rootView;

  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final HorizontalCompatRecyclerView rcOrderList;

  private FragmentOrderListBinding(@NonNull ProgressWidget rootView,
      @NonNull ProgressWidget progressWidget,
      @NonNull HorizontalCompatRecyclerView rcOrderList) {
    this.rootView = rootView;
    this.progressWidget = progressWidget;
    this.rcOrderList = rcOrderList;
  }

  @Override
  @NonNull
  public ProgressWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the parent only contributes layout params. An
    // attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderListBinding bind(@NonNull View rootView) {
    // The root view itself serves as the progress widget.
    ProgressWidget progressWidget = (ProgressWidget) rootView;

    // Holds the id being looked up so that, on a miss, getResourceName can turn it into a readable
    // resource name for the exception.
    int id;
    missingId: {
      id = R.id.rc_order_list;
      HorizontalCompatRecyclerView rcOrderList = rootView.findViewById(id);
      if (rcOrderList == null) {
        break missingId;
      }

      // rootView and progressWidget end up as the same instance; a root of any other type would
      // already have thrown ClassCastException at the first cast.
      return new FragmentOrderListBinding((ProgressWidget) rootView, progressWidget, rcOrderList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
