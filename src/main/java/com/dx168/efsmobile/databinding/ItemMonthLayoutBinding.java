/*
 * Wraps the item_month_layout view tree, a LinearLayout root holding the solarDay and solarToday
 * TextViews, in a holder whose fields are fixed at construction. inflate creates the tree and
 * delegates to bind. bind requires both text views to exist and otherwise throws with the missing
 * view's resource name.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ItemMonthLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView solarDay;

  @NonNull
  public final TextView solarToday;

  private ItemMonthLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView solarDay,
      @NonNull TextView solarToday) {
    this.rootView = rootView;
    this.solarDay = solarDay;
    this.solarToday = solarToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent with a null parent would fail
    // at addView.
    View root = inflater.inflate(R.layout.item_month_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // solar_day is checked before solar_today, so if both are absent only solar_day is reported.
    missingId: {
      id = R.id.solar_day;
      TextView solarDay = rootView.findViewById(id);
      if (solarDay == null) {
        break missingId;
      }

      id = R.id.solar_today;
      TextView solarToday = rootView.findViewById(id);
      if (solarToday == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's top element to be one.
      return new ItemMonthLayoutBinding((LinearLayout) rootView, solarDay, solarToday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
